/*
 * Displays an alert with highlighted text and an action button. The action and close buttons are
 * routed to separate listener calls, each receiving the currently bound alert.
 */
package app.search.list

import android.view.ViewGroup
import android.widget.TextView
import app.R
import app.search.action.SearchActionListener
import app.search.item.SearchAlertItem
import com.google.android.material.button.MaterialButton

class SearchAlertHolder(
    parent: ViewGroup,
    private val searchActionHandler: SearchActionListener
) : ResourceRowHolder<SearchAlertItem>(parent, R.layout.item_search_alert) {
    private val alertText: TextView = itemView.findViewById(R.id.tv_alert_text)
    private val actionButton: MaterialButton = itemView.findViewById(R.id.btn_alert_action)
    private val closeButton: MaterialButton = itemView.findViewById(R.id.btn_alert_close)
    private lateinit var searchAlertItem: SearchAlertItem

    /**
     * Both listeners are set once here and read searchAlertItem when clicked. After recycling they
     * act on the alert from the latest bind, and a press before the first bind would throw.
     */
    init {
        actionButton.setOnClickListener {
            searchActionHandler.onSearchAlertAction(searchAlertItem)
        }
        closeButton.setOnClickListener {
            searchActionHandler.onSearchAlertDismissed(searchAlertItem)
        }
    }

    override fun bind(item: SearchAlertItem) {
        searchAlertItem = item
        actionButton.text = item.actionText
        alertText.text = HighlightFormatter.highlightBraces(
            item.formattedAlertText,
            alertText.context
        )
    }
}
