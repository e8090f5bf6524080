package ir.obredex.navigation.ui

import warning.MessageType

/**
 * A one-off message that the navigation screen shows, e.g. after switching to a faster route.
 */
data class DiscoverViewModel(val message: String, val type: MessageType)
