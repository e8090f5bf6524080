/*
 * Pure helpers that trim the thread and breadcrumb lists of Sentry events. keepAnrBreadcrumbs
 * keeps the thread list only for ANR events, and keepLastBreadcrumbs keeps the newest breadcrumbs
 * up to a count. Both return an empty list for null or empty input.
 */
package app.analytics

import io.sentry.Breadcrumb
import io.sentry.SentryEvent
import io.sentry.protocol.SentryThread

object SentryEventProcessors {

    fun keepAnrBreadcrumbs(
        breadcrumbs: List<SentryThread>?,
        event: SentryEvent,
    ): List<SentryThread> {
        return filterAnrBreadcrumbs(breadcrumbs, event)
    }

    fun keepLastBreadcrumbs(
        breadcrumbs: List<Breadcrumb>?,
        count: Int,
    ): List<Breadcrumb> {
        return breadcrumbs.takeLast(count)
    }

    // The list is kept only when one of the event's exceptions has the "ANR" mechanism type.
    private fun filterAnrBreadcrumbs(
        breadcrumbs: List<SentryThread>?,
        event: SentryEvent,
    ): List<SentryThread> {
        val exceptionList = event.getExceptions().orEmpty()

        val isAnr = exceptionList.any { exception ->
            exception.getMechanism()?.getType() == "ANR"
        }

        // Non-ANR events lose their whole thread list, not just part of it.
        return if (breadcrumbs == null || breadcrumbs.isEmpty() || !isAnr) {
            emptyList()
        } else {
            breadcrumbs
        }
    }


    private fun List<Breadcrumb>?.takeLast(count: Int): List<Breadcrumb> {
        return if (this == null || isEmpty()) {
            emptyList()
        } else {
            // Example: with size 150 and count 100, fromIndex is 50, which keeps the last 100
            // items. A count of 200 is capped at 150, so the whole list is kept. The result is a
            // subList view of the original list, not a copy.
            this.subList(
                fromIndex = size - count.coerceAtMost(size),
                toIndex = size,
            )
        }
    }
}
