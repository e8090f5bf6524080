package callbacks;

import controls.SheetController;

/**
 * What the navigation screen is told by its view: the route was cleared, navigation ended, or
 * the user asked to go back. The options hand it on as the view's sheet controller.
 */
public interface NavigationCallbacks extends SheetController {
    void onRouteCleared();

    void onNavigationFinished();

    void onBackRequested();

    default void start() { onRouteCleared(); }

    default void pause() { onNavigationFinished(); }

    default void recenter() { }
}
