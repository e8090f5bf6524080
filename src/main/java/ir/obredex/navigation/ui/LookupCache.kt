package ir.obredex.navigation.ui

/**
 * Values the navigation helper has looked up, by key.
 */
class LookupCache(private val entries: MutableMap<String, Any>)
