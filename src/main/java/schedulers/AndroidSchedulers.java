/*
 * Provides the main-thread Scheduler, a HandlerScheduler on the main Looper, routed through
 * RxAndroidPlugins hooks.
 */
package schedulers;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.Scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public final class AndroidSchedulers {
    private static final Scheduler mainScheduler = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() {
            return MainSchedulerHolder.instance;
        }
    });

    /**
     * Holder class defers creating the Handler until the Callable first reads instance.
     */
    private static final class MainSchedulerHolder {
        static final Scheduler instance = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }

    public static Scheduler mainThreadScheduler() {
        // The hook may substitute another scheduler at each call.
        return RxAndroidPlugins.onMainThreadScheduler(mainScheduler);
    }
}
