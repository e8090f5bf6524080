/*
 * Shows category packs as a tab strip over a vertical list, where tab i and list row i stand for
 * the same pack. The tag on each tab is its index, so tapping a tab smooth-scrolls that row to the
 * top. Scrolling the list by hand selects the tab of the first visible row. While a tap-driven
 * scroll runs, the list's scroll listeners are taken off and put back afterwards. The tab listener
 * is likewise taken off while the scroll picks a tab, so the two listeners never trigger each
 * other. View model LiveData switches between the loading, error and list views, and the host
 * activity's bounds are passed to the view model when the view is created.
 */
package poi.categories

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.geometry.DensityConverter
import app.host.BaseFragment
import app.main.BoundsProvider
import app.poicategory.PoiCategoryPackItem
import app.theme.addBottomSpacing
import app.ui.adapter.DelegateAdapter
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import ir.obredex.boom.toolbar.AppToolbar
import javax.inject.Inject

class PoiCategoriesFragment : BaseFragment(R.layout.fragment_poi_categories) {
    /**
     * Must be injected before viewModelLazy is first read, which happens in onViewCreated.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Read and cast again on each access, so it only works once bindViews has set rvPoiCategories
     * and given it a LinearLayoutManager.
     */
    private val layoutManagerProvider: LinearLayoutManager get() = rvPoiCategories.layoutManager as LinearLayoutManager

    lateinit var rvPoiCategories: RecyclerView
    lateinit var appToolbar: AppToolbar
    lateinit var loadingView: LinearLayout
    lateinit var connectionErrorView: LinearLayout
    lateinit var btnTryAgain: MaterialButton
    /**
     * Comes from the host activity in onAttach; its bounds go to the view model in onViewCreated.
     */
    lateinit var bundleCameraBoundProvider: BoundsProvider
    lateinit var pbLoading: ProgressBar
    lateinit var categoriesTab: TabLayout
    private val categoryAdapter = DelegateAdapter()

