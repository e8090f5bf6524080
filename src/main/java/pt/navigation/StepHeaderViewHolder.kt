/*
 * Binds start and end header rows. The title, description, text colour, icon and vertical padding
 * all depend on isStart. Padding is converted from dp to pixels with the device's display metrics,
 * so the same row gets more pixels on denser screens.
 */
package pt.navigation

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import ptnavigation.R

class StepHeaderViewHolder(viewGroup: ViewGroup) : StepViewHolder<StepItem.StepHeaderItem>(inflateView(viewGroup)) {

    /**
     * Example: an end header at density 2.0 gets 25dp, which is 50px; toInt truncates any
     * fraction. A start header gets 0.
     */
    private fun getBottomPadding(isStart: Boolean): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, if (isStart) 0.0f else 25.0f, itemView.resources.displayMetrics
    ).toInt()

    private fun getIconRes(isStart: Boolean): Int =
            if (isStart) R.drawable.ic_pt_header_start else R.drawable.ic_pt_header_end

    private fun getTextColorRes(isStart: Boolean): Int =
            if (isStart) R.color.pt_header_text_start else R.color.pt_header_text_end

    /**
     * A start header gets 24dp on top; an end header gets 0.
     */
    private fun getTopPadding(isStart: Boolean): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, if (isStart) 24.0f else 0.0f, itemView.resources.displayMetrics
    ).toInt()

    private val titleView: TextView = itemView.findViewById(R.id.tv_header_title)
    private val descriptionView: TextView = itemView.findViewById(R.id.tv_header_description)
    private val iconView: ImageView = itemView.findViewById(R.id.iv_header_icon)

    override fun bind(stepItem: StepItem.StepHeaderItem) {
        with(stepItem) {
            titleView.text = title
            descriptionView.text = description
            titleView.setTextColor(ContextCompat.getColor(itemView.context, getTextColorRes(isStart)))
            iconView.setImageResource(getIconRes(isStart))
            // Left and right padding keep their layout values. Top and bottom are set on every
            // bind, so a recycled holder never keeps the other header kind's spacing.
            itemView.setPadding(itemView.paddingLeft, getTopPadding(isStart), itemView.paddingRight, getBottomPadding(isStart))
        }
    }

    companion object {
        private fun inflateView(viewGroup: ViewGroup): View =
                LayoutInflater.from(viewGroup.context).inflate(R.layout.item_pt_step_header, viewGroup, false)
    }
}
