/*
 * Gson request body listing photo tokens under "photo_tokens".
 */
package poi.requests

import com.google.gson.annotations.SerializedName

data class SubmitPoiPhotosRequest(@SerializedName("photo_tokens") val photoTokens: List<String>)
