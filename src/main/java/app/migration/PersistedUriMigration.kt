/*
 * Migration step 1, which gives up the app's persisted read grants on content URIs.
 */
package app.migration

import android.content.Context
import android.content.Intent
import logging.Logger

/**
 * Releases every persisted Uri permission held by the app.
 */
class PersistedUriMigration : MigrationStep {
    override val version: Int
        get() = 1

    override fun migrate(context: Context) {
        releaseUriPermissions(context)
    }

    private fun releaseUriPermissions(context: Context) {
        // Any exception is logged and ends the loop, so URIs after the failing one keep their
        // grants.
        try {
            context.contentResolver.persistedUriPermissions.forEach {
                context.contentResolver.releasePersistableUriPermission(
                    it.uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }
}
