/*
 * Range from today's midnight in the moment's zone up to the moment.
 */
package app.support

import ir.obredex.R
import java.time.ZonedDateTime

class TodayRange(moment: ZonedDateTime) :
    DateRange(
        start = DateRangeUtils.getStartOfDayAt(moment),
        end = moment,
        labelResId = R.string.today
    )
