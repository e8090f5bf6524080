package ir.dorravo.sentry.model

/**
 * The contexts of a crash: SDK, app, OS, device and user.
 */
class ContextModel(
    val sdk: SdkModel,
    val app: AppModel,
    val os: OSModel,
    val device: DeviceModel,
    val user: UserModel
)
