package ir.obredex.domain.entity.config

import com.google.gson.annotations.SerializedName

/**
 * A newer app version: where to get it (a url, and the store app's package, empty for any), and
 * whether updating is required.
 */
data class UpdateAlertEntity(
    @SerializedName("intent_url")
    val intentUrl: String,
    @SerializedName("intent_package")
    val intentPackage: String,
    @SerializedName("force_update")
    val isForceUpdate: Boolean,
    @SerializedName("update_available")
    val isUpdateAvailable: Boolean
)
