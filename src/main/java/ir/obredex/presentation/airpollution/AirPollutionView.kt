/*
 * A card showing an air pollution reading and its icon. It starts hidden and fully transparent,
 * and bindNode fills it and fades it in.
 */
package ir.obredex.presentation.airpollution

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.CardImageText1Binding
import timber.log.Timber
import ir.obredex.domain.entity.airpollution.AirPollutionNodeEntity
import app.theme.loadImage

class AirPollutionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = CardImageText1Binding.inflate(LayoutInflater.from(context), this, true)

    init {
        visibility = View.INVISIBLE
        alpha = 0f
    }

    /**
     * show and hide only switch between VISIBLE and INVISIBLE, so a GONE set elsewhere is left
     * untouched, and neither of them changes alpha.
     */
    fun show() {
        if (visibility == View.INVISIBLE) {
            visibility = View.VISIBLE
        }
    }

    fun hide() {
        if (visibility == View.VISIBLE) {
            visibility = View.INVISIBLE
        }
    }

    fun fadeOut() {
        animate().alpha(0f).start()
    }

    fun bindNode(airPollutionNode: AirPollutionNodeEntity) {
        // An unparsable textColor throws IllegalArgumentException, which is logged; the text then
        // keeps its previous color.
        try {
            val color = Color.parseColor(airPollutionNode.textColor)
            binding.text.setTextColor(color)
        } catch (exception: IllegalArgumentException) {
            Timber.e(exception)
        }
        binding.text.text = airPollutionNode.psi.toString()
        binding.imgAirPollutionIcon.loadImage(airPollutionNode.widgetImageUrl)
        // fadeOut only animates alpha to 0, and this step restores it to 1.
        animate().alpha(1f).start()
    }
}
