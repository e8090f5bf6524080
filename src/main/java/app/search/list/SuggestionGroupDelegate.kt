/*
 * Creates SuggestionGroupHolder rows for SearchSuggestionItem values. Identity needs equal titles
 * and equal suggestion lists, while contents are compared only by id.
 */
package app.search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.SearchSuggestionItem

class SuggestionGroupDelegate(private val searchActionHandler: SearchActionListener) :
    ModelAdapter<SearchSuggestionItem>() {
    override val modelClass: Class<SearchSuggestionItem> = SearchSuggestionItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SearchSuggestionItem> {
        return SuggestionGroupHolder(parent, searchActionHandler)
    }

    /**
     * Changing any suggestion in the list makes the item a new row even when the title is
     * unchanged. Two null lists compare equal.
     */
    override fun areItemsTheSame(
        oldItem: SearchSuggestionItem,
        newItem: SearchSuggestionItem
    ): Boolean {
        return oldItem.title == newItem.title && oldItem.suggestions == newItem.suggestions
    }

    override fun areContentsTheSame(
        oldItem: SearchSuggestionItem,
        newItem: SearchSuggestionItem
    ): Boolean {
        return oldItem.id == newItem.id
    }
}
