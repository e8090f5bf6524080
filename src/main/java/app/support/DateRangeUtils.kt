/*
 * Computes period start moments for the DateRange subclasses, each at midnight in the zone of the
 * given moment, so calendar days follow that zone. The last-week start builds on this week's
 * start. The object also filters range lists and supplies a fixed placeholder moment.
 */
package app.support

import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.TemporalAdjusters
import java.util.TimeZone

object DateRangeUtils {
    /**
     * SHORT_IDS lets a three-letter default zone id resolve to a full region id.
     */
    private fun getCurrentZoneId(): ZoneId {
        return ZoneId.of(TimeZone.getDefault().id, ZoneId.SHORT_IDS)
    }

    // Keeps only the ranges that start earlier than every range before them
    fun keepEarliestRanges(dateRanges: List<DateRange>): List<DateRange> {
        // Compares local date-times, so zone offsets are ignored. For example, starts of Mon, Sun,
        // Mon keep only the first two. Equal starts are dropped, and an empty list gives an empty
        // result.
        var earliestTime = LocalDateTime.MAX
        return dateRanges.fold(mutableListOf()) { filteredRanges, current ->
            if (current.start.toLocalDateTime() < earliestTime) {
                filteredRanges.add(current)
                earliestTime = current.start.toLocalDateTime()
            }
            filteredRanges
        }
    }

    fun getStartOfDayAt(moment: ZonedDateTime): ZonedDateTime {
        return moment.toLocalDate().atStartOfDay(moment.zone)
    }

    fun getStartOfYesterdayAt(moment: ZonedDateTime): ZonedDateTime {
        return moment.toLocalDate().minusDays(1).atStartOfDay(moment.zone)
    }

    fun getStartOfLastWeekAt(moment: ZonedDateTime): ZonedDateTime {
        return getStartOfThisWeekAt(moment).minusDays(7)
    }

    fun getStartOfLast30DaysAt(moment: ZonedDateTime): ZonedDateTime {
        // Minus 29 days, not 30, so today counts as the 30th day.
        return getStartOfDayAt(moment).minusDays(29)
    }

    // Weeks start on Saturday
    fun getStartOfThisWeekAt(moment: ZonedDateTime): ZonedDateTime {
        // A Wednesday maps back four days to Saturday.
        return if (moment.dayOfWeek == DayOfWeek.SATURDAY) {
            moment.toLocalDate().atStartOfDay(moment.zone)
        } else {
            moment.toLocalDate().with(TemporalAdjusters.previous(DayOfWeek.SATURDAY)).atStartOfDay(moment.zone)
        }
    }

    fun getPlaceholderMoment(): ZonedDateTime {
        return ZonedDateTime.of(1971, 1, 1, 1, 1, 1, 1, getCurrentZoneId())
    }

}
