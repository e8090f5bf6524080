/*
 * A frame that shows a progress bar while loading and, on error, an error text with a retry label.
 * Taps on the retry label go to a replaceable handler.
 */
package ir.obredex.presentation.custom

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.LoadingErrorTextBinding
import app.theme.hide
import app.theme.hide
import app.theme.show

class LoadingErrorTextViewHorziontal(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    private val binding = LoadingErrorTextBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Read only when the error state is entered, so a change made while the error is already
     * showing does not update the text until setState(1) runs again.
     */
    var error: String? = null
        set(value) {
            field = value
        }

    /**
     * The handler of the retry button.
     */
    private var retryListener: () -> Unit = {}

    init {
        setupListeners()
    }

    var onRetryClickListener: () -> Unit
        get() = retryListener
        set(value) {
            retryListener = value
        }

    private fun setupListeners() {
        // Enabled after a post, and only when a LayoutTransition is already attached to the frame
        // by then.
        post {
            layoutTransition?.apply {
                enableTransitionType(LayoutTransition.APPEARING)
                enableTransitionType(LayoutTransition.DISAPPEARING)
            }
        }
        binding.tvRetry.setOnClickListener { retryListener() }
    }

    /**
     * 0 is loading, 1 is error and 2 is success; any other value changes nothing.
     */
    fun setState(state: Int) {
        when (state) {
            // error
            1 -> {
                binding.pbLoading.hide()
                setErrorVisible(true)
            }
            // loading
            0 -> {
                setErrorVisible(false)
                binding.pbLoading.show()
            }
            // success
            2 -> {
                binding.pbLoading.hide()
                setErrorVisible(false)
            }
        }
    }

    /**
     * Showing the error copies the current error string into the text view, and hiding it leaves
     * that text in place.
     */
    private fun setErrorVisible(visible: Boolean) {
        if (visible) {
            binding.tvError.show()
            binding.tvRetry.show()
            binding.tvError.text = error
        } else {
            binding.tvError.hide(false)
            binding.tvRetry.hide(false)
        }
    }

    companion object
}
