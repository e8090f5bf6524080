package ir.obredex.presentation.routing;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.BoundingBox;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.geometry.LatLng;

import ir.obredex.domain.entity.LatLngEntity;

import java.util.List;

import routing.RouteSelectionListener;

/**
 * Draws the route preview on the home map for MapRoutesViewsHandler: the car routes with the
 * selected one on top, a public transport route's shape, the start and end points, and the camera
 * fitted to them above the bottom padding.
 */
public interface RerouteManager {
    void setSelectionListener(RouteSelectionListener listener);

    void setRoutes(List<DirectionsRoute> routes);

    void setSelectedIndex(int index);

    /**
     * Fits the camera to the given points, keeping the map padding free.
     */
    void drawRoutes(List<LatLng> points);

    void showRoute(FeatureCollection shape, LatLngEntity origin);

    void clearRoute();

    void fitBounds(BoundingBox bbox, int left, int top, int right, int bottom);

    void setStartPoint(LatLng latLng);

    void clearStartPoint();

    void setEndPoint(LatLng latLng);

    void clearEndPoint();

    void setMapPadding(int bottom);

    void reset();
}
