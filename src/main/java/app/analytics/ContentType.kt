package app.analytics

/**
 * Kind of search result item that a click event reports (see SearchBehavior), sent as its [value];
 * the code names no kinds yet.
 */
enum class ContentType(val value: String)
