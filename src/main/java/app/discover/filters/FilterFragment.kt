/*
 * Shows filter sections in a vertical list with a tab row kept in step with it, and hands the
 * chosen selections to a FiltersViewModel scoped to the activity. onCreateView inflates the
 * binding, then onViewCreated wires up the list and buttons and loads the sections, which become
 * one tab each (tagged with the section id) and the adapter's data. Tapping a tab smooth-scrolls
 * the list to that section, and scrolling selects the tab whose index matches the first visible
 * position. Apply, clear and cancel each pop back and pass the adapter's sections to the view
 * model.
 */
package app.discover.filters

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.FragmentFilterBinding
import app.decoration.ItemSpacingDecoration
import app.host.BaseFragment2
import app.theme.dpToPx
import app.theme.getThemeColor
import com.google.android.material.tabs.TabLayout

class FilterFragment : BaseFragment2() {

	private var adapter: FilterAdapter? = null
	private var binding: FragmentFilterBinding? = null

	override fun getLayoutId(): Int = R.layout.fragment_filter

	private val viewModel: FiltersViewModel by lazy {
		// Scoped to the hosting activity, so other fragments of that activity get the same
		// FiltersViewModel instance; it is created lazily on first use.
		ViewModelProvider(activity!!, viewModelFactory)[FiltersViewModel::class.java]
	}

	/**
	 * Throws while binding is null, that is before onCreateView or after onDestroyView.
	 */
	private fun requireBinding() = binding!!

	private val layoutManager get() = requireBinding().recyclerView.layoutManager as LinearLayoutManager
	private val smoothScroller by lazy { FilterSmoothScroller(this, context) }

	private val tabListener by lazy {
		object : TabLayout.OnTabSelectedListener {
			override fun onTabSelected(tab: TabLayout.Tab?) {
				// Tab tags hold section ids, so the tag is mapped back to that section's adapter
				// position, which becomes the scroll target.
				smoothScroller.targetPosition = adapter!!.indexOfSection(tab!!.tag as String)
				requireBinding().recyclerView.stopScroll()
				layoutManager.startSmoothScroll(smoothScroller)
			}
			override fun onTabUnselected(tab: TabLayout.Tab?) {}
			override fun onTabReselected(tab: TabLayout.Tab?) {}
		}
	}

	private val scrollListener by lazy {
		object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				// Tab index is taken as equal to adapter position; getTabAt returns null when the
				// position is NO_POSITION (-1) or past the last tab.
				val curTab = requireBinding().filterTabs.getTabAt(layoutManager.findFirstVisibleItemPosition())
				if (curTab != null && !curTab.isSelected) {
					// The tab listener is detached around select() so that a tab picked by
					// scrolling does not start a smooth scroll back to its own section.
					requireBinding().filterTabs.removeOnTabSelectedListener(tabListener)
					curTab.select()
					requireBinding().filterTabs.addOnTabSelectedListener(tabListener)
				}
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupViews()
		loadFilters()
	}

	private fun setupViews() {
		requireBinding().toolbar.setOnRightButtonClickListener(::onClearClicked)
		adapter = FilterAdapter(::onFilterSelectionChanged)
		requireBinding().recyclerView.layoutManager = LinearLayoutManager(context)
		requireBinding().recyclerView.adapter = adapter
		requireBinding().recyclerView.addItemDecoration(
			ItemSpacingDecoration(
				0,
				spacingVertical = dpToPx(requireContext(), 16f),
				dividerColor = requireContext().getThemeColor(R.attr.dividerColor),
				dividerHeightPx = dpToPx(requireContext(), 1f)
			)
		)
		requireBinding().applyButton.setOnClickListener(::onApplyClicked)
		requireBinding().cancelButton.setOnClickListener(::onCancelClicked)
	}

	private fun onClearClicked(view: View) {
		viewModel.clearSelections(adapter!!.sections)
		requireActivity().onBackPressed()
	}

	private fun onApplyClicked(view: View) {
		requireActivity().onBackPressed()
		viewModel.applyFilterItems(adapter!!.sections)
	}

	private fun onCancelClicked(view: View) {
		requireActivity().onBackPressed()
		viewModel.clearSelections(adapter!!.sections)
	}

	/**
	 * Builds the sections once and feeds the same list to the tabs, the adapter and the apply
	 * button label, so the first label already counts preselected choices.
	 */
	private fun loadFilters() {
		val items = viewModel.buildFilterItems()
		attachTabs(items)
		updateAdapter(items)
		onFilterSelectionChanged(items)
	}

	private fun updateAdapter(items: List<FilterSection>) {
		adapter?.setSections(items)
		requireBinding().recyclerView.addOnScrollListener(scrollListener)
	}

	private fun attachTabs(items: List<FilterSection>) {
		items.forEach {
			requireBinding().filterTabs.addTab(
				requireBinding().filterTabs.newTab()
					.setText(it.tabTitle)
					.setTag(it.id)
			)
		}
		requireBinding().filterTabs.addOnTabSelectedListener(tabListener)
	}

	private fun onFilterSelectionChanged(items: List<FilterSection>) {
		// Counts selected choices across all sections; for example, sections with 2 and 1 selected
		// give 3, while a count of zero uses the no-filter label.
		val filterCount = items.sumOf { it.choices.count { f ->  f.selected} }
		requireBinding().applyButton.text = if (filterCount > 0) {
			getString(R.string.discovery_filter_button, filterCount)
		} else {
			getString(R.string.discovery_no_filter_button)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = FragmentFilterBinding.inflate(inflater, container, false)
		return requireBinding().root
	}

	override fun onDestroyView() {
		adapter = null
		super.onDestroyView()
		// Cleared after super so that any later requireBinding call throws.
		binding = null
	}

	companion object

	/**
	 * One instance is reused for every tab tap; it aligns the target section's top with the list's
	 * top and re-adds the fragment's scroll listener after the scroll's duration.
	 */
	class FilterSmoothScroller(
		private val fragment: FilterFragment,
		context: Context?
	): LinearSmoothScroller(context) {

		override fun getVerticalSnapPreference(): Int = SNAP_TO_START

		override fun onStart() {
			super.onStart()
		}

		private fun addScrollListenerDelayed(fragment: FilterFragment) {
			// Removing first keeps the listener registered only once when this runs after several
			// scrolls.
			fragment.requireBinding().recyclerView.removeOnScrollListener(fragment.scrollListener)
			fragment.requireBinding().recyclerView.addOnScrollListener(fragment.scrollListener)
		}

		override fun onTargetFound(
			targetView: View,
			state: RecyclerView.State,
			action: Action
		) {
			super.onTargetFound(targetView, state, action)
			// re-attach the scroll listener once the smooth scroll has finished
			fragment.requireBinding().recyclerView.postDelayed({ addScrollListenerDelayed(fragment) }, action.duration.toLong())
		}

		/**
		 * Milliseconds per pixel are 60 divided by densityDpi, so 60 / 480 = 0.125 ms at 480 dpi;
		 * with null metrics the divisor is 1, giving 60 ms per pixel.
		 */
		override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float =
			60f / (displayMetrics?.densityDpi ?: 1)
	}
}
