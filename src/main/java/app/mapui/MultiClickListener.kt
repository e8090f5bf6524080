package app.mapui

import android.view.View

/**
 * A click listener that detects multiple consecutive clicks on a view within a short time frame.
 *
 * @param onSequenceListener Callback invoked when the click sequence is completed.
 */
class MultiClickListener(
    private val onSequenceListener: () -> Unit,
) : View.OnClickListener {

    /**
     * A null time means no click is pending, so the next click counts as the first.
     */
    private var lastClickTime: Long? = null
    private var clickCount = 0

    companion object {
        private const val MAX_CLICK_INTERVAL = 500L
        private const val REQUIRED_CLICKS = 5
    }

    override fun onClick(view: View?) {
        System.currentTimeMillis().also { currentTime ->

            if (currentTime - (lastClickTime ?: currentTime) < MAX_CLICK_INTERVAL) {
                clickCount++
            } else {
                clickCount = 1
            }
            lastClickTime = currentTime

            // Both fields are reset, so a sixth rapid click starts a new sequence.
            if (clickCount >= REQUIRED_CLICKS) {
                clickCount = 0
                lastClickTime = null
                onSequenceListener()
            }
        }
    }
}
