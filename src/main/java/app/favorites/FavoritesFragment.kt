/*
 * Shows the saved favorites in a RecyclerView with a selection bar and wires both to
 * SavedPlacesViewModel. After the view is created, setupViews configures the list and observes the
 * view model's LiveData, so list updates, selection events and dialog requests reach the fragment
 * only while its view exists. Naming dialogs are opened through SavedPlaceCategoryFragment. The
 * latest dialog is kept in activeDialog, so a second one is not opened over it and it is dismissed
 * with the view. The binding exists only between onCreateView and onDestroyView.
 */
package app.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.databinding.FavoritesBinding
import app.dialog.InputSheetDialog
import app.host.BaseFragment
import app.savedplaces.ui2.SavedPlaceDividerDecoration
import app.theme.replaceItemDecoration
import app.ui.toast.ToastUtils
import ui.list.ItemAdapter
import ui.list.ListItem
import javax.inject.Inject

class FavoritesFragment : BaseFragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private var _binding: FavoritesBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding: FavoritesBinding
        get() = _binding!!

    private var activeDialog: InputSheetDialog? = null

    /**
     * Created on first access, which must come after factory has been injected.
     */
    private val viewModel: SavedPlacesViewModel by lazy {
        ViewModelProvider(this, factory).get(SavedPlacesViewModel::class.java)
    }

    /**
     * The adapter lives as long as the fragment and outlives each view, so onDestroyView detaches
     * it from the list.
     */
    private val adapter: ItemAdapter = ItemAdapter()

    private fun setupViews() {
        binding.rvFavorites.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FavoritesFragment.adapter
            addItemDecoration(SavedPlaceDividerDecoration(context))
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
        }
        binding.selectionBar.apply {
            setOnRightButtonClickListener { onRightButtonClick(it) }
            setOnLeftButtonClickListener { onLeftButtonClick(it) }
            disableButtons()
        }
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again for each new view.
        viewModel.items.observe(viewLifecycleOwner) {
            showFavorites(it)
        }
        viewModel.categoryFormLiveData.observe(viewLifecycleOwner) {
            showEditDialog(it)
        }
        viewModel.selectedItem.observe(viewLifecycleOwner) {
            onItemClicked(it)
        }
        viewModel.dismissLiveData.observe(viewLifecycleOwner) {
            if (it) {
                ToastUtils.showResource(requireContext(), R.string.remove_saved_add)
            }
        }
        viewModel.completeLiveData.observe(viewLifecycleOwner) {
            ToastUtils.showStyledToast(requireContext(), getString(R.string.saved_place_was_already_added))
        }
        viewModel.refreshLiveData.observe(viewLifecycleOwner) { onSelectionChanged(it) }
        viewModel.mapModeSignalLiveData.observe(viewLifecycleOwner) { onDialogRequested(it) }
    }

    private fun onRightButtonClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onLeftButtonClick(view: View) {
        // The left button opens the name dialog only when the view model reports a selection.
        if (viewModel.hasSelectedItems()) {
            showNameDialog()
        }
    }

    private fun showEditDialog(visible: Boolean) {
        // go to categories dialog
        activeDialog = SavedPlaceCategoryFragment.showNameDialog(requireContext()) {
            viewModel.addNewCategory(it)
        }
    }

    private fun onItemClicked(item: ListItem) {
        if (item.isSelected)
            adapter.deselectItem(item)
        else
            adapter.removeItem(item)
        // After each click, the bar's buttons follow the adapter's selection state.
        if (adapter.hasSelectedItems()) {
            binding.selectionBar.enableButtons()
        } else {
            binding.selectionBar.disableButtons()
        }
    }

    private fun onSelectionChanged(changed: Boolean) {
        adapter.notifyItemRangeChanged(0, 2)
    }

    private fun onDialogRequested(requested: Boolean) {
        if (requested) {
            showNameDialog()
        }
    }

    private fun showNameDialog() {
        // Returns early so a second dialog is not stacked on one that is already visible.
        if (activeDialog?.isShowing == true)
            return
        activeDialog = SavedPlaceCategoryFragment.showNameDialogOrdered(requireContext(), {
            // The callback may run after the fragment is detached, so the name is saved only while
            // the fragment is added.
            if (isAdded) {
                viewModel.saveLocationName(it)
            }
        }, viewModel.currentLocationName)
    }

    private fun showFavorites(items: List<ListItem>) {
        binding.rvFavorites.replaceItemDecoration(SavedPlaceDividerDecoration(requireContext()))
        adapter.setItems(items)
    }

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here keeps the dialog from outliving the view it was opened from.
        if (activeDialog != null) {
            activeDialog?.dismiss()
            activeDialog = null
        }
        // Detaching the adapter lets the RecyclerView and its views be released while the fragment
        // keeps the adapter.
        binding.rvFavorites.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

}
