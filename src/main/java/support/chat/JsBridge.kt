/*
 * Exposes calls the chat page's JavaScript makes and forwards each to a listener; WebView runs
 * these calls on a background thread, not the main thread.
 */
package support.chat

import android.webkit.JavascriptInterface

class JsBridge(private val listener: JsBridgeListener) {

    @JavascriptInterface
    fun setChatId(chatId: String?) {
        // A null id from the page is dropped, so the listener only sees non-null ids.
        if (chatId != null) {
            listener.notifyChatId(chatId)
        }
    }

    interface JsBridgeListener {
        fun notifyNotAvailable()
        fun notifyChatId(chatId: String)
        fun notifyClosed()
        fun notifyReady()
    }

    @JavascriptInterface
    fun onChatClosed() {
        listener.notifyClosed()
    }

    @JavascriptInterface
    fun onChatNotAvailable() {
        listener.notifyNotAvailable()
    }

    @JavascriptInterface
    fun onChatReady() {
        listener.notifyReady()
    }
}
