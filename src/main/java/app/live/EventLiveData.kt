/*
 * Wraps every observer it is given, so that the current value LiveData replays when an observer
 * subscribes or becomes active is dropped unless a later set has armed the wrapper. setValue arms
 * all wrappers before dispatching, and each wrapper lets through one value per arming. The
 * observers list maps caller observers to their wrappers, so removal can find the right one.
 */
package app.live

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Delivers to each observer only the values set after it started observing.
 */
@Suppress("UNCHECKED_CAST")
open class EventLiveData<T> : MutableLiveData<T>() {

    /**
     * Holds every wrapper ever added until a matching removeObserver takes it out; setValue arms
     * all of them, including inactive ones.
     */
    private val observers = mutableListOf<ObserverWrapper<T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = ObserverWrapper<T>(observer)
        observers.add(wrapper)
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapper = ObserverWrapper<T>(observer)
        observers.add(wrapper)
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        // LiveData itself passes the wrapper here when a lifecycle owner is destroyed, so a direct
        // match removes it without a search.
        if (observers.remove(observer as Any?)) {
            super.removeObserver(observer as Observer<T>)
            return
        }
        // Callers pass their own observer, so the wrapper holding it is found by identity of the
        // wrapped observer.
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.observer == observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                break
            }
        }
    }

    override fun setValue(value: T?) {
        // Arming must come first because super.setValue dispatches at once to active observers; an
        // inactive one stays armed and gets the latest value when it becomes active.
        observers.forEach { it.allowDelivery() }
        super.setValue(value)
    }

    /**
     * Sets the value on the main thread, or posts it there from any other thread.
     */
    fun update(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    private class ObserverWrapper<T>(val observer: Observer<in T>) : Observer<T> {

        /**
         * Starts false, so the value replayed on subscribe is swallowed.
         */
        private var pending = false

        override fun onChanged(value: T) {
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }

        fun allowDelivery() {
            pending = true
        }
    }
}
