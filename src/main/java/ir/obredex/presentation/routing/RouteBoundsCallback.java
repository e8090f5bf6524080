/*
 * Finish callback for the animateStart camera animation. On completion it re-enables every map
 * gesture except tilt and hides attribution and compass. Then, if the walk routing view model
 * holds a route, it fits the camera to that route's bounding box with the padding showPtRouteOnMap
 * uses.
 */
package ir.obredex.presentation.routing;

import androidx.core.util.Pair;

import com.mapbox.geojson.BoundingBox;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import ir.obredex.R;
import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.pt.PtRouteEntity;

class RouteBoundsCallback implements MapboxMap.CancelableCallback {
    final MapRoutesViewsHandler handler;

    RouteBoundsCallback(final MapRoutesViewsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
        MapRoutesViewsHandler.getMapboxMap(handler).getUiSettings().setAllGesturesEnabled(true);
        MapRoutesViewsHandler.getMapboxMap(handler).getUiSettings().setTiltGesturesEnabled(false);
        MapRoutesViewsHandler.getMapboxMap(handler).getUiSettings().setAttributionEnabled(false);
        MapRoutesViewsHandler.getMapboxMap(handler).getUiSettings().setCompassEnabled(false);
        Pair<PtRouteEntity, LatLngEntity> pair = MapRoutesViewsHandler.getPtRoutingViewModel(handler).getRouteAndPoint().getValue();
        // A null pair or route leaves the camera where the animation put it. For example, a 96 px
        // touch target and a 2000 px screen give a last padding value of 400.
        PtRouteEntity ptRoute = pair != null ? pair.first : null;
        if (ptRoute != null) {
            BoundingBox bbox = ptRoute.getFeatureCollection().bbox();
            int offsetDimen = MapRoutesViewsHandler.getContext(handler).getResources().getDimensionPixelSize(R.dimen.route_bounds_offset);
            int touchTargetSizePx = MapRoutesViewsHandler.getTouchTargetSizePx(handler);
            MapRoutesViewsHandler.getRoutesRenderer(handler).fitBounds(bbox, touchTargetSizePx, offsetDimen + touchTargetSizePx, touchTargetSizePx, (int) (0.2 * MapRoutesViewsHandler.getScreenHeightPx(handler)));
        }
    }
}
