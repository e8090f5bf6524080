package belvilin

/**
 * The position on a public-transport route: the leg, and the step inside it.
 */
data class RouteIndex(val indexLeg: Int, val indexStep: Int)
