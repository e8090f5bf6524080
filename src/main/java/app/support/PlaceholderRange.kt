/*
 * Range from the fixed placeholder moment to the given moment, with a label supplied by the
 * caller.
 */
package app.support

import androidx.annotation.StringRes
import java.time.ZonedDateTime

class PlaceholderRange(moment: ZonedDateTime, @StringRes labelResId: Int) :
    DateRange(
        start = DateRangeUtils.getPlaceholderMoment(),
        end = moment,
        labelResId = labelResId
    )
