package ir.obredex.navigation.ui

/**
 * A fixed table the navigation helper looks values up in, by key.
 */
class LookupTable(private val entries: MutableMap<String, Any>)
