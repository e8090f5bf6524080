package app.support;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * One flag shared by all observers, so only the first wrapped observer to run consumes each
     * value.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);
    private T value;
    Handler handler;

    Runnable dispatchRunnable = this::redispatchValue;

    private final Object lock = new Object();

    private void redispatchValue() {
        postValue(this.value);
    }

    private void dispatchIfPending(final Observer<? super T> observer, final T value) {
        // Only dispatch when a value is pending, so each value is delivered once.
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        if (hasObservers()) {
            SentryLogcatAdapter.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        // Wrap the observer so it only receives pending values
        super.observe(owner, t -> dispatchIfPending(observer, t));
    }

    @Override
    public void postValue(T t) {
        // The flag is set before handing to the superclass so the wrapped observer sees it when
        // notified.
        pending.set(true);
        super.postValue(t);
    }

    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }

    /**
     * Emits the value at once; for the main thread.
     */
    public void call(T value) {
        setValue(value);
    }

    /**
     * Emits the value from any thread, as postValue does.
     */
    public void post(T value) {
        postValue(value);
    }

    /**
     * Emits {@code null} as a new value.
     */
    public void setNull() {
        setValue(null);
    }

    /**
     * Emits {@code null} at once, for events that carry no value.
     */
    public void call() {
        setValue(null);
    }

    /**
     * True while a screen observes this event, so that a value set now reaches it (at once, or
     * when the screen starts again).
     */
    public boolean isPending() {
        return hasObservers();
    }

    /**
     * A new call cancels the pending dispatch, e.g. calls at 0 ms and 100 ms with a 300 ms delay
     * deliver only the second value, at 400 ms.
     */
    public void postValueDelayed(T value, long delayMills) {
        if (handler == null) {
            synchronized (lock) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        this.value = value;
        handler.removeCallbacks(dispatchRunnable);
        handler.postDelayed(dispatchRunnable, delayMills);
    }
}
