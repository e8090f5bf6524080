/*
 * Screen for editing a saved place category: a header section bound to the item being edited,
 * above a list of category items. The category view model is scoped to this fragment and the
 * routing view model to the activity, and both come from the injected factory. onCreateView
 * inflates the binding with the toolbar buttons disabled, onViewCreated wires clicks and
 * subscribes to the view model's LiveData, and onDestroyView detaches the adapter and drops the
 * binding. Header edits flow into the view model, whose state and change flag drive the header and
 * toolbar, while one-off events open dialogs, sheets, share or dial intents, and routing messages.
 */
package app.savedplaces

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.EditSavedPlaceCategoryBinding
import app.favorite.publiccategory.PublicCategoryActionListener
import app.favorite.publiccategory.PublicCategoryActionSheet
import app.favorites.SavedPlaceCategoryHeaderSectionItem
import app.host.BaseFragment
import app.main.AppUtils
import app.savedplaces.ui2.SavedPlaceDividerDecoration
import app.theme.hideKeyboard
import ir.obredex.domain.entity.LoginPoint
import ir.obredex.presentation.routing.RoutingViewModel
import javax.inject.Inject
import login.LoginFragment
import ui.list.ItemAdapter
import ui.list.ListItem

class SavedPlaceCategoriesFragment : BaseFragment(), PublicCategoryActionListener {

    @Inject
    lateinit var factory: ViewModelProvider.Factory


    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: EditSavedPlaceCategoryBinding? = null
    private val binding get() = _binding!!
    /**
     * Lazy, so the injected factory is read on first use rather than when the fragment is
     * constructed.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            factory
        ).get(SavedPlaceCategoryViewModel::class.java)
    }
    private val routingViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            factory
        ).get(RoutingViewModel::class.java)
    }
    /**
     * Created once per fragment, so it outlives each view; onDestroyView detaches it from the
     * RecyclerView.
     */
    private val categoriesAdapter = ItemAdapter()

    private fun bindObservers() {

        binding.categoryList.also { list ->
            list.layoutManager = LinearLayoutManager(list.context)
            list.adapter = categoriesAdapter

            list.addItemDecoration(SavedPlaceDividerDecoration(list.context))
            // Tells the RecyclerView that adapter changes do not change its own size, so it can
            // skip relayout for them.
            list.setHasFixedSize(true)
        }


        // The right toolbar button acts as back and hides the keyboard first.
        binding.appToolbar.setOnRightButtonClickListener {
            binding.root.hideKeyboard(true)
            activity?.onBackPressed()
        }

        // Saves whatever the header currently shows, without confirmUpdate; onConfirmAction
        // repeats the save with confirmUpdate = true.
        binding.appToolbar.setOnLeftButtonClickListener {
            viewModel.saveItem(binding.headerSection.showingItem)
            binding.root.hideKeyboard(true)
        }



        binding.headerSection.onSomethingChanged = viewModel::onItemEdited

        viewModel.itemStateLiveData.observe(viewLifecycleOwner) {
            // The cast throws if the view model ever emits a different item type.
            val showingItem = it as SavedPlaceCategoryHeaderSectionItem

            binding.apply {

                // The left primary text is shown only when the item is editable.
                appToolbar.setLeftPrimaryTextVisible(showingItem.isEditable)
                headerSection.bindItem(showingItem)

            }

        }

        viewModel.hasChangesLiveData.observe(viewLifecycleOwner) {
            binding.appToolbar.setLeftButtonIsActive(it)
        }
        viewModel.getItems().observe(viewLifecycleOwner) { items -> submitCategories(items) }
        viewModel.toastMessageLiveData.observe(viewLifecycleOwner) {
            AppUtils.dialPhone(requireActivity(), it)
        }

        viewModel.pairEventLiveData.observe(viewLifecycleOwner) {
            showCategoryMessage(it)
        }


        viewModel.cameraEventLiveData.observe(viewLifecycleOwner) {
            AppUtils.shareLocation(requireContext(), it)
        }
        // Each error code is treated as a login entry point and opens the login dialog for it.
        viewModel.errorCodeLiveData.observe(
            viewLifecycleOwner,
            ::showLoginPoint
        )
        viewModel.messageLiveData.observe(viewLifecycleOwner) { msg ->
            routingViewModel.postMessage(msg, null, 0)
        }
        viewModel.closeLiveData.observe(viewLifecycleOwner) {
            SavedPlaceOptionsBottomSheet().show(childFragmentManager, "SavedPlaceOptionsSheet")
        }
        viewModel.validationLiveData.observe(viewLifecycleOwner) {
            // The pair's first and second values configure the sheet. This fragment implements
            // PublicCategoryActionListener, and its onConfirmAction triggers the confirmed save.
            PublicCategoryActionSheet.newInstance(it.first, it.second)
                .show(childFragmentManager, "PublicCategoryActionBottomSheet")
        }


    }


    private fun submitCategories(items: List<ListItem>) {
        categoriesAdapter.setItems(items)
    }

    private fun showLoginPoint(@LoginPoint loginPoint: Int) {
        val dialog = LoginFragment.newInstance(loginPoint)
        // Shown with an empty tag, so it cannot be found later by tag lookup.
        dialog.show(childFragmentManager, "")
    }

    private fun showCategoryMessage(msg: Pair<String, String?>) {
        AppUtils.shareText(context, msg.first, msg.second)
    }

    /**
     * Intentionally does nothing; only the confirm action leads to a save.
     */
    override fun onSecondaryAction(categoryId: String, makePublic: Boolean) {}

    override fun onConfirmAction(categoryId: String, makePublic: Boolean) {
        viewModel.saveItem(binding.headerSection.showingItem, confirmUpdate = true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EditSavedPlaceCategoryBinding.inflate(inflater, container, false)

        // The buttons start disabled; the left button's active state is later set from
        // hasChangesLiveData.
        binding.appToolbar.disableButtons()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so detaching it lets the old RecyclerView release it
        // before the binding is cleared.
        binding.categoryList.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers use viewLifecycleOwner, so they are removed with each view and added again
        // for each new one.
        bindObservers()
    }

    companion object
}
