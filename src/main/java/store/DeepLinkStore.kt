package store

import android.net.Uri
import app.action.BaladAction
import app.core.StoreDispatcher
import app.maps.ServiceUrls
import app.store2.BaseStore
import ir.obredex.domain.entity.deeplink.OpenBaladDeepLinkEntity
import ir.obredex.domain.entity.poi.business.DashboardEntity

/**
 * The dashboards' store (id 9100): the business / car-services deep link waiting to be opened,
 * and the page the web view is to load until it is consumed. Change codes: 1 business dashboard
 * info ready, 2 car-services info ready, 3 business dashboard link received, 4 car-services link
 * received, 5 the web view's page changed.
 */
class DeepLinkStore(
    dispatcher: StoreDispatcher,
    private val serviceUrls: ServiceUrls
) : BaseStore(dispatcher, 9100) {

    data class State(
        val deepLink: OpenBaladDeepLinkEntity? = null,
        val carServicesInfo: DashboardEntity? = null,
        val businessDashboardPath: String? = null,
        val webViewUrl: String? = null,
        val webViewTitle: String? = null
    )

    var state = State()
        private set

    init {
        dispatcher.registerStore(this)
    }

    override fun handleAction(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_OPEN_BUSINESS_DASHBOARD_DEEP_LINK_RECEIVED" -> {
                state = state.copy(deepLink = action.payload as OpenBaladDeepLinkEntity?)
                notifyChange(3)
            }
            "ACTION_OPEN_CAR_SERVICES_DASHBOARD_DEEP_LINK_RECEIVED" -> {
                state = state.copy(deepLink = action.payload as OpenBaladDeepLinkEntity?)
                notifyChange(4)
            }
            "ACTION_CONSUME_OPEN_DASHBOARD_DEEP_LINK" -> {
                state = state.copy(deepLink = null)
            }
            "ACTION_INFO_RETRIEVED_FOR_CAR_SERVICES" -> {
                state = state.copy(carServicesInfo = action.payload as DashboardEntity)
                notifyChange(2)
            }
            // The business page opens with the path its link or login left waiting, or at its start
            // page when none is and no page waits.
            "ACTION_OPEN_BUSINESS_DASHBOARD" -> {
                val path = action.payload as String?
                if (path != null || state.webViewUrl == null) {
                    state = state.copy(
                        businessDashboardPath = path,
                        webViewUrl = serviceUrls.getBusinessDashboardUrl() + path.orEmpty()
                    )
                    notifyChange(5)
                }
            }
            "ACTION_SET_BUSINESS_DASHBOARD_URL_FOR_WEBVIEW" -> {
                val path = state.businessDashboardPath.orEmpty()
                state = state.copy(
                    webViewUrl = serviceUrls.getBusinessDashboardUrl() + path,
                    webViewTitle = action.payload as String?
                )
                notifyChange(5)
            }
            // The car-services page is entered through its auth URL with the user's token (empty
            // for a guest), the path to land on and the device id.
            "ACTION_SET_CAR_SERVICES_DASHBOARD_URL_FOR_WEBVIEW" -> {
                val info = state.carServicesInfo
                val url = Uri.parse(serviceUrls.getCarAuthUrl()).buildUpon()
                    .appendQueryParameter("token", info?.accessToken.orEmpty())
                    .appendQueryParameter("path", info?.title.orEmpty())
                    .appendQueryParameter("deviceId", info?.deviceId.orEmpty())
                    .build().toString()
                state = state.copy(webViewUrl = url, webViewTitle = action.payload as String?)
                notifyChange(5)
            }
            "ACTION_CONSUME_WEB_VIEW_URL" -> {
                state = state.copy(webViewUrl = null)
            }
        }
    }
}
