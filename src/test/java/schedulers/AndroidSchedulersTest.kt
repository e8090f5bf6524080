package schedulers

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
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

    @Test
    fun delayedTaskRunsOnTheMainLooperAfterItsDelayUnlessDisposed() {
        val ran = mutableListOf<String>()
        val scheduler = AndroidSchedulers.mainThreadScheduler()
        scheduler.scheduleDirect({ ran += "kept" }, 1500, TimeUnit.MILLISECONDS)
        scheduler.scheduleDirect({ ran += "disposed" }, 1500, TimeUnit.MILLISECONDS).dispose()
        val looper = shadowOf(Looper.getMainLooper())

        looper.idleFor(Duration.ofMillis(1499))
        assertEquals(emptyList<String>(), ran)

        looper.idleFor(Duration.ofMillis(1))
        assertEquals(listOf("kept"), ran)
    }

    @Test
    fun disposingAWorkerDropsItsPendingTasks() {
        val ran = mutableListOf<Int>()
        val worker = AndroidSchedulers.mainThreadScheduler().createWorker()
        worker.schedule({ ran += 1 }, 10, TimeUnit.MILLISECONDS)
        worker.dispose()
        worker.schedule { ran += 2 }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        assertEquals(emptyList<Int>(), ran)
    }
}
