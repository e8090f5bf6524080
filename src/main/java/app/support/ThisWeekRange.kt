/*
 * Range from midnight of the latest Saturday, or of today on a Saturday, to the moment.
 */
package app.support

import ir.obredex.R
import java.time.ZonedDateTime

class ThisWeekRange(moment: ZonedDateTime) :
    DateRange(
        start = DateRangeUtils.getStartOfThisWeekAt(moment),
        end = moment,
        labelResId = R.string.this_week
    )
