/*
 * Gson model for one chart: its title, optional data points and an optional default data index.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class WelriLinEntity(
    @SerializedName("title") val title: String,
    @SerializedName("data") val chartData: List<WelriLinData>?,
    @SerializedName("selected_data_index") val defaultDataIndex: Int?
) {
    companion object {
        const val UNSELECTED = -2
    }
}
