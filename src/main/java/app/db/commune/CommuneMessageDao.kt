package app.db.commune

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import commune.CommuneMessageDto
import kotlinx.coroutines.flow.Flow

/**
 * The support chat's messages, kept per conversation: at most MAX_MESSAGE_COUNT of them, the
 * oldest going first.
 */
@Dao
abstract class CommuneMessageDao {
    @Query("DELETE FROM commune_message")
    abstract fun deleteAll()

    @Query("DELETE FROM commune_message WHERE id IN (SELECT id from commune_message WHERE conversation_id = :conversationId ORDER BY created_time ASC LIMIT :maxMessageCount)")
    abstract fun deleteOldestMessages(conversationId: String, maxMessageCount: Int)

    @Query("SELECT * FROM commune_message WHERE conversation_id = :conversationId ORDER BY `created_time` DESC LIMIT 100")
    abstract fun observeMessages(conversationId: String): Flow<List<CommuneMessageDto>>

    @Query("SELECT count(*) FROM commune_message where conversation_id = :conversationId")
    abstract fun countMessages(conversationId: String): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertAll(communeMessageDtos: List<CommuneMessageDto>)

    /**
     * Stores the messages, then drops the conversation's oldest ones beyond MAX_MESSAGE_COUNT.
     */
    @Transaction
    open suspend fun insertMessages(communeMessageDtos: List<CommuneMessageDto>, conversationId: String) {
        insertAll(communeMessageDtos)
        val excess = countMessages(conversationId) - MAX_MESSAGE_COUNT
        if (excess > 0) {
            deleteOldestMessages(conversationId, excess.toInt())
        }
    }

    companion object {
        const val MAX_MESSAGE_COUNT = 100
    }
}
