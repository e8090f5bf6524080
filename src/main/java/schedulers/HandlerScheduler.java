/*
 * Runs RxJava work on an Android Handler by wrapping each task in a ScheduledRunnable and posting
 * it as a delayed Message. scheduleDirect posts a single task; createWorker returns a
 * HandlerWorker that tags its messages so one dispose() cancels all of its pending ones. The async
 * flag, when true, marks every posted message asynchronous.
 */
package schedulers;

import io.reactivex.Scheduler;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

final class HandlerScheduler extends Scheduler {
    private final boolean async;
    private final Handler handler;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler, this.async);
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        } else if (unit != null) {
            // onSchedule lets an RxJavaPlugins hook wrap the task before it is posted.
            Runnable decorated = RxJavaPlugins.onSchedule(run);
            ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, decorated);
            // Message.obtain with a Runnable sets it as the callback, so the Handler runs it
            // directly.
            Message message = Message.obtain(this.handler, scheduled);
            if (this.async) {
                message.setAsynchronous(true);
            }
            // unit.toMillis converts the delay, for example 2 SECONDS gives 2000 ms.
            this.handler.sendMessageDelayed(message, unit.toMillis(delay));
            // The returned ScheduledRunnable is the Disposable that removes this callback.
            return scheduled;
        } else {
            throw new NullPointerException("unit == null");
        }
    }

    private static final class HandlerWorker extends Scheduler.Worker {
        private final boolean async;
        /**
         * Volatile so dispose() on another thread is seen by schedule().
         */
        private volatile boolean disposed;
        private final Handler handler;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) {
                throw new NullPointerException("run == null");
            } else if (unit == null) {
                throw new NullPointerException("unit == null");
            } else if (this.disposed) {
                // A disposed worker accepts no new work and returns an already-disposed handle.
                return Disposables.disposed();
            } else {
                Runnable decorated = RxJavaPlugins.onSchedule(run);
                ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, decorated);
                Message message = Message.obtain(this.handler, scheduled);
                // Tag the message with this worker so dispose() can remove all of its messages
                message.obj = this;
                if (this.async) {
                    message.setAsynchronous(true);
                }
                this.handler.sendMessageDelayed(message, unit.toMillis(delay));
                // Rechecked after posting: if dispose() ran meanwhile, its
                // removeCallbacksAndMessages may have missed this message, so it is removed here.
                if (!this.disposed) {
                    return scheduled;
                }
                this.handler.removeCallbacks(scheduled);
                return Disposables.disposed();
            }
        }

        @Override
        public void dispose() {
            // Set before removal so a schedule() call already past its first check sees the flag
            // on its recheck.
            this.disposed = true;
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }
    }

    private static final class ScheduledRunnable implements Runnable, Disposable {
        private volatile boolean disposed;
        private final Runnable delegate;
        private final Handler handler;

        ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override
        public void dispose() {
            // Removes this callback if still pending; a run already in progress is not stopped.
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public void run() {
            try {
                // Errors from the task go to RxJavaPlugins.onError instead of propagating into the
                // Handler's Looper.
                this.delegate.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
    }
}
