/*
 * Lays out one cell per choice in a grid, each a FeaturedChoiceView wrapped in a FrameLayout and
 * sized to an equal share of the screen width. setMultiChoiceItems replaces the grid contents and
 * the backing list together. Each cell's check callback rewrites its own entry in that list by
 * index, rebinds the cell and passes the whole list to the listener. The listener can be set
 * before or after the items, since it is read at the moment of each change.
 */
package ir.obredex.boom.view

import filter.FilterChoiceInfo

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout

class SelectableGridGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GridLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the current state of every choice, in the same order as the grid's cells; entries are
     * replaced with copies rather than changed in place.
     */
    private val itemList = ArrayList<FilterChoiceInfo>()
    private var selectedChangeListener: ((List<FilterChoiceInfo>) -> Unit)? = null
    /**
     * Exposes the same list instance, so readers see later check changes.
     */
    val items: List<FilterChoiceInfo> get() = itemList

    fun setMultiChoiceItems(list: List<FilterChoiceInfo>) {
        setItems(list)
    }

    fun setOnSelectedChangeListener(onSelectedChangeListener: (List<FilterChoiceInfo>) -> Unit) {
        selectedChangeListener = onSelectedChangeListener
    }

    private fun setItems(items: List<FilterChoiceInfo>) {
        removeAllViews()
        itemList.clear()
        itemList.addAll(items)
        // Each cell gets an equal slice of the full display width, not of this view's own width;
        // for example, 1080 px over 3 columns gives 360 px per cell.
        val columnWidth = context.resources.displayMetrics.widthPixels / columnCount
        itemList.forEachIndexed { index, item ->
            val itemView = createItemView(item) { view: FeaturedChoiceView, checked: Boolean ->
                itemList[index] = itemList[index].copy(isChecked = checked)
                view.bind(itemList[index])
                selectedChangeListener?.invoke(itemList)
            }
            addView(itemView, columnWidth, LayoutParams.WRAP_CONTENT)
        }
    }

    private fun createItemView(
        item: FilterChoiceInfo,
        onCheckedChangedListener: (FeaturedChoiceView, checked: Boolean) -> Unit
    ): View {
        val itemView = FeaturedChoiceView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
                bottomMargin = (16 * context.resources.displayMetrics.density).toInt()
            }
        }
        val root = FrameLayout(context)
        root.addView(itemView)
        itemView.bind(item)
        itemView.setOnCheckedChangeListener(ItemCheckListener(onCheckedChangedListener, itemView))
        return root
    }

    /**
     * Adapts the two-argument callback to the one-argument function type by supplying the view it
     * was made for.
     */
    private class ItemCheckListener(
        private val function: (FeaturedChoiceView, Boolean) -> Unit,
        private val view: FeaturedChoiceView
    ) : (Boolean) -> Unit {
        fun onCheckedChanged(checked: Boolean) {
            function(view, checked)
        }

        override fun invoke(p1: Boolean) {
            onCheckedChanged(p1)
        }
    }
}
