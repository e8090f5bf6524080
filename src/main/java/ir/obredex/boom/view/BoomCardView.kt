/*
 * Material card view that reads two boolean attributes in its constructor. When they are set, it
 * drops the card's elevation or corner radius, but only on platforms below Lollipop. The typed
 * array is recycled before setupDefaults runs.
 */
package ir.obredex.boom.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import com.google.android.material.R
import com.google.android.material.card.MaterialCardView

class BoomCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {

    init {
        context.obtainStyledAttributes(attrs, app.resources.R.styleable.BoomCardView).apply {
            if (getBoolean(app.resources.R.styleable.BoomCardView_boomNoElevationPreLollipop, false)) disableLegacyElevation()
            if (getBoolean(app.resources.R.styleable.BoomCardView_boomNoRadiusPreLollipop, false)) disableLegacyRadius()
            recycle()
        }
        setupDefaults()
    }

    private fun setupDefaults() {
    }

    /**
     * Zeroes both elevation values and turns off corner-overlap padding, so legacy cards draw flat
     * with no shadow inset. On Lollipop and later it does nothing.
     */
    private fun disableLegacyElevation() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            @Suppress("DEPRECATION")
            run {
                cardElevation = 0.0f
                maxCardElevation = 0.0f
                preventCornerOverlap = false
            }
        }
    }

    /**
     * Sets the radius to 0 on pre-Lollipop devices only, leaving the styled radius in place on
     * newer ones.
     */
    private fun disableLegacyRadius() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            @Suppress("DEPRECATION")
            run {
                radius = 0.0f
            }
        }
    }
}
