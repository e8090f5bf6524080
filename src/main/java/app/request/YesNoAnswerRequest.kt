/*
 * Gson maps these Kotlin property names to the JSON keys set by SerializedName.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class YesNoAnswerRequest(
  @SerializedName("is_correct")
  val response: Boolean,
  @SerializedName("comment")
  val responseDescription: String?,
)
