package search.results

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Expanding the sheet uses this to bring the selected entry into view.
 */
@Suppress("ParameterListWrapping")
class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    // snap the target child to the start of the list
    override fun getVerticalSnapPreference() = -1
}
