package ir.obredex.domain.entity.suggestion

/**
 * Kinds of suggestion shown when the app opens; the JSON "type" is the lower-case name.
 */
enum class SuggestionType {
    FAVORITE,
    DESTINATION,
    QUICK_ACCESS
}
