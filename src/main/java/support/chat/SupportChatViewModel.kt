/*
 * Holds the support chat screen's state and builds the data the chat page needs. Page and bridge
 * events arrive through the handle and post methods and leave as SupportChatViewState values on
 * viewState. postUserDetails gathers account, device and session data into one setUserDetails
 * JavaScript call.
 */
package support.chat

import session.SupportChatViewModel as SupportChatActor
import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.RequestConfig
import app.analytics.DeviceInfo
import app.maps.ServiceUrls
import app.store2.UserAccountStore

class SupportChatViewModel(
        application: Application,
        private val userAccountStore: UserAccountStore,
        private val servicesConfig: ServiceUrls,
        private val deviceInfo: DeviceInfo,
        private val supportChatActor: SupportChatActor,
        val baladHeaders : RequestConfig
) : AndroidViewModel(application) {

    private val state = MutableLiveData<SupportChatViewState>()
    val viewState: LiveData<SupportChatViewState>
        get() = state


    /**
     * Backslashes are escaped first, so the backslashes added by later replacements are not
     * doubled; for example, a'b becomes a\'b, which is valid inside either quote style.
     */
    private fun escapeJs(value: String) = value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
            .replace("\n", "\\n").replace("\r", "\\r").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")

    private fun getEscapedAppInfo() = escapeJs(appInfo)

    /**
     * Wraps a value as a single-quoted JS literal, or gives the bare literal null when the value
     * is absent.
     */
    private fun quoteJsString(value: String?) = if (value != null) "'${escapeJs(value)}'" else "null"

    // Builds the script that passes the user's details to the chat page
    private fun buildUserDetailsScript(): String {
        val userAccount = userAccountStore.userAccount
        val profile = userAccount?.profile
        val chatId = quoteJsString(supportChatActor.getChatId())
        val userId = deviceInfo.getPublicUniqueId()
        val jwtToken = quoteJsString(supportChatActor.getAuthorizationHeader())
        // Without a profile name, the first seven characters of the device id (indices 0..6) are
        // used, so the id must be at least that long.
        val userName = profile?.fullName ?: deviceInfo.getPublicUniqueId().slice(0..6)
        val phoneNumber = quoteJsString(profile?.phone)
        val imageUrl = quoteJsString(profile?.imageUrl)
        val appInfo = getEscapedAppInfo()
        val baladInfo = "'$appInfo',"

        return "javascript:setUserDetails($chatId,${quoteJsString(userId)},$jwtToken,${quoteJsString(userName)},$phoneNumber,$imageUrl,${baladInfo});"
    }

    val appInfo: String
        get() = getApplication<Application>().getString(R.string.support_app_info, "4.78.1", Build.VERSION.SDK_INT, deviceInfo.getPublicUniqueId())

    val supportUrl: String
        get() = servicesConfig.getSupportUrl()

    fun postClosed() {
        state.postValue(SupportChatViewState.Closed)
    }

    fun postError() {
        state.postValue(SupportChatViewState.Error)
    }

    fun postUserDetails() {
        // Unlike the other setters, this assigns value directly, so it must run on the main thread
        // and takes effect at once.
        state.value = SupportChatViewState.UserDetails(buildUserDetailsScript())
    }

    fun handlePageFinished(url: String?) {
        // Finishing supportUrl itself posts nothing, so the screen stays on Loading until the
        // bridge reports ready and UserDetails shows the page.
        if (url != supportUrl) {
            state.postValue(SupportChatViewState.Content)
        }
    }

    fun handlePageStarted() {
        state.postValue(SupportChatViewState.Loading)
    }

    /**
     * Hands the page's chat id to the session actor; buildUserDetailsScript reads a chat id back
     * through getChatId.
     */
    fun sendChatId(id: String) {
        supportChatActor.saveChatId(id)
    }
}
