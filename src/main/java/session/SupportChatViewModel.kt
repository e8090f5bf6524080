/*
 * Dispatches the action that opens the support chat page and exposes blocking reads of the
 * session's authorization header and the stored chat id. Each read or save blocks the calling
 * thread until its Rx source completes.
 */
package session

import actions.AppAction
import app.action.BaseActor
import app.core.AppConfigRepository
import app.core.StoreDispatcher
import app.core.UserAccountRepository

class SupportChatViewModel(
  dispatcher: StoreDispatcher,
  private val userAccountRepository: UserAccountRepository,
  private val appConfigRepository: AppConfigRepository
) : BaseActor(dispatcher) {

  fun openSupportChat() {
    dispatch(AppAction("ACTION_OPEN_SUPPORT_CHAT_PAGE", null))
  }

  fun getAuthorizationHeader(): String? {
    val token = userAccountRepository.getSessionToken().blockingGet()
    // Returns null when either the access token or its type is null or empty.
    if (token.accessToken.isNullOrEmpty() || token.tokenType.isNullOrEmpty()) {
      return null
    }
    return token.headerFormattedAccessToken
  }

  /**
   * An empty stored string is reported as null, meaning no chat id has been saved.
   */
  fun getChatId(): String? = appConfigRepository.getStoredStringSingle().blockingGet().takeIf { it.isNotEmpty() }

  fun saveChatId(id: String) {
    appConfigRepository.setStringAsync(id).blockingAwait()
  }
}
