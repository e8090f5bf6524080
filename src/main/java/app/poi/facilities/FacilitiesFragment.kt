/*
 * Shows a POI's facilities as a list under a toolbar, switching between the list, loading, error
 * and not-found views as the view model's state changes. The base fragment inflates the layout
 * from getLayoutId and onCreateView binds it. onViewCreated then wires the toolbar, adapter and
 * retry action before it starts observing state. Each show method sets all three content views, so
 * only one of them is visible at a time.
 */
package app.poi.facilities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import app.databinding.ToolbarListBinding
import app.host.BaseFragment2
import app.host.getViewModelFactory
import app.loading.LoadingState
import app.regionlist.ui.RegionAdapter
import app.regionlist.ui.RegionItem as RegionListItem
import app.theme.setVisible
import ir.obredex.R

class FacilitiesFragment : BaseFragment2() {
    override fun getLayoutId() = R.layout.toolbar_list

    private lateinit var adapter: RegionAdapter

    /**
     * Non-null only between onCreateView and onDestroyView; clearing it keeps the destroyed view
     * hierarchy from being held while the fragment itself lives on.
     */
    private var binding: ToolbarListBinding? = null

    /**
     * Created on first access and scoped to this fragment, so it survives view recreation;
     * creating it starts the first facilities load from the view model's init.
     */
    private val viewModel: FacilitiesViewModel by lazy {
        ViewModelProviders.of(this, getViewModelFactory()).get(FacilitiesViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binds the view the base class already inflated from getLayoutId rather than inflating a
        // second time.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        binding = ToolbarListBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must run first: showFacilities calls adapter.setItems, and the lateinit
        // adapter would throw if a state arrived before it was assigned.
        setupViews()
        observeViewState()
    }

    private fun setupViews() {
        // binding is set from onCreateView until onDestroyView; the view helpers below are only called
        // within that span.
        val viewBinding = binding!!
        viewBinding.toolbar.setOnRightButtonClickListener {
            viewModel.onBackClicked()
        }
        adapter = RegionAdapter()
        viewBinding.rvFacilities.adapter = adapter
        viewBinding.loadingErrorView.onRetryClick = {
            viewModel.loadFacilities()
        }
    }

    private fun observeViewState() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, which keeps
        // the binding!! calls in the show methods from meeting null.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is FacilitiesViewState.FacilityItemsViewState -> showFacilities(state.pageTitle, state.facilitiesItem)
                is FacilitiesViewState.EmptyViewState -> showLoading()
                is FacilitiesViewState.ErrorViewState -> showErrorState(state.error)
                is FacilitiesViewState.NotFoundViewState -> showEmptyMessage(state.message)
            }
        }
    }

    private fun showErrorState(error: LoadingState) {
        val viewBinding = binding!!
        viewBinding.rvFacilities.setVisible(false)
        viewBinding.loadingErrorView.showState(error)
        viewBinding.tvNotFounded.setVisible(false)
    }

    private fun showFacilities(pageTitle: String, items: List<RegionListItem>) {
        val viewBinding = binding!!
        viewBinding.rvFacilities.setVisible(true)
        viewBinding.tvNotFounded.setVisible(false)
        viewBinding.loadingErrorView.showState(LoadingState.Gone)
        viewBinding.toolbar.setTitle(pageTitle)
        adapter.setItems(items)
    }

    private fun showLoading() {
        val viewBinding = binding!!
        viewBinding.rvFacilities.setVisible(false)
        viewBinding.loadingErrorView.showState(LoadingState.Loading)
        viewBinding.tvNotFounded.setVisible(false)
    }

    private fun showEmptyMessage(message: String) {
        val viewBinding = binding!!
        viewBinding.rvFacilities.setVisible(false)
        viewBinding.loadingErrorView.setVisible(false)
        viewBinding.tvNotFounded.setVisible(true)
        viewBinding.tvNotFounded.setText(message)
    }

    companion object {
    }
}
