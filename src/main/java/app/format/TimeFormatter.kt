/*
 * Formats remaining durations and clock times as pieces made of a number plus a suffix, using
 * resource strings. splitDuration rounds seconds to whole minutes and splits them into days, hours
 * and minutes; formatRemaining joins those pieces with a spaced separator. formatClock writes
 * HH:mm. In 12-hour mode it adds a period word chosen from the hour and, when a location is known,
 * from sunrise and sunset. Sun times sit in a one-entry cache on this singleton, reused while the
 * date, zone and coordinates stay the same.
 */
package app.format

import android.content.Context
import android.location.Location
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.format.TimeFormatter.FormattedTime.Companion.joinFormatted
import app.resources.R
import logging.Logger
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.shredzone.commons.suncalc.SunTimes

object TimeFormatter {

    /**
     * Shared by every caller of the object; replaced whenever getSunTimes sees a different key.
     */
    private var cachedSunTimes: SunTimes? = null
    private var cachedSunKey: List<Any>? = null

    fun formatRemaining(
        context: Context,
        duration: Double,
    ): String {
        val formattedTimes = splitDuration(context, duration)
        val separator = context.getString(R.string.remaining_time_separator)
        return formattedTimes.joinFormatted(separator)
    }

    fun formatClock(
        context: Context,
        location: Location?,
        time: ZonedDateTime,
        hour24: Boolean
    ): FormattedTime {
        // Sun times only serve the period word, so 24-hour mode or a missing location skips the
        // calculation.
        val sunTimes = if (!hour24 && location != null) getSunTimes(location, time) else null

        val timePair = to12HourPair(time, hour24)
        val amPm = if (hour24) "" else getDayPeriod(context, time, sunTimes)

        // Locale.ENGLISH keeps the digits ASCII whatever the default locale is. For example, 15:07
        // in 12-hour mode prints as 03:07.
        val formattedTime = String.format(
            Locale.ENGLISH,
            "%02d:%02d",
            timePair.first,
            timePair.second
        )
        return FormattedTime(formattedTime, amPm)
    }

    fun splitDuration(context: Context, duration: Double): List<FormattedTime> {
        val formattedTimes = mutableListOf<FormattedTime>()

        // duration is in seconds. Fractions are truncated and negative values become zero, which
        // ends up shown as one minute.
        var safeDuration = duration.toLong()
        if (safeDuration < 0) {
            Logger.d("Duration must be greater than zero. Invalid duration %s", safeDuration)
            safeDuration = 0
        }

        var minutes = TimeUnit.SECONDS.toMinutes(safeDuration)
        // Rounds to the nearest minute: 3,690 s is 61 min 30 s, so minutes becomes 62, which is
        // later split into 1 hour and 2 minutes.
        if (safeDuration - TimeUnit.MINUTES.toSeconds(minutes) >= 30) {
            minutes++
        }

        val days = TimeUnit.MINUTES.toDays(minutes)
        minutes -= TimeUnit.DAYS.toMinutes(days)
        val hours = TimeUnit.MINUTES.toHours(minutes)
        minutes -= TimeUnit.HOURS.toMinutes(hours)

        // Pieces come in the order days, hours, minutes, and zero parts are left out; 90,000 s
        // gives 1 day and 1 hour with no minute piece.
        addDays(context, days, formattedTimes)
        addHours(context, hours, formattedTimes)
        addMinutes(context, minutes, formattedTimes)
        addOneMinuteIfZero(context, days, hours, minutes, formattedTimes)

        return formattedTimes
    }

    private fun addOneMinuteIfZero(
        context: Context,
        days: Long,
        hours: Long,
        minutes: Long,
        formattedTimes: MutableList<FormattedTime>,
    ) {
        // Anything under 30 seconds rounds to zero in every part, so a single one-minute piece is
        // added rather than returning an empty list.
        if (days == 0L && hours == 0L && minutes == 0L) {
            val minuteUnit = context.getString(R.string.minute)
            formattedTimes.add(FormattedTime("1", minuteUnit))
        }
    }

    private fun addMinutes(
        context: Context,
        minutes: Long,
        formattedTimes: MutableList<FormattedTime>,
    ) {
        if (minutes != 0L) {
            val minuteUnit = context.getString(R.string.minute)
            formattedTimes.add(FormattedTime(minutes.toString(), minuteUnit))
        }
    }

