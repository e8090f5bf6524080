package badge

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import app.theme.parseColorOrNull
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * Writes a title into [textView] followed by its inline badges. Each badge is its icon, scaled to
 * [iconSize] px with [iconRightMargin] px after it, then its label in the badge colour; a click on
 * either calls [onIconClick] with that badge. Icons are loaded by url and the text is redrawn as
 * each one arrives; a badge whose icon has not loaded (or failed) shows its label only.
 */
class ImageGalleryItem(
    private val textView: TextView,
    private val iconSize: Int,
    private val iconRightMargin: Int,
    private val onIconClick: (InlineIcon) -> Unit,
) {

    private var title: CharSequence = ""
    private var badges: List<InlineIcon> = emptyList()
    private val loadedIcons = HashMap<String, Bitmap>()

    // Picasso holds targets weakly, so the loads in flight are kept here.
    private val pendingTargets = HashMap<String, Target>()

    fun bindTitleAndBadges(title: CharSequence, badges: List<InlineIcon>?) {
        this.title = title
        this.badges = badges.orEmpty()
        render()
        this.badges.mapNotNull { it.icon }
            .filter { it.isNotBlank() && it !in loadedIcons && it !in pendingTargets }
            .forEach(::loadIcon)
    }

    private fun render() {
        val builder = SpannableStringBuilder(title)
        for (badge in badges) {
            builder.append(" ")
            val start = builder.length
            val color = parseColorOrNull(badge.iconColor)
            badge.icon?.let { loadedIcons[it] }?.let { bitmap ->
                builder.append(ICON_PLACEHOLDER)
                builder.setSpan(ImageSpan(iconDrawable(bitmap, color), ImageSpan.ALIGN_BASELINE),
                    builder.length - 1, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (!badge.text.isNullOrEmpty()) {
                val labelStart = builder.length
                builder.append(badge.text)
                if (color != null) {
                    builder.setSpan(ForegroundColorSpan(color), labelStart, builder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            if (builder.length > start) {
                builder.setSpan(BadgeClickSpan(badge), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        textView.text = builder
        textView.movementMethod = if (badges.isEmpty()) null else LinkMovementMethod.getInstance()
    }

    private fun iconDrawable(bitmap: Bitmap, color: Int?): Drawable {
        val icon = BitmapDrawable(textView.resources, bitmap)
        if (color != null) icon.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        val inset = InsetDrawable(icon, 0, 0, iconRightMargin, 0)
        inset.setBounds(0, 0, iconSize + iconRightMargin, iconSize)
        return inset
    }

    private fun loadIcon(url: String) {
        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
                pendingTargets.remove(url)
                loadedIcons[url] = bitmap
                render()
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                pendingTargets.remove(url)
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            }
        }
        pendingTargets[url] = target
        Picasso.get().load(url).resize(iconSize, iconSize).into(target)
    }

    private inner class BadgeClickSpan(private val badge: InlineIcon) : ClickableSpan() {
        override fun onClick(widget: View) {
            onIconClick(badge)
        }

        // Keeps the label's own colour instead of the link style.
        override fun updateDrawState(ds: TextPaint) {
        }
    }

    private companion object {
        // Object replacement character, drawn over by the icon's image span.
        const val ICON_PLACEHOLDER = "\uFFFC"
    }
}
