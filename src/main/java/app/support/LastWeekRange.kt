/*
 * Range from the previous week's Saturday midnight up to the moment, spanning this week too.
 */
package app.support

import ir.obredex.R
import java.time.ZonedDateTime

class LastWeekRange(moment: ZonedDateTime) :
    DateRange(
        start = DateRangeUtils.getStartOfLastWeekAt(moment),
        end = moment,
        labelResId = R.string.last_week
    )
