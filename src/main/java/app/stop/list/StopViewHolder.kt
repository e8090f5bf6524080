/*
 * Base for stop rows: it inflates the given layout into the parent, and each subclass fills that
 * layout from one stop in bind.
 */
package app.stop.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.theme.inflateView
import ir.obredex.domain.entity.stop.StopEntity

abstract class StopViewHolder(parent: ViewGroup, layoutId: Int) : RecyclerView.ViewHolder(parent.inflateView(layoutId)) {

    abstract fun bind(stop: StopEntity)
}
