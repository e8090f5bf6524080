/*
 * Turns commune chat requests into store actions: each public method dispatches BaladAction
 * objects, mostly from coroutines started on the injected scope, with a loading or pending action
 * first and then a success or failure action built from the CommuneApi Result.
 * listenToConversation runs the message and connection-state subscriptions side by side. It hands
 * each emission to MessagesCollector or ConnectionStateCollector, which dispatch back through this
 * actor. Connecting goes through resubscribe, which refuses to run while the given state is
 * Connected or Connecting. startDefaultConversation needs camera bounds to be set before it runs.
 */
package commune.action

import app.action.BaladAction
import app.action.BaseActor
import app.core.CommuneApi
import app.core.ErrorMapper
import app.core.StoreDispatcher
import app.dispatch.ScopeProvider
import app.store2.CameraContract
import app.store2.LocationSnapshot
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.commune.CommuneConnectionStateEntity
import ir.obredex.domain.entity.commune.CommuneConversationEntity
import ir.obredex.domain.entity.commune.CommuneDisconnectReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * Keeps no fields of its own beyond the injected collaborators; the connection state that
 * retrySubscribe and listenToConversation act on comes in as a parameter.
 */
class CommuneActor(
    dispatcher: StoreDispatcher,
    private val communeRepository: CommuneApi,
    private val domainErrorMapper: ErrorMapper,
    private val scope: ScopeProvider,
    private val locationStore: LocationSnapshot,
    private val cameraStore: CameraContract,
) : BaseActor(dispatcher) {

    /**
     * Returns at once, and the fetch runs in a coroutine on the provider's scope. With
     * forceLoading true, the store sees ACTION_COMMUNE_MESSAGES_DEPP_LINK_LOADING and then
     * SELECTED or FAILED; with false, only the second action is dispatched.
     */
    fun startConversationById(conversationId: String, forceLoading: Boolean) {
        scope.scope.launch {
            val forceLoadingMessages = BaladAction(
                type = "ACTION_COMMUNE_MESSAGES_DEPP_LINK_LOADING",
                payload = null
            )
            if (forceLoading) {
                dispatch(forceLoadingMessages)
            }
            // On success the payload is the fetched conversation; on failure it is the exception
            // after domainErrorMapper.toBaladException, not the raw one.
            when (val result = communeRepository.getConversation(conversationId)) {
                is Result.Success -> {
                    val baladAction = BaladAction(
                        type = "ACTION_COMMUNE_CONVERSATION_SELECTED",
                        payload = result.data
                    )
                    dispatch(baladAction)
                }
                is Result.Failed -> {
                    val errorAction =
                        BaladAction(
                            type = "ACTION_COMMUNE_GET_CONVERSATION_FAILED",
                            payload = domainErrorMapper.toBaladException(result.exception)
                        )
                    dispatch(errorAction)
                }
            }
        }
    }

    /**
     * Precondition: cameraStore.bounds must be non-null when the coroutine reaches the check.
     * Otherwise check throws IllegalStateException inside the launched coroutine, after the
     * loading action has already gone out, and no SELECTED or FAILED action follows.
     */
    fun startDefaultConversation() {
        scope.scope.launch {
            val builtEntity = BaladAction(
                type = "ACTION_COMMUNE_CONVERSATION_LOADING",
                payload = null
            )
            dispatch(builtEntity)
            check(cameraStore.bounds != null) {
                "We need camera bounds here, you must wait until map loads and cameraStore updates, then you can call this function"
            }
            // The conversation is created from the location snapshot and map bounds as they are
            // when the coroutine runs, which can be later than the call to this method.
            when (val result = communeRepository.createConversation(
                selectedLocation = locationStore.latLng,
                boundingBox = cameraStore.bounds!!
            )) {
                is Result.Success -> {
                    val action = BaladAction(
                        type = "ACTION_COMMUNE_CONVERSATION_SELECTED",
                        payload = result.data
                    )
                    dispatch(action)
                }
                is Result.Failed -> {
                    //TODO implement error handler here
                    val action =
                        BaladAction(
                            type = "ACTION_COMMUNE_GET_CONVERSATION_FAILED",
                            payload = result.exception
                        )
                    dispatch(action)
                }
            }
        }
    }

    /**
     * The text goes out as ACTION_COMMUNE_SEND_MESSAGE before the repository call, so the store
     * has it before any SUCCEED or FAILED action. On success the payload is whatever sendMessage
     * returned in result.data.
     */
    fun sendMessage(text: String, conversationId: String) {
        scope.scope.launch {
            val builtEntity = BaladAction(
                type = "ACTION_COMMUNE_SEND_MESSAGE",
                payload = text
            )
            dispatch(builtEntity)
            when (val result =
                communeRepository.sendMessage(
                    message = text,
                    conversationId = conversationId
                )) {
                is Result.Success -> {
                    val action =
                        BaladAction(
                            type = "ACTION_COMMUNE_SEND_MESSAGE_SUCCEED",
                            payload = result.data
                        )
                    dispatch(action)
                }
                is Result.Failed -> {
                    val action =
                        BaladAction(
                            type = "ACTION_COMMUNE_SEND_MESSAGE_FAILED",
                            payload = domainErrorMapper.toBaladException(result.exception)
                        )
                    dispatch(action)
                }
            }
        }
    }

    /**
     * Makes the same repository call in the same order as sendMessage; only the three action types
     * differ, so reducers can handle chip messages separately.
     */
    fun sendChipsMessage(text: String, conversationId: String) {
        scope.scope.launch {
            val builtEntity = BaladAction(
                type = "ACTION_COMMUNE_SEND_CHIPS_MESSAGE",
                payload = text
            )
            dispatch(builtEntity)
            when (val result =
                communeRepository.sendMessage(
                    message = text,
                    conversationId = conversationId
                )) {
                is Result.Success -> {
                    val action =
                        BaladAction(
                            type = "ACTION_COMMUNE_SEND_MESSAGE_CHIPS_SUCCEED",
                            payload = result.data
                        )
                    dispatch(action)
                }
                is Result.Failed -> {
                    val action =
                        BaladAction(
                            type = "ACTION_COMMUNE_SEND_MESSAGE_CHIPS_FAILED",
                            payload = domainErrorMapper.toBaladException(result.exception)
                        )
                    dispatch(action)
                }
            }
        }
    }

    /**
     * Connects only when the passed state is Disconnected, using the caller's scope rather than
     * the provider's. Null, Connected or Connecting make this a no-op, so resubscribe's check
     * cannot fail from here.
     */
    fun retrySubscribe(
        scope: CoroutineScope,
        connectionState: CommuneConnectionStateEntity?
    ) {
        if (connectionState is CommuneConnectionStateEntity.Disconnected) {
            scope.launch {
                resubscribe(connectionState)
            }
        }
    }

    /**
     * Four child jobs run concurrently under one launch in the caller's scope: message collection,
     * reconnect, mark-as-read and connection-state collection. awaitAll returns only after all
     * four finish, so while either flow keeps going the launch stays active until the scope is
     * cancelled.
     */
    fun listenToConversation(
        conversationEntity: CommuneConversationEntity,
        scope: CoroutineScope,
        connectionState: CommuneConnectionStateEntity?
    ) {
        scope.launch {
            listOf(
                async {
                    communeRepository
                        .getCommuneMessages(
                            conversationId = conversationEntity.id
                        ).collect(MessagesCollector(this@CommuneActor))
                },
                async {
                    // If connectionState is Connected or Connecting, this throws; under structured
                    // concurrency that failure cancels the launch and its sibling jobs, which ends
                    // both collections.
                    resubscribe(connectionState)
                },
                async {
                    communeRepository.markConversationRead(conversationId = conversationEntity.id)
                },
                async {
                    communeRepository
                        .getConnectionState()
                        .collect(ConnectionStateCollector(this@CommuneActor))
                }).awaitAll()
        }.invokeOnCompletion {
            // Runs however the launch ends, whether it finishes normally, is cancelled or fails.
            // Each time listening stops, the store is told the connection is Disconnected with
            // reason ScopeCleared.
            dispatch(BaladAction(type = "ACTION_COMMUNE_CONNECTION_STATE_CHANGED", payload = CommuneConnectionStateEntity.Disconnected(CommuneDisconnectReason.ScopeCleared)))
        }
    }

    /**
     * This will reconnect and subscribe to server automatically if connection is disconnected
     * */
    private suspend fun resubscribe(connectionState: CommuneConnectionStateEntity?) {
        // Only Connected and Connecting are rejected; null and Disconnected pass, so a caller with
        // no known state still reaches connect.
        check(
            !(connectionState is CommuneConnectionStateEntity.Connected ||
                    connectionState is CommuneConnectionStateEntity.Connecting)
        )
        {
            "Connection is connected or connecting which is illegal here."
        }
        communeRepository.connect()
    }

    /**
     * Dispatches directly on the calling thread without launching a coroutine;
     * consumeMessagesScroll sends the matching consume action with a null payload.
     */
    fun saveMessagesScrollState(scrollState: Int) {
        dispatch(
            BaladAction(
                type = "ACTION_COMMUNE_MESSAGES_SCROLL_SAVE_STATE",
                payload = scrollState
            )
        )
    }

    fun consumeMessagesScroll() {
        dispatch(
            BaladAction(
                type = "ACTION_COMMUNE_MESSAGES_SCROLL_CONSUME",
                payload = null
            )
        )
    }

}
