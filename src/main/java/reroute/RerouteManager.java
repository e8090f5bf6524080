package reroute;

/**
 * A route-drawing slot of the navigation screen that the engine keeps while navigation runs.
 */
public interface RerouteManager {
}
