package ir.dorravo.sentry.model

/**
 * The device.
 */
class DeviceModel(
    val model: String?,
    val modelCode: String?,
    val languageType: String?,
    val manufacturer: String?,
    val serial: String?,
    val brand: String?,
    val totalMemory: Long?,
    val freeMemory: Long?,
    val lowMemory: Boolean?,
    val emulator: Boolean?,
    val densityCode: String?,
    val resolution: String?
)
