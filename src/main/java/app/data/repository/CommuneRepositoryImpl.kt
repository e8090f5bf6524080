/*
 * Implements the commune chat API on top of a coroutine RPC data source and a local message DAO.
 * Each remote call builds a protobuf request inside safeApiCall, whose Result is Success or
 * Failed, and messages fetched or sent are written to the DAO. getCommuneMessages then exposes the
 * stored rows as domain lists. connect collects a server stream through EventCollector, which
 * reports Connected into a replaying connection flow, forwards each event to eventFlow and stores
 * new messages.
 */
package app.data.repository

import api.BaladCoroutineApi
import app.core.CommuneApi
import app.db.commune.CommuneMessageDao
import app.dispatch.DispatcherProvider
import app.mapper.DataErrorMapper
import app.mapper.toDomainList
import app.mapper.toDto
import app.mapper2.toConversation
import app.mapper2.toEvent
import app.mapper2.toMessage
import app.mapper2.toProtoLatLng
import app.mapper2.toProtoPolygon
import app.protocols.geo.CommuneGetConversationByIdRequest
import app.protocols.geo.CommuneHistoryRequest
import protocols.Message as CommuneMessage
import app.protocols.geo.CommuneSendMessageRequest
import app.protocols.geo.CommuneSubscribeRequest
import app.protocols.geo.CommuneSubscribeResponse
import app.protocols.geo.GetAssistantConversationRequest
import app.protocols.geo.GetAssistantConversationResponse
import app.util.BaladLogger
import commune.CommuneMessageDto
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.commune.CommuneConnectionStateEntity
import ir.obredex.domain.entity.commune.CommuneConversationEntity
import ir.obredex.domain.entity.commune.CommuneDisconnectReason
import ir.obredex.domain.entity.commune.CommuneEventEntity
import ir.obredex.domain.entity.commune.CommuneMessageEntity
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map

