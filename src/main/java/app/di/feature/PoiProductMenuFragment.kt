/*
 * Drives a product menu screen: it observes the view model's state and, depending on that state,
 * shows a loading or error view, a not-found message, or a list of products with one tab per
 * category. Tabs and list are kept in step in both directions. Picking a tab smooth-scrolls the
 * list to that category's header. Scrolling the list by hand selects the tab of the category at
 * the top. The shared `scrolling` flag is set while a tab-driven scroll runs, so those scroll
 * events do not change the selected tab.
 */
package app.di.feature

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TabbedListBinding
import app.host.BaseFragment2
import app.loading.LoadingState
import app.util.BaladLogger
import com.google.android.material.tabs.TabLayout
import ir.obredex.R
import app.di.feature.PoiProductMenuViewState.ErrorViewState
import app.di.feature.PoiProductMenuViewState.LoadingViewState
import app.di.feature.PoiProductMenuViewState.NotFoundMenuViewState
import app.di.feature.PoiProductMenuViewState.ProductMenuItemsViewState
import ir.obredex.presentation.poi.menu.adapter.PoiProductMenuAdapter
import ir.obredex.presentation.poi.menu.adapter.PoiProductMenuItem
import javax.inject.Inject

class PoiProductMenuFragment : BaseFragment2() {


    @Inject
    lateinit var baladLogger: BaladLogger

    /**
     * Only non-null between onCreateView and onDestroyView, so every view access must fall inside
     * that window.
     */
    private var binding: TabbedListBinding? = null

    override fun getLayoutId(): Int = R.layout.tabbed_list


