/*
 * Turns a concrete URL into a template. The path pattern becomes a regex in which each brace
 * placeholder matches one segment. The URL is cut where that regex first matches its path, and the
 * pattern is appended. Finally, digit runs are replaced by {int}.
 */
package app.http.tracing

import java.net.URI

class UrlTemplateBuilder {
    fun toUrlTemplate(pathPattern: String?, completeUrl: String): String {
        val (baseUrl, urlWithoutBase) = splitSchemeAndPath(completeUrl)
        val (pathRegex, cleanPattern) = buildPathPattern(pathPattern)
        val positionStart = findMatchStart(pathRegex, urlWithoutBase)

        val truncatePosition = positionStart?.plus(baseUrl.length)

        val truncatedUrl = truncateAt(truncatePosition, baseUrl + urlWithoutBase, cleanPattern)

        return truncatedUrl.replaceNumbersWithPlaceholder()
    }

    private fun buildPathPattern(pathPattern: String?): Pair<Regex, String> {
        // A lone dot becomes "?", which the slash step leaves alone. Its regex then matches the
        // query start, so truncateAt drops the query and appends nothing.
        val cleanPattern = pathPattern
            ?.replaceIf(".", "?") { it == "." } // a lone dot becomes a question mark
            ?.replaceIf(pathPattern, "/$pathPattern") { // prefix a slash when the pattern doesn't start with one
                it.isNotBlank() && it.first() != '/'
            }
            .orEmpty()
        return cleanPattern.escapeQuestionMark()
            .removeBracesAndSpaces("[^/]*")
            .let { Regex(it) } to cleanPattern
    }

    private fun String.escapeQuestionMark() = this.replace("?", "\\?")

    private fun String.replaceIf(originalValue: String, newValue: String, predicate: (String) -> Boolean) =
        if (predicate(this)) this.replace(originalValue, newValue) else this

    private fun findMatchStart(pattern: Regex, url: String) =
        if (pattern.pattern.isNotBlank()) pattern.find(url)?.range?.first else null

    // cuts the url at the match and appends the pattern, unless it is just "?"
    private fun truncateAt(position: Int?, url: String, pattern: String): String {
        if (position == null || position == 0) return url
        return url.subSequence(0, position).toString().plus(pattern.takeIf { it != "?" }.orEmpty())
    }

    private fun splitSchemeAndPath(url: String): Pair<String, String> {
        // Commas are decoded and encoded spaces removed before parsing; URI.create throws
        // IllegalArgumentException on a malformed URL.
        val cleanUrl = url
            .replace("%2C", ",", ignoreCase = true)
            .replace("%20", "", ignoreCase = true)
        val uri = URI.create(cleanUrl)
        val base = "${uri.scheme}://${uri.host}"
        return base to cleanUrl.subSequence(base.length, cleanUrl.length).toString()
    }

    private fun String.replaceNumbersWithPlaceholder() =
        this.replace("(\\d+)(?<!v\\d{0,3})".toRegex(), "{int}")

    private fun String.removeBracesAndSpaces(replacement: String) =
        this.replace("\\{[^}]*\\}".toRegex(setOf(RegexOption.IGNORE_CASE)), replacement)
            .replace("\n", "")
            .replace(" ", "")
}
