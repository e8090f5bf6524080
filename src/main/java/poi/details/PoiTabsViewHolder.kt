/*
 * Rebuilds a TabLayout from a PoiFeaturesItem's tabs on every bind, storing each tab's anchor id
 * as its tag. That id is reported to the constructor callback whenever a tab is selected or
 * reselected.
 */
package poi.details

import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

class PoiTabsViewHolder(
    vg: ViewGroup,
    val layoutView: TabLayout,
    private var onTabSelectedListener: ((String) -> Unit)
) : BaseItemViewHolder<PoiFeaturesItem>(
    vg,
    layoutView
) {

    val tabLayout: TabLayout get() = layoutView

    override fun bind(item: PoiFeaturesItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        with(layoutView) {
            // Removing old listeners first keeps rebinds from stacking extra listeners on the same
            // TabLayout.
            clearOnTabSelectedListeners()
            val tabs = item.tabs
            removeAllTabs()
            tabs.forEach {
                addTab(
                    newTab().setText(it.title).setTag(it.tabAnchorId)
                )
            }
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Reselection reports the tag as well, so tapping the already selected tab fires
                // the callback again.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    tab?.getTag()?.let {
                        onTabSelectedListener(it as String)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.getTag()?.let {
                        onTabSelectedListener(it as String)
                    }
                }
            })
        }
    }
}
