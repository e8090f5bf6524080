package poi.details

/**
 * Provides poi tab selected callback using getTabListener
 */
interface PoiTabListenerProvider {

    /**
     * Returns the callback invoked with the selected tab's anchor id
     */
    fun getTabListener(): (String) -> Unit
}
