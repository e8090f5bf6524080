/*
 * Base list holder that inflates the given layout into the parent and binds one item type.
 */
package savedplaces.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.theme.inflateView

internal abstract class BaseViewHolder<T : ShortcutItem> constructor(parent: ViewGroup, layoutId: Int) :
    RecyclerView.ViewHolder(parent.inflateView(layoutId)) {
    abstract fun bind(item: T)
}
