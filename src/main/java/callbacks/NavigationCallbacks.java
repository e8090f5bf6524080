package callbacks;

/**
 * What the navigation screen is told by its view: the route was cleared, navigation ended, or
 * the user asked to go back.
 */
public interface NavigationCallbacks {
    void onRouteCleared();

    void onNavigationFinished();

    void onBackRequested();
}
