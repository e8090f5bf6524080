/*
 * Creates WorkManager workers from a class name, first through an injected map of WorkerFactory
 * providers and then by reflection. The name is resolved to a Class, and the first map entry whose
 * key that class is assignable from supplies a factory. If no entry matches, a (Context,
 * WorkerParameters) constructor is invoked. Lookup or construction failures are logged and return
 * null.
 */
package app.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import javax.inject.Provider
import logging.Logger

class MapWorkerFactory(
    private val workerFactories: Map<Class<out ListenableWorker>, Provider<WorkerFactory>>
) : androidx.work.WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        val workerClass = try {
            Class.forName(workerClassName)
        } catch (e: ClassNotFoundException) {
            Logger.logError(e, "cannot initialize worker: $workerClassName")
            return null
        }

        // Map iteration order decides which provider wins when several keys match;
        // isAssignableFrom(key) holds when key is workerClass or a subclass of it.
        val factoryProvider = workerFactories.entries.firstOrNull { (workerClassKey, _) ->
            workerClass.isAssignableFrom(workerClassKey)
        }?.value

        val factory = factoryProvider?.get()

        factory?.createWorker(appContext, workerParameters)?.let { return it }

        return try {
            val constructor = workerClass.asSubclass(ListenableWorker::class.java)
                .getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
            constructor.newInstance(appContext, workerParameters)
        } catch (x: Exception) {
            Logger.logError(x, "cannot initialize worker: $workerClassName")
            null
        }
    }
}
