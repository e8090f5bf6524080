/*
 * One day's opening hours, as display text read from JSON.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class WeekDayHours(
    @SerializedName("day")
    val day: String,
    @SerializedName("hours")
    val hours: String
)
