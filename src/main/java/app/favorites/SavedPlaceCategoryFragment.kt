/*
 * Lists the user's saved-place categories and turns events from a SavedPlacesViewModel owned by
 * this fragment into UI actions. Each LiveData is observed against the view lifecycle and mapped
 * to an action such as refreshing rows, opening a name dialog, showing a sheet or showing a toast.
 * Categories are refreshed in onCreate, before any view exists, and the results reach the adapter
 * through mergedItems once the view observes it. Names are entered in an InputSheetDialog built by
 * the companion helpers, whose submit listeners reject blank input before passing it on.
 */
package app.favorites

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.databinding.ButtonRecyclerBinding
import app.dialog.InputSheetDialog
import app.host.BaseFragment
import app.main.AppUtils
import app.savedplaces.SavedPlaceOptionsBottomSheet as SavedPlaceOptionsSheet
import app.savedplaces.behavior.PlaceActions
import app.savedplaces.ui2.SavedPlaceDividerDecoration
import app.theme.hideOnScroll
import app.theme.replaceItemDecoration
import app.ui.toast.ToastUtils
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import javax.inject.Inject
import login.LoginFragment
import ui.backbutton.BackButtonFragment
import ui.list.ItemAdapter
import ui.list.ListItem

class SavedPlaceCategoryFragment : BaseFragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Owned by this fragment. CategoryOptionsSheet is shown on childFragmentManager, so it gets
     * this same instance through requireParentFragment.
     */
    private val viewModel: SavedPlacesViewModel by lazy {
        ViewModelProvider(this, factory)[SavedPlacesViewModel::class.java]
    }
    /**
     * Created with the fragment and kept when the view is recreated. onDestroyView detaches it
     * from the destroyed RecyclerView.
     */
    private val adapter = ItemAdapter()

    private var dialog: InputSheetDialog? = null

    private var _binding: ButtonRecyclerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: ButtonRecyclerBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ButtonRecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
    }

    private fun setupRecyclerView() {

        with(binding.rvSavedPlaces) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SavedPlaceCategoryFragment.adapter

            addItemDecoration(
                SavedPlaceDividerDecoration(context)
            )

            isNestedScrollingEnabled = false
            setHasFixedSize(true)
        }

        binding.btnSaveNewPlace.hideOnScroll(binding.rvSavedPlaces)

        binding.btnSaveNewPlace.setOnClickListener(
            this::onSaveButtonClick
        )
        binding.btnPublicLists.setOnClickListener { viewModel.openPublicCategories() }

        // Every observer here uses viewLifecycleOwner, so each is dropped when the view is
        // destroyed and registered again by the next onViewCreated.
        with(viewModel) {
            mergedItems.observe(
                viewLifecycleOwner,
                ::onCategoriesChanged
            )

            categoryFormLiveData.observe(
                viewLifecycleOwner,
                ::showAddDialog
            )

            selectedCategoryEventLiveData.observe(
                viewLifecycleOwner,
                ::showEditDialog
            )

            refreshLiveData.observe(
                viewLifecycleOwner,
                ::onItemsChanged
            )

            closeFormCommandLiveData.observe(
                viewLifecycleOwner,
                ::showOptionsSheet
            )

            // Only a true value opens the options sheet. It goes on childFragmentManager, which
            // makes this fragment the sheet's parent.
            categoryDialogLiveData.observe(viewLifecycleOwner) {
                if (it) CategoryOptionsSheet().show(
                    childFragmentManager,
                    "CategoryOptionsSheet"
                )
            }

            showLoadingLiveData.observe(
                viewLifecycleOwner,
                ::showCategorySheet
            )

            // When the selected item's window state returns to PlaceActions.None, the divider
            // decoration is swapped for a fresh one.
            windowStateLiveDataForSelected.observe(viewLifecycleOwner) {
                if (it is PlaceActions.None) {
                    addItemDecoration()
                }
            }

            mapModeSignalLiveData.observe(
                viewLifecycleOwner,
                ::showOnBoarding
            )

            selectedCategoryLiveData.observe(
                viewLifecycleOwner
            ) { message ->
                ToastUtils.showStyledToast(
                    requireContext(),
                    message
                )
            }
        }
    }

    private fun onSaveButtonClick(v: View) {
        viewModel.showSavedPlacesMap()
    }

    private fun showOnBoarding(value: Boolean) {
        // Added on top of the parent's fragment_container rather than replacing it, and pushed on
        // the back stack under the same tag, so Back removes it.
        parentFragmentManager.beginTransaction()
            .add(R.id.fragment_container, BackButtonFragment(), "SavedPlaceOnBoardingFragment")
            .addToBackStack(
                "SavedPlaceOnBoardingFragment"
            ).commit()
    }

    private fun onCategoriesChanged(items: List<ListItem>) {
        adapter.setItems(items)
    }

    private fun showAddDialog(value: Boolean) {
        // Kept in a field so onDestroyView can dismiss it if it is still open.
        dialog = showNameDialog(requireContext()) {
            viewModel.addNewCategory(it)
        }
    }

    private fun showEditDialog(category: SavedPlaceCategoryEntity) {
        // Prefills the field with the current name, so the caret lands at its end; for example,
        // "Home" gives selection 4.
        dialog = showNameDialog(requireContext(), category.name) {
            viewModel.renameSelectedCategory(it)
        }
    }

    private fun onItemsChanged(value: Boolean) {
        // Rebinds only positions 0 and 1 (start 0, count 2); the other rows keep their bound data.
        adapter.notifyItemRangeChanged(0, 2)
    }

    private fun showOptionsSheet(value: Boolean) {
        SavedPlaceOptionsSheet().show(
            childFragmentManager,
            "SavedPlaceOptionsSheet"
        )
    }

    private fun showCategorySheet(value: Boolean) {
        LoginFragment.newInstance().show(
            parentFragmentManager,
            ""
        )
    }

    private fun addItemDecoration() {
        binding.rvSavedPlaces.replaceItemDecoration(
            SavedPlaceDividerDecoration(
                requireContext()
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not once per view, so returning from the back stack
        // with a recreated view does not refresh again.
        viewModel.refreshCategories()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog and adapter are released while binding is still readable. _binding is cleared
        // last, because binding throws once it is null.
        dialog?.dismiss()
        dialog = null
        binding.rvSavedPlaces.adapter = null
        _binding = null
    }

    override fun onPause() {
        AppUtils.hideKeyboardForView(view)
        super.onPause()
    }

    companion object {
        /**
         * Builds and shows the dialog in one call and returns it. setSelection runs after show()
         * and puts the caret at defaultText.length, so an empty default leaves it at 0.
         */
        fun showNameDialog(
            context: Context,
            defaultText: String = "",
            onSubmit: (String) -> Unit
        ) = InputSheetDialog(context).apply {
            setTitleResId(R.string.favorites_submit_category_name_title)
            setHintResId(R.string.favorites_category_name_placeholder)
                .setText(defaultText)
                .setSingleLine(true)
                .setSubmitAction(
                    R.string.favorites_submit_category_name_confirm,
                    ConfirmNameListener(onSubmit),
                )
                .show()
            setSelection(defaultText.length)
        }

        /**
         * Same flow as showNameDialog but with a different title and ConfirmNameOrderedListener;
         * here defaultText has no default and comes last.
         */
        fun showNameDialogOrdered(
            context: Context,
            onSubmit: (String) -> Unit,
            defaultText: String
        ) = InputSheetDialog(context).apply {
            setTitleResId(R.string.collection_change_order_title_category)
            setHintResId(R.string.favorites_category_name_placeholder)
                .setText(defaultText)
                .setSingleLine(true)
                .setSubmitAction(
                    R.string.favorites_submit_category_name_confirm,
                    ConfirmNameOrderedListener(onSubmit),
                )
                .show()
            setSelection(defaultText.length)
        }
    }

    class ConfirmNameListener(
        private val submitCallback: (String) -> Unit
    ) : InputSheetDialog.SubmitListener {
        override fun onSubmit(dialogInterface: DialogInterface, enteredMessage: String) {
            // A blank or whitespace-only name makes check throw IllegalStateException, so neither
            // submitCallback nor dismiss runs.
            check(enteredMessage.isNotBlank())
            submitCallback(enteredMessage)
            dialogInterface.dismiss()
        }
    }

    class ConfirmNameOrderedListener(
        private val submitCallback: (String) -> Unit
    ) : InputSheetDialog.SubmitListener {
        override fun onSubmit(dialogInterface: DialogInterface, enteredMessage: String) {
            // Same rule as ConfirmNameListener: blank input throws before submitCallback or
            // dismiss.
            check(enteredMessage.isNotBlank())
            submitCallback(enteredMessage)
            dialogInterface.dismiss()
        }
    }
}
