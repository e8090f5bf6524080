/*
 * Shows a thumb icon with an optional count, styled from XML attributes that set the fill, whether
 * a zero count shows and two colours. The constructor inflates the binding and reads the
 * attributes, then draws the inactive state with a count of zero. After that, callers drive the
 * view only through updateState, which records the count and picks the icon and colours from the
 * active flag.
 */
package ir.obredex.boom.view

import resources.R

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
        binding =
            ThumbsCountBinding.inflate(LayoutInflater.from(context), this)
        // Each attribute falls back to a default when absent: not filled, showZeroCount false, and
        // the two default colour resources; the typed array is recycled once read.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ThumbsCountView,
            0,
            0
        ).apply {
            filled = getBoolean(R.styleable.ThumbsCountView_filled, false)
            showZeroCount =
                getBoolean(R.styleable.ThumbsCountView_showZeroCount, false)
            activeColor = getColor(
                R.styleable.ThumbsCountView_activeColor,
                ContextCompat.getColor(context, R.color.defaultActive)
            )
            inactiveColor = getColor(
                R.styleable.ThumbsCountView_inactiveColor,
                ContextCompat.getColor(context, R.color.defaultInactive)
            )
            recycle()
        }
        gravity = Gravity.CENTER
        updateState(false, 0)
    }

    private fun setIconAndCount(iconRes: Int, countValue: Int) {
        binding.icon.setImageResource(iconRes)
        // For a zero count the text is not rewritten; visibility is left to hide, which receives
        // the showZeroCount flag.
        if (countValue == 0) {
            binding.tvCount.hide(showZeroCount)
        } else {
            binding.tvCount.text = countValue.toString()
            binding.tvCount.show()
        }
    }

    fun updateState(active: Boolean, newCount: Int) {
        count = newCount
        // Active draws the thumbs-up icon in the active colour, and inactive draws the thumbs-down
        // icon in the inactive colour; filled only swaps in the filled drawable of each.
        when {
            active -> {
                binding.icon.setColorFilter(activeColor)
                binding.tvCount.setTextColor(activeColor)
                if (filled) {
                    setIconAndCount(R.drawable.filledThumbsUp, newCount)
                } else {
                    setIconAndCount(R.drawable.thumbsUp, newCount)
                }
            }
            !active -> {
                binding.icon.setColorFilter(inactiveColor)
                binding.tvCount.setTextColor(inactiveColor)
                if (filled) {
                    setIconAndCount(R.drawable.filledThumbsDown, newCount)
                } else {
                    setIconAndCount(R.drawable.thumbsDown, newCount)
                }
            }
        }
    }
}
