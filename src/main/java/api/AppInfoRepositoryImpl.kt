/*
 * Serves the app configuration call by sending the device and build details over gRPC and mapping
 * the reply into an AppConfigEntity. Route feedback, user registration and raw downloads are
 * passed unchanged to a second API object. getAppInfo builds a VersionCheckRequest inside a
 * Single, sends it through the AppMeta stub, then turns the reply into domain entities with the
 * top-level mappers in EntityMappers. No state is kept between calls; both collaborators are
 * supplied at construction.
 */
package api

import io.reactivex.Single
import appmeta.AppMetaGrpc
import appmeta.Platform
import appmeta.VersionCheckRequest
import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.domain.entity.config.OpenAppEntity
import ir.obredex.domain.entity.routing.feedback.RouteFeedBackEntity
import ir.obredex.domain.entity.routing.feedback.UserFeedbackEntity
import okhttp3.ResponseBody

/**
 * v2APIServices answers every RouteFeedbackApi member, and appMetaGrpcStub answers getAppInfo.
 */
class AppInfoRepositoryImpl(
    private val v2APIServices: RouteFeedbackApi,
    private val appMetaGrpcStub: AppMetaGrpc.AppMetaStub,
) : AppInfoApi {
    /**
     * Delegates unchanged to v2APIServices, as registerUser and getRouteFeedback below do too.
     */
    override fun sendRouteFeedback(userFeedbackEntity: UserFeedbackEntity) =
        v2APIServices.sendRouteFeedback(userFeedbackEntity)

    override fun registerUser(openAppEntity: OpenAppEntity) =
        v2APIServices.registerUser(openAppEntity)

    override fun getRouteFeedback(routeId: Int, token: String): Single<RouteFeedBackEntity> =
        v2APIServices.getRouteFeedback(routeId, token)

    override fun getAppInfo(
        deviceId: String,
        versionCode: Int,
        isDebug: Boolean,
        isBeta: Boolean,
        sdkVersion: Int,
        appVersionName: String,
        appPackageName: String,
        market: String,
        environment: String
    ): Single<AppConfigEntity> {
        // fromCallable defers building and sending until subscription, so nothing is sent if the
        // Single is never subscribed. An exception thrown while building the request, calling the
        // stub or mapping the reply reaches the subscriber as onError, not the caller of
        // getAppInfo.
        return Single.fromCallable {
            // Arguments are passed by position, so they must stay in the order of
            // buildVersionCheckRequest's parameters even though the names differ, for example
            // isDebug becomes appDebug and environment becomes appVariant.
            buildVersionCheckRequest(
                deviceId,
                versionCode,
                isDebug,
                isBeta,
                sdkVersion,
                appVersionName,
                appPackageName,
                market,
                environment
            )
        }
            .map { versionCheckRequest ->
                appMetaGrpcStub.versionCheck(versionCheckRequest)
            }
            .map { versionCheckResponse ->
                AppConfigEntity(
                    versionCheckResponse.enabled,
                    versionCheckResponse.rerouteEnabled,
                    versionCheckResponse.rerouteTimeout,
                    versionCheckResponse.serverVersion,
                    versionCheckResponse.minSupportedVersion,
                    versionCheckResponse.latestVersion,
                    versionCheckResponse.updateUrl,
                    versionCheckResponse.marketUrl,
                    versionCheckResponse.minVersionCode,
                    versionCheckResponse.latestVersionCode,
                    versionCheckResponse.retryCount,
                    toVoiceConfigEntities(versionCheckResponse.voicesList),
                    toVoiceInstructionTypes(versionCheckResponse.alertTypesList),
                    versionCheckResponse.gpsEnabled,
                    versionCheckResponse.sampleRate.toDouble(),
                    versionCheckResponse.speedTracking,
                    versionCheckResponse.alertsEnabled,
                    versionCheckResponse.debugMode,
                    versionCheckResponse.metricsEnabled,
                    versionCheckResponse.perfMetricsConfigsList.map {
                        // Each performance metrics message becomes one PerformanceMetricsConfig in
                        // the same order; an empty list gives an empty list.
                        toPerformanceMetricsConfig(
                            it
                        )
                    },
                    versionCheckResponse.deepLinkConfig.whitelist,
                    toDeepLinkReplacements(
                        versionCheckResponse.deepLinkConfig.replacementsList
                    ),
                    versionCheckResponse.threshold,
                    toLocationJammingConfigEntity(versionCheckResponse)
                )
            }
    }

    /**
     * Passes the download URL unchanged to v2APIServices and returns its raw response body.
     */
    override fun getUrl(downloadUrl: String): Single<ResponseBody> {
        return v2APIServices.getUrl(downloadUrl)
    }

    /**
     * Copies every argument onto the request and always sets the platform to ANDROID, which
     * callers cannot change.
     */
    private fun buildVersionCheckRequest(
        deviceId: String,
        versionCode: Int,
        appDebug: Boolean,
        appBeta: Boolean,
        appSdkInt: Int,
        appVersionName: String,
        appPackageName: String,
        appMarket: String,
        appVariant: String
    ): VersionCheckRequest {
        return VersionCheckRequest.newBuilder()
            .setDeviceId(deviceId)
            .setVersionCode(versionCode)
            .setIsDebug(appDebug)
            .setIsBeta(appBeta)
            .setSdkVersion(appSdkInt)
            .setAppVersionName(appVersionName)
            .setAppPackageName(appPackageName)
            .setMarket(appMarket)
            .setEnvironment(appVariant)
            .setPlatform(Platform.ANDROID)
            .build()
    }
}
