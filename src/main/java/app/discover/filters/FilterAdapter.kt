/*
 * Drives a RecyclerView of filter sections, one row per FilterSection, picking the row layout from
 * the section's FilterType. Each bound holder reports a position and a list of (choice id,
 * selected) pairs. The adapter writes those flags into that section's choices in place, then
 * passes the whole section list to the callback. setSections replaces the contents and redraws
 * every row.
 */
package app.discover.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FilterChoiceItemBinding
import app.databinding.SelectableGridBinding
import ir.obredex.domain.entity.filter.FilterType

class FilterAdapter(private val onFilterSelectionChange: (newFilter: List<FilterSection>) -> Unit) :
    RecyclerView.Adapter<FilterViewHolder>() {
    private var singleChoiceViewType = 0
    private val multiChoiceViewType = 1
    private val featuredViewType = 2

    val sections = mutableListOf<FilterSection>()
    val sectionList: List<FilterSection>
        get() = sections

    /**
     * Returns -1 when no section has the given id.
     */
    fun indexOfSection(id: String) = sections.indexOfFirst { it.id == id }

    fun setSections(list: List<FilterSection>) {
        sections.clear()
        sections.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        // The holder calls this lambda with the row position and the new state of each choice in
        // that section.
        holder.bind(sections[position]) { itemPosition: Int, newSelectedChoices: List<Pair<String, Boolean>> ->
            with(sectionList[itemPosition]) {
                // Each choice is looked up by id with first, which throws NoSuchElementException
                // if the reported list lacks any choice id of the section, so the holder must
                // report all of them.
                choices.forEach { choice ->
                    choice.selected =
                        newSelectedChoices.first { it.first == choice.id }.second
                }
            }
            // The callback receives the adapter's own mutable list, so later selection changes
            // show through any reference it keeps.
            onFilterSelectionChange(sectionList)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return when (viewType) {
            singleChoiceViewType -> {
                FilterViewHolder.GroupFilterViewHolder.MultiChoiceViewHolder(
                    FilterChoiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            multiChoiceViewType -> {
                FilterViewHolder.GroupFilterViewHolder.SingleChoiceViewHolder(
                    FilterChoiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            featuredViewType -> {
                FilterViewHolder.GridFilterViewHolder(
                    SelectableGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            else -> throw IllegalStateException("View type is not handled")
        }
    }

    override fun getItemCount() = sections.size

    /**
     * Any FilterType other than the three listed falls back to the multi-choice view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (sections[position].type) {
            FilterType.SINGLE_CHOICE -> singleChoiceViewType
            FilterType.MULTI_CHOICE -> multiChoiceViewType
            FilterType.FEATURED_MULTI_CHOICE -> featuredViewType
            else -> multiChoiceViewType
        }
    }
}
