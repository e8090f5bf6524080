package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

/**
 * A notice among the results with an action (e.g. search around me).
 */
data class SearchAlertEntity(
    @SerializedName("view_type")
    val viewType: String,
    @SerializedName("formatted_alert_text")
    val formattedAlertText: String,
    @SerializedName("action_text")
    val actionText: String,
    @SerializedName("action_type")
    val actionType: String
) : SearchResultEntity()
