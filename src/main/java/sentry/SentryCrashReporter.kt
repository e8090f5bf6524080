/*
 * Builds a crash report for a throwable and sends it through the network manager in one call. The
 * report combines SDK and app metadata, OS and device details, user identifiers, tags and a few
 * counters, plus exception models for the throwable and its causes. The metadata is read at the
 * moment of reporting from the injected helpers and android.os.Build. The constructor only stores
 * collaborators and nothing is cached between reports, so each call reflects the current device,
 * session and pending-event state.
 */
package sentry

import android.content.Context
import android.os.Build
import app.metrix.api.MetrixNetworkManager
import core.Globals
import core.SdkConfigManager
import core.handleResult
import core.sanitize
import device.ApplicationInfoHelper
import device.DeviceInfoHelper
import ir.dorravo.Metrix
import ir.dorravo.UserInfoHolder
import ir.dorravo.sentry.model.AppModel
import ir.dorravo.sentry.model.ContextModel
import ir.dorravo.sentry.model.DeviceModel
import ir.dorravo.sentry.model.ExceptionModel
import ir.dorravo.sentry.model.ExtrasModel
import ir.dorravo.sentry.model.FrameModel
import ir.dorravo.sentry.model.ModulesModel
import ir.dorravo.sentry.model.OSModel
import ir.dorravo.sentry.model.SdkModel
import ir.dorravo.sentry.model.SentryCrashModel
import ir.dorravo.sentry.model.StackTraceModel
import ir.dorravo.sentry.model.TagsModel
import ir.dorravo.sentry.model.UserModel
import metrix.outbound.PostOffice
import metrix.session.SessionIdProvider
import java.util.Locale
import java.util.UUID

