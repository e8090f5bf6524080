/*
 * Carries the data for one row: a nested list of PoiCardItem entries, a heading and subheading,
 * and callbacks named for a show-all action and for the last visible index. The factory builds a
 * HorizontalListViewHolder from the horizontal_list layout to display it.
 */
package app.poi.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.HorizontalListBinding
import multitype.adapter.AdapterItem
import multitype.adapter.BaseItemViewHolder

internal class HorizontalListItem(
    val listItems: List<PoiCardItem>,
    val onShowAllClicked: () -> Unit,
    val onLastVisibleItem: (Int) -> Unit,
    val headingText: String,
    val subHeadingText: String
) : AdapterItem() {

    override fun getItemViewType(): Int
        = R.layout.horizontal_list

    override fun getViewHolderFactory(): (ViewGroup) -> BaseItemViewHolder<AdapterItem>
        = { parent ->
            HorizontalListViewHolder(
                HorizontalListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
}
