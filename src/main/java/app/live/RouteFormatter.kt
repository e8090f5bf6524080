/*
 * Turns meter and minute counts into display text from string resources. The span builders put the
 * number and its unit in one string and find the unit's position with indexOf, so that the value
 * style and the unit style cover separate ranges. The plain variants pick a resource by range and
 * round the number before filling it in. Kilometer numbers are formatted with the fa locale, which
 * sets their digits and decimal separator.
 */
package app.live

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import common.R
import java.util.Locale

/**
 * Distances and durations of a route as text, with value and unit styled apart.
 */
object RouteFormatter {
    /**
     * For example, 1500 gives the kilometer value "1.5" followed by the kilometer label, and 800
     * gives "800" with the meter label.
     */
    fun formatDistanceSpan(context: Context, meters: Int): SpannableString {
        val unit = getDistanceUnit(context, meters)
        val spannableString = SpannableString(formatDistanceValue(meters) + " " + unit)
        // The value part is numeric, so the first match of the unit is the label after it; the
        // value span runs up to it and includes the separating space.
        val unitIndex = spannableString.indexOf(unit)

        spannableString.setSpan(
            TextAppearanceSpan(context, R.style.value_text),
            0,
            unitIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            TextAppearanceSpan(context, R.style.unit_text),
            unitIndex,
            spannableString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }

    /**
     * One decimal place, so 1549 meters becomes 1.5.
     */
    private fun formatKilometers(meters: Int) =
        String.format(Locale("fa"), "%1.1f", meters / 1000.0)

    /**
     * For example, 45 gives minute_format(45), 120 gives hours_format(2) and 135 gives
     * hours_minutes_format(2, 15).
     */
    fun formatDuration(context: Context, minutes: Int): String {
        return when {
            minutes < 60 -> context.getString(R.string.minute_format, minutes)
            minutes % 60 == 0 -> context.getString(R.string.hours_format, minutes / 60)
            else -> context.getString(R.string.hours_minutes_format, minutes / 60, minutes % 60)
        }
    }

    /**
     * For 135 the text is "2 <hour_and> 15 <minutes>"; for 120 it is "2 <hour> " with a trailing
     * space; for 45 it is " 45 <minutes>" with a leading space; for 0 it is a single space with no
     * spans.
     */
    fun formatDurationSpan(context: Context, minutes: Int): SpannableString {
        val minuteUnit = context.getString(R.string.minutes)
        val minutePart = minutes % 60
        val hourPart = minutes / 60
        val hourUnit = getHourUnit(minutePart, context)
        val hourText = if (hourPart > 0) "$hourPart $hourUnit" else ""
        val minuteText = if (minutePart > 0) "$minutePart $minuteUnit" else ""
        val spannableString = SpannableString("$hourText $minuteText")
        val hourUnitIndex = spannableString.indexOf(hourUnit)

        if (hourUnitIndex >= 0) {
            spannableString.setSpan(
                TextAppearanceSpan(context, R.style.value_text),
                spannableString.indexOf(hourText),
                hourUnitIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // When minutes follow, the hour-unit span stops where the minute text begins, so it
            // covers the space between them.
            spannableString.setSpan(
                TextAppearanceSpan(context, R.style.unit_text),
                hourUnitIndex,
                if (minutePart > 0) spannableString.indexOf(minuteText) else spannableString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        val minuteUnitIndex = spannableString.indexOf(minuteUnit)
        if (minuteUnitIndex >= 0) {
            spannableString.setSpan(
                TextAppearanceSpan(context, R.style.value_text),
                spannableString.indexOf(minuteText),
                minuteUnitIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                TextAppearanceSpan(context, R.style.unit_text),
                minuteUnitIndex,
                spannableString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    /**
     * The threshold is strictly greater than 1000, so exactly 1000 is still shown in meters;
     * getDistanceUnit uses the same test so that the value and the label agree.
     */
    private fun formatDistanceValue(meters: Int) =
        if (meters > 1000) formatKilometers(meters) else meters.toString()

    /**
     * Values are rounded down: 347 becomes 340 and 780 becomes 750, while 1234 is passed as 1.234
     * to the kilometer resource.
     */
    fun formatDistance(context: Context, meter: Int) =
        when {
            meter < 20 -> context.getString(R.string.just_a_little)
            meter < 500 -> context.getString(R.string.meters_approx, (meter / 10) * 10)
            meter < 1000 -> context.getString(R.string.meters_approx, (meter / 50) * 50)
            else -> context.getString(R.string.kilometers_approx, meter.toFloat() / 1000)
        }

    private fun getDistanceUnit(context: Context, meters: Int) =
        if (meters > 1000) context.getString(R.string.distance_label_kilometer)
        else context.getString(R.string.distance_label_meter)

    private fun getHourUnit(minutePart: Int, context: Context) =
        if (minutePart > 0) context.getString(R.string.hour_and)
        else context.getString(R.string.hour)
}
