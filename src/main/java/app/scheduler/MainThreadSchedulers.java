/*
 * Exposes a HandlerScheduler bound to the main Looper with asynchronous messages. The scheduler is
 * created lazily through a holder class and routed through RxAndroidPlugins hooks, both once at
 * initialisation and on each mainThread() call.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.android.plugins.RxAndroidPlugins;

import io.reactivex.Scheduler;

public final class MainThreadSchedulers {
    private static final Scheduler mainScheduler = RxAndroidPlugins.initMainThreadScheduler(() -> defaultScheduler());

    private static Scheduler defaultScheduler() {
        return SchedulerHolder.scheduler;
    }

    public static Scheduler mainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(mainScheduler);
    }

    private static final class SchedulerHolder {

        static final Scheduler scheduler = new HandlerScheduler(
                new Handler(Looper.getMainLooper()), true);
    }
}
