/*
 * Text block that shows at most three lines until expanded, with a more or less row beneath it.
 * Setting isExpanded switches the line limit, the label and the icon rotation together. setText
 * decides after layout whether the row is needed at all, and toggling on click is left to callers
 * through isExpanded.
 */
package ir.obredex.presentation.discover.explore.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.theme.setVisible
import ir.obredex.R

class ExploreExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val textView: TextView
    private val moreLessIcon: ImageView
    private val moreLessText: TextView
    private val moreLessLayout: LinearLayout
    private val collapsedLines = 3
    private val moreText = context.getString(R.string.explore_more_text)
    private val lessText = context.getString(R.string.explore_less_text)

    /**
     * The setter reapplies the limit, label and icon even when the value is unchanged. The initial
     * false does not pass through it, so the label comes from the layout until the first
     * assignment.
     */
    var isExpanded = false
        set(value) {
            field = value
            updateExpandState()
        }

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_explore_expandable_text, this)
        textView = findViewById(R.id.tv_text)
        textView.maxLines = collapsedLines

        moreLessIcon = findViewById(R.id.iv_more_less)
        moreLessText = findViewById(R.id.tv_more_less)
        moreLessLayout = findViewById(R.id.ll_more_less)
    }

    private fun updateExpandState() {
        if (isExpanded) {
            textView.maxLines = Int.MAX_VALUE
            moreLessText.text = lessText
            // 0 degrees when expanded and 180 when collapsed, so one icon points both ways.
            moreLessIcon.rotation = 0f
        } else {
            textView.maxLines = collapsedLines
            moreLessText.text = moreText
            moreLessIcon.rotation = 180f
        }
    }

    fun isMoreLessVisible(): Boolean {
        // INVISIBLE also counts as visible here; only GONE returns false.
        return moreLessLayout.visibility != View.GONE
    }

    fun setText(text: String) {
        textView.text = text

        // We need to wait for the TextView to be laid out before checking lines
        textView.post {
            val layout = textView.layout
            if (layout != null) {
                // Example: collapsed with five lines of text, lineCount is 3 and an ellipsized
                // third line shows the row. Expanded with the same text, lineCount is 5, which
                // exceeds 3, so the row stays.
                val lineCount = layout.lineCount
                // The text counts as truncated when the last shown line reports ellipsized
                // characters, or when expanded text runs past the collapsed height.
                if (lineCount > 0 && (layout.getEllipsisCount(lineCount - 1) > 0 ||
                            (isExpanded && lineCount > collapsedLines))) {
                    moreLessLayout.setVisible(true)
                    updateExpandState()
                } else {
                    // The three-line limit is restored and the row hidden without touching
                    // isExpanded, so the flag keeps its old value for later calls.
                    textView.maxLines = collapsedLines
                    moreLessLayout.setVisible(false)
                }
            }
        }
    }
}