internal class SentryCrashReporter(
    private val context: Context,
    private val networkCourier: MetrixNetworkManager,
    private val applicationInfoHelper: ApplicationInfoHelper,
    private val deviceInfoHelper: DeviceInfoHelper,
    private val sessionIdProvider: SessionIdProvider,
    private val userInfoHolder: UserInfoHolder,
    private val eventStore: PostOffice,
    private val metrixConfig: SdkConfigManager
) {

    /**
     * Each call gets a fresh event id: a random UUID with its hyphens removed, which leaves 32 hex
     * characters. A null appVersionName falls back to the same fixed version string used for the
     * module and SDK fields. The OS and device strings from Build go through sanitize. modelCode
     * is the sanitized model upper-cased with a fixed English locale, so it does not depend on the
     * device locale.
     */
    fun reportCrash(exception: Throwable, appVersionName: String?) {
        // The config's appToken is passed as the DSN argument, and the send result goes to
        // handleResult. Resolution is written as x*y, so a screen size of (1080, 2340) gives
        // "1080*2340". android_is_authorized is true only when userId is non-empty. eventCount is
        // the size of the pending-event list at this moment.
        networkCourier.sendSentryCrash(
            sentryDSN = metrixConfig.config.appToken,
            crash = SentryCrashModel(
                eventId = UUID.randomUUID().toString().replace("-", ""),
                appVersionName = appVersionName ?: "1.1.3",
                module = ModulesModel("1.1.3"),
                contexts = ContextModel(
                    sdk = SdkModel(
                        version = "1.1.3",
                        build = 100100399,
                        name = "android"
                    ),
                    app = AppModel(
                        name = context.applicationContext.applicationInfo.name,
                        version = applicationInfoHelper.versionName,
                        build = applicationInfoHelper.versionCode(),
                        id = Globals.appId,
                        package_name = context.applicationContext.packageName,
                        target_sdk_version = applicationInfoHelper.targetSdkVersion(),
                        min_sdk_version = applicationInfoHelper.minSdkVersion()
                    ),
                    os = OSModel(
                        osName = "Android",
                        osVersion = Build.VERSION.RELEASE.sanitize(),
                        sdkVersion = Build.VERSION.SDK_INT,
                        rooted = deviceInfoHelper.isRooted
                    ),
                    device = DeviceModel(
                        model = Build.MODEL.sanitize(),
                        modelCode = Build.MODEL?.sanitize()?.uppercase(Locale.ENGLISH),
                        languageType = deviceInfoHelper.language,
                        manufacturer = Build.MANUFACTURER.sanitize(),
                        serial = deviceInfoHelper.deviceIdentifier,
                        brand = Build.BRAND.sanitize(),
                        totalMemory = deviceInfoHelper.memoryInfo?.total,
                        freeMemory = deviceInfoHelper.memoryInfo?.free,
                        lowMemory = deviceInfoHelper.memoryInfo?.lowMemory,
                        emulator = deviceInfoHelper.isEmulator(),
                        densityCode = deviceInfoHelper.getDensityCode(),
                        resolution = deviceInfoHelper.getScreenSize().let { "${it.x}*${it.y}" }
                    ),
                    user = UserModel(
                        userId = userInfoHolder.userId(),
                        installId = deviceInfoHelper.installId,
                        androidId = deviceInfoHelper.getAndroidIdOrNull()
                    )
                ),
                tags = TagsModel(
                    brand = Build.BRAND?.sanitize(),
                    package_name = context.applicationContext.packageName,
                    os = "android",
                    target_sdk_version = applicationInfoHelper.targetSdkVersion(),
                    min_sdk_version = applicationInfoHelper.minSdkVersion(),
                    android_release_stage = ReleaseStage.STABLE.toString(),
                    metrix_eventTypes = "error",
                    android_mobile_os_version = Build.VERSION.RELEASE.sanitize(),
                    android_is_root = deviceInfoHelper.isRooted,
                    android_sessions = sessionIdProvider.sessionCount(),
                    android_is_authorized = userInfoHolder.userId().isNotEmpty()
                ),
                extra = ExtrasModel(
                    eventCount = eventStore.pendingEvents().size,
                    // true when the SDK entry class no longer has its original name
                    removedIntegrationsCount = Metrix::class.java.canonicalName != "ir.dorravo.Metrix"
                ),
                exception = buildExceptionModels(exception)
            )
        ).handleResult()
    }

    /**
     * Collects the throwable and its cause chain, outermost first, capped at five entries in
     * total.
     */
    fun buildExceptionModels(throwable: Throwable): List<ExceptionModel> {
        val exceptions = mutableListOf<Throwable>()
        exceptions.add(throwable)
        var cause = throwable.cause
        // The size check bounds the walk: a chain of seven throwables yields only the first five,
        // and a chain whose cause loops back on itself still stops at five.
        while (cause != null && exceptions.size < 5) {
            exceptions.add(cause)
            cause = cause.cause
        }

        // Produces one ExceptionModel per throwable, in the same order. Each carries the class's
        // canonical name (null for anonymous classes), the message (possibly null) and every stack
        // frame.
        return exceptions.map { exception ->
            ExceptionModel(
                type = exception::class.java.canonicalName,
                value = exception.message,
                stackTrace = StackTraceModel(exception.stackTrace.map {
                    // function receives the frame's class name and platform receives the
                    // native-method flag, while method and lineNo come straight from the
                    // StackTraceElement.
                    FrameModel(
                        function = it.className,
                        filename = it.fileName,
                        platform = it.isNativeMethod,
                        method = it.methodName,
                        lineNo = it.lineNumber
                    )
                })
            )
        }
    }

    /**
     * Only STABLE is used in this class; its text is sent as the release-stage tag.
     */
    enum class ReleaseStage {
        DEVELOPMENT,
        ALPHA,
        BETA,
        STABLE;

        /**
         * Lower-casing with Locale.ROOT keeps the tag text, such as "stable", the same on every
         * device locale.
         */
        override fun toString(): String = name.lowercase(Locale.ROOT)
    }
}
