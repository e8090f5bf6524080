/*
 * Wraps the RerouteOnDemand block from a NavigationConfigSource behind RerouteOnDemandSettings.
 * Each numeric and Boolean setting gets a fallback value, and the message texts stay null when
 * absent.
 */
package app.camera

import app.core.NavigationConfigSource

class RerouteOnDemandAdapter(
    navigationConfig: NavigationConfigSource
) : RerouteOnDemandSettings {

    /**
     * Read once at construction, so a later setConfig on the source does not reach this instance.
     * A null value makes every getter return its default.
     */
    private val rerouteOnDemand = navigationConfig.getRerouteOnDemand()

    override fun getRouteDistanceRemaining(): Float {
        return rerouteOnDemand?.routeDistanceRemaining ?: 500f
    }

    override fun getMinimumRerouteCount(): Int {
        return rerouteOnDemand?.minimumRerouteCount ?: 2
    }

    override fun isEnable(): Boolean {
        return rerouteOnDemand?.enable ?: false
    }

    override fun getResumeRerouteMsg(): String? {
        return rerouteOnDemand?.resumeRerouteMsg
    }

    override fun getLocationDistance(): Float {
        return rerouteOnDemand?.locationDistance ?: 200f
    }

    override fun getLocationAccuracy(): Float {
        return rerouteOnDemand?.locationAccuracy ?: 40f
    }

    override fun getEndNavigationMsg(): String? {
        return rerouteOnDemand?.endNavigationMsg
    }

    override fun getTitleMsg(): String? {
        return rerouteOnDemand?.titleMsg
    }
}
