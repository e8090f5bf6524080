package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

/**
 * Whether a place is open now ("open", "close", ...), a line about it, the hours of each day of
 * the week and a note.
 */
data class WorkingHours(
    @SerializedName("status")
    val status: String,
    @SerializedName("status_more_text")
    val statusMoreText: String?,
    @SerializedName("weekly_hours")
    val weeklyHours: List<WeekDayHours>?,
    @SerializedName("note")
    val note: String?
) {
    /** The note is what the place page shows as the hours' alert. */
    val alert: String? get() = note
}