    private val viewModelLazy by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(PoiCategoriesViewModel::class.java)
    }

    /**
     * One scroller is reused for every tab tap; its targetPosition is overwritten before each
     * start.
     */
    private val smoothScrollerLazy by lazy {
        CenterSmoothScroller(this, context)
    }

    private val tabListenerLazy by lazy {
        CategoryTabSelectedListener(this)
    }

    /**
     * One listener instance, so the scroller and onDestroyView can remove and re-add the exact
     * object that was registered.
     */
    private val scrollListenerLazy by lazy {
        TabSyncScrollListener(this)
    }

    private fun bindViews(view: View) {
        view.run {
            rvPoiCategories = findViewById(R.id.rvPoiCategories)
            appToolbar = findViewById(R.id.appToolbar)
            loadingView = findViewById(R.id.llLoading)
            connectionErrorView = findViewById(R.id.llConnectionError)
            btnTryAgain = findViewById(R.id.btnTryAgain)
            pbLoading = findViewById(R.id.pbLoading)
            categoriesTab = findViewById(R.id.categories_tab_layout)
        }
        appToolbar.setOnRightButtonClickListener { onBackClicked() }
        categoriesTab.addOnTabSelectedListener(tabListenerLazy)
        rvPoiCategories.setLayoutManager(LinearLayoutManager(context)).also {
            rvPoiCategories.setAdapter(categoryAdapter)
            rvPoiCategories.addOnScrollListener(scrollListenerLazy)
            rvPoiCategories.addBottomSpacing(120)
        }
        btnTryAgain.setOnClickListener {
            onTryAgainClicked()
        }
    }

    private fun showCategories(list: List<PoiCategoryPackItem>) = categoriesTab.run {
        // Clearing first keeps a repeated Categories state from stacking a second set of tabs.
        removeAllTabs()
        // Each tab's tag is its index, which is also its pack's index in the adapter list, so a
        // tab can find its row and a row its tab.
        for ((pos, item) in list.withIndex()) {
            addTab(newTab().setText(item.poiCategoryPack.title).setTag(pos))
        }
        loadingView.visibility = View.GONE
        connectionErrorView.visibility = View.GONE
        rvPoiCategories.visibility = View.VISIBLE
        categoryAdapter.submitItems(list)
        // Posted rather than called directly, so the selection runs in a later main-thread
        // message, after this call has returned.
        post { selectFirstTab() }
    }

    private fun selectFirstTab() {
        val tab = categoriesTab.getTabAt(0)
        tab?.select()
    }

    /**
     * showError, showLoading and showCategories each set all three container views so only one is
     * visible; the first two also drop every tab.
     */
    private fun showError() = categoriesTab.run {
        removeAllTabs()
        loadingView.visibility = View.GONE
        rvPoiCategories.visibility = View.GONE
        connectionErrorView.visibility = View.VISIBLE
    }

    private fun showLoading() = categoriesTab.run {
        removeAllTabs()
        connectionErrorView.visibility = View.GONE
        rvPoiCategories.visibility = View.GONE
        loadingView.visibility = View.VISIBLE
    }

    private fun onBackClicked() {
        requireActivity().onBackPressed()
    }

    private fun onTryAgainClicked() {
        viewModelLazy.refresh()
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so observers stop with the view and are registered again on
        // the next onViewCreated.
        viewModelLazy.state.observe(viewLifecycleOwner) {
            when (it) {
                is PoiCategoriesState.Loading -> showLoading()
                is PoiCategoriesState.Categories -> showCategories(it.poiCategories)
                is PoiCategoriesState.Error -> showError()
            }
        }
        // This flag drives only the small progress bar, separate from the full loading view chosen
        // by state.
        viewModelLazy.loading.observe(viewLifecycleOwner) {
            pbLoading.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement BoundsProvider, or this cast throws ClassCastException.
        bundleCameraBoundProvider = context as BoundsProvider
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lazy listener outlives the view, so it is detached from the old list when the view
        // is destroyed.
        rvPoiCategories.removeOnScrollListener(scrollListenerLazy)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViews(view)
        observeViewModel()
        // Bounds must be set before any category row can be tapped, because selectCategory reads
        // the lateinit bounds.
        viewModelLazy.setLatLngBounds(bundleCameraBoundProvider.bounds)
    }

    private class CategoryTabSelectedListener(private val fragment: PoiCategoriesFragment) :
        TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // The tag is the index set in showCategories, so tab 3 scrolls row 3 to the top; a tab
            // without an Int tag would throw here.
            fragment.smoothScrollerLazy.targetPosition = tab!!.tag as Int
            fragment.layoutManagerProvider.startSmoothScroll(fragment.smoothScrollerLazy)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
    }

    private class CenterSmoothScroller(
        private val fragment: PoiCategoriesFragment,
        context: Context?
    ) :
        LinearSmoothScroller(context) {
        /**
         * SNAP_TO_START puts the target row at the top edge, where TabSyncScrollListener looks
         * when it picks a tab from the first visible row.
         */
        override fun getVerticalSnapPreference() = SNAP_TO_START

        /**
         * Milliseconds per pixel: at 480 dpi this is 60/480 = 0.125, so 1000 px take about 125 ms.
         * With null metrics it divides by 1, giving 60.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float =
            60f / (displayMetrics?.densityDpi ?: 1)

        /**
         * Once the target is found the listener comes back after the last stretch of the scroll;
         * a scroll stopped before that, by a touch, gets it back at once.
         */
        private var targetFound = false

        override fun onStart() {
            super.onStart()
            targetFound = false
            // With every scroll listener removed for the programmatic scroll, the rows passing by
            // cannot select their tabs midway.
            fragment.rvPoiCategories.clearOnScrollListeners()
        }

        override fun onStop() {
            super.onStop()
            // The scroll stopped before the target was found, so no delayed reattach was queued
            // and the listener is restored here.
            if (!targetFound) attachScrollListener(fragment)
        }

        override fun onTargetFound(
            targetView: View,
            state: RecyclerView.State,
            action: RecyclerView.SmoothScroller.Action
        ) {
            // super runs first because it fills action with the final stretch's duration, which
            // the delay below uses.
            super.onTargetFound(targetView, state, action)
            targetFound = true
            fragment.rvPoiCategories.postDelayed({
                attachScrollListener(fragment)
            }, action.getDuration().toLong())
        }

        companion object {
            private fun attachScrollListener(fragment: PoiCategoriesFragment) {
                // Removing before adding keeps the listener registered only once, even when both
                // onStop and the delayed post reattach it.
                fragment.rvPoiCategories.removeOnScrollListener(fragment.scrollListenerLazy)
                fragment.rvPoiCategories.addOnScrollListener(fragment.scrollListenerLazy)
            }
        }

    }

    private class TabSyncScrollListener(private val fragment: PoiCategoriesFragment) :
        RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            fragment.categoriesTab
                .getTabAt(fragment.layoutManagerProvider.findFirstVisibleItemPosition())?.takeIf { !it.isSelected }?.let {
                    // The tab listener is detached around select, so syncing the tab does not
                    // start a smooth scroll back to that row.
                    fragment.categoriesTab.removeOnTabSelectedListener(fragment.tabListenerLazy)
                    it.select()
                    fragment.categoriesTab.addOnTabSelectedListener(fragment.tabListenerLazy)
                }
        }
    }

    companion object
}
