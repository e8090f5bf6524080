/*
 * The actions a location deep link can request, from selecting a point to starting navigation.
 */
package ir.obredex.domain.entity.deeplink

enum class LocationDeepLinkAction {
    OPEN_POINT_SELECTED,
    OPEN_NAVIGATION_PREVIEW,
    CHANGE_CAMERA_VIEWPORT,
    START_NAVIGATION;
}
