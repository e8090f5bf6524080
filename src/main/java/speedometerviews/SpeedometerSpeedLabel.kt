package speedometerviews

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The current speed, written on the face: dark while within the limit, red once over it.
 */
class SpeedometerSpeedLabel(context: Context, attr: AttributeSet?, defStyleAttr: Int) :
    AppCompatTextView(context, attr, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        typeface = Typeface.DEFAULT_BOLD
        setNormal(true)
        setScale(1f)
    }

    fun setSpeed(speed: String) {
        text = speed
    }

    fun setNormal(normal: Boolean) {
        setTextColor(if (normal) Color.rgb(33, 33, 33) else Color.rgb(237, 28, 36))
    }

    fun setScale(scale: Float) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SP * scale)
    }

    private companion object {
        const val TEXT_SP = 16f
    }
}
