/*
 * Shows a public place category's details in a RecyclerView, with a header, a bookmark state and a
 * loading or error view, all driven by PublicPlaceCategoryDetailsViewModel. onViewCreated wires
 * clicks to the details view model and then observes its LiveData with the view lifecycle. One-off
 * events are passed on to activity-scoped view models for phone contact, routing, messages and
 * category actions, or to a login dialog.
 */
package placedetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.PublicPlaceCategoryDetailsBinding
import app.di.injectors.PoiPhoneFeedbackViewModel
import app.dynamite.DynamitePoiViewModel
import app.host.BaseFragment2
import app.support.toLoadingState
import app.theme.setVisible
import ir.obredex.R
import ir.obredex.domain.entity.LoginPoint
import ir.obredex.presentation.routing.RoutingViewModel
import login.LoginFragment
import app.decoration.ItemSpacingDecoration
import ui.list.ItemAdapter

class PublicPlaceCategoryDetailsFragment : BaseFragment2() {
    /**
     * Non-null only between onCreateView and onDestroyView, and the binding getter throws outside
     * that window.
     */
    private var _binding: PublicPlaceCategoryDetailsBinding? = null
    private val binding get() = _binding!!

    // ViewModels
    private val categoryViewModel by lazy {
        // Scoped to the activity, so this instance is shared with other fragments of the same
        // activity, unlike detailsViewModel, which is scoped to this fragment.
        ViewModelProviders.of(activity!!, viewModelFactory).get(DynamitePoiViewModel::class.java)
    }
    private val detailsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(PublicPlaceCategoryDetailsViewModel::class.java)
    }
    private val contactViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(PoiPhoneFeedbackViewModel::class.java)
    }
    private val routingViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(RoutingViewModel::class.java)
    }

    // Adapter
    private val adapter = ItemAdapter()

    override fun getLayoutId(): Int = R.layout.public_place_category_details

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = PublicPlaceCategoryDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy go while the fragment instance itself
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        // Views are set up first, so the adapter and listeners are already in place when observers
        // deliver their current values.
        observeViewModel()
    }

    private fun setupViews() {
        binding.recyclerView.apply {
            // The qualified this is needed because, inside apply, adapter alone would refer to the
            // RecyclerView's own property.
            adapter = this@PublicPlaceCategoryDetailsFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(ItemSpacingDecoration(requireContext()))
        }

        binding.loadingErrorView.onRetryClick = {
            detailsViewModel.loadDetails()
        }

        binding.editHeaderSection.apply {
            onBookmarkClicked = { detailsViewModel.onBookmarkClicked() }
            onAuthorClicked = { detailsViewModel.onAuthorClicked(it) }
        }

        binding.backButton.setOnClickListener { detailsViewModel.onBackClicked() }
    }

    private fun observeViewModel() {
        // Loading / error state
        detailsViewModel.loadingError.observe(viewLifecycleOwner) { error ->
            binding.loadingErrorView.showState(error.toLoadingState())
        }

        // Header
        detailsViewModel.headerItem.observe(viewLifecycleOwner) { header ->
            binding.editHeaderSection.bindItem(header)
        }

        // Sections
        detailsViewModel.sectionItems.observe(viewLifecycleOwner) { items ->
            binding.appBarLayout.setVisible(items.isNotEmpty())
            // The app bar is hidden when the list is empty and shown as soon as any section item
            // arrives.
            adapter.setItems(items)
        }

        // Bookmark state
        detailsViewModel.bookmarkState.observe(viewLifecycleOwner) { state ->
            binding.editHeaderSection.showBookmarkState(state)
        }

        // Each emitted value is passed directly to the activity-scoped contact view model.
        detailsViewModel.pairEvents.observe(viewLifecycleOwner, contactViewModel::onPhoneClicked)

        detailsViewModel.routingPointEvents.observe(viewLifecycleOwner) { point ->
            routingViewModel.navigateTo(point, false)
        }

        detailsViewModel.statusCodeEvents.observe(viewLifecycleOwner) { statusCode ->
            showLoginDialog(statusCode)
        }

        detailsViewModel.errorMessages.observe(viewLifecycleOwner, routingViewModel::showMessage)

        // Action item events
        detailsViewModel.actionItemEvents.observe(viewLifecycleOwner) { item ->
            categoryViewModel.performAction(item.first, item.second)
        }
    }

    private fun showLoginDialog(@LoginPoint loginPoint: Int) {
        // The login fragment is attached to this fragment's child manager, so it belongs to this
        // screen rather than the activity.
        LoginFragment.newInstance(loginPoint).show(childFragmentManager, "")
    }

    companion object
}
