package ir.obredex.navigation.ui

/**
 * The geometry of the route being driven, as the navigation screen keeps it.
 */
class RouteGeometry
