/*
 * Creates AutoCorrectHolder rows for SearchAutoCorrectItem values, passing the shared listener
 * into every holder it builds. It answers the list's identity and content checks from the two
 * formatted texts.
 */
package app.search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.SearchAutoCorrectItem

class AutoCorrectDelegate(
    private val searchActionHandler: SearchActionListener
) : ModelAdapter<SearchAutoCorrectItem>() {
    override val modelClass: Class<SearchAutoCorrectItem> = SearchAutoCorrectItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SearchAutoCorrectItem> {
        return AutoCorrectHolder(parent, searchActionHandler)
    }

    /**
     * Two items count as the same row only when both the main text and the sub text match; two
     * null sub texts compare equal under Kotlin's ==.
     */
    override fun areItemsTheSame(
        oldItem: SearchAutoCorrectItem,
        newItem: SearchAutoCorrectItem
    ): Boolean {
        return oldItem.formattedMainText == newItem.formattedMainText
                && oldItem.formattedSubText == newItem.formattedSubText
    }

    override fun areContentsTheSame(
        oldItem: SearchAutoCorrectItem,
        newItem: SearchAutoCorrectItem
    ): Boolean {
        return oldItem.formattedMainText == newItem.formattedMainText
    }

}
