package warning

import app.live.EventLiveData
import androidx.lifecycle.LiveData
import java.util.SortedMap
import kotlin.reflect.KClass

/**
 * A Warning queue to display warnings to the user, like a Network error.
 * Ordering is from low to high priority; the highest one is published.
 */
class WarningQueue {

    /**
     * The map holds one message per priority. Pushing a message whose priority is already taken
     * replaces the earlier one, so a new TimedMessage replaces any queued TimedMessage at 50.
     */
    private val messageQueue: SortedMap<Int, WarningMessage> = sortedMapOf()

    private val liveSource = EventLiveData<WarningMessage?>()

    val liveMessage: LiveData<WarningMessage?> = liveSource

    private fun publishLatest() {
        if (messageQueue.isEmpty()) {
            liveSource.update(null)
        } else {
            // lastKey throws on an empty map, which is why emptiness is checked first.
            val key = messageQueue.lastKey()
            val message = messageQueue[key]
            // timed messages are shown once and then dropped from the queue
            if (message is WarningMessage.TimedMessage) {
                messageQueue.remove(key)
            }
            liveSource.update(message)
        }
    }

    fun push(warningMessageItem: WarningMessage) {
        messageQueue[warningMessageItem.priority] = warningMessageItem
        publishLatest()
    }

    fun removeAllOfKind(kClass: KClass<out WarningMessage>): Boolean {
        // Classes must match exactly, so subclasses of kClass stay queued.
        if (messageQueue.values.isEmpty()
            || messageQueue.values.all { it::class != kClass }) {
            return false
        }

        run {
            messageQueue.entries
                .filter { it.value::class == kClass }
                .associate { it.key to it.value }
        }.let { toDelete ->
            toDelete.keys.toList().forEach { messageQueue.remove(it) }
            // The method returns true only after at least one message was removed and the new top
            // message was published.
            if (toDelete.isNotEmpty()) {
                publishLatest()
                return true
            }
        }

        return false
    }

    fun removeAllOfClass(clazz: Class<out WarningMessage>): Boolean =
        removeAllOfKind(clazz.kotlin)

}
