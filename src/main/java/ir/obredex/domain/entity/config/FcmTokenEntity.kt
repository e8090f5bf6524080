package ir.obredex.domain.entity.config

import com.google.gson.annotations.SerializedName

/**
 * The push token registered for a device id, which is either the device's public id or the
 * logged-in account's device id.
 */
data class FcmTokenEntity @JvmOverloads constructor(
    @SerializedName("device_id")
    val deviceId: String?,
    @SerializedName("device_id_type")
    val deviceIdType: DeviceIdType,
    @SerializedName("registration_id")
    val registrationId: String?,
    @SerializedName("advertising_id")
    val advertisingId: String? = null,
    @SerializedName("os")
    val os: String = "android"
) {
    enum class DeviceIdType {
        @SerializedName("public")
        PUBLIC,

        @SerializedName("account")
        ACCOUNT
    }
}
