/*
 * Lists location log entries from RerouteManager and runs the chosen entry's action when it is
 * tapped. The view model is fetched and initialized each time the view is created. Its items
 * LiveData drives the adapter, which turns every entry into a divided list row. The binding exists
 * only between onCreateView and onDestroyView, while the adapter lives as long as the fragment.
 */
package ir.obredex.presentation.settings.screen.simulation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.host.BaseFragment
import app.databinding.ToolbarList3Binding
import decoration.DividerItemDecoration
import decoration.IndexCheck
import app.theme.dpToPx
import app.theme.getThemeColor
import ir.obredex.R
import javax.inject.Inject
import locationlog.LocationLogItem
import app.settings.SettingsAdapter
import settings.item.CallbackHolder
import settings.item.MenuEntry
import settings.item.NestedItem
import app.support.RerouteManager

class LocationLogSimulationSettingsFragment : BaseFragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Assigned in onViewCreated, so it must not be read before the view exists.
     */
    lateinit var viewModel: RerouteManager

    private var _binding: ToolbarList3Binding? = null
    /**
     * Throws if used outside the window between onCreateView and onDestroyView.
     */
    private val binding get() = requireNotNull(_binding)

    /**
     * Kept across view rebuilds and handed to each new list.
     */
    private val adapter = SettingsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ToolbarList3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the long-lived adapter from the old list before the binding is dropped.
        binding.list.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProviders.of(this, factory).get(RerouteManager::class.java)
        // Runs on every view creation, so a recreated view initializes the view model again.
        viewModel.initialize(requireContext())
        viewModel.items.observe(viewLifecycleOwner, itemsObserver)
        setupViews(binding)
    }

    private fun onItemsChanged(items: List<LocationLogItem>) {
        // Each row gets its position relative to the list size, such as index 0 of 3, for
        // IndexCheck.
        adapter.setItems(items.mapIndexed { index, item ->
            MenuEntry(
                check = IndexCheck.from(index, items.size),
                item = NestedItem(
                    title = item.title,
                    description = item.subtitle ?: "",
                    listener = CallbackHolder {
                        // The tapped entry and the host activity both go to the view model, which
                        // performs the action.
                        viewModel.performAction(item, requireActivity())
                    }
                )
            )
        })
    }

    /**
     * One observer instance is reused for every view the fragment creates.
     */
    private val itemsObserver = Observer<List<LocationLogItem>> { onItemsChanged(it) }

    private fun setupViews(binding: ToolbarList3Binding) {
        binding.list.adapter = adapter
        // Divider is 1 dp thick, inset 16 dp at the start and by list_divider_margin at the end.
        binding.list.addItemDecoration(
            DividerItemDecoration(
                color = getThemeColor(requireContext(), R.attr.colorDivider),
                thickness = requireContext().dpToPx(1f),
                insetStart = requireContext().dpToPx(16f),
                insetEnd = resources.getDimensionPixelOffset(R.dimen.list_divider_margin)
            )
        )
        binding.toolbar.setTitle(getString(R.string.settings_location_log_simulation))
        // The toolbar's right button acts as back navigation.
        binding.toolbar.setOnRightButtonClickListener { onNavigateBack(it) }
    }

    private fun onNavigateBack(view: View?) {
        requireActivity().onBackPressed()
    }

    companion object
}
