/*
 * Declares the coroutine calls for sending a conversation message, fetching a conversation by id,
 * fetching the assistant conversation, reading history and subscribing to updates. The four
 * suspend calls each wait for one response. streamCoroutine does not suspend; it returns a Flow
 * whose responses arrive as the caller collects it.
 */
package api

import app.protocols.geo.CommuneGetConversationByIdRequest
import app.protocols.geo.CommuneGetConversationByIdResponse
import app.protocols.geo.CommuneHistoryRequest
import app.protocols.geo.CommuneHistoryResponse
import app.protocols.geo.CommuneSendMessageRequest
import app.protocols.geo.CommuneSendMessageResponse
import app.protocols.geo.CommuneSubscribeRequest
import app.protocols.geo.CommuneSubscribeResponse
import app.protocols.geo.GetAssistantConversationRequest
import app.protocols.geo.GetAssistantConversationResponse
import kotlinx.coroutines.flow.Flow

interface BaladCoroutineApi {
    suspend fun getCoroutineResult(
        communeSendMessageRequest: CommuneSendMessageRequest
    ): CommuneSendMessageResponse

    suspend fun getCoroutineBundle(
        communeGetConversationByIdRequest: CommuneGetConversationByIdRequest
    ): CommuneGetConversationByIdResponse

    suspend fun getCoroutineGroup(
        getAssistantConversationRequest: GetAssistantConversationRequest
    ): GetAssistantConversationResponse

    /**
     * Calling this only creates the Flow; responses come while the Flow is being collected.
     */
    fun streamCoroutine(
        communeSubscribeRequest: CommuneSubscribeRequest
    ): Flow<CommuneSubscribeResponse>

    suspend fun getCoroutineSearch(
        communeHistoryRequest: CommuneHistoryRequest
    ): CommuneHistoryResponse
}
