/*
 * Holds a list of bundle shortcuts and creates a holder for each one, giving every holder the same
 * click callback. setItems replaces the whole list and redraws every row.
 */
package app.explore.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.domain.entity.bundle.BundleShortcutEntity

class BundleShortcutAdapter(
    private val onBundleClick: (BundleShortcutEntity) -> Unit
) : RecyclerView.Adapter<BundleShortcutViewHolder>() {

    private val bundles = mutableListOf<BundleShortcutEntity>()

    override fun onBindViewHolder(holder: BundleShortcutViewHolder, position: Int) {
        holder.bindBundle(bundles[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BundleShortcutViewHolder {
        return BundleShortcutViewHolder(parent, onBundleClick)
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not affect it.
     */
    fun setItems(newItems: List<BundleShortcutEntity>) {
        bundles.clear()
        bundles.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return bundles.size
    }
}
