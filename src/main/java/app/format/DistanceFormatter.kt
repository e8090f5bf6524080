/*
 * Turns a distance in meters into a number plus a unit name taken from resources. Above 10 km it
 * shows whole kilometers, below 1,000 m it shows meters rounded to roundingStep, and in between it
 * shows kilometers with one decimal. Numbers follow the given locale, or the provider's locale
 * when none is given, but always use a fixed decimal separator. The FormattedDistance result gives
 * plain text or a spannable in which the unit is colored.
 */
package app.format

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.geo.coords.LocaleProvider
import app.resources.R
import numbers.NumberRounding
import com.mapbox.turf.TurfConversion
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

class DistanceFormatter(context: Context, localeString: String?, private val roundingStep: Int) {

    private val kilometersUnit = "kilometers"
    private val metersUnit = "meters"

    private val localeProvider = LocaleProvider()
    private val unitNames: Map<String, String> = mapOf(
        kilometersUnit to context.getString(R.string.kilometers),
        metersUnit to context.getString(R.string.meters),
    )

    private val language: String
    private val numberFormat: DecimalFormat

    init {
        val locale = if (localeString != null) {
            Locale(localeString)
        } else {
            localeProvider.getLocale(context)
        }
        language = locale.language

        // The cast to DecimalFormat lets the symbols be replaced. maximumFractionDigits is set
        // later, on each call of formatNumber.
        numberFormat = (NumberFormat.getNumberInstance(locale) as DecimalFormat).apply {
            decimalFormatSymbols = DecimalFormatSymbols(locale).apply {
                decimalSeparator = DecimalSeparator
            }
        }
    }

    fun format(meters: Double): FormattedDistance {
        val distanceInMeters = TurfConversion.convertLength(meters, "meters", metersUnit)
        val distanceInKilometers = TurfConversion.convertLength(meters, "meters", kilometersUnit)
        // Example: 12,400 m gives 12 km and 2,340 m gives 2.3 km. Exactly 10,000 m falls to the
        // last branch and prints 10, because trailing fraction zeros are not shown.
        return when {
            distanceInKilometers > ShowPreciseDistanceThresholdKilometers ->
                formatResult(formatNumber(distanceInKilometers, 0), kilometersUnit)

            distanceInMeters < MetersInKilometers ->
                formatResult(roundToStep(distanceInMeters), metersUnit)

            else ->
                formatResult(formatNumber(distanceInKilometers, 1), kilometersUnit)
        }
    }

    private fun formatNumber(number: Double, maximumFractionDigits: Int): String {
        // The format object is shared by both kilometer paths, so the digit limit must be set
        // before every use.
        numberFormat.maximumFractionDigits = maximumFractionDigits
        return numberFormat.format(number)
    }

    private fun roundToStep(number: Double): String {
        return NumberRounding.round(number).let { num ->
            (num / roundingStep * roundingStep).let {
                // A distance under one step is shown as the step itself; with a step of 50, a 30 m
                // distance reads 50, not 0.
                if (it < roundingStep) {
                    roundingStep.toString()
                } else {
                    it.toString()
                }
            }
        }
    }

    private fun formatResult(distance: String, unit: String): FormattedDistance {
        // getValue throws for any unit key other than the two defined above.
        return FormattedDistance(distance, unitNames.getValue(unit))
    }

    class FormattedDistance(private val distance: String, private val unit: String) {
        val text: String = "$distance $unit"
        fun toSpannable(distanceColor: Int): SpannableStringBuilder {
            val builder = SpannableStringBuilder()
                .append("$distance ")
            val span = ForegroundColorSpan(distanceColor)
            val start = builder.length
            // Only the unit text gets the color; the number and its trailing space stay uncolored.
            builder.append(unit)
            builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            return builder
        }

        /**
         * Two results are equal when both the distance and the unit strings match; hashCode
         * combines the same two fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as FormattedDistance
            if (distance != other.distance) return false
            if (unit != other.unit) return false
            return true
        }

        override fun hashCode(): Int {
            return distance.hashCode() * 31 + unit.hashCode()
        }

        override fun toString(): String {
            return "FormattedDistance(distance=$distance, unit=$unit)"
        }
    }

    companion object {

        private const val DecimalSeparator = '\u066b'
        private const val MetersInKilometers = 1000.0
        private const val ShowPreciseDistanceThresholdKilometers = 10.0

    }
}
