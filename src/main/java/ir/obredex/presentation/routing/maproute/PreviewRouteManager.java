package ir.obredex.presentation.routing.maproute;

import app.core.NavigationDataSource;

import androidx.core.util.Pair;

import com.google.common.primitives.Ints;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the routes drawn into one GeoJsonSource of the current style. selectedIndex points into
 * routes and featureCollections, which stay in the same order.
 */
class PreviewRouteManager {
  private final GeoJsonSource source;
  private final HashMap<LineString, DirectionsRoute> routesByLine = new HashMap<>();
  private final List<FeatureCollection> featureCollections = new ArrayList<>();

  private final List<DirectionsRoute> routes = new ArrayList<>();

  private final NavigationDataSource metricsReporter;
  private boolean stopped = false;
  private int selectedIndex;

  PreviewRouteManager(MapboxMap mapboxMap, String sourceId, NavigationDataSource metricsReporter) {
    this.metricsReporter = metricsReporter;
    // The style must be loaded and must contain sourceId; otherwise construction fails.
    source = (GeoJsonSource) mapboxMap.getStyle().getSource(sourceId);
    if (source == null) {
      throw new IllegalStateException(sourceId + " doesn't exist on the style");
    }
  }

  private void resetAndRedraw() {
    clearData();
    showEmptySource(source);
  }

  private void clearData() {
    if (!routes.isEmpty()) {
      routes.clear();
    }

    if (!routesByLine.isEmpty()) {
      routesByLine.clear();
    }

    if (!featureCollections.isEmpty()) {
      featureCollections.clear();
    }
  }

  private void drawRoutes(List<FeatureCollection> featureCollections, long start) {
    List<Feature> features = new ArrayList<>();
    // Goes in reverse, so the primary collection, first in the list, ends up last in the features.
    for (int i = featureCollections.size() - 1; i >= 0; i--) {
      features.addAll(featureCollections.get(i).features());
    }
    source.setGeoJson(FeatureCollection.fromFeatures(features));
    reportMetrics(System.currentTimeMillis() - start);
  }

  private Pair<List<FeatureCollection>,
      HashMap<LineString, DirectionsRoute>> buildRouteData(List<DirectionsRoute> directionsRoutes) {
    List<FeatureCollection> featureCollections = new ArrayList<>();
    HashMap<LineString, DirectionsRoute> directionsRouteLineStringHashMap = new HashMap<>();
    for (DirectionsRoute route : directionsRoutes) {
      FeatureCollection fc = route.featureCollection();
      if (fc != null) {
        featureCollections.add(fc);
      }

      // Route lines are only needed to pick a route by click when there is more than one
      LineString lineString = (directionsRoutes.size() > 1) ? LineString.fromPolyline(route.geometry(),
          6) : null;
      directionsRouteLineStringHashMap.put(lineString, route);
    }

    // Every route has to come with its feature collection
    if (featureCollections.size() != directionsRoutes.size()) {
      throw new IllegalStateException("one of routes has not featureCollection");
    }

    return new Pair<>(featureCollections, directionsRouteLineStringHashMap);
  }

  private void processRoutes(List<DirectionsRoute> directionsRoutes, long start) {
    Pair<List<FeatureCollection>, HashMap<LineString,
        DirectionsRoute>> result
        = buildRouteData(directionsRoutes);
    storeAndDraw(result.first, result.second, start);
  }

  private void storeAndDraw(List<FeatureCollection> featureCollections,
                            HashMap<LineString, DirectionsRoute> directionsRouteLineStringHashMap,
                            long start) {
    this.featureCollections.addAll(featureCollections);
    routesByLine.putAll(directionsRouteLineStringHashMap);

    // setRoutes has just set selectedIndex to 0, so the first route is drawn as primary.
    drawPrimary(selectedIndex, start);
  }