    /**
     * Scoped to this fragment through the inherited viewModelFactory. The model is first built in
     * setupViews, and building it starts the menu fetch.
     */
    private val viewModel: PoiProductMenuViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(PoiProductMenuViewModel::class.java)
    }

    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView.
     */
    private val requireBinding: TabbedListBinding get() = binding!!

    /**
     * Created once per fragment instance, so it outlives a destroyed view and is attached again to
     * the new RecyclerView in setupViews.
     */
    private val adapter = PoiProductMenuAdapter()

    /**
     * True from the start of a tab-driven smooth scroll until the list goes idle or the user
     * drags, while onScrolled ignores events.
     */
    private var scrolling = false

    /**
     * Lazy so that the same instances added in setupViews are the ones removed in onDestroyView.
     */
    private val tabSelectedListener by lazy { TabSelectedListener() }
    private val scrollListener by lazy { ProductsScrollListener() }

    private fun createSmoothScroller(): CategorySmoothScroller {
        return CategorySmoothScroller(context)
    }

    private fun observeViewModel() {
        viewModel.viewState.observe(viewLifecycleOwner) {
            onViewStateChanged(it)
        }
    }

    private fun onViewStateChanged(newState: PoiProductMenuViewState) {
        when (newState) {
            is LoadingViewState -> showLoading()
            is ProductMenuItemsViewState -> {
                // Items are set before the tabs are rebuilt, so a tab selection fired by the
                // rebuild can already find its category in the adapter.
                showProducts(newState.productsMenuItem)
                showCategoryTabs(newState.categoryHeaders)
            }
            is ErrorViewState -> showError(newState.error)
            is NotFoundMenuViewState -> showNotFound(newState.message)
        }
    }

    private fun setupViews() {
        requireBinding.recyclerView.run {
            adapter = this@PoiProductMenuFragment.adapter
            addOnScrollListener(scrollListener)
        }
        requireBinding.toolbar.apply {
            setOnRightButtonClickListener { onRightButtonClick(it) }
        }
        requireBinding.loadingErrorView.apply {
            // Retry issues the same fetch again; the resulting store events then drive the screen
            // back through onViewStateChanged.
            onRetryClick = viewModel::getPoiProductCategories
        }
        requireBinding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
    }

    private fun onRightButtonClick(view: View) {
        viewModel.onBackClick()

    }


    /**
     * The list and message are hidden, and the error view renders whichever LoadingState the model
     * chose.
     */
    private fun showError(state: LoadingState) {
        requireBinding.loadingErrorView.showState(state)
        requireBinding.recyclerView.visibility = View.GONE
        requireBinding.textView.visibility = View.GONE
    }

    private fun showLoading() {
        requireBinding.recyclerView.visibility = View.GONE
        requireBinding.loadingErrorView.showState(LoadingState.Loading)
        requireBinding.textView.visibility = View.GONE
    }

    /**
     * Shows the server's message in the text view in place of the list.
     */
    private fun showNotFound(message: String) {
        requireBinding.recyclerView.visibility = View.GONE
        requireBinding.textView.run {
            text = message
            visibility = View.VISIBLE
        }
        requireBinding.loadingErrorView.showState(LoadingState.Gone)
    }

    private fun showProducts(productsMenu: List<PoiProductMenuItem>) {
        requireBinding.loadingErrorView.showState(LoadingState.Gone)
        requireBinding.recyclerView.visibility = View.VISIBLE
        requireBinding.textView.visibility = View.GONE
        adapter.setItems(productsMenu)
    }

    private fun showCategoryTabs(categories: List<PoiProductMenuItem.Category>) {
        requireBinding.tabLayout.run {
            // Tabs are rebuilt from scratch on every items state, so the same categories never
            // pile up as duplicates.
            removeAllTabs()
            categories.forEach {
                // Each tab's tag holds its Category object; onTabSelected later looks up that
                // object in the item list to find the scroll target.
                addTab(
                    newTab().setText(it.name)
                        .setTag(it)
                )
            }

            // Deferred to the view's message queue. If the first tab is already selected,
            // selectTab reports a reselect, which onTabReselected still turns into a scroll to the
            // top category.
            post {
                getTabAt(0)?.let { firstTab -> selectTab(firstTab) }
            }

        }
    }

    inner class TabSelectedListener : TabLayout.OnTabSelectedListener {

        /**
         * Tapping the current tab again scrolls back to its header, for example after the user has
         * scrolled within that category.
         */
        override fun onTabReselected(tab: TabLayout.Tab) {
            onTabSelected(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {

        }

        /**
         * Any failed cast is caught and logged, and the tap is ignored. This covers a state other
         * than items, a tag that is not a Category, or a layout manager that is not linear.
         */
        override fun onTabSelected(tab: TabLayout.Tab) {
            try {
                val viewState =
                    viewModel.viewState.value as ProductMenuItemsViewState
                val category = tab.tag as PoiProductMenuItem.Category
                val recyclerViewLayoutManager =
                    requireBinding.recyclerView.getLayoutManager() as LinearLayoutManager
                // The position is found by equality against the flat list. With headers at 0 and
                // 3, the second tab scrolls to position 3.
                val indexOfCategory =
                    viewState.productsMenuItem.indexOf(category)
                // The category is not in the current items, so there is nothing to scroll to.
                if (indexOfCategory < 0) return
                createSmoothScroller().apply {
                    setTargetPosition(indexOfCategory)
                    recyclerViewLayoutManager.startSmoothScroll(this)
                }


            } catch (e: Exception) {
                baladLogger.logException(e)
            }
        }
    }

    inner class ProductsScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Idle ends a programmatic scroll, and dragging means the user took over. Either way,
            // tab syncing resumes.
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE, RecyclerView.SCROLL_STATE_DRAGGING -> scrolling = false
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (scrolling) return
            try {
                val viewState =
                    viewModel.viewState.value as ProductMenuItemsViewState
                val linearLayoutManager =
                    recyclerView.getLayoutManager() as LinearLayoutManager
                val firstVisibleItemPosition =
                    linearLayoutManager.findFirstVisibleItemPosition()
                if (firstVisibleItemPosition < 0) return
                // Tab index equals range index because both the tabs and the ranges follow
                // category order. Once the list cannot scroll further down, the last tab is
                // chosen, so a short final category still gets selected.
                val index: Int = if (recyclerView.canScrollVertically(1)) {
                    viewState.findCategoryIndex(firstVisibleItemPosition)
                } else {
                    requireBinding.tabLayout.getTabCount() - 1
                }
                if (index < 0) {
                    return
                }
                val recyclerViewScrollingTab =
                    requireBinding.tabLayout.getTabAt(index) ?: return
                if (!recyclerViewScrollingTab.isSelected) {
                    // The listener is detached around select() so that the selection does not
                    // start a smooth scroll back to the header while the user scrolls.
                    requireBinding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
                    recyclerViewScrollingTab.select()
                    requireBinding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
                }
            } catch (e: Exception) {
                baladLogger.logException(e)
            }
        }
    }

    inner class CategorySmoothScroller(context: Context?) :
        LinearSmoothScroller(context) {
        protected override fun onStart() {
            super.onStart()
            // Marks the scroll as programmatic so ProductsScrollListener leaves the tabs alone
            // until the scroll state goes idle or dragging.
            scrolling = true
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel: at 480 dpi this gives 15 / 480 = 0.03125 ms, so a 1000 px
            // scroll takes about 31 ms.
            return 15f / displayMetrics.densityDpi
        }

        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START // align the target item to the start of the list
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = TabbedListBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both listeners are removed before the binding is dropped, while the views can still be
        // reached.
        requireBinding.recyclerView.removeOnScrollListener(scrollListener)
        requireBinding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    companion object {


    }
}
