/*
 * Implements the conversation API by forwarding each request unchanged to one method of the
 * injected GeoServiceCoroutineStub, with no mapping, retry or caching in between. Each suspend
 * call resumes with the stub's response or throws whatever the stub throws. The streaming call
 * returns the stub's Flow as it is.
 */
package api

import app.protocols.geo.GeoServiceCoroutineStub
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

class BaladCoroutineApiImpl(
    private val baladServiceCoroutineStub: GeoServiceCoroutineStub,
) : BaladCoroutineApi {

    override suspend fun getCoroutineResult(
        communeSendMessageRequest: CommuneSendMessageRequest
    ): CommuneSendMessageResponse =
        baladServiceCoroutineStub.communeSendMessage(communeSendMessageRequest)

    /**
     * The interface names do not match the RPCs: getCoroutineBundle calls
     * communeGetConversationById, getCoroutineGroup calls getAssistantConversation,
     * getCoroutineSearch calls communeHistory, and getCoroutineResult calls communeSendMessage.
     */
    override suspend fun getCoroutineBundle(
        communeGetConversationByIdRequest: CommuneGetConversationByIdRequest,
    ): CommuneGetConversationByIdResponse =
        baladServiceCoroutineStub.communeGetConversationById(communeGetConversationByIdRequest)

    override suspend fun getCoroutineGroup(
        getAssistantConversationRequest: GetAssistantConversationRequest,
    ): GetAssistantConversationResponse =
        baladServiceCoroutineStub.getAssistantConversation(getAssistantConversationRequest)

    /**
     * Returns the stub's Flow without collecting it. The parameter is named request here but
     * communeSubscribeRequest in the interface, which matters only to callers that use named
     * arguments.
     */
    override fun streamCoroutine(
        request: CommuneSubscribeRequest,
    ): Flow<CommuneSubscribeResponse> =
        baladServiceCoroutineStub.communeSubscribe(request)

    override suspend fun getCoroutineSearch(communeHistoryRequest: CommuneHistoryRequest): CommuneHistoryResponse =
        baladServiceCoroutineStub.communeHistory(communeHistoryRequest)

}
