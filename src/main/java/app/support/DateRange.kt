/*
 * Sealed base for labelled time spans holding start, end and a label string resource.
 */
package app.support

import java.time.ZonedDateTime

sealed class DateRange(val start: ZonedDateTime, private val end: ZonedDateTime, val labelResId: Int)
