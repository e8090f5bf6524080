/*
 * Counts a list of logged location points and returns the count as an Int.
 */
package app.core

import ir.obredex.domain.entity.loglocation.LogLocationEntity

interface LogLocationCounter {
    fun countLogLocations(points: List<LogLocationEntity>): Int
}
