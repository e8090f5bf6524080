/*
 * Shows the user's saved places in a list and turns the view models' LiveData events into screen
 * actions: login dialogs, action sheets, messages, phone dialing and dynamic actions. The places
 * and category view models belong to this fragment, while the routing and place view models belong
 * to the activity, so other screens in it share those instances. The binding exists only from
 * onCreateView until onDestroyView, and setupViews must run inside that window. Making a category
 * public goes round a loop: a validation event opens an action sheet, and the user's confirmation
 * returns through onConfirmAction.
 */
package app.savedplaces

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentSavedPlacesBinding
import app.favorite.publiccategory.PublicCategoryActionListener
import app.favorite.publiccategory.PublicCategoryActionSheet
import app.host.BaseFragment
import app.dynamite.DynamitePoiViewModel
import app.main.AppUtils
import app.mapui.DynamicActionHandler
import app.theme.hideOnScroll
import ir.obredex.domain.entity.DynamicAction
import ir.obredex.domain.entity.LoginPoint
import ir.obredex.presentation.routing.RoutingViewModel
import login.LoginFragment
import ui.list.ItemAdapter
import ui.list.ListItem
import app.savedplaces.ui2.SavedPlaceDividerDecoration
import javax.inject.Inject

class SavedPlacesFragment : BaseFragment(), PublicCategoryActionListener {

    companion object {}

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var dynamicActionHandler: DynamicActionHandler

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentSavedPlacesBinding? = null

    /**
     * Lazy, so the injected factory must be set before first use; setupViews is the first place it
     * is read.
     */
    private val savedPlacesViewModel: SavedPlacesViewModel by lazy {
        ViewModelProvider(this, factory).get(SavedPlacesViewModel::class.java)
    }

    private val categoryViewModel: SavedPlaceCategoryViewModel by lazy {
        ViewModelProvider(this, factory).get(SavedPlaceCategoryViewModel::class.java)
    }

    /**
     * Scoped to the activity; requireActivity throws if the fragment is not attached when this is
     * first read.
     */
    private val routingViewModel: RoutingViewModel by lazy {
        ViewModelProvider(requireActivity(), factory).get(RoutingViewModel::class.java)
    }

    private val placeViewModel: DynamitePoiViewModel by lazy {
        ViewModelProvider(requireActivity(), factory).get(DynamitePoiViewModel::class.java)
    }

    /**
     * Lives as long as the fragment, not its view, so it survives view recreation; onDestroyView
     * detaches it for that reason.
     */
    private val adapter = ItemAdapter()

    /**
     * Throws a NullPointerException if read outside the view's lifetime.
     */
    private val Binding: FragmentSavedPlacesBinding
        get() = binding!!

    private fun setupViews() {
        with(Binding.rvSavedPlaces) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SavedPlacesFragment.adapter
            addItemDecoration(SavedPlaceDividerDecoration(context))
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
        }

        Binding.newPlaceCard.setOnClickListener(::onNewPlaceCardClick)
        Binding.btnSaveNewPlace.hideOnScroll(Binding.rvSavedPlaces)
        Binding.btnSaveNewPlace.setOnClickListener(::onSaveNewPlaceClick)

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again by the next onViewCreated.
        savedPlacesViewModel.items.observe(viewLifecycleOwner, ::submitPlaces)
        savedPlacesViewModel.errorCode.observe(viewLifecycleOwner, ::showLoginPoint)
        // Passes only the flag; onConfirmAction calls the same method with a second argument of
        // true.
        savedPlacesViewModel.enabled.observe(viewLifecycleOwner) { makingPublic ->
            categoryViewModel.updatePublicState(makingPublic)
        }
        savedPlacesViewModel.actionResult.observe(viewLifecycleOwner) {
            // Only run the action when the place view model accepts it
            val isAllowed = placeViewModel.performAction(it.first, it.second)
            if (isAllowed) savedPlacesViewModel.onSavedPlaceAction(it.first, it.second)
        }

        categoryViewModel.validationLiveData.observe(viewLifecycleOwner) {
            PublicCategoryActionSheet.newInstance(it.first, it.second).show(
                childFragmentManager,
                "PublicCategoryActionBottomSheet"
            )
        }
        categoryViewModel.messageLiveData.observe(
            viewLifecycleOwner,
            routingViewModel::showMessage
        )
        // Hosted in childFragmentManager, unlike showLoginPoint, which uses the activity's
        // fragment manager.
        categoryViewModel.errorCodeLiveData.observe(viewLifecycleOwner) {
            LoginFragment.newInstance(it).show(childFragmentManager, "")
        }

        // Each emitted value is handed to dialPhone as the number to dial.
        savedPlacesViewModel.searchQuery.observe(viewLifecycleOwner) {
            AppUtils.dialPhone(requireActivity(), it)
        }

        savedPlacesViewModel.loadingFinished.observe(viewLifecycleOwner) {
            SavedPlaceOptionsBottomSheet().show(childFragmentManager, "SavedPlaceOptionsSheet")
        }

        savedPlacesViewModel.dynamicAction.observe(viewLifecycleOwner) { action: DynamicAction ->
            dynamicActionHandler.handle(requireActivity(), action)
        }
    }

    private fun onNewPlaceCardClick(v: View) {
        savedPlacesViewModel.reloadSavedPlaces()
    }

    private fun onSaveNewPlaceClick(v: View) {
        savedPlacesViewModel.onCategoryActionClicked()
    }

    private fun submitPlaces(list: List<ListItem>) {
        // Replaces the adapter's contents with the whole emitted list.
        adapter.setItems(list)
    }

    private fun showLoginPoint(@LoginPoint loginPoint: Int) {
        LoginFragment.newInstance(loginPoint).show(requireActivity().supportFragmentManager, "")
    }

    override fun onSecondaryAction(categoryId: String, isPublic: Boolean) {}

    /**
     * The true flag sets this call apart from the one driven by the enabled observer.
     */
    override fun onConfirmAction(categoryId: String, isPublic: Boolean) {
        categoryViewModel.updatePublicState(isPublic, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSavedPlacesBinding.inflate(inflater, container, false)
        return Binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the long-lived adapter so it stops holding the destroyed RecyclerView; the
        // binding is released only after that.
        Binding.rvSavedPlaces.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super and relies on the binding created in onCreateView.
        setupViews()
    }

}
