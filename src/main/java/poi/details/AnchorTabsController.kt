/*
 * Keeps a TabLayout of anchor tabs in step with a RecyclerView. bindTabs builds one tab per
 * PoiDynamicTabInfo tagged with its anchor id, sends ids the user picks to the click handler, and
 * attaches a scroll listener that highlights the tab of the visible anchor and shows or hides the
 * bar. Two flags keep these paths apart: tabClickPending and suppressTabCallback. release detaches
 * both listeners.
 */
package poi.details

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.theme.hide
import app.theme.show
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference

/**
 * anchorPosition is the adapter position whose view decides whether the bar is shown; both views
 * are held weakly, so each method returns early once they are gone.
 */
internal class AnchorTabsController(
    fixedTabLayout: TabLayout,
    recyclerView: RecyclerView,
    private var clickHandler: PoiTabListenerProvider?,
    private val anchorPosition: Int,
) {

    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    /**
     * True only while tab.select() runs in selectTabForAnchor, so a selection made by scrolling is
     * not reported as a click.
     */
    private var suppressTabCallback = false
    /**
     * Set on a tab click and cleared when scrolling goes idle; while set, scrolling does not move
     * the highlight off the tab the user chose.
     */
    private var tabClickPending = false
    private val tabLayoutRef = WeakReference(fixedTabLayout)
    private val recyclerViewRef = WeakReference(recyclerView)

    private var tabInfos: List<PoiDynamicTabInfo> = emptyList()

    private fun bindScrollListener(tabInfoList: List<PoiDynamicTabInfo>) {

        val rv = recyclerViewRef.get() ?: return
        scrollListener?.let { rv.removeOnScrollListener(it) }
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    tabClickPending = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val tabLayout = tabLayoutRef.get() ?: return
                // The bar height is the inset: an anchor counts as reached once the view above it
                // ends at or above the bar's bottom.
                val insetTop: Int = tabLayout.height
                val childCount = layoutManager.childCount
                // find best anchor to highlight (the topmost visible anchor view that is below inset)
                var bestAnchorId: String? = null
                var anchorView: View? = null

                for (i in 0 until childCount) {
                    val child = layoutManager.getChildAt(i) ?: continue
                    // currentChild is the child before index i, or null for the first child.
                    val currentChild = child.takeIf { i - 1 >= 0 }
                        ?.let { layoutManager.getChildAt(i -1) }

                    val vh = recyclerView.getChildViewHolder(child)
                    // Checked before the anchor search because the continue statements below skip
                    // the rest of the iteration.
                    if (vh.adapterPosition == anchorPosition) {
                        anchorView = child
                    }

                    if (bestAnchorId == null) {
                        val currentTabId = (vh as? PoiAnchorViewHolder)?.tabAnchorId ?: continue
                        val tab = tabInfoList.find { it.tabAnchorId == currentTabId } ?: continue
                        val isTabInLimit = currentChild?.let { it.bottom > insetTop } ?: false
                        // Only the first matching anchor decides. Example with tabs A, B, C and
                        // inset 120: B at child 2 with child 1's bottom at 300 selects A; a bottom
                        // of 100, or B at child 0, selects B.
                        bestAnchorId = if (isTabInLimit) findPreviousAnchorId(currentTabId)
                                           ?: currentTabId
                                       else currentTabId

                    }
                }
                bestAnchorId?.let { if (!tabClickPending) selectTabForAnchor(it) }

                anchorView?.let {
                    // The bar is shown once the anchor view's top reaches the list's top edge;
                    // when that view is detached, it is shown only past the first item.
                    val isUnderMainTabs = it.y <= 0f
                    if (isUnderMainTabs) tabLayout.show() else tabLayout.hide(true)
                } ?: run {
                    val hasShownFirstItem = layoutManager.findFirstVisibleItemPosition() > 0
                    if (hasShownFirstItem) tabLayout.show() else tabLayout.hide(true)
                }
            }
        }.also { this.scrollListener = it })
        // initial highlight
        rv.post {
            // Posted so the first highlight and bar visibility are computed after layout.
            scrollListener?.onScrolled(
                rv,
                0,
                0
            )
        }
    }

    /**
     * Clearing clickHandler too stops any further callbacks to it.
     */
    fun release() {
        tabLayoutRef.get()?.let { tabLayout ->
            tabSelectedListener?.let { tabLayout.removeOnTabSelectedListener(it) }
        }
        recyclerViewRef.get()?.let { rv ->
            scrollListener?.let { rv.removeOnScrollListener(it) }
        }
        scrollListener = null
        tabSelectedListener = null
        tabInfos = emptyList()
        clickHandler = null
    }


    /**
     * Id of the tab before currentAnchorId in bound order; null when it is first (index 0) or not
     * bound (index -1).
     */
    fun findPreviousAnchorId(currentAnchorId: String): String? {
        val currentIndex = tabInfos.indexOfFirst { it.tabAnchorId == currentAnchorId }
        return if (currentIndex > 0) tabInfos[currentIndex - 1].tabAnchorId
        else null
    }

    fun selectTabForAnchor(anchorId: String) {
        val tabLayout = tabLayoutRef.get() ?: return
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            if (tab?.tag == anchorId) {
                // suppress recursive callbacks
                suppressTabCallback = true
                tab.select()
                suppressTabCallback = false
                break
            }
        }
    }

    /**
     * Bind the tabs. Pass ordered list of (title, anchorId).
     * Important: The order of `tabInfoList` defines the visual ordering and tab index mapping.
     */
    fun bindTabs(tabInfoList: List<PoiDynamicTabInfo>) {
        val tabLayout = tabLayoutRef.get() ?: return
        this.tabInfos = tabInfoList

        // clear existing tabs and add new ones
        tabLayout.removeAllTabs()
        for (p in tabInfoList) {
            val tab: TabLayout.Tab = tabLayout.newTab().setText(p.title).setTag(p.tabAnchorId)
            tabLayout.addTab(tab)
        }
        // Removes every selected listener on the layout, not only this controller's.
        tabLayout.clearOnTabSelectedListeners()

        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (suppressTabCallback) return
                val anchorId = tab?.tag as? String ?: return
                tabClickPending = true
                clickHandler?.tabListener?.invoke(anchorId)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            // Reselecting is handled like selecting, so tapping the current tab sends its id
            // again.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (suppressTabCallback) return
                val anchorId = tab?.tag as? String ?: return
                tabClickPending = true
                clickHandler?.tabListener?.invoke(anchorId)
            }
        }.also { tabLayout.addOnTabSelectedListener(it) }

        // Attach scroll listener to recyclerView
        bindScrollListener(tabInfoList)
    }
}
