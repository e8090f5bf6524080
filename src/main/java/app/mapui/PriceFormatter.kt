/*
 * Groups an integer price by thousands with the default locale's separator; for example, 1234567
 * becomes "1,234,567" under an English locale.
 */
package app.mapui

import java.text.DecimalFormat
import java.text.NumberFormat

object PriceFormatter {
    private val decimalFormatter = (NumberFormat.getInstance() as DecimalFormat).apply {
        applyPattern("###,###,###")
    }

    fun format(price: Int): String = decimalFormatter.format(price)
}
