/*
 * Turns dashboard and deep-link events into StoreAction dispatches, each with a fixed string type,
 * through the dispatch inherited from BaseActor. Most methods dispatch at once, with a payload or
 * with null. loadCarServicesInfo is the exception: it reads the session token on the io scheduler
 * and hands the result to CarServicesTokenCallback on the main thread. The callback then
 * dispatches a DashboardEntity through this instance and reads its deviceInfo.
 */
package app.deeplink

import app.action.BaseActor
import action.StoreAction
import android.text.TextUtils
import app.analytics.DeviceInfo
import app.analytics.publicUniqueId
import app.core.StoreDispatcher
import app.core.UserAccountRepository
import ir.obredex.domain.entity.SessionToken
import ir.obredex.domain.entity.deeplink.OpenBaladDeepLinkEntity
import ir.obredex.domain.entity.poi.business.DashboardEntity

class DashboardDeepLinkActions(
    dispatcher: StoreDispatcher,
    private val userAccountRepository: UserAccountRepository,
    val deviceInfo: DeviceInfo
) : BaseActor(dispatcher) {

    fun openBusinessDashboard() {
        dispatch(StoreAction("ACTION_OPEN_BUSINESS_DASHBOARD", null))
    }

    fun openCarServicesDashboard() {
        dispatch(StoreAction("ACTION_OPEN_CAR_SERVICES_DASHBOARD", null))
    }

    /**
     * The entity may be null and goes into the action payload unchanged.
     */
    fun onOpenBusinessDashboardDeepLink(openBaladDeeplinkEntity: OpenBaladDeepLinkEntity?) {
        dispatch(
            StoreAction(
                "ACTION_OPEN_BUSINESS_DASHBOARD_DEEP_LINK_RECEIVED",
                openBaladDeeplinkEntity
            )
        )
    }

    fun onOpenCarServicesDeepLink(openBaladDeeplinkEntity: OpenBaladDeepLinkEntity?) {
        dispatch(
            StoreAction(
                "ACTION_OPEN_CAR_SERVICES_DASHBOARD_DEEP_LINK_RECEIVED",
                openBaladDeeplinkEntity
            )
        )
    }

    fun setCarServicesDashboardWebViewUrl(webViewTitle: String) {
        dispatch(
            StoreAction(
                "ACTION_SET_CAR_SERVICES_DASHBOARD_URL_FOR_WEBVIEW",
                webViewTitle
            )
        )
    }

    fun setBusinessDashboardWebViewUrl(webViewTitle: String) {
        dispatch(
            StoreAction(
                "ACTION_SET_BUSINESS_DASHBOARD_URL_FOR_WEBVIEW",
                webViewTitle
            )
        )
    }

    fun consumeWebViewUrl() {
        dispatch(StoreAction("ACTION_CONSUME_WEB_VIEW_URL", null))
    }

    /**
     * title may be null and is copied into the DashboardEntity. allowGuest decides whether a
     * session with no token still leads to a dispatch.
     */
    fun loadCarServicesInfo(title: String?, allowGuest: Boolean) {
        userAccountRepository.getSessionToken()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                CarServicesTokenCallback(
                    allowGuest,
                    title,
                    this
                )
            )
    }

    /**
     * Single observer for the token read: it keeps the outer actions object to reach both dispatch
     * and deviceInfo, and the internal constructor limits creation to this module.
     */
    class CarServicesTokenCallback internal constructor(
        private val allowGuest: Boolean,
        private val title: String?,
        private val dashboardActions: DashboardDeepLinkActions
    ) :
        io.reactivex.SingleObserver<SessionToken> {
        override fun onError(throwable: Throwable) {
            // Errors are ignored
        }

        override fun onSuccess(sessionToken: SessionToken) {
            // Both fields must be non-empty: accessToken "abc" with an empty tokenType counts as
            // not logged in.
            val isLoggedIn =
                !TextUtils.isEmpty(sessionToken.accessToken) && !TextUtils.isEmpty(sessionToken.tokenType)
            // A guest goes to onError when guests are not allowed, so nothing is dispatched in that case.
            if (!isLoggedIn && !allowGuest) {
                onError(IllegalStateException("Login required for car services, force user to log in"))
                return
            }
            // A guest who is allowed through gets an empty token, so the payload is
            // DashboardEntity("", null, title, publicUniqueId).
            val accessToken = if (isLoggedIn) sessionToken.headerFormattedAccessToken else ""
            // Runs on the main thread because of the observeOn in loadCarServicesInfo.
            dashboardActions.dispatch(
                StoreAction(
                    "ACTION_INFO_RETRIEVED_FOR_CAR_SERVICES",
                    DashboardEntity(accessToken, null, title, dashboardActions.deviceInfo.publicUniqueId)
                )
            )
        }

        /**
         * The Disposable is not kept, so this class has no way to cancel the token read.
         */
        override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
        }
    }

    fun consumeOpenDashboardDeepLink() {
        dispatch(StoreAction("ACTION_CONSUME_OPEN_DASHBOARD_DEEP_LINK", null))
    }
}
