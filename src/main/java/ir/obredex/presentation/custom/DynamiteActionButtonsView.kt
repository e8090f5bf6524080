/*
 * A horizontal list of action buttons. setActions maps each item into an ActionButtonItem for the
 * MultiType adapter, and each button's click is routed to the replaceable onActionClicked
 * callback.
 */
package ir.obredex.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dynamite.DynamiteActionButtonItem
import app.dynamite.DynamiteActionItem
import multitype.adapter.MultiTypeAdapter
import app.poi.detail.ActionButtonItem
import app.mapui.SpacingItemDecoration
import app.util.debugLog

class DynamiteActionButtonsView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {

    init {
        adapter = MultiTypeAdapter()
        // reverseLayout is true, so the first item sits at the end edge of the row.
        layoutManager = LinearLayoutManager(context, HORIZONTAL, true)
        isNestedScrollingEnabled = false
        // Converts 8 dp and 16 dp to pixels; at a density of 2.5 these become 20 px and 40 px.
        val xSmall = (8 * context.resources.displayMetrics.density).toInt()
        val big = (16 * context.resources.displayMetrics.density).toInt()
        addItemDecoration(SpacingItemDecoration(xSmall, 0, big, big))
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    var onActionClicked: (DynamiteActionItem) -> Unit = {
        debugLog("Please Implement onActionClicked")
    }

    /**
     * Renamed on the JVM because the property setter of onActionClicked already takes the name
     * setOnActionClicked.
     */
    @JvmName("setOnActionClickedListener")
    fun setOnActionClicked(listener: (DynamiteActionItem) -> Unit) {
        onActionClicked = listener
    }

    fun setActions(list: List<DynamiteActionButtonItem>?) {
        // A null or empty list hides the row but keeps the adapter's previous items.
        if (list.isNullOrEmpty()) {
            isVisible = false
        } else {
            isVisible = true
            // Each button reads onActionClicked when it is clicked, so a listener set after
            // setActions still applies.
            val actionButtonItem = list.map {
                ActionButtonItem(
                    text = it.text,
                    icon = it.icon,
                    buttonType = it.buttonType,
                    onActionClicked = { onActionClicked(it.action) }
                )
            }
            (adapter as MultiTypeAdapter).setItems(actionButtonItem)
        }
    }
}
