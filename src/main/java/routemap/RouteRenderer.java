package routemap;

/**
 * A route-drawing slot of the navigation view options that the builder never fills.
 */
public interface RouteRenderer extends reroute.RerouteManager {
}
