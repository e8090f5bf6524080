package speedometerviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The speed limit, shown above the face with the needle.
 */
class SpeedometerMaxLabel(context: Context, attr: AttributeSet?, defStyleAttr: Int) :
    AppCompatTextView(context, attr, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.rgb(237, 28, 36))
        setScale(1f)
    }

    fun setSpeed(speed: String) {
        text = speed
    }

    fun setScale(scale: Float) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SP * scale)
    }

    private companion object {
        const val TEXT_SP = 10f
    }
}
