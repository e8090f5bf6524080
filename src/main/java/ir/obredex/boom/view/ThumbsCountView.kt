package ir.obredex.boom.view

import resources.R.color as ColorRes
import resources.R.drawable as DrawableResources
import resources.R.styleable as StyleableResources

import databinding.ThumbsCountBinding

import app.theme.hide
import app.theme.show

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

class ThumbsCountView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    lateinit var binding: ThumbsCountBinding
    private var filled = false
    private var showZeroCount = false
    private var activeColor = 0
    private var inactiveColor = 0
    var count = 0
        private set

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Inflated into this layout first, because updateState below reads the binding.
        binding =
            ThumbsCountBinding.inflate(LayoutInflater.from(context), this)
        // Each XML attribute falls back to its default when absent. These values are read only
        // here and stay fixed after construction.
        context.theme.obtainStyledAttributes(
            attrs,
            StyleableResources.ThumbsCountView,
            0,
            0
        ).apply {
            filled = getBoolean(StyleableResources.ThumbsCountView_filled, false)
            showZeroCount =
                getBoolean(StyleableResources.ThumbsCountView_showZeroCount, false)
            activeColor = getColor(
                StyleableResources.ThumbsCountView_activeColor,
                ContextCompat.getColor(context, ColorRes.defaultActive)
            )
            inactiveColor = getColor(
                StyleableResources.ThumbsCountView_inactiveColor,
                ContextCompat.getColor(context, ColorRes.defaultInactive)
            )
            // The TypedArray has to be recycled once every attribute has been read.
            recycle()
        }
        gravity = Gravity.CENTER
        // Starts inactive with a zero count, so the count's first visibility follows
        // showZeroCount.
        updateState(false, 0)
    }

    private fun setIconAndCount(iconRes: Int, countValue: Int) {
        binding.icon.setImageResource(iconRes)
        // A zero count is never written as text; its visibility goes through hide with the
        // showZeroCount flag.
        if (countValue == 0) {
            binding.tvCount.hide(showZeroCount)
        } else {
            binding.tvCount.text = countValue.toString()
            binding.tvCount.show()
        }
    }

    /**
     * Active means thumbs-up in activeColor, inactive means thumbs-down in inactiveColor. filled
     * picks the filled icon in both cases.
     */
    fun updateState(active: Boolean, newCount: Int) {
        count = newCount
        when {
            active -> {
                binding.icon.setColorFilter(activeColor)
                binding.tvCount.setTextColor(activeColor)
                if (filled) {
                    setIconAndCount(DrawableResources.filledThumbsUp, newCount)
                } else {
                    setIconAndCount(DrawableResources.thumbsUp, newCount)
                }
            }
            !active -> {
                binding.icon.setColorFilter(inactiveColor)
                binding.tvCount.setTextColor(inactiveColor)
                if (filled) {
                    setIconAndCount(DrawableResources.filledThumbsDown, newCount)
                } else {
                    setIconAndCount(DrawableResources.thumbsDown, newCount)
                }
            }
        }
    }
}
