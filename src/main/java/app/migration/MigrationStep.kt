/*
 * A versioned migration; MigrationRunner runs each step whose version is pending.
 */
package app.migration

import android.content.Context

interface MigrationStep {
    val version: Int
    fun migrate(context: Context)
}
