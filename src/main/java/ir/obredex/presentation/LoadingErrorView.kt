/*
 * A frame that switches between a progress bar and a refresh icon for the loading, error and
 * success states, and forwards refresh taps to a replaceable handler.
 */
package ir.obredex.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.animation.LayoutTransition
import app.databinding.LoadingErrorBinding
import app.theme.hide
import app.theme.show

class LoadingErrorView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding = LoadingErrorBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The handler of the retry button.
     */
    private var retryListener: () -> Unit = EmptyRetryAction

    init {
        setupListeners()
    }

    var onRetryClickListener: () -> Unit
        get() = retryListener
        set(value) {
            retryListener = value
        }

    private fun setupListeners() {
        // Deferred with post; if no LayoutTransition is set on this frame by then, nothing is
        // enabled and the children change without animation.
        post {
            layoutTransition?.apply {
                enableTransitionType(LayoutTransition.APPEARING)
                enableTransitionType(LayoutTransition.DISAPPEARING)
            }
        }
        // The click reads retryListener when tapped, so a handler assigned later takes effect
        // without registering the click listener again.
        binding.ivRefresh.setOnClickListener { retryListener() }
    }

    fun setState(state: Int) {
        // 0 is loading, 1 is error and 2 is success; any other value leaves both children as they
        // are.
        when (state) {
            // error
            1 -> {
                binding.pbLoading.hide()
                binding.ivRefresh.show()
            }
            // loading
            0 -> {
                binding.ivRefresh.hide()
                binding.pbLoading.show()
            }
            // success
            2 -> {
                binding.pbLoading.hide()
                binding.ivRefresh.hide()
            }
        }
    }

    companion object
}
