/*
 * Lists the device facts the analytics code reads, each as a string except the screen size pair;
 * the extension below exposes getPublicUniqueId as the property publicUniqueId.
 */
package app.analytics

interface DeviceInfo {
    fun getOsVersion(): String
    fun getUniqueId(): String
    fun getAbi(): String
    fun getInstallerPackage(): String
    fun getModel(): String
    fun getScreenSize(): Pair<Int, Int>
    fun getPublicUniqueId(): String
    fun getLocale(): String
    fun getManufacturer(): String
    fun getResolution(): String
    fun getDensity(): String
    fun getPlatform(): String

}

/**
 * [DeviceInfo.getPublicUniqueId] as a property, the way Kotlin callers read it.
 */
val DeviceInfo.publicUniqueId: String
    get() = getPublicUniqueId()
