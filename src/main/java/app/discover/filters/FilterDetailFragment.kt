/*
 * Shows one filter's choices in a bottom sheet and sends the edited filter back through the
 * activity-scoped FiltersViewModel. newInstance stores the FilterEntity as the "filter" argument.
 * onCreateView gets the shared view model and inflates the binding, and onViewCreated reads the
 * argument to fill the option group and wire the buttons. The right button applies the checked
 * state, the left one clears every choice, and both close the sheet.
 */
package app.discover.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.databinding.SelectableOptionsBinding
import app.host.BaseBottomSheetDialogFragment
import filter.FilterChoiceInfo
import ir.obredex.domain.entity.filter.FilterEntity
import ir.obredex.domain.entity.filter.FilterType
import ir.obredex.domain.entity.filter.updateChoices

class FilterDetailFragment : BaseBottomSheetDialogFragment() {
    private var _binding: SelectableOptionsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Must be assigned before onCreateView, which reads it to create the view model.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var filtersViewModel: FiltersViewModel

    companion object Factory {
        fun newInstance(filter: FilterEntity) = FilterDetailFragment().apply {
            val args = Bundle()
            args.putParcelable("filter", filter)
            arguments = args
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoping to the activity makes this sheet share one FiltersViewModel instance with other
        // screens of the same activity.
        filtersViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)[FiltersViewModel::class.java]
        _binding = SelectableOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.iconImage.setOnClickListener {
            dismiss()
        }
        // Requires the argument that newInstance stores; a fragment created any other way fails at
        // the !!.
        arguments?.getParcelable<FilterEntity>("filter")!!.let { filter ->
            binding.descriptionText.text = filter.title
            // Single-choice filters pass mode 0 and every other type passes 1, and each choice
            // starts with its current selection.
            binding.optionGroup.setModeAndItems(
                if (filter.type == FilterType.SINGLE_CHOICE) 0 else 1,
                filter.choices.map { choice ->
                    FilterChoiceInfo(choice.id, choice.title, choice.isSelected)
                }
            )

            binding.rightButton.setOnClickListener {
                filtersViewModel.applyFilter(filter.updateChoices(binding.optionGroup.items.map { choice ->
                    choice.id to choice.isChecked
                }))
                dismiss()
            }

            binding.leftButton.setOnClickListener {
                filtersViewModel.clearChoiceSelection(filter)
                dismiss()
            }
        }
    }
}
