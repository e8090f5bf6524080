/*
 * Checks that MigrationRunner clears the URI read grants an old install kept and records migration
 * version 1 in GeneralPreferences. The version is written through AppConfigActor and the
 * repository from VoiceRepositoryFactory, with the io scheduler swapped for trampoline so the work
 * finishes inside runMigrations.
 */
package app.migration

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.assets.SavedPlacesStore
import app.assets.StyleAssetLoader
import app.data.repository.VoiceRepositoryFactory
import app.preferences.GeneralPreferences
import app.util.BaladLogger
import config.AppConfigActor
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MigrationRunnerTest {

    /**
     * Undoes the scheduler swap so the trampoline io scheduler does not carry into other tests.
     */
    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun anOldInstallReleasesItsKeptFileGrantsOnceAndRecordsTheVersion() {
        // Runs io work on the calling thread, so the migration is done when runMigrations returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val app = RuntimeEnvironment.getApplication()
        val photo = Uri.parse("content://media/external/images/1")
        // Keeps a persisted read grant, as an older install would have.
        app.contentResolver.takePersistableUriPermission(photo, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val preferences = GeneralPreferences(app.getSharedPreferences("general", Context.MODE_PRIVATE))
        // The version goes to the preferences through the app-config actor and its repository, as at a launch.
        val repository = VoiceRepositoryFactory.newInstance(null, null, null, null, null, preferences, null, null, null, null,
            null, SavedPlacesStore(preferences, proxy(), StyleAssetLoader(app)), null, null, null, null, null)
        val runner = MigrationRunner(AppConfigActor(freshDispatcher(), repository), preferences, BaladLogger())

        runner.runMigrations(app)

        // Every persisted grant has been released.
        assertTrue(app.contentResolver.persistedUriPermissions.isEmpty())
        // The migration version is now 1.
        assertEquals(1, preferences.getMigrationManagerVersion())
    }
}
