/*
 * The five states the fragment renders; only UserDetails carries data, the script to run.
 */
package support.chat

sealed class SupportChatViewState {
    class UserDetails(val jsFunctionSetUser: String) : SupportChatViewState()
    object Loading : SupportChatViewState()
    object Closed : SupportChatViewState()
    object Error : SupportChatViewState()
    object Content : SupportChatViewState()
}
