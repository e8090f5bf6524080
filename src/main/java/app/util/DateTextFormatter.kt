package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A day as text, year first (2024/03/09), in the device's time zone.
 */
class DateTextFormatter(private val date: Date) {

    fun formatted(): String = SimpleDateFormat("yyyy/MM/dd", Locale.US).format(date)
}
