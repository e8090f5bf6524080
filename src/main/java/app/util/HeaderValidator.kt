package app.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Null-safe checks and helpers for texts such as titles, headers and paths.
 */
object HeaderValidator {

    /**
     * True for null or "", false for anything else, including " ".
     */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !isEmpty(text)

    /**
     * True for null, "" and whitespace only.
     */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()

    /**
     * True when there is text other than whitespace.
     */
    @JvmStatic
    fun isValid(text: CharSequence?): Boolean = !isBlank(text)

    /**
     * Joins the items' strings, e.g. join(",", listOf("a", "b")) gives "a,b".
     */
    @JvmStatic
    fun join(delimiter: CharSequence, items: Iterable<*>): String = items.joinToString(delimiter)

    /**
     * Colours the first occurrence of [highlight] in [text]; the text is returned uncoloured when
     * it does not contain it.
     */
    @JvmStatic
    fun highlightText(text: String, highlight: String, color: Int): CharSequence {
        val spannable = SpannableString(text)
        val start = text.indexOf(highlight)
        if (highlight.isNotEmpty() && start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + highlight.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
