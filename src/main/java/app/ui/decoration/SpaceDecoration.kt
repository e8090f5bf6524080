/*
 * Adds spacePx gaps of a fill colour around search and history rows. getItemOffsets picks top and
 * bottom insets from the exact class of each row and of the row before it. onDraw paints
 * spacePx-tall bands above and below selected rows with the paint set up at construction. Classes
 * are compared by equality, so subclasses of the listed items fall to the default case.
 */
package app.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.mapui.BindingListAdapter
import app.search.item.ErrorItem
import app.search.item.LoadingItem
import app.search.item.SearchAdvertBannerItem
import app.search.item.SearchBundleItem as SearchCategoryItem
import app.search.item.SearchCityExactItem
import app.search.item.SearchNeighborExactItem
import app.search.item.SearchNotFoundBundlesItem
import app.search.item.SearchPassageExactItem
import app.search.item.SearchPoiExactItem
import app.search.item.SearchSubmitQueryViewItem
import app.search.item.SearchSuggestionItem
import app.search.item.SectionHeaderItem
import app.search.item.ShimmerItem
import app.search.item.TrendResultItem
import app.search.item.SearchTrendingItem as TrendsTitleItem
import history.ClearAllHistoryItem
import navigation2.NavigationEmptyItem

class SpaceDecoration(
    context: Context,
    @ColorRes colorId: Int,
    dp: Float
) : RecyclerView.ItemDecoration() {

    private val paint: Paint = Paint()
    /**
     * Spacing in whole pixels: dp is scaled by display density and truncated, so 5 dp at density
     * 1.5 gives 7.
     */
    private val spacePx: Int

    init {
        paint.style = Paint.Style.FILL
        paint.color = ResourcesCompat.getColor(context.resources, colorId, null)
        spacePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Fills the spacePx band directly above the child's layout top, which is the area a top inset
     * reserves. Translation is not applied.
     */
    private fun drawTopSpace(child: View, c: Canvas) = c.drawRect(
        child.left.toFloat(), (child.top - spacePx).toFloat(),
        child.right.toFloat(), child.top.toFloat(), paint
    )

    private fun drawBottomSpace(child: View, c: Canvas) = c.drawRect(
        child.left.toFloat(), child.bottom.toFloat(),
        child.right.toFloat(), (child.bottom + spacePx).toFloat(), paint
    )

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // get item position
        val adapterPosition = parent.getChildAdapterPosition(view)

        // check if out of bound
        if (adapterPosition == RecyclerView.NO_POSITION) return

        // get adapter
        @Suppress("UNCHECKED_CAST")
        val adapter = parent.adapter as BindingListAdapter<Any>? ?: return

        // get item class
        val itemClass = adapter.getItemClass(adapterPosition)

        // Holds the class at position - 1, the row before this one, and null for the first row.
        val afterItemClass: Class<*>? = if (adapterPosition - 1 >= 0)
            adapter.getItemClass(adapterPosition - 1)
        else null

        when (itemClass) {
            ErrorItem::class.java,
            ShimmerItem::class.java,
            SectionHeaderItem::class.java,
            LoadingItem::class.java,
            SearchAdvertBannerItem::class.java,
            SearchSuggestionItem::class.java -> {
                // A null previous class is never in the array, so the first row gets both insets.
                // For example, a SectionHeaderItem right after a ShimmerItem gets only a bottom
                // gap, and after any other row it gets top and bottom gaps.
                if (afterItemClass in arrayOf(
                        SectionHeaderItem::class.java,
                        ShimmerItem::class.java,
                        SearchCategoryItem::class.java,
                        SearchAdvertBannerItem::class.java,
                        SearchSuggestionItem::class.java
                    )
                ) {
                    rect.set(0, 0, 0, spacePx)
                } else
                    rect.set(0, spacePx, 0, spacePx)
            }

            SearchSubmitQueryViewItem::class.java -> {
                rect.set(0, 0, 0, spacePx)
            }

            // No gap when the previous row is exactly TrendResultItem; otherwise a top gap only.
            ClearAllHistoryItem::class.java,
            NavigationEmptyItem::class.java -> {
                if (afterItemClass == TrendResultItem::class.java) {
                    rect.setEmpty()
                } else {
                    rect.set(0, spacePx, 0, 0)
                }
            }

            // TrendsTitleItem loses its top gap only when it comes directly after an ErrorItem.
            TrendsTitleItem::class.java -> {
                if (afterItemClass == ErrorItem::class.java) {
                    rect.setEmpty()
                } else {
                    rect.set(0, spacePx, 0, 0)
                }
            }

            SearchNotFoundBundlesItem::class.java -> {
                rect.set(0, spacePx, 0, 0)
            }

            else -> {
                // All other classes get no inset, which clears any value left in rect.
                rect.setEmpty()
            }
        }
    }

    /**
     * Paints bands for every attached child that has an adapter position, using exact class
     * matches that do not depend on the insets chosen in getItemOffsets.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val adapterPosition = parent.getChildAdapterPosition(child)

            // check if out of bound
            if (adapterPosition == RecyclerView.NO_POSITION) continue

            // get adapter
            @Suppress("UNCHECKED_CAST")
            val adapter = parent.adapter as BindingListAdapter<Any>

            // get item class
            val itemClass = adapter.getItemClass(adapterPosition)

            // The four exact-match search rows get only the band above them.
            when (itemClass) {
                SearchPoiExactItem::class.java,
                SearchNeighborExactItem::class.java,
                SearchPassageExactItem::class.java,
                SearchCityExactItem::class.java -> {
                    drawTopSpace(child, c)
                }

                SearchAdvertBannerItem::class.java,
                SearchSuggestionItem::class.java,
                SearchSubmitQueryViewItem::class.java,
                ErrorItem::class.java,
                SectionHeaderItem::class.java,
                ShimmerItem::class.java,
                LoadingItem::class.java -> {
                    // These rows get bands on both sides, each spacePx tall.
                    drawBottomSpace(child, c)
                    drawTopSpace(child, c)
                }
            }
        }
    }
}
