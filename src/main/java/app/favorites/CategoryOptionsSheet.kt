/*
 * Shows a bottom sheet with three actions for the selected saved-place category: change it, toggle
 * whether it shows on the map, and delete it. It uses the same SavedPlacesViewModel as the
 * fragment that hosts it, so each choice acts on the category that fragment selected. The options
 * are built once in onViewCreated and handed to an ItemAdapter. However the sheet's view is
 * destroyed, the view model is then told to hide the category form.
 */
package app.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.databinding.CategoryOptionsSheetBinding
import app.host.BaseBottomSheetDialogFragment
import app.savedplaces.ui.OptionItem
import javax.inject.Inject
import ui.list.ItemAdapter

class CategoryOptionsSheet : BaseBottomSheetDialogFragment() {

    @Inject lateinit var factory: ViewModelProvider.Factory

    /**
     * Scoped to the parent fragment, not this sheet, so it resolves to the parent's instance. The
     * sheet must be shown through a fragment's child manager, or requireParentFragment throws.
     */
    private val viewModel: SavedPlacesViewModel by lazy {
        ViewModelProvider(requireParentFragment(), factory)[SavedPlacesViewModel::class.java]
    }

    private var _binding: CategoryOptionsSheetBinding? = null
    private val binding: CategoryOptionsSheetBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CategoryOptionsSheetBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = ItemAdapter()

        binding.backButton.setOnClickListener {
            dismiss()
        }

        binding.itemList.layoutManager = LinearLayoutManager(requireContext())

        binding.itemList.adapter = adapter

        // The map toggle's checked state is read once, when this list is built. Each toggle then
        // writes straight to the view model and leaves the sheet open.
        listOf(
            OptionItem(
                titleRes = R.string.favorites_change_category,
                iconRes = R.drawable.ic_pencil,
                onClick = {
                    viewModel.showCategorySelected()
                    dismiss()
                }
            ),
            OptionItem(
                titleRes = R.string.favorites_show_on_map,
                iconRes = R.drawable.ic_plant,
                onClick = {},
                checked = viewModel.isSelectedCategoryOnMap(),
                onCheckedChange = { value ->
                    viewModel.setSelectedCategoryShowOnMap(value)
                }
            ),
            OptionItem(
                titleRes = R.string.favorites_delete_category,
                iconRes = R.drawable.ic_trash,
                checked = false,
                textColorRes = R.color.red,
                iconTintRes = R.color.red,
                onClick = {
                    viewModel.deleteSelectedCategory()
                    dismiss()
                }
            )
        ).also(
            adapter::setItems
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.hideCategoryForm()
        _binding = null
    }

    companion object {}
}
