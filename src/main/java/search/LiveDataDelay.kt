package search

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * Sets [value] on the main thread once [delayMillis] have passed.
 */
fun <T> MutableLiveData<T>.postDelayed(value: T, delayMillis: Long) {
    Handler(Looper.getMainLooper()).postDelayed({ setValue(value) }, delayMillis)
}
