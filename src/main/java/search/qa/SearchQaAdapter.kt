/*
 * Binds SearchQaItem models to InfoRowsBinding rows, giving every SearchQaViewHolder the same
 * action listener and supplying the item-identity and content checks used for list diffing.
 */
package search.qa

import app.databinding.InfoRowsBinding
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.SearchQaItem
import android.view.LayoutInflater
import android.view.ViewGroup

class SearchQaAdapter(private val searchActionHandler: SearchActionListener)
    : ModelAdapter<SearchQaItem>() {

    override val modelClass = SearchQaItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SearchQaItem> {
        // Passing parent gives the row its layout params, while false leaves attaching the view to
        // the caller.
        val binding = InfoRowsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchQaViewHolder(binding, searchActionHandler)
    }

    /**
     * Row identity rests on the question and answer ids.
     */
    override fun areItemsTheSame(oldItem: SearchQaItem, newItem: SearchQaItem): Boolean {
        // Example: the same questionId with a different answerId counts as a different row.
        return oldItem.questionId == newItem.questionId && oldItem.answerId == newItem.answerId
    }

    /**
     * Content is unchanged only when the whole item is equal.
     */
    override fun areContentsTheSame(oldItem: SearchQaItem, newItem: SearchQaItem): Boolean {
        return oldItem == newItem
    }

}
