/*
 * A compound row that inflates an icon-and-text layout into itself and keeps the icon and title
 * properties in step with the inflated views. Values come from the property defaults, then from
 * XML attributes read during init. Click and long-click listeners are forwarded to the inner
 * layout instead of this frame.
 */
package ir.obredex.presentation.home.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.LinearImageTextBinding
import ir.obredex.R

class NavDrawerItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = LinearImageTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The initializer sets the backing field without running the setter, so this default reaches
     * the ImageView only when applyAttributes assigns it.
     */
    var iconRes = R.drawable.ic_done_black
        set(value) {
            field = value
            binding.icon.setImageResource(value)
        }

    var title = "عنوان"
        set(value) {
            field = value
            binding.text.text = value
        }

    init {
        applyAttributes(attrs)
    }

    fun applyAttributes(attrs: AttributeSet?): Unit {
        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.NavDrawerItemView,
                0,
                0
            )

            try {
                // getString returns null when the attribute is absent, so the !! throws, the catch
                // logs it, and title keeps its default.
                title = typedArray.getString(R.styleable.NavDrawerItemView_title)!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                iconRes = typedArray.getResourceId(
                    R.styleable.NavDrawerItemView_icon,
                    R.drawable.ic_done_black
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            typedArray.recycle()
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        binding.layout.setOnClickListener(l)
    }

    override fun setOnLongClickListener(l: OnLongClickListener?) {
        binding.layout.setOnLongClickListener(l)
    }
}
