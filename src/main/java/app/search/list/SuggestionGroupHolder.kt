/*
 * Renders a titled group of tappable chips, one for each query suggestion. The chips are rebuilt
 * on every bind, and each tap reports the group's id together with the chosen suggestion.
 */
package app.search.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.R
import app.search.action.SearchActionListener
import app.search.item.SearchSuggestionItem
import com.google.android.material.chip.ChipGroup
import ir.obredex.domain.entity.search.SuggestSearchQueryEntity
import ir.obredex.domain.entity.search.SuggestedSearchType

class SuggestionGroupHolder(
    parent: ViewGroup,
    private val searchActionHandler: SearchActionListener
) : ResourceRowHolder<SearchSuggestionItem>(parent, R.layout.item_search_suggestion) {
    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val chipGroup: ChipGroup = itemView.findViewById(R.id.chips_group)
    private lateinit var currentItem: SearchSuggestionItem

    override fun bind(item: SearchSuggestionItem) {
        currentItem = item
        titleView.text = item.title
        // Clearing first keeps a recycled holder from piling new chips onto those of its previous
        // item.
        chipGroup.removeAllViews()
        // A null list leaves the group empty. Entries that are not SuggestSearchQueryEntity are
        // skipped, so a list of three with one other type yields two chips.
        item.suggestions?.forEach { entity: SuggestedSearchType ->
            if (entity is SuggestSearchQueryEntity) {
                val chip = LayoutInflater.from(chipGroup.context)
                    .inflate(R.layout.item_suggestion_chip, chipGroup, false)
                chip.findViewById<TextView>(R.id.chip).text = entity.text
                chipGroup.addView(chip)
                chip.setOnClickListener {
                    searchActionHandler.onSuggestionClick(item.id, entity)
                }
            }
        }
    }
}
