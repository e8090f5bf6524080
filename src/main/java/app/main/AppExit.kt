/*
 * Ends the process with exit status 0 about 600 ms after exitApp is called, using a single-thread
 * scheduler that is handed the task from a newly started thread.
 */
package app.main

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class AppExit {
    companion object {
        private fun scheduleExit(service: ScheduledExecutorService) {
            service.schedule(
                { exitProcess() },
                EXIT_DELAY_MS,
                TimeUnit.MILLISECONDS
            )
        }

        private fun exitProcess() {
            System.exit(0)
        }

        @JvmStatic
        fun exitApp() {
            val service = Executors.newSingleThreadScheduledExecutor()
            // exitApp returns at once; the delayed exit runs later on the scheduler's own thread.
            Thread { scheduleExit(service) }.start()
        }

        private const val EXIT_DELAY_MS = 600L
    }
}
