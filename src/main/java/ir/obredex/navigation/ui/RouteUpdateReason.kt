package ir.obredex.navigation.ui

/**
 * Why the route being driven changed; value is what analytics records.
 */
enum class RouteUpdateReason(val value: String) {
    Reroute("reroute"),
    RefreshRoute("refresh_route"),
    FasterRoute("faster_route"),
    AlternativeRoute("alternative_route")
}
