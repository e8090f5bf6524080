/*
 * Pairs a DynamiteActionEntity with optional text and icon and a button type, where action and
 * btn_type have no defaults.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class DynamiteActionButtonEntity(
  @SerializedName("action") val action: DynamiteActionEntity,
  @SerializedName("text") val text: String? = null,
  @SerializedName("icon") val icon: String? = null,
  @SerializedName("btn_type") val buttonType: DynamiteActionButtonType
)
