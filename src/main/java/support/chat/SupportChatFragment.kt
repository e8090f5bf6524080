/*
 * Hosts the support chat in a WebView and turns the view model's state into what is on screen.
 * onViewCreated binds the view, then initView installs the WebView client and JavaScript bridge
 * before loading the support URL, and only after that starts observing state. Page events and
 * bridge callbacks go to the view model, which publishes a SupportChatViewState. The observer then
 * toggles the progress bar, WebView and error group, leaves the screen, or runs the user-details
 * script inside the page.
 */
package support.chat

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.databinding.V2ApiServices
import app.host.BaseFragment2
import app.support.SupportEmail
import app.theme.hide
import app.theme.show
import logging.Logger

class SupportChatFragment : BaseFragment2() {

    override fun getLayoutId(): Int = R.layout.fragment_support_chat
    private var binding: V2ApiServices? = null

    /**
     * Resolved lazily through viewModelFactory on first use, which is the supportUrl read in
     * initView, so the factory must be ready by then.
     */
    private val viewModel: SupportChatViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(SupportChatViewModel::class.java)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = V2ApiServices.bind(view)
        initView()
        observeViewState()
    }

    /**
     * The script's result goes to onScriptResult, which ignores it.
     */
    private fun runJavascript(script: String) {
        binding!!.webview.evaluateJavascript(script, ::onScriptResult)
    }

    private fun onScriptResult(result: String?) {}

    private fun observeViewState() {
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed; each branch
        // needs binding, which is set from onViewCreated until onDetach clears it.
        viewModel.viewState.observe(viewLifecycleOwner, Observer {
            with(binding!!) {
                when (it) {
                    SupportChatViewState.Loading -> {
                        pbLoading.show()
                        webview.hide()
                    }
                    SupportChatViewState.Error -> {
                        pbLoading.hide()
                        webview.hide()
                        groupErrorState.show()
                    }
                    // Leaves through the activity's back handling, the same way the toolbar and
                    // contact buttons do.
                    SupportChatViewState.Closed -> {
                        requireActivity().onBackPressed()
                    }
                    SupportChatViewState.Content -> {
                        pbLoading.hide()
                        webview.show()
                    }
                    is SupportChatViewState.UserDetails -> {
                        pbLoading.hide()
                        webview.show()
                        // Runs the view model's setUserDetails call in the loaded page; this state
                        // only comes after the page reported ready through the bridge.
                        runJavascript(it.jsFunctionSetUser)
                    }
                }
            }
        })
    }

    private fun initView() {
        configureWebView()
        with(binding!!) {
            toolbar.setOnRightButtonClickListener {
                requireActivity().onBackPressed()
            }
            // The client and bridge are installed first, so events and bridge calls from the first
            // load are caught; the headers come from the view model's RequestConfig.
            webview.loadUrl(viewModel.supportUrl, viewModel.baladHeaders.headers)
            contactButton.setOnClickListener {
                // Closes the chat first, then passes the subject and app info string to
                // SupportEmail.sendEmail.
                requireActivity().onBackPressed()
                SupportEmail.sendEmail(requireContext(), requireContext().getString(R.string.comment_email_subject), viewModel.appInfo)
            }
        }
    }

    private fun configureWebView() {
        with(binding!!.webview) {
            try {
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // The finished URL is passed on so the view model can decide whether to
                        // switch to Content.
                        viewModel.handlePageFinished(url)
                    }

                    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        viewModel.handlePageStarted()
                    }

                    // WebView reports errors for any failed resource, not only the main page, and
                    // each one moves the screen to Error.
                    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                        viewModel.postError()
                    }
                }
                // The chat page reaches this bridge as the global "Android" object
                addJavascriptInterface(JsBridge(
                        object : JsBridge.JsBridgeListener {
                            override fun notifyNotAvailable() {
                                // Bridge callbacks arrive on a WebView background thread, so the
                                // call into the view model is moved to the UI thread.
                                requireActivity().runOnUiThread {
                                    viewModel.postError()
                                }
                            }

                            override fun notifyChatId(id: String) {
                                // Called on the bridge's own thread; saving the id needs no
                                // UI-thread hop.
                                viewModel.sendChatId(id)
                            }

                            override fun notifyClosed() {
                                requireActivity().runOnUiThread {
                                    viewModel.postClosed()
                                }
                            }

                            override fun notifyReady() {
                                requireActivity().runOnUiThread {
                                    // The hop matters most here: postUserDetails assigns
                                    // LiveData.value, which is only allowed on the main thread.
                                    viewModel.postUserDetails()
                                }
                            }
                        }), "Android")
                settings.cacheMode = WebSettings.LOAD_DEFAULT
                // JavaScript must be on for both the chat page and the "Android" bridge to work;
                // DOM storage gives the page localStorage.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                var escape = "utf-8"
                settings.defaultTextEncodingName = escape
            } catch (e: Exception) {
                // If any step fails, the error is logged and the WebView keeps the settings
                // applied before the failure.
                Logger.e(e)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After this, every binding!! access throws until onViewCreated binds again.
        binding = null
    }

    override fun onStop() {
        // Halts any page load still in progress when the fragment stops.
        binding!!.webview.stopLoading()
        super.onStop()
    }

    companion object {
    }
}
