/*
 * Shows a BundlesItem as a horizontal row of bundle shortcuts. The inner RecyclerView is wired
 * once at construction, and each bind only hands the item's bundle list to the adapter, whose
 * clicks reach the given callback.
 */
package app.explore.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.BundlesBinding
import explore.feed.BundlesItem
import ir.obredex.domain.entity.bundle.BundleShortcutEntity

class BundlesHolder(
    vg: ViewGroup,
    viewPool: RecyclerView.RecycledViewPool,
    onBundleClickListener: (BundleShortcutEntity) -> Unit
) : BaseHolder<BundlesItem>(vg, R.layout.bundles) {

    private val binding = BundlesBinding.bind(itemView)

    private val bundlesAdapter = BundleShortcutAdapter(onBundleClickListener)

    init {
        binding.rvBundles.adapter = bundlesAdapter
        // The third argument reverses the layout, so the first bundle sits at the end edge (the
        // right in left-to-right layouts).
        binding.rvBundles.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, true)
        binding.rvBundles.setNestedScrollingEnabled(false)
        binding.rvBundles.setRecycledViewPool(viewPool)
    }

    override fun bind(item: BundlesItem, payloads: List<Any>?) {
        super.bind(item, payloads)

        val bundles = item.entity
        bundlesAdapter.setItems(bundles.bundles)
    }
}
