/*
 * Gson model for a titled group of charts; selected_chart_index may be missing, in which case
 * defaultChartIndex is null.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class PoiChartsWrapperEntity(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: WelriLinDescription?,
    @SerializedName("icon") val icon: String?,
    @SerializedName("charts") val charts: List<WelriLinEntity>,
    @SerializedName("selected_chart_index") val defaultChartIndex: Int?,
)
