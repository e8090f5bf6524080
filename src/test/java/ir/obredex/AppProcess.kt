package ir.obredex

/**
 * Robolectric gives each test a new application but keeps the static state of the process, which
 * the app's start fills once per process (the dispatcher, the app-state store and its stack, the claimed event
 * database names, WorkManager), and so do tests that register stores with the dispatcher. A test
 * that starts the real application ends that "process" before the start and after itself.
 */
object AppProcess {

    fun end() {
        forget("app.core.StoreDispatcher", "instance")
        forget("app.appstate.AppNavigationController", "instance")
        forget("app.appstate.AppStateStack", "instance")
        forget("app.store2.CameraStore", "instance")
        // The renderer's offline manager, bound to the application whose files hold its database.
        forget("com.mapbox.mapboxsdk.offline.OfflineManager", "instance")
        forget("androidx.work.impl.WorkManagerImpl", "sDelegatedInstance")
        forget("androidx.work.impl.WorkManagerImpl", "sDefaultInstance")
        // Firebase's apps (bound to the application that made them) and the messaging token store.
        com.google.firebase.FirebaseApp.clearInstancesForTest()
        forget("com.google.firebase.messaging.FirebaseMessaging", "store")
        // The process lifecycle that androidx.startup's provider starts: its initializers and the owner's activity counts.
        forget("androidx.startup.AppInitializer", "sInstance")
        val owner = androidx.lifecycle.ProcessLifecycleOwner.get()
        mapOf("mRegistry" to androidx.lifecycle.LifecycleRegistry(owner), "mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true)
            .forEach { (name, value) -> owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, value) }
        val names = Class.forName("app.eventlog.EventLoggerConfigs").getDeclaredField("eventsDbNames")
        names.isAccessible = true
        (names.get(null) as MutableSet<*>).clear()
    }

    private fun forget(className: String, field: String) {
        val f = Class.forName(className).getDeclaredField(field)
        f.isAccessible = true
        f.set(null, null)
    }
}
