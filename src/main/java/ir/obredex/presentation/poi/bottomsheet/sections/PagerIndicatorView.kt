/*
 * Draws page dots for whichever pager was attached last set. If both a ViewPager2 and a
 * RecyclerView are attached, the ViewPager2's count is used for the number of dots. The current
 * index changes on page selection (ViewPager2) or when a scroll settles (RecyclerView), and each
 * change calls invalidate so onDraw repaints.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * One dot per page of the attached pager (a ViewPager2, or a paging RecyclerView); the current
 * page's dot is dark, the others light.
 */
class PagerIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * A radius of 3dp converted to pixels, so the dots keep the same physical size at every
     * density.
     */
    private val radius = 3 * resources.displayMetrics.density
    private var pager: ViewPager2? = null
    private var list: RecyclerView? = null
    /**
     * Index of the dark dot. It is only compared with each dot index, so a value outside the range
     * leaves every dot light.
     */
    private var current = 0

    fun attachToViewPager2(viewPager: ViewPager2) {
        // A pager already attached keeps its callbacks; attaching again would add them twice.
        if (pager === viewPager) return
        pager = viewPager
        // Taking the pager's current page at once keeps the dark dot correct before any page
        // change arrives.
        current = viewPager.currentItem
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                current = position
                invalidate()
            }
        })
        // Only the adapter present at attach time is observed, and any change in its items redraws
        // the dots.
        viewPager.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = invalidate()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = invalidate()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = invalidate()
        })
        invalidate()
    }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        list = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // With a layout manager other than LinearLayoutManager, scroll changes are ignored
                // and the dot stays where it was.
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                // The dot moves only once scrolling stops on an item that is fully visible;
                // NO_POSITION (-1) means none is, and it is skipped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && position >= 0) {
                    current = position
                    invalidate()
                }
            }
        })
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The ViewPager2 adapter is checked first, then the RecyclerView's. With neither attached,
        // the count is 0.
        val count = pager?.adapter?.itemCount ?: list?.adapter?.itemCount ?: 0
        // A single page or no pages draws no dots at all.
        if (count < 2) return
        val gap = radius * 3
        // Centers the row of dots. For example, with density 2 the radius is 6px and the gap 18px;
        // with 3 dots in a 100px view, start is (100 - 2*18)/2 = 32, giving dot centers at 32, 50
        // and 68.
        val start = (width - (count - 1) * gap) / 2f
        for (index in 0 until count) {
            paint.color = if (index == current) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(start + index * gap, height / 2f, radius, paint)
        }
    }
}
