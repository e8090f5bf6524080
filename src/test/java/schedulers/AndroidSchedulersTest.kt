/*
 * Checks the main-thread scheduler against Robolectric's main looper, whose clock the tests move
 * by hand. A direct task delayed 100 ms must run on the looper's own thread just when its delay
 * ends, and one disposed first must never run. A worker's delayed task must not run once the
 * worker has been disposed.
 */
package schedulers

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AndroidSchedulersTest {

    /**
     * A getter, so each use reads the shadow of the current main looper.
     */
    private val mainLooper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun delayedTaskRunsOnTheMainThreadAfterItsDelayAndDisposeCancelsIt() {
        val ran = mutableListOf<String>()
        val scheduler = AndroidSchedulers.mainThreadScheduler()

        scheduler.scheduleDirect({ ran += Thread.currentThread().name }, 100, TimeUnit.MILLISECONDS)
        val cancelled = scheduler.scheduleDirect({ ran += "cancelled" }, 100, TimeUnit.MILLISECONDS)
        cancelled.dispose()

        // Idling 99 ms and then 1 more pins the run to the 100th millisecond: the list must still
        // be empty before it and hold one thread name after.
        mainLooper.idleFor(Duration.ofMillis(99))
        assertTrue(ran.isEmpty())
        mainLooper.idleFor(Duration.ofMillis(1))
        assertEquals(listOf(Looper.getMainLooper().thread.name), ran)
        assertTrue(cancelled.isDisposed)
    }

    @Test
    fun workerTasksStopWhenTheWorkerIsDisposed() {
        val ran = mutableListOf<Int>()
        val worker = AndroidSchedulers.mainThreadScheduler().createWorker()

        worker.schedule { ran += 1 }
        worker.schedule({ ran += 2 }, 50, TimeUnit.MILLISECONDS)
        mainLooper.idle()
        worker.dispose()
        // The delayed task falls due at 50 ms, so this step passes its time after dispose; only
        // the immediate task's 1 may be recorded.
        mainLooper.idleFor(Duration.ofMillis(50))

        assertEquals(listOf(1), ran)
    }
}
