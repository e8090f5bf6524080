/*
 * Checks strings against fixed formats: web URLs with an http or https scheme, hex colours, and
 * mobile numbers.
 */
package app.util

import android.util.Patterns

import java.util.Locale
import java.util.regex.Pattern

object Validators {
    @JvmStatic
    fun isWebUrl(inputUrl: String): Boolean {
        return (inputUrl.startsWith("http://") || inputUrl.startsWith(
            "https://"
        )) && Patterns.WEB_URL.matcher(
            inputUrl
        ).matches()
    }

    fun isHexColor(s: String?): Boolean {
        if (s == null || s.isEmpty()) {
            return false
        }
        // Accepts # plus 3, 6 or 8 hex digits after lowercasing, so #ABC passes.
        val pattern = Pattern.compile("#([0-9a-f]{3}|[0-9a-f]{6}|[0-9a-f]{8})")
        return pattern.matcher(
            s.lowercase(Locale.getDefault())
        )
            .matches()
    }

    fun isMobileNumber(s: String?): Boolean {
        // Only length 11 and the prefix 09 decide, so 09123456789 passes.
        return if (s == null || s.isEmpty()
            || s.length != 11 || !s.startsWith("09")
        ) {
            false
        } else {
            true
        }
    }
}
