/*
 * Custom frame layout that inflates a feedback button layout into itself and exposes controls for
 * the button's title label. The child views are looked up in onFinishInflate, so the two methods
 * below depend on that lookup having run first.
 */
package ir.obredex.navigation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ir.obredex.navigation.R
import app.theme.setVisible

class FeedbackButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_feedback_button, this)
    }

    private lateinit var feedbackButton: View
    private lateinit var txtFeedback: TextView


    /**
     * Looks up the children that the init block inflated into this layout.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        feedbackButton = findViewById(R.id.feedbackButton)
        txtFeedback = findViewById(R.id.feedBackButtonTitle)
    }

    fun hideFeedbackTitle() {
        txtFeedback.setVisible(false)
    }

    /**
     * Only the exact VISIBLE state counts, so a title that is INVISIBLE or GONE both report false.
     */
    fun isFeedbackTitleVisible(): Boolean {
        return txtFeedback.visibility == View.VISIBLE
    }
}
