/*
 * Declares the commune backend. Calls that create or get a conversation or send a message suspend
 * and return Result, while messages and connection state come back as Flows.
 */
package app.core

import com.mapbox.mapboxsdk.geometry.LatLngBounds

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.commune.CommuneConnectionStateEntity
import ir.obredex.domain.entity.commune.CommuneConversationEntity
import ir.obredex.domain.entity.commune.CommuneMessageEntity

import kotlinx.coroutines.flow.Flow

interface CommuneApi {
    suspend fun createConversation(
        selectedLocation: LatLngEntity?,
        boundingBox: LatLngBounds
    ): Result<CommuneConversationEntity>

    suspend fun getConversation(conversationId: String): Result<CommuneConversationEntity>

    /**
     * Every emission is a whole List of messages, the same payload type that CommuneViewModel's
     * UPDATE_ALL_MESSAGES branch casts to.
     */
    suspend fun getCommuneMessages(conversationId: String): Flow<List<CommuneMessageEntity>>

    suspend fun sendMessage(
        conversationId: String,
        message: String
    ): Result<CommuneMessageEntity>

    suspend fun connect()

    /**
     * This is the only call here that does not suspend, so code outside a coroutine can call it.
     */
    fun disconnect()

    suspend fun getConnectionState(): Flow<CommuneConnectionStateEntity>

    suspend fun markConversationRead(conversationId: String)
}
