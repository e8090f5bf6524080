package ir.obredex.presentation.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.R
import app.deeplink.DashboardDeepLinkActions
import app.host.BaseFragment2
import app.navigation.AppNavigationActionCreator
import javax.inject.Inject
import store.DeepLinkStore

/**
 * The web page of the business and car-services dashboards, added under the tag
 * "GenericWebviewFragment". Back walks the page's own history first, and leaves the dashboard
 * state once there is none.
 */
class GenericWebViewFragment : BaseFragment2() {

    @Inject
    lateinit var navigationActionCreator: AppNavigationActionCreator

    @Inject
    lateinit var dashboardStore: DeepLinkStore

    @Inject
    lateinit var dashboardActions: DashboardDeepLinkActions

    private var webView: WebView? = null

    override fun getLayoutId(): Int = R.layout.fragment_generic_web_view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById<WebView>(R.id.webView).apply {
            // Links open inside the page instead of handing the user to a browser.
            webViewClient = WebViewClient()
        }
        // The page the dashboard was opened for is loaded once; the store then lets it go. A page
        // added outside the app's graph has no store and loads nothing.
        if (!::dashboardStore.isInitialized) return
        dashboardStore.state.webViewUrl?.let {
            webView?.loadUrl(it)
            dashboardActions.consumeWebViewUrl()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webView = null
    }

    fun goBack() {
        val page = webView
        if (page != null && page.canGoBack()) {
            page.goBack()
        } else {
            navigationActionCreator.navigateBack()
        }
    }
}
