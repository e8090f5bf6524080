/*
 * Range from midnight 29 days before the moment through the moment itself.
 */
package app.support

import ir.obredex.R
import java.time.ZonedDateTime

class Last30DaysRange(moment: ZonedDateTime) :
    DateRange(
        start = DateRangeUtils.getStartOfLast30DaysAt(moment),
        end = moment,
        labelResId = R.string.last_30_days
    )
