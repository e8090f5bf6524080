/*
 * Adds spacing around RecyclerView items along one orientation, with separate values for the first
 * item's outer edge, the gaps between items and the last item's trailing edge; reverseLayout
 * mirrors which side each goes on. Offsets are chosen per item from its adapter position at layout
 * time. The secondary constructor fixes a reversed horizontal layout and also sets verticalSpace
 * and bottomPadding, which are added to every item's top and bottom.
 */
package app.mapui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL
import androidx.recyclerview.widget.RecyclerView.VERTICAL

/**
 * orientation must be RecyclerView.HORIZONTAL or VERTICAL. innerSpacing goes after every item
 * except the last, outerSpacing before the first, and lastSpacing after the last.
 */
class SpacingItemDecoration(
    private val orientation: Int,
    private val innerSpacing: Int,
    private val outerSpacing: Int,
    private val lastSpacing: Int,
    private val reverseLayout: Boolean
) :
    RecyclerView.ItemDecoration() {

    /**
     * Zero unless the secondary constructor sets them, so the primary constructor adds no
     * cross-axis padding.
     */
    private var verticalSpace = 0
    private var bottomPadding = 0

    /**
     * For a horizontal row laid out from the end edge: horizontalSpace between items, sidesPadding
     * before the first and after the last, verticalSpace above every item and bottomPadding below.
     */
    constructor(horizontalSpace: Int, verticalSpace: Int, sidesPadding: Int, bottomPadding: Int) :
            this(HORIZONTAL, horizontalSpace, sidesPadding, sidesPadding, true) {
        this.verticalSpace = verticalSpace
        this.bottomPadding = bottomPadding
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Without an adapter, no offsets are set at all, not even verticalSpace and bottomPadding.
        parent.adapter?.let { adapter ->
            val pos = parent.getChildAdapterPosition(view)
            // A single-item list matches 0 first, so that item gets outer and inner spacing but
            // never lastSpacing. A view with no adapter position (-1) falls to the else branch,
            // unless the adapter is empty, in which case it matches the last-item branch.
            when (pos) {
                0 -> {
                    when (orientation) {
                        // Reversed horizontal lists start at the right, so the first item's outer
                        // edge is its right side; with inner 8 and outer 16 it gets right 16 and
                        // left 8.
                        HORIZONTAL -> if (reverseLayout) {
                            outRect.left = innerSpacing
                            outRect.right = outerSpacing
                        } else {
                            outRect.right = innerSpacing
                            outRect.left = outerSpacing
                        }
                        VERTICAL -> {
                            // Reversed vertical lists start at the bottom, so the outer spacing
                            // goes below the first item.
                            if (reverseLayout) {
                                outRect.bottom = outerSpacing
                                outRect.top = innerSpacing
                            } else {
                                outRect.bottom = innerSpacing
                                outRect.top = outerSpacing
                            }
                        }
                    }
                }
                // Only the trailing side gets lastSpacing; the gap before the last item comes from
                // the previous item's innerSpacing.
                adapter.getItemCount() - 1 -> {
                    when (orientation) {
                        HORIZONTAL -> when {
                            reverseLayout -> outRect.left = lastSpacing
                            else -> outRect.right = lastSpacing
                        }
                        VERTICAL -> when {
                            reverseLayout -> outRect.top = lastSpacing
                            else -> outRect.bottom = lastSpacing
                        }
                    }
                }
                else -> when (orientation) {
                    // Middle items get innerSpacing on the trailing side only, so each gap between
                    // neighbours is innerSpacing once, not twice. An orientation other than
                    // HORIZONTAL or VERTICAL throws here, while the first and last branches just
                    // leave that item's offsets unset.
                    HORIZONTAL -> when {
                        reverseLayout -> {
                            outRect.left = innerSpacing
                        }
                        else -> {
                            outRect.right = innerSpacing
                        }
                    }
                    VERTICAL -> when {
                        reverseLayout -> outRect.top = innerSpacing
                        else -> outRect.bottom = innerSpacing
                    }
                    else -> throw Exception("Invalid orientation.")
                }
            }
            // Added after the position-based offsets. With the secondary constructor,
            // verticalSpace 4 and bottomPadding 6 give every item in the row top 4 and bottom 6.
            outRect.top += verticalSpace
            outRect.bottom += bottomPadding
        }
    }
}
