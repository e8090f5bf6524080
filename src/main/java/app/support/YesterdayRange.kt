/*
 * Range from yesterday's midnight through the moment, so it also covers today so far.
 */
package app.support

import ir.obredex.R
import java.time.ZonedDateTime

class YesterdayRange(moment: ZonedDateTime) :
    DateRange(
        start = DateRangeUtils.getStartOfYesterdayAt(moment),
        end = moment,
        labelResId = R.string.yesterday
    )
