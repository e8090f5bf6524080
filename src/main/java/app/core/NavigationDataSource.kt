package app.core

/**
 * Only combines three interfaces and adds no members of its own.
 */
interface NavigationDataSource : ScreenCallbacks, AnalyticsManager, EventTracker {
    // The directions events again, with their parameter names, so that Kotlin callers can name
    // the arguments.
    override fun trackFailure(responseTime: Long, message: String?, hasNetworkConnection: Boolean, hasHighBandwidth: Boolean, networkType: String?)

    override fun trackResponse(responseTime: Long, responseCode: Int, hasNetworkConnection: Boolean, hasHighBandwidth: Boolean, networkType: String?)

    override fun trackNetwork(responseTime: Long, hasHighBandwidth: Boolean, networkType: String?)

    // The story events again, with their parameter names, so that EvriTraView can name the arguments.
    override fun trackActionClick(id: String?, actionType: String?, actionTitle: String?, actionDetails: Map<String, Any>?)

    override fun trackDetails(id: String?, title: String?, subtitle: String?, duration: Int?, imageUrl: String?)
}
