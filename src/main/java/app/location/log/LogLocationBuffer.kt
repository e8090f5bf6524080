/*
 * Holds location logs in a synchronized stack capped at 1800 entries. Whenever a push finds the
 * stack full, it hands the whole contents to the callback.
 */
package app.location.log

import timber.log.Timber
import ir.obredex.domain.entity.loglocation.LogLocationEntity
import java.util.Stack

class LogLocationBuffer(private val callback: (List<LogLocationEntity>) -> Unit) {
    private val stack = Stack<LogLocationEntity>()

    private val maxSize = 1800

    @Synchronized
    fun push(log: LogLocationEntity): Boolean {
        // The check runs before the add, so the callback gets exactly 1800 logs and the new log
        // starts a fresh stack. The callback runs while the buffer's lock is held.
        if (stack.size >= maxSize) {
            callback(drain())
        }

        return stack.add(log)
    }

    @Synchronized
    fun pop(): LogLocationEntity? = if (stack.isEmpty()) null else stack.pop()

    @Synchronized
    fun drain(): List<LogLocationEntity> {
        val list = ArrayList<LogLocationEntity>(stack.size)
        try {
            // A Stack iterates from bottom to top, so the drained list runs oldest first, while
            // pop returns the newest log.
            list.addAll(stack)
            stack.clear()
        } catch (e: Exception) {
            Timber.e(e)
        }
        return list
    }

    fun isEmpty(): Boolean = stack.size == 0
    fun size(): Int = stack.size
}
