package app.protocols.geo

import io.grpc.kotlin.AbstractCoroutineStub
import io.grpc.kotlin.ClientCalls.serverStreamingRpc
import io.grpc.kotlin.ClientCalls.unaryRpc
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.Metadata
import kotlinx.coroutines.flow.Flow

/**
 * Coroutine client for MapService. Every call uses the channel and call options held by the base
 * stub, so a deadline or credentials set on this instance apply to all five RPCs. Each method's
 * headers default to a fresh Metadata per call. The unary methods suspend until the server
 * answers. communeSubscribe is not a suspend function: it returns a cold Flow, so no call starts
 * until the flow is collected, and each collection opens its own server stream.
 */
class GeoServiceCoroutineStub(
  channel: Channel,
  callOptions: CallOptions
) : AbstractCoroutineStub<GeoServiceCoroutineStub>(channel, callOptions) {
  /**
   * The base stub calls this whenever an option such as a deadline or interceptor produces a new
   * copy. It must return this same type over the given channel and options, or those copies would
   * lose the MapService methods.
   */
  override fun build(channel: Channel, callOptions: CallOptions): GeoServiceCoroutineStub =
      GeoServiceCoroutineStub(channel, callOptions)

  /**
   * Executes this RPC and returns the response message, suspending until the RPC completes
   * with [`Status.OK`][io.grpc.Status].  If the RPC completes with another status, a corresponding
   * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
   * with the corresponding exception as a cause.
   *
   * @param request The request message to send to the server.
   *
   * @param headers Metadata to attach to the request.  Most users will not need this.
   *
   * @return The single response from the server.
   */
  suspend fun communeGetConversationById(request: CommuneGetConversationByIdRequest,
      headers: Metadata = Metadata()): CommuneGetConversationByIdResponse = unaryRpc(
      channel,
      BaladServiceGrpc.getCommuneGetConversationByIdMethod(),
      request,
      callOptions,
      headers
  )
  /**
   * Executes this RPC and returns the response message, suspending until the RPC completes
   * with [`Status.OK`][io.grpc.Status].  If the RPC completes with another status, a corresponding
   * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
   * with the corresponding exception as a cause.
   *
   * @param request The request message to send to the server.
   *
   * @param headers Metadata to attach to the request.  Most users will not need this.
   *
   * @return The single response from the server.
   */
  suspend fun communeHistory(request: CommuneHistoryRequest, headers: Metadata = Metadata()):
      CommuneHistoryResponse = unaryRpc(
      channel,
      BaladServiceGrpc.getCommuneHistoryMethod(),
      request,
      callOptions,
      headers
  )
  /**
   * Executes this RPC and returns the response message, suspending until the RPC completes
   * with [`Status.OK`][io.grpc.Status].  If the RPC completes with another status, a corresponding
   * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
   * with the corresponding exception as a cause.
   *
   * @param request The request message to send to the server.
   *
   * @param headers Metadata to attach to the request.  Most users will not need this.
   *
   * @return The single response from the server.
   */
  suspend fun communeSendMessage(request: CommuneSendMessageRequest, headers: Metadata = Metadata()):
      CommuneSendMessageResponse = unaryRpc(
      channel,
      BaladServiceGrpc.getCommuneSendMessageMethod(),
      request,
      callOptions,
      headers
  )
  /**
   * Returns a [Flow] that, when collected, executes this RPC and emits responses from the
   * server as they arrive.  The flow terminates with normal status when the server closes its
   * response stream.  If the server closes its response stream with a non-OK status,
   * the corresponding [StatusException] is thrown by the [Flow].  If
   * the [Flow] is cancelled, the RPC is also cancelled with
   * the corresponding exception as a cause.
   *
   * @param request The request message to send to the server.
   *
   * @param headers Metadata to attach to the request.  Most users will not need this.
   *
   * @return A flow, when collected, emits the responses from the server.
   */
  fun communeSubscribe(request: CommuneSubscribeRequest, headers: Metadata = Metadata()):
      Flow<CommuneSubscribeResponse> = serverStreamingRpc(
      channel,
      BaladServiceGrpc.getCommuneSubscribeMethod(),
      request,
      callOptions,
      headers
  )
  /**
   * Executes this RPC and returns the response message, suspending until the RPC completes
   * with [`Status.OK`][io.grpc.Status].  If the RPC completes with another status, a corresponding
   * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
   * with the corresponding exception as a cause.
   *
   * @param request The request message to send to the server.
   *
   * @param headers Metadata to attach to the request.  Most users will not need this.
   *
   * @return The single response from the server.
   */
  suspend fun getAssistantConversation(request: GetAssistantConversationRequest,
      headers: Metadata = Metadata()): GetAssistantConversationResponse = unaryRpc(
      channel,
      BaladServiceGrpc.getGetAssistantConversationMethod(),
      request,
      callOptions,
      headers
  )
}
