/*
 * Shows the public transport route list and its loading, error and filter states, driven by
 * LiveData from RoutesViewModel. Views are looked up in onCreateView, and observers are attached
 * in onViewCreated against viewLifecycleOwner so they stop with the view. Row clicks go to the
 * view model's showPtRouteDetail. The route and error callbacks switch between the list and two
 * error groups, and the filter callback swaps the settings button's icon.
 */
package app.pt.routes

import dagger.android.support.AndroidSupportInjection
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.mapui.TopSpacingDecoration
import app.theme.setVisible
import ha.R
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.exception.ServerException
import ir.obredex.domain.entity.pt.PtRouteEntity
import javax.inject.Inject

class RoutesFragment : Fragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var routesView: RecyclerView
    private lateinit var notAvailableGroup: Group
    private lateinit var notAvailableByFilterGroup: Group
    private lateinit var loadingGroup: Group
    private lateinit var notFoundText: TextView
    private lateinit var showAllButton: TextView
    private lateinit var settingsButton: AppCompatTextView

    override fun onAttach(context: Context) {
        // Dagger must set factory before the lazy viewModel is first read, which happens when the
        // adapter is built in onCreateView.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Lazy so it is created only after injection; the provider scopes it to this fragment, so it
     * outlives configuration changes.
     */
    private val viewModel: RoutesViewModel by lazy {
        ViewModelProviders.of(this, factory).get(RoutesViewModel::class.java)
    }

    private val adapter: RouteAdapter by lazy {
        RouteAdapter(viewModel::showPtRouteDetail)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_routes, container, false).apply {
            routesView = findViewById(R.id.rv_routes)
            routesView.adapter = adapter
            notAvailableGroup = findViewById(R.id.group_pt_not_available)
            notAvailableByFilterGroup = findViewById(R.id.group_pt_not_available_by_filter)
            loadingGroup = findViewById(R.id.group_loading)
            notFoundText = findViewById(R.id.tv_pt_route_error_title)
            // Both error groups start hidden; only onErrorChanged shows them.
            notAvailableGroup.visibility = View.GONE
            notAvailableByFilterGroup.visibility = View.GONE
            showAllButton = findViewById(R.id.tv_pt_all_routes)
            showAllButton.setOnClickListener(::onShowAllClick)
            settingsButton = findViewById(R.id.btn_pt_settings)
            settingsButton.setOnClickListener(::onSettingsClick)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getLoadingLiveData().observe(viewLifecycleOwner, ::onLoadingChanged)
        viewModel.getRoutesLiveData().observe(viewLifecycleOwner, ::onRoutesChanged)
        viewModel.getErrorLiveData().observe(viewLifecycleOwner, ::onErrorChanged)
        viewModel.getFilteredLiveData().observe(viewLifecycleOwner, ::onFilteredChanged)
        // The dimension is truncated to whole pixels, e.g. 12.75 becomes 12.
        val itemDecoration =
            TopSpacingDecoration(routesView.resources.getDimension(R.dimen.pt_route_spacing).toInt())
        routesView.addItemDecoration(itemDecoration)
    }

    private fun onShowAllClick(view: View) {
        viewModel.loadTransitSettings()
    }

    /**
     * The settings button goes through retry, which calls stopRequest and so opens the transit
     * settings.
     */
    private fun onSettingsClick(view: View) {
        retry()
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        loadingGroup.setVisible(isLoading)
    }

    private fun onRoutesChanged(routes: List<PtRouteEntity>?) {
        // A null list clears the adapter but leaves visibility and the button untouched. A
        // non-null list, even an empty one, shows the list and re-enables a settings button
        // disabled by a NotSupported error.
        adapter.setRoutes(routes ?: listOf())
        if (routes != null) {
            routesView.visibility = View.VISIBLE
            settingsButton.isEnabled = true
            notAvailableGroup.visibility = View.GONE
            notAvailableByFilterGroup.visibility = View.GONE
        }
    }

    private fun onErrorChanged(error: BaladException?) {
        // A null error maps to a null message and takes the branch that hides both error groups;
        // that branch leaves routesView's visibility as it is.
        val errorMessage = viewModel.getErrorMessage(error)
        if (errorMessage.isNullOrEmpty()) {
            notAvailableGroup.visibility = View.GONE
            notAvailableByFilterGroup.visibility = View.GONE
        } else {
            notAvailableGroup.visibility = View.VISIBLE
            routesView.visibility = View.GONE
            notFoundText.text = errorMessage
            // Only ServerException codes are classified: 404 also shows the filter hint group, 416
            // disables and greys the settings button, and any other code shows just the general
            // message.
            if (error is ServerException) {
                when (viewModel.mapErrorType(error)) {
                    RoutesViewModel.RouteErrorType.NotFound -> {
                        notAvailableByFilterGroup.visibility = View.VISIBLE
                    }
                    RoutesViewModel.RouteErrorType.NotSupported -> {
                        notAvailableByFilterGroup.visibility = View.GONE
                        settingsButton.isEnabled = false
                        // The grey tint sits only on the current drawables; onFilteredChanged
                        // installs new ones and clears filters, which removes it.
                        settingsButton.compoundDrawables.forEach { drawable ->
                            drawable?.setColorFilter(
                                ContextCompat.getColor(requireContext(), R.color.grey),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }
                    null -> Unit
                }
            }
        }
    }

    private fun onFilteredChanged(isFiltered: Boolean) {
        // True selects the active filter icon and false the plain one; it is placed in the
        // right-hand slot of the button's compound drawables.
        val drawable = if (isFiltered) ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_filter_active
        ) else ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_filter
        )
        settingsButton.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            drawable,
            null
        )
        // Clears any grey tint left by a NotSupported error; the button's enabled state is not
        // changed here.
        settingsButton.compoundDrawables.forEach { drawable ->
            drawable?.clearColorFilter()
        }
    }

    private fun retry() {
        viewModel.stopRequest()
    }

    companion object FACTORY {
        fun newInstance() = RoutesFragment()
    }
}
