/*
 * Fixed show-more row that reuses the bundle layout with preset text and icon and calls back on
 * click.
 */
package savedplaces.ui

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

internal class ShowMoreViewHolder(parent: ViewGroup, private val onShowMoreClicked: () -> Unit) :
    BaseViewHolder<BlankShortcutItem>(parent, R.layout.poi_list_item) {

    private val nameView: TextView = itemView.findViewById(R.id.tv_name)
    private val iconView: ImageView = itemView.findViewById(R.id.iv_icon)

    init {
        // Set once here, because the blank item carries no data to bind.
        nameView.setText(R.string.shortcuts_more)
        iconView.setImageResource(R.drawable.ic_show_more)

        itemView.setOnClickListener {
            onShowMoreClicked()
        }
    }

    override fun bind(item: BlankShortcutItem) = Unit
}
