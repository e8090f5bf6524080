/*
 * Supplies the banner cells for SearchAdvertBannerItem models. Each holder is given the shared
 * action listener. The list diff treats items with the same id as one entry and rebinds them only
 * when whole-item equality fails.
 */
package search.advert.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SearchAdvertBannerBinding
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.SearchAdvertBannerItem

class SearchAdvertAdapter(private val searchActionHandler: SearchActionListener) :
    ModelAdapter<SearchAdvertBannerItem>() {

    override val modelClass = SearchAdvertBannerItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SearchAdvertBannerItem> {
        // Passing false leaves the view unattached; the parent only supplies its layout params.
        val viewBinding =
            SearchAdvertBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchAdvertViewHolder(parent, viewBinding, searchActionHandler)
    }

    override fun areItemsTheSame(
        oldItem: SearchAdvertBannerItem,
        newItem: SearchAdvertBannerItem
    ): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: SearchAdvertBannerItem,
        newItem: SearchAdvertBannerItem
    ): Boolean =
        oldItem == newItem
}
