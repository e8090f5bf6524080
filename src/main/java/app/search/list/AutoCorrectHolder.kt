/*
 * Shows a SearchAutoCorrectItem as a main line and an optional sub line, with the double-brace
 * parts of each highlighted. When the row is tapped, it sends the bound item to the listener.
 */
package app.search.list

import android.view.ViewGroup
import android.widget.TextView
import app.R
import app.search.action.SearchActionListener
import app.search.item.SearchAutoCorrectItem

class AutoCorrectHolder(
    parent: ViewGroup,
    private val searchActionHandler: SearchActionListener
) : ResourceRowHolder<SearchAutoCorrectItem>(parent, R.layout.item_search_auto_correct) {
    private val mainTextView: TextView = itemView.findViewById(R.id.main_text)
    private val tvSubText: TextView = itemView.findViewById(R.id.sub_text)
    /**
     * Set by bind and read by the click listener, so a tap before the first bind would throw on
     * the uninitialized property.
     */
    private lateinit var searchAutoCorrectItem: SearchAutoCorrectItem

    override fun bind(item: SearchAutoCorrectItem) {
        searchAutoCorrectItem = item
        mainTextView.text =
            HighlightFormatter.highlightBraces(item.formattedMainText, tvSubText.context)
        // A null sub text clears the view's current text.
        tvSubText.text = item.formattedSubText?.let {
            HighlightFormatter.highlightBraces(it, tvSubText.context)
        }
    }

    init {
        itemView.setOnClickListener {
            searchActionHandler.onSearchItemClick(searchAutoCorrectItem)
        }
    }
}
