package engine;

/**
 * A route-engine callback slot of the navigation view options that the builder never fills.
 */
public interface RouteEngineCallback {
}
