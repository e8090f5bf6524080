/*
 * Binds one FilterSection into a RecyclerView row, either as an icon grid or as a choice group
 * whose single- or multi-select mode is fixed by its subclass. Each bind registers a change
 * listener that reports the row's adapter position and, for each entry the view reports, its id
 * paired with its checked state. It then loads the section's choices into the view.
 */
package app.discover.filters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import filter.FilterChoiceInfo
import app.databinding.FilterChoiceItemBinding
import app.databinding.SelectableGridBinding

sealed class FilterViewHolder (view: View) : RecyclerView.ViewHolder(view) {

	abstract fun bind(filter: FilterSection, selectedChangeListener: (Int, List<Pair<String, Boolean>>) -> Unit)

	class GridFilterViewHolder(private val binding: SelectableGridBinding) : FilterViewHolder(binding.root) {

		override fun bind(filter: FilterSection, selectedChangeListener: (Int, List<Pair<String, Boolean>>) -> Unit) {
			binding.titleText.text = filter.title

			binding.gridGroup.setOnSelectedChangeListener {
				// adapterPosition is read when the change fires, not at bind time, so it follows
				// the row's current position; it can be NO_POSITION (-1) once the row is detached.
				selectedChangeListener(adapterPosition, it.map { g -> g.id to g.isChecked })
			}
			binding.gridGroup.setMultiChoiceItems(filter.choices.map {
				FilterChoiceInfo(it.id, it.title, it.selected, it.icon)
			})
		}
	}

	sealed class GroupFilterViewHolder(
		private val bindingUnit: FilterChoiceItemBinding,
		private val mode: Int
	) : FilterViewHolder(bindingUnit.root) {

		abstract val binding: FilterChoiceItemBinding

		override fun bind(filter: FilterSection, selectedChangeListener: (Int, List<Pair<String, Boolean>>) -> Unit) {
			binding.titleText.text = filter.title

			binding.choiceGroup.setOnSelectedChangeListener {
				selectedChangeListener(adapterPosition, it.map { g -> g.id to g.isChecked })
			}

			binding.choiceGroup.setModeAndItems(mode, filter.choices.map {
				// Unlike the grid row, group choices are built without an icon.
				FilterChoiceInfo(it.id, it.title, it.selected)
			})
		}

		// the second constructor argument is the selection mode of the choice group
		class SingleChoiceViewHolder(binding: FilterChoiceItemBinding)
			: GroupFilterViewHolder(binding, 1) {
			override val binding: FilterChoiceItemBinding = binding
		}

		class MultiChoiceViewHolder(binding: FilterChoiceItemBinding)
			: GroupFilterViewHolder(binding, 0) {
			override val binding: FilterChoiceItemBinding = binding
		}
	}
}
