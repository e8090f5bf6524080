package app.migration

import android.content.Context
import config.AppConfigActor
import app.preferences.GeneralPreferences
import app.util.BaladLogger

/**
 * Runs all the [MigrationStep]s needed to reach the current migration version.
 */
class MigrationRunner(
    private val appConfigActor: AppConfigActor,
    private val appPreferenceHelper: GeneralPreferences,
    private val baladLogger: BaladLogger
) {
    companion object {
        private const val MIGRATION_VERSION = 1
        /**
         * Keyed by version. With duplicate versions only the last step is kept, and versions
         * without a step are skipped.
         */
        private val migrationSteps = listOf<MigrationStep>(PersistedUriMigration()).associateBy { it.version }
    }

    /**
     * Runs the pending migrations and stores the reached migration version.
     */
    fun runMigrations(context: Context) {
        val lastMigrationVersion: Int = appPreferenceHelper.getMigrationManagerVersion()
        when {
            lastMigrationVersion == MIGRATION_VERSION -> {
                // Nothing to do
            }

            lastMigrationVersion < MIGRATION_VERSION -> {
                // Inclusive range: a stored 0 runs step 1 only.
                for (version in lastMigrationVersion + 1..MIGRATION_VERSION) {
                    migrationSteps[version]?.migrate(context)
                }
                // Stored only after every step returns. If one throws, all pending steps run again
                // on the next call.
                appConfigActor.setMigrationVersion(MIGRATION_VERSION)
            }

            else -> {
                // We are not supposed to be in this state.
                baladLogger.logException(IllegalStateException("Invalid migration version."))
            }
        }
    }
}
