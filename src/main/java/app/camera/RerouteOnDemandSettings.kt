/*
 * Declares the reroute-on-demand settings that RerouteOnDemandAdapter supplies; the message
 * getters may return null.
 */
package app.camera

interface RerouteOnDemandSettings {
    fun getRouteDistanceRemaining(): Float
    fun getMinimumRerouteCount(): Int
    fun isEnable(): Boolean
    fun getResumeRerouteMsg(): String?
    fun getLocationDistance(): Float
    fun getLocationAccuracy(): Float
    fun getEndNavigationMsg():String?
    fun getTitleMsg():String?
}
