package app.mapui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Contravariant in M, so a holder for a supertype can bind any subtype.
 */
abstract class BaseViewHolder<in M : Any>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(item: M) {
        // Does nothing by default; subclasses bind the item.
    }
}