class CommuneRepositoryImpl(
    private val communeDataSource: BaladCoroutineApi,
    private val communeMessageDao: CommuneMessageDao,
    private val baladLogger: BaladLogger,
    dispatcherProvider: DispatcherProvider,
    dataErrorMapper: DataErrorMapper
) : BaseRepository(dataErrorMapper, dispatcherProvider),
    CommuneApi {

    /**
     * replay = 1 means a subscriber arriving after a state change still receives the latest state
     * at once.
     */
    private val connectionFlow: MutableSharedFlow<CommuneConnectionStateEntity> =
        MutableSharedFlow(replay = 1)
    /**
     * Has no replay and no buffer, so emit waits until every current subscriber takes the value,
     * and values emitted with no subscribers are lost.
     */
    private val eventFlow: MutableSharedFlow<CommuneEventEntity> =
        MutableSharedFlow()
    /**
     * One collector instance is created on first connect and reused by later connects.
     */
    private val eventCollector: EventCollector by lazy {
        EventCollector()
    }

    /**
     * Only deletes every stored message. No connection state is emitted here.
     */
    override fun disconnect() {
        communeMessageDao.deleteAll()
    }

    /**
     * Errors from the RPC or from mapping reach the caller as the Result from safeApiCall rather
     * than as a throw.
     */
    override suspend fun getConversation(conversationId: String): Result<CommuneConversationEntity> {
        return safeApiCall {
            val request = CommuneGetConversationByIdRequest.newBuilder()
                .setConversationId(conversationId)
                .build()
            val response = communeDataSource.getCoroutineBundle(request)
            response.conversation.toConversation()
        }
    }

    override suspend fun createConversation(
        location: LatLngEntity?,
        bounds: LatLngBounds
    ): Result<CommuneConversationEntity> {
        return safeApiCall {
            val request = GetAssistantConversationRequest.newBuilder()
                .setBounds(bounds.toProtoPolygon())
                .apply {
                    // A null location leaves the field unset, so the request carries only the
                    // bounds.
                    location?.let {
                        setLocation(location.toProtoLatLng())
                    }
                }.build()
            val response: GetAssistantConversationResponse =
                communeDataSource.getCoroutineGroup(request)
            response.conversation.toConversation()
        }
    }

    override suspend fun connect() {
        // Emitted before the stream opens, so observers see Connecting even if the call fails at
        // once.
        emitConnectionState(CommuneConnectionStateEntity.Connecting)
        val result = safeApiCall {
            val request = CommuneSubscribeRequest.newBuilder()
                .build()
            // collect suspends for as long as the stream runs. Connected is reported per received
            // response by EventCollector, not when the stream opens.
            communeDataSource.streamCoroutine(request)
                .collect(eventCollector)
        }
        // Normal stream completion emits nothing. The last state stays Connected, or Connecting if
        // no response ever arrived.
        if (result is Result.Failed) {
            val exception = result.exception
            emitConnectionState(CommuneConnectionStateEntity.Disconnected(CommuneDisconnectReason.Exception(exception)))
        }
    }

    override suspend fun sendMessage(
        conversationId: String,
        content: String
    ): Result<CommuneMessageEntity> {
        return safeApiCall {
            val request = CommuneSendMessageRequest.newBuilder()
                .setContent(content)
                .setConversationId(conversationId)
                .setClientId(UUID.randomUUID().toString())
                .build()
            val response = communeDataSource.getCoroutineResult(request)
            val message = response.message.toMessage()
            // The sent message is cached under the conversationId argument, not an id read from
            // the response.
            communeMessageDao.insertMessages(listOf(message.toDto()), conversationId)
            message
        }
    }

    override suspend fun getCommuneMessages(conversationId: String): Flow<List<CommuneMessageEntity>> {
        // safeApiCall covers only building the DAO flow. Errors raised later while collecting it
        // are not handled here.
        return when (
            val result = safeApiCall {
                communeMessageDao.observeMessages(conversationId).map {
                    toDomainList(it)
                }
            }
        ) {
            is Result.Success -> result.data
            is Result.Failed -> {
                baladLogger.logError(result.exception.cause)
                // The empty flow completes at once, so the caller gets no list at all.
                emptyFlow()
            }
        }
    }

    override suspend fun getConnectionState(): SharedFlow<CommuneConnectionStateEntity> {
        // Read-only view of the replaying state flow.
        return connectionFlow.asSharedFlow()
    }

    /**
     * Fetches the conversation's messages and stores them locally. For example, a response with
     * three messages inserts three DTOs under conversationId. Failures change nothing.
     */
    override suspend fun markConversationRead(conversationId: String) {
        when (
            val result = safeApiCall {
                val request: CommuneHistoryRequest = CommuneHistoryRequest.newBuilder()
                    .setConversationId(conversationId)
                    .build()
                communeDataSource.getCoroutineSearch(request)
            }
        ) {
            is Result.Failed -> {
                // The failure is not reported further.
                result.exception
            }
            is Result.Success -> {
                val response = result.data
                communeMessageDao.insertMessages(response.messagesList.toMessageModels(), conversationId)
            }
        }
    }

    /**
     * Maps each proto message to a domain message and then to a DTO; an empty list gives an empty
     * list.
     */
    private fun List<CommuneMessage>.toMessageModels(): List<CommuneMessageDto> {
        return map {
            it.toMessage().toDto()
        }
    }

    private suspend fun emitConnectionState(connectionState: CommuneConnectionStateEntity) {
        connectionFlow.emit(connectionState)
    }

    /**
     * Declared inner so it can reach the repository's flows and handleEvent.
     */
    private inner class EventCollector : FlowCollector<CommuneSubscribeResponse> {
        override suspend fun emit(value: CommuneSubscribeResponse) {
            // Emitted for every response, pings included, so the replayed state stays Connected
            // while responses arrive.
            emitConnectionState(CommuneConnectionStateEntity.Connected)
            val entity = value.event.toEvent()
            // Because eventFlow has no buffer, this waits for current subscribers before
            // handleEvent stores anything.
            eventFlow.emit(entity)
            handleEvent(entity)
        }
    }

    private suspend fun handleEvent(entity: CommuneEventEntity) {
        // Ping and NotSupported events are accepted and ignored.
        when (entity) {
            is CommuneEventEntity.NewMessage -> {
                val dto = entity.message.toDto()
                // Stored under the conversationId carried inside the DTO itself.
                communeMessageDao.insertMessages(listOf(dto), dto.conversationId)
            }
            is CommuneEventEntity.Ping -> {
            }
            is CommuneEventEntity.NotSupported -> {
            }
        }
    }
}
