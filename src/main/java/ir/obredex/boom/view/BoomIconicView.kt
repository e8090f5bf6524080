/*
 * Frame layout that inflates a name-and-icon layout into itself and fills it from XML attributes.
 * Binding happens only when an attribute set is supplied, so a view built in code shows the
 * layout's own defaults.
 */
package ir.obredex.boom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.resources.R

class BoomIconicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Inflation must come first because bindContent looks up tvName and ivIcon among the
        // inflated children.
        View.inflate(context, R.layout.boomIconicView, this)
        attrs?.let { attrs ->
            context.theme.obtainStyledAttributes(
                attrs, R.styleable.BoomIconicView, 0, 0
            ).apply {
                // A missing name becomes an empty string, and a missing icon yields resource id 0.
                bindContent(
                    text = getString(R.styleable.BoomIconicView_boomName) ?: "",
                    icon = getResourceId(R.styleable.BoomIconicView_boomIcon, 0)
                )
                recycle()
            }
        }
    }

    private fun bindContent(text: String, @DrawableRes icon: Int) {
        findViewById<TextView>(R.id.tvName).text = text
        findViewById<ImageView>(R.id.ivIcon).setImageResource(icon)
    }
}
