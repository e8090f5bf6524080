/*
 * Row view that shows a text item's string in its title view after the base class has bound the
 * item.
 */
package app.search.list

import android.view.ViewGroup
import android.widget.TextView
import app.search.item.SearchTextItem

class SearchTextHolder(parent: ViewGroup,) : SimpleRowHolder<SearchTextItem>(parent, R.layout.item_text) {
    private lateinit var item: SearchTextItem
    private val textView : TextView = itemView.findViewById(R.id.tv_title)

    override fun bind(item: SearchTextItem) {
        super.bind(item)
        this.item = item
        textView.text = item.text
    }
}
