/*
 * Checks that app start-up enqueues the unique work CHECK_BALAD_INSTALLED_WORKER, tagged with the
 * worker's class name. It also checks that getInstalledApps maps each of its twelve known apps to
 * whether that app is installed.
 */
package ir.obredex.infrastructure.workmanager

import android.content.pm.PackageInfo
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.workers.getInstalledApps
import ir.obredex.AppProcess
import ir.obredex.RaahApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CheckBaladInstalledWorkerTest.NewProcessApp::class)
class CheckBaladInstalledWorkerTest {

    /**
     * AppProcess.end() runs before RaahApp.onCreate and again after each test, so every test's
     * start-up begins from an ended process state.
     */
    class NewProcessApp : RaahApp() {
        override fun onCreate() {
            AppProcess.end()
            super.onCreate()
        }
    }

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun theStartSchedulesTheCensusWhichReportsEachKnownApp() {
        val app = RuntimeEnvironment.getApplication()
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("CHECK_BALAD_INSTALLED_WORKER").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assert(CheckBaladInstalledWorker::class.java.name in work.tags)

        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.waze" })
        val apps = getInstalledApps(app)
        assertEquals(12, apps.size)
        // Only the one package installed in the shadow package manager maps to true; the other
        // eleven entries map to false.
        assertEquals(listOf("Waze"), apps.filterValues { it }.keys.toList())
    }
}