    private fun addHours(
        context: Context,
        hours: Long,
        formattedTimes: MutableList<FormattedTime>,
    ) {
        if (hours != 0L) {
            val hourUnit = context.getString(R.string.hour)
            formattedTimes.add(FormattedTime(hours.toString(), hourUnit))
        }
    }

    private fun addDays(
        context: Context,
        days: Long,
        formattedTimes: MutableList<FormattedTime>,
    ) {
        if (days != 0L) {
            val dayUnit = context.getString(R.string.day)
            formattedTimes.add(FormattedTime(days.toString(), dayUnit))
        }
    }

    private fun getSunTimes(location: Location, time: ZonedDateTime): SunTimes? {
        val key = listOf(time.toLocalDate(), time.zone, location.latitude, location.longitude)
        // The key compares the local date, zone, latitude and longitude by value, so a change in
        // any of them triggers a new calculation.
        if (cachedSunTimes == null || cachedSunKey != key) {
            cachedSunKey = key
            cachedSunTimes = (
                SunTimes.compute()
                    .on(Date.from(time.toInstant()))
                    .midnight()
                    .at(location.latitude, location.longitude)
                    .execute()
                )
        }
        return cachedSunTimes
    }

    private fun to12HourPair(time: ZonedDateTime, hour24: Boolean): Pair<Int, Int> {
        var hours = time.hour
        if (!hour24) {
            // Hours 13 to 23 map to 1 to 11, and hour 12 stays 12.
            hours = if (hours > 12) hours % 12 else hours
        }
        return hours to time.minute
    }

    private fun getDayPeriod(context: Context, time: ZonedDateTime, sunTimes: SunTimes?): String {
        val currentHour = time.hour
        val sunrise = sunTimes?.getRise()?.toInstant()?.atZone(time.zone)?.toLocalTime()
        val sunset = sunTimes?.getSet()?.toInstant()?.atZone(time.zone)?.toLocalTime()

        // Before 12 the word is night if sunrise is still ahead, else morning. Hours 12 and 13 are
        // noon. From 14 on, the word is evening once sunset has passed, else afternoon. Without
        // sun times the result is always morning or afternoon. Example: 05:30 with sunrise at
        // 06:10 gives night.
        return when {
            currentHour < 12 -> {
                if (sunrise != null && sunrise.isAfter(time.toLocalTime())) {
                    context.getString(R.string.night)
                } else {
                    context.getString(R.string.morning)
                }
            }
            currentHour < 14 -> {
                context.getString(R.string.noon)
            }
            else -> {
                if (sunset != null && sunset.isBefore(time.toLocalTime())) {
                    context.getString(R.string.evening)
                } else {
                    context.getString(R.string.afternoon)
                }
            }
        }
    }

    class FormattedTime(
        private val time: String,
        private val suffix: String
    ) {
        /**
         * In 24-hour mode the suffix is empty, so text holds only the time.
         */
        val text: String = if (suffix.isNotEmpty()) "$time $suffix" else time

        fun toSpannable(amPmColor: Int): SpannableStringBuilder {
            return SpannableStringBuilder()
                .append(time)
                .also {
                    // The space and the colored suffix are appended only when a suffix exists; the
                    // time itself stays uncolored.
                    if (suffix.isNotEmpty()) {
                        val builder = it.append(" ")
                        val span = ForegroundColorSpan(amPmColor)
                        val start = builder.length
                        builder.append(suffix)
                        builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as FormattedTime
            if (time != other.time) return false
            if (suffix != other.suffix) return false
            return true
        }

        override fun hashCode(): Int {
            return time.hashCode() * 31 + suffix.hashCode()
        }

        override fun toString(): String {
            return "FormattedTime(time=$time, suffix=$suffix)"
        }

        companion object {
            fun List<FormattedTime>.joinFormatted(joinString: String): String {
                // The separator gets a space on each side, so pieces X and Y joined with S become
                // "X S Y".
                return this.joinToString(" $joinString ") { it.text }
            }

            /**
             * The same as joinFormatted, for callers that hand the list in.
             */
            fun join(times: List<FormattedTime>, separator: String): String =
                times.joinFormatted(separator)
        }
    }
}
