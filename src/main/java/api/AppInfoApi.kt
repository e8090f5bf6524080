/*
 * Declares the call that fetches the app's remote configuration, on top of the route feedback
 * calls it inherits from RouteFeedbackApi.
 */
package api

import io.reactivex.Single
import ir.obredex.domain.entity.config.AppConfigEntity

interface AppInfoApi : RouteFeedbackApi {
    fun getAppInfo(
        deviceId: String,
        versionCode: Int,
        appDebug: Boolean,
        appBeta: Boolean,
        appSdkInt: Int,
        appVersionName: String,
        appPackageName: String,
        appMarket: String,
        appVariant: String
    ): Single<AppConfigEntity>
}
