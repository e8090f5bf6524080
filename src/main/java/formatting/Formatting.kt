package formatting

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A coordinate as plain decimal text with at most six decimals (about 0.1 m) and no exponent,
 * e.g. 51.3890001 gives "51.389".
 */
fun Double.format(): String =
    BigDecimal.valueOf(this).setScale(6, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
