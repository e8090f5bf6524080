/*
 * Shows the show-more row and calls the optional callback when it is tapped; a null callback makes
 * taps do nothing.
 */
package J7

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.theme.inflateView

class ShowMoreViewHolder(viewGroup: ViewGroup, private val onShowMoreClick: (() -> Unit)?) :
        RecyclerView.ViewHolder(viewGroup.inflateView(R.layout.item_show_more, false)) {

    init {
        itemView.setOnClickListener {
            onShowMoreClick?.invoke()
        }
    }
}
