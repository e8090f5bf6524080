/*
 * Filter choice tile that shows a title and a circular remote icon, switching its background and
 * icon tint between selected and unselected looks. bind copies one FilterChoiceInfo into the views
 * and tags the view with its id. A click reports the toggled state to the registered listener and
 * restyles the tile.
 */
package ir.obredex.boom.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.resources.R
import app.theme.loadImage
import ir.obredex.boom.databinding.FeaturedChoiceBinding
import filter.FilterChoiceInfo

class FeaturedChoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var onCheckedChangeListener: ((Boolean) -> Unit)? = null

    lateinit var binding: FeaturedChoiceBinding

    init {
        binding = FeaturedChoiceBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(itemInfo: FilterChoiceInfo) {
        binding.tvTitle.text = itemInfo.title
        // The item id goes in the view tag so callers can tell which choice a view holds.
        tag = itemInfo.id
        itemInfo.iconUrl?.let {
            binding.icon.loadImage(
                url = it,
                forceTrigger = true,
                makeCircle = true
            )
        }
        // Clicks toggle relative to this bound value, so until bind runs again each click reports
        // !isChecked.
        val isSelected = itemInfo.isChecked
        setBackground(isSelected)
        setIconTint(isSelected)
        setOnClickListener {
            onItemClicked(isSelected, this, it)
        }
    }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        onCheckedChangeListener = listener
    }

    private fun onItemClicked(
        isSelected: Boolean,
        view: FeaturedChoiceView,
        itemView: View
    ) {
        // The listener hears the new state before the tile is restyled to match it.
        val toggle = !isSelected
        onCheckedChangeListener?.invoke(toggle)
        view.setBackground(toggle)
        view.setIconTint(toggle)
    }

    private fun setBackground(isSelected: Boolean) {
        binding.icon.setBackgroundResource(
            if (isSelected) R.drawable.featuredChoiceBackgroundSelected else R.drawable.featuredChoiceBackground
        )
    }

    @androidx.annotation.ColorRes
    private fun getIconColor(isActive: Boolean): Int {
        return if (isActive) R.color.featuredIconActive else R.color.featuredIconInactive
    }

    private fun setIconTint(isSelected: Boolean) {
        // SRC_ATOP paints the color over the icon's opaque pixels only, keeping its shape.
        binding.icon.setColorFilter(
            ContextCompat.getColor(
                context,
                getIconColor(isSelected)
            ), PorterDuff.Mode.SRC_ATOP
        )
    }
}
