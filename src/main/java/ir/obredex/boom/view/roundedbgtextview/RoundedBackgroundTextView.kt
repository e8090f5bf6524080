/*
 * Paints a rounded background behind parts of a TextView's text. Styling attributes are read once
 * at construction into a RoundedBackgroundDrawer. setSpannedText records which character range the
 * background covers and then sets the text. onDraw then asks the drawer to paint that background
 * under the normal text rendering.
 */
package ir.obredex.boom.view.roundedbgtextview

import android.content.Context
import android.graphics.Canvas
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import roundedbackground.RoundedBackgroundAttributes
import roundedbackground.RoundedBackgroundDrawer

class RoundedBackgroundTextView(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attr, defStyleAttr) {

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    /**
     * Built once in init from the XML attributes, so styling cannot change after construction.
     */
    private val drawer: RoundedBackgroundDrawer

    init {
        val attributes = RoundedBackgroundAttributes(context, attr)
        drawer = RoundedBackgroundDrawer(
            bgColor = attributes.bgColor,
            strokeColor = attributes.strokeColor,
            paddingLeft = attributes.paddingLeft,
            paddingRight = attributes.paddingRight,
            roundedBGRadius = attributes.roundedBGRadius,
            strokeWidth = attributes.strokeWidth
        )
    }

    /**
     * The drawer's indices are set before the text, so the redraw triggered by setting the text
     * already uses the new range. Text set through the inherited setText(CharSequence) leaves the
     * indices as they were last set.
     */
    fun setSpannedText(spanned: Spanned, paddingStartIndex: Int, paddingEndIndex: Int) {
        drawer.setStartIndex(paddingStartIndex)
        drawer.setEndIndex(paddingEndIndex)
        super.setText(spanned)
    }

    override fun onDraw(canvas: Canvas) {

        // Drawing is skipped until a Layout exists, which is before the first layout pass, and
        // when the text is not Spanned.
        if (getText() is Spanned && getLayout() != null) {
            val save = canvas.save()
            // The layout's line coordinates start at the text area, so the canvas is shifted by
            // the total padding to line the background up with the glyphs.
            canvas.translate(totalPaddingLeft.toFloat(), totalPaddingTop.toFloat())
            // restoreToCount runs in finally, so the translation is undone even if the drawer
            // throws, and super.onDraw never sees a shifted canvas.
            try { drawer.draw(canvas, getText() as Spanned, getLayout()) } finally { canvas.restoreToCount(save) }
        }

        // The text is drawn after the background, so it appears on top of it.
        super.onDraw(canvas)
    }

    /**
     * Wraps plain text so the background spans the whole string, from 0 to its length.
     */
    fun setText(text: String) {
        setSpannedText(
            SpannableString(
                text
            ), 0, text.length)
    }
}
