/*
 * Defines two route modes, NEW_ROUTE and FRESH_ROUTE, which carry no extra state.
 */
package app.directions;

public enum RouteMode {
    NEW_ROUTE,
    FRESH_ROUTE
}
