/*
 * Shows a submit-query suggestion with a highlighted title and an icon, and on tap passes the last
 * bound item to the listener's search-results handler.
 */
package app.search.list

import android.view.ViewGroup
import app.databinding.TitleIconBinding
import app.search.action.SearchActionListener
import app.search.item.SearchSubmitQueryViewItem
import app.theme.loadImage
import ir.obredex.R

class SearchTextViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActionListener
) : ResourceRowHolder<SearchSubmitQueryViewItem>(parent, R.layout.title_icon) {
    private lateinit var item: SearchSubmitQueryViewItem
    /**
     * Binds to the view that the parent holder already inflated from the same title-icon layout,
     * instead of inflating it again.
     */
    private val binding: TitleIconBinding = TitleIconBinding.bind(itemView)

    init {
        itemView.setOnClickListener {
            actionHandler.onSearchResultsClick(item)
        }
    }

    override fun bind(item: SearchSubmitQueryViewItem) {
        this.item = item
        binding.title.text = SearchTextFormatter.highlightBraces(item.formattedMainText, itemView.context)
        binding.searchImageIcon.loadImage(item.icon)
    }
}
