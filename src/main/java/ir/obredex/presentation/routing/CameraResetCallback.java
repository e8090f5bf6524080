/*
 * Finish callback for the overview camera animation: on completion it turns off every map gesture
 * and sets the location component's camera mode to 32. Cancellation does nothing.
 */
package ir.obredex.presentation.routing;

import com.mapbox.mapboxsdk.maps.MapboxMap;

class CameraResetCallback implements MapboxMap.CancelableCallback {
    final MapRoutesViewsHandler handler;

    CameraResetCallback(final MapRoutesViewsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
        MapRoutesViewsHandler.getMapboxMap(handler).getUiSettings().setAllGesturesEnabled(false);
        MapRoutesViewsHandler.getMapboxMap(handler).getLocationComponent()
                .setCameraMode(32);
    }
}
