package poi.details

/**
 * Provides poi tab selected callback as tabListener
 */
interface PoiTabListenerProvider {

    /**
     * Returns the callback invoked with the selected tab's anchor id
     */
    val onTabSelectedListener: (String) -> Unit
    val tabListener: (String) -> Unit get() = onTabSelectedListener
}