  private void showEmptySource(GeoJsonSource source) {
    if (!stopped) {
      source.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{}));
    }
  }

  private void reportMetrics(long executionTime) {
    int routesCount = routes.size();
    long sumDistance = 0;
    for (DirectionsRoute route : routes) {
      // The compound assignment truncates each running sum to a whole number. For example, 1500.7
      // and then 2300.4 give 3800.
      sumDistance += route.distance();
    }
    long averageDistance = sumDistance / Ints.max(1, routesCount);
    metricsReporter.onPreviewRoutesDrawn(executionTime, routesCount, averageDistance);
  }

  /**
   * Marks the features of the route at the given index as primary and all others as not
   * primary, and moves the primary route to the front of the list.
   */
  private List<FeatureCollection> reorderPrimary(int index, List<FeatureCollection> emptyFeatured) {
    // Only the list is copied, so the stored order of featureCollections stays unchanged. The
    // primary flags are written on the stored features.
    List<FeatureCollection> featureCollections = new ArrayList<>(emptyFeatured);
    if (featureCollections.isEmpty()) {
      // NOP
      return emptyFeatured;
    }

    FeatureCollection primaryRouteFeatureCollection = featureCollections.remove(index);
    List<Feature> features = primaryRouteFeatureCollection.features();
    if (features == null || features.isEmpty()) {
      // NOP
      return emptyFeatured;
    }

    for (Feature feature : features) {
      // Add a primary-route property to indicate that a route is the primary route
      feature.addBooleanProperty("primary-route", true);
    }

    // Loop through the rest of the routes that are not the primary routes and do an opposite operation
    for (FeatureCollection secondaryRouteFeatureCollection : featureCollections) {
      List<Feature> fc = secondaryRouteFeatureCollection.features();
      if (fc == null || fc.isEmpty()) {
        continue;
      }

      for (Feature feature : fc) {
        // Add a primary-route property to indicate that a route is not the primary route
        feature.addBooleanProperty("primary-route", false);
      }
    }

    featureCollections.add(0, primaryRouteFeatureCollection);
    return featureCollections;
  }

  private void drawPrimary(int index, long startTime) {
    // Indexes outside the stored collections draw nothing.
    if (index < 0
        || index > featureCollections.size() - 1) {
      return;
    }

    List<FeatureCollection> updatedFeatureCollection = reorderPrimary(index, featureCollections);
    // Reordering still happens when stopped; only the drawing is skipped.
    if (stopped) {
      return;
    }

    drawRoutes(updatedFeatureCollection, startTime);
  }

  /**
   * Replaces the drawn routes with the given ones and draws the first one as primary.
   */
  void setRoutes(List<DirectionsRoute> directionsRoutes) {
    // The source is emptied first, so an empty list leaves nothing drawn.
    resetAndRedraw();
    if (directionsRoutes.isEmpty()) {
      return;
    }

    routes.addAll(directionsRoutes);
    selectedIndex = 0;
    processRoutes(directionsRoutes, System.currentTimeMillis());
  }

  public void stop() {
    stopped = true;
  }

  void setRoutesAt(List<DirectionsRoute> directionsRoutes, int selectedIndex) {
    setRoutes(directionsRoutes);
    selectIndex(selectedIndex);
  }

  List<DirectionsRoute> getRoutes() {
    return routes;
  }

  int getSelectedIndex() {
    return selectedIndex;
  }

  /**
   * This is used mainly in {@link RouteMapClickListener} when discovering which
   * route has been selected when there are multiple route lines.
   *
   * @return each drawn route LineString and its associated {@link DirectionsRoute}
   */
  HashMap<LineString, DirectionsRoute> getRoutesByLine() {
    return routesByLine;
  }

  /**
   * @return true if was selected and re-scheduled as primary
   */
  boolean selectIndex(int selectedIndex) {
    // Reselecting the current index, or using an index at or past the route count, changes nothing
    // and returns false.
    boolean selected = this.selectedIndex != selectedIndex && selectedIndex < routes.size();
    if (selected) {
      this.selectedIndex = selectedIndex;
      drawPrimary(selectedIndex, System.currentTimeMillis());
    }
    return selected;
  }
}
