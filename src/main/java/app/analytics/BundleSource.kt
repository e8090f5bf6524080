package app.analytics

/**
 * Where a bundle (category) search was started from, for its analytics event; the code names no
 * sources yet.
 */
enum class BundleSource
