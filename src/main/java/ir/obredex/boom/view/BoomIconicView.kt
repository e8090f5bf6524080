package ir.obredex.boom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.resources.R.id as IdResources
import app.resources.R.layout as LayoutResources
import app.resources.R.styleable as StyleableResources

class BoomIconicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Inflate first: bindContent looks up tvName and ivIcon inside this layout.
        View.inflate(context, LayoutResources.boomIconicView, this)
        // Without attributes the inflated layout keeps its own text and icon.
        attrs?.let { attrs ->
            context.theme.obtainStyledAttributes(
                attrs, StyleableResources.BoomIconicView, 0, 0
            ).apply {
                // A missing name gives empty text; a missing icon gives resource id 0, which
                // clears the image.
                bindContent(
                    text = getString(StyleableResources.BoomIconicView_boomName) ?: "",
                    icon = getResourceId(StyleableResources.BoomIconicView_boomIcon, 0)
                )
                recycle()
            }
        }
    }

    private fun bindContent(text: String, @DrawableRes icon: Int) {
        findViewById<TextView>(IdResources.tvName).text = text
        findViewById<ImageView>(IdResources.ivIcon).setImageResource(icon)
    }
}
