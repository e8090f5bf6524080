/*
 * Turns text with double-brace markers into styled text. Each marked run is colored and bolded,
 * then its braces are stripped so only the inner words remain.
 */
package app.search.list

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import app.R
import java.util.regex.Pattern

object HighlightFormatter {

    fun highlightBraces(text: String, context: Context): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(text)
        // The lazy .+? stops at the first closing pair and needs at least one character. So {{}}
        // stays plain text, two marked runs never merge, and a run cannot cross a line break.
        val pattern = Pattern.compile("\\{\\{.+?\\}\\}")
        val matcher = pattern.matcher(text)

        // Ranges are collected before any edit because the matcher reads the original string. For
        // "a {{bc}} d" the one range is 2..8; deleting 6..8 and then 2..4 leaves "a bc d", with
        // both spans shrunk to cover "bc" at 2..4.
        val highlightRanges = mutableListOf<Pair<Int, Int>>()

        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            highlightRanges.add(start to end)
        }

        // Walk backwards so deletions don't shift the ranges still to be handled
        highlightRanges.reversed().forEach { (start, end) ->
            // Apply color
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.highlightColor)),
                start, end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start, end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            // Remove the closing braces
            spannable.delete(end - 2, end)

            // Remove the opening braces
            spannable.delete(start, start + 2)
        }

        return spannable
    }
}
