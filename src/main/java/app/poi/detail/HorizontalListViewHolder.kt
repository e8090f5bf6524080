/*
 * Shows a headed horizontal list of delegate items with a show-all button. Whenever scrolling
 * changes state, it reports to the bound item which position was last fully visible. The
 * listeners, adapter and spacing are set up once in init. Bind swaps in the heading texts and the
 * items, then resets the scroll.
 */
package app.poi.detail

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HorizontalListBinding
import app.theme.getDimensionPx
import app.theme.scrollToStart
import app.ui.adapter.DelegateAdapter
import multitype.adapter.BaseItemViewHolder
import app.mapui.SpacingItemDecoration

internal class HorizontalListViewHolder(
    private val binding: HorizontalListBinding
) : BaseItemViewHolder<HorizontalListItem>(binding) {

    /**
     * This is null until the first bind. Every callback reaches it through safe calls, so clicks
     * or scrolls before that do nothing.
     */
    private var item: HorizontalListItem? = null
    private val adapter = DelegateAdapter()

    init {
        binding.showAllButton.setOnClickListener(::onMoreClicked)
        binding.rvHorizontalList.isNestedScrollingEnabled = false
        binding.rvHorizontalList.setHasFixedSize(true)
        binding.rvHorizontalList.adapter = adapter
        val normalMargin = getDimensionPx(binding.root.context, R.dimen.margin_normal)
        val smallMargin = getDimensionPx(binding.root.context, R.dimen.margin_small)
        // The decoration is added once here rather than in bind, so recycling the holder does not
        // stack extra decorations.
        binding.rvHorizontalList.addItemDecoration(
            SpacingItemDecoration(
                normalMargin,
                0,
                bottomPadding = smallMargin,
                sidesPadding = smallMargin
            )
        )
        binding.rvHorizontalList.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val manager = recyclerView.layoutManager
                // The cast throws if the list's layout manager is not a LinearLayoutManager. The
                // call returns -1 when no item is completely visible, and the check below skips
                // that case.
                val lastVisibleItem = (manager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                if(lastVisibleItem >= 0)
                    item?.onLastVisibleItem?.invoke(lastVisibleItem)
            }
        })
    }

    private fun onMoreClicked(view: View) {
        item?.onShowAllClicked?.invoke()
    }

    override fun bind(item: HorizontalListItem) {
        this.item = item
        binding.headingText.text = item.headingText
        binding.subHeadingText.text = item.subHeadingText
        adapter.submitItems(item.listItems)
        // The scroll is reset so that a recycled holder does not keep the offset from the list it
        // showed before.
        binding.rvHorizontalList.scrollToStart()
    }
}
