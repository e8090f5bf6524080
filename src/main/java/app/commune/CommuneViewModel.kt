/*
 * Keeps the commune conversation state and updates it from dispatched actions. handleAction
 * matches the action type string, builds a new CommuneStoreState with copy, then calls
 * notifyChange with a number that differs in every branch. Only this class replaces the state, and
 * other code reads it through StateOwner. For message-list updates, the last message's options go
 * through applyOptions, which rewrites the suggestions and keyboard flag without notifying, so the
 * caller's notifyChange covers those changes too.
 */
package app.commune

import app.core.StoreDispatcher

import app.store.CommuneStoreState
import app.store.TextSuggestionItem

import app.store2.BaseStore

import app.action.BaladAction

import ir.obredex.domain.entity.commune.CommuneConnectionStateEntity
import ir.obredex.domain.entity.commune.CommuneConversationEntity
import ir.obredex.domain.entity.commune.CommuneMessageEntity
import ir.obredex.domain.entity.commune.CommuneOptionEntity
import ir.obredex.domain.entity.exception.BaladException

class CommuneViewModel(
    dispatcher: StoreDispatcher
) : BaseStore(dispatcher = dispatcher, storeId = 8200), StateOwner {

    /**
     * Each handled action replaces the whole value through copy instead of mutating it, and the
     * private setter keeps those writes inside this class.
     */
    override var state: CommuneStoreState = CommuneStoreState()
        private set

    override fun handleAction(baladActions: BaladAction<*>) {
        // Only the type string is matched, so an unknown type changes nothing and sends no
        // notification. Each branch casts the payload to a fixed type, and a payload of another
        // type, or null, makes that cast throw.
        when (baladActions.type) {
            "ACTION_COMMUNE_SEND_MESSAGE" -> {
                // Only raises the flag; the SUCCEED and FAILED branches below lower it again.
                state = state.copy(isSendingMessage = true)
                notifyChange(4)
            }

            "ACTION_COMMUNE_SEND_MESSAGE_CHIPS_FAILED" -> {
                // Clears the pending chip and the deep-link flag and stores the error.
                // isSendingMessage is not touched, because the chip path in this class sets only
                // loadingChips.
                state = state.copy(
                    loadingChips = null,
                    isDeepLinkLoading = false,
                    sendMessageError = baladActions.payload as BaladException
                )
                notifyChange(13)
            }

            "ACTION_COMMUNE_SEND_MESSAGE_SUCCEED" -> {
                state = state.copy(
                    isSendingMessage = false,
                    allTextSuggestionEntity = listOf(),
                    isKeyboardDisable = false
                )
                notifyChange(5)
            }

            "ACTION_COMMUNE_SEND_MESSAGE_FAILED" -> {
                state = state.copy(
                    isSendingMessage = false,
                    isDeepLinkLoading = false,
                    sendMessageError = baladActions.payload as BaladException
                )
                notifyChange(6)
            }

            "ACTION_COMMUNE_SEND_CHIPS_MESSAGE" -> {
                // The String payload stays in loadingChips until a chip success, a chip failure or
                // a conversation selection sets it back to null.
                state = state.copy(loadingChips = baladActions.payload as String)
                notifyChange(11)
            }

            "ACTION_COMMUNE_SEND_MESSAGE_CHIPS_SUCCEED" -> {
                state = state.copy(
                    allTextSuggestionEntity = listOf(),
                    isKeyboardDisable = false,
                    loadingChips = null
                )
                notifyChange(12)
            }

            "ACTION_COMMUNE_GET_CONVERSATION_FAILED" -> {
                state = state.copy(
                    isDeepLinkLoading = false,
                    getConversationError = baladActions.payload as BaladException
                )
                notifyChange(9)
            }

            "ACTION_COMMUNE_CONVERSATION_SELECTED" -> {
                // A new conversation resets the saved scroll position to -1 and clears
                // suggestions, the keyboard lock and the pending chip, so none of them carry over
                // from the previous conversation.
                state = state.copy(
                    currentConversationEntity = baladActions.payload as CommuneConversationEntity,
                    latestMessagesPageScrollPosition = -1,
                    isDeepLinkLoading = false,
                    allTextSuggestionEntity = listOf(),
                    isKeyboardDisable = false,
                    loadingChips = null
                )
                notifyChange(1)
            }

            "ACTION_COMMUNE_MESSAGES_DEPP_LINK_LOADING" -> {
                state = state.copy(isDeepLinkLoading = true)
                notifyChange(8)
            }

            "ACTION_COMMUNE_MESSAGES_SCROLL_CONSUME" -> {
                state = state.copy(latestMessagesPageScrollPosition = -1)
                notifyChange(10)
            }

            "ACTION_COMMUNE_MESSAGES_SCROLL_SAVE_STATE" -> {
                // The payload must be an Int. A later SCROLL_CONSUME or conversation selection
                // overwrites it with -1.
                state =
                    state.copy(latestMessagesPageScrollPosition = baladActions.payload as Int)
                notifyChange(7)
            }

            "ACTION_COMMUNE_CONNECTION_STATE_CHANGED" -> {
                val connectionState = baladActions.payload as CommuneConnectionStateEntity
                // An equal state returns without notifying, so repeated reports of the same
                // connection state trigger no extra notifyChange(2).
                if (state.currentConnectionState == connectionState) {
                    return
                }
                state = state.copy(currentConnectionState = connectionState)
                notifyChange(2)
            }

            "ACTION_COMMUNE_UPDATE_ALL_MESSAGES" -> {
                // At runtime the cast checks only that the payload is a List, not the type of its
                // elements.
                val list = baladActions.payload as List<CommuneMessageEntity>
                // Only the last message's options are used. An empty list acts like a last message
                // with no options, so suggestions and the keyboard flag are reset.
                val lastMessage = list.lastOrNull()
                val options = (lastMessage?.options ?: emptyList())
                // Options are applied before the check, so suggestions can be reset even when the
                // early return skips notifyChange(3). Non-empty options notify even if the list
                // is equal.
                applyOptions(options)
                // اگر پیام‌ها تغییری نکرده و گزینه‌ای هم نیست، تغییری اعلام نکن
                if (state.allMessage == list && options.isEmpty()) {
                    return
                }
                state = state.copy(allMessage = list)
                notifyChange(3)
            }
        }
    }

    /**
     * Options are applied in list order, so a later TextSuggestions replaces earlier items and a
     * later Keyboard option overrides the flag. When the list is not empty, a field with no
     * matching option keeps its old value. For example, a single Keyboard option with
     * keyboardDisable true locks the keyboard and leaves the current suggestions as they are. This
     * method never notifies; handleAction does that afterwards.
     */
    private fun applyOptions(options: List<CommuneOptionEntity>) {
        if (options.isNotEmpty()) {
            options.forEach { option ->
                when (option) {
                    is CommuneOptionEntity.TextSuggestions -> {
                        state = state.copy(
                            allTextSuggestionEntity = option.textSuggestionList.map {
                                TextSuggestionItem(text = it)
                            }
                        )
                    }

                    is CommuneOptionEntity.Keyboard -> {
                        state = state.copy(
                            isKeyboardDisable = option.keyboardDisable
                        )
                    }

                    // Place lists are shown by the message row itself; unsupported options change
                    // nothing here.
                    is CommuneOptionEntity.PoiList, is CommuneOptionEntity.NotSupported -> Unit
                }
            }
        } else {
            state = state.copy(allTextSuggestionEntity = listOf(), isKeyboardDisable = false)
        }
    }

}
