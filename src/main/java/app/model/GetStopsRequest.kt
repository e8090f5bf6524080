/*
 * The Gson request body for fetching stops, which sends the bundle slug under the "slug" key.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class GetStopsRequest(
    @SerializedName("slug") val bundleSlug: String,
    @SerializedName("geometry") val geometry: String,
    @SerializedName("current_location") val currentLocation: String
)
