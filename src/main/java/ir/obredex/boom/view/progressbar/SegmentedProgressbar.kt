/*
 * Shows progress as a fixed number of segments by giving the bar a SegmentedProgressDrawable that
 * is built from a segment count and the filled and empty segment colours. Each new instance starts
 * with three segments, and calling setNumSegments later swaps in a fresh drawable.
 */
package ir.obredex.boom.view.progressbar

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import progress.SegmentedProgressDrawable
import ir.obredex.R

class SegmentedProgressbar(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(context, attr, defStyleAttr) {

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    /**
     * A new drawable replaces the old one on every call. The colours are looked up again from
     * resources each time, so they follow the current context's theme and configuration.
     */
    fun setNumSegments(numSegments: Int) {
        progressDrawable = SegmentedProgressDrawable(
            numSegments,
            ContextCompat.getColor(context, R.color.segment_filled),
            ContextCompat.getColor(context, R.color.segment_empty)
        )
    }

    init {
        setNumSegments(3)
    }
}
