/*
 * The reverse geocoding reply, with a required formatted address and an optional title.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ReverseGeoCodingResponse(
  @SerializedName("formatted_address")
  val formattedAddress: String,
  @SerializedName("title")
  val title: String?
)
