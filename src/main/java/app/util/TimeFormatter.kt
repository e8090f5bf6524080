/*
 * Turns epoch milliseconds into display text: the date through DateTextFormatter, and the time as
 * a local 24-hour hour and minute.
 */
package app.util

import java.text.DecimalFormat
import java.text.Format
import java.util.Calendar
import java.util.Date

object TimeFormatter {
    fun formatDate(timeInMillis: Long): String {
        return DateTextFormatter(Date(timeInMillis)).formatted()
    }

    fun formatTime(timeInMillis: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMillis
        return buildString {
            // The hour is not padded but the minute is: 9:05 gives "9:05" and 14:30 gives "14:30".
            append("${calendar.get(Calendar.HOUR_OF_DAY)}:")
            val minuteFormatter: Format = DecimalFormat("00")
            append(minuteFormatter.format(calendar.get(Calendar.MINUTE)))
        }
    }
}
