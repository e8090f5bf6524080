/*
 * Named navigation states; the constants carry no data or behavior.
 */
package ir.obredex.domain.entity;

public enum AppNavigationState {
    FREE_ROAM,
    NAVIGATION_INFO,
    FAVORITE_PLACES,
    PICK_LOCATION_FOR_FAVORITE_PLACES,
    FREE_ROAM_AFTER_FAVORITE_PLACE,
    SEARCH_STATE,
    DESTROY
}
