/*
 * Adapter delegate for product search results that wraps the shaped image-and-text binding in a
 * ProductViewHolder with the shared listener. Rows are matched by id and compared by full
 * equality.
 */
package app.search.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ShapedImageTextBinding
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.SearchProductItem

class ProductAdapterDelegate(private val actionHandler: SearchActionListener) :
    ModelAdapter<SearchProductItem>() {
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SearchProductItem> {
        // attachToRoot is false because the list attaches row views itself; attaching here would
        // add the view to the parent a second time.
        val binding = ShapedImageTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ProductViewHolder(binding, actionHandler)
    }

    override val modelClass: Class<SearchProductItem> = SearchProductItem::class.java

    override fun areContentsTheSame(oldItem: SearchProductItem, newItem: SearchProductItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: SearchProductItem, newItem: SearchProductItem): Boolean {
        return oldItem.id == newItem.id
    }
}
