package ir.obredex.navigation.ui;

import android.location.Location;

import app.navigation.progress.RouteProgress;
import app.navigation.progress.SnappedLocation;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mapbox.api.directions.v5.models.LegAnnotation;
import com.mapbox.api.directions.v5.models.LegStep;
import com.mapbox.api.directions.v5.models.MaxSpeed;
import com.mapbox.api.directions.v5.models.RouteLeg;
import com.mapbox.geojson.LineString;

import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem;

import java.util.List;
import java.util.Optional;

import speedinfo.LocationAccuracy;

/**
 * Turns the navigation view model's updates into calls on the navigation view: the route and its
 * report features, the user's location, speed against the speed limit, route details, the road
 * name and the summary sheet's state.
 */
class StepProgress {

  private static final double MPH_TO_KMH = 1.609344;
  private static final int STEP_PRECISION = 6;

  private final NavigationViewContract view;
  private boolean locationShown;

  StepProgress(NavigationViewContract view) {
    this.view = view;
  }

  void setExpanded(boolean expanded) {
    view.setSummaryBehaviorState(
        expanded ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
  }

  /** The name of the road the user is on. */
  void setText(String text) {
    view.setTitle(text);
  }

  /**
   * The route is drawn with its report features; a route that was just shown (a new route) is
   * followed from the user's location again.
   */
  void onRouteStateChanged(RouteResult result) {
    view.drawRoute(result.getRoute());
    if (result.getFeatureCollection() != null && result.getFeatureCollection().features() != null) {
      view.setFeatures(result.getFeatureCollection().features());
    }
    if (result.isRouteShown()) {
      view.hideOverview();
    }
  }

  /** The first location places the map on the user; later ones move it. */
  void updateLocation(Location location) {
    if (!locationShown) {
      locationShown = true;
      view.showLocation(location);
    } else {
      view.updateLocation(location);
    }
  }

  /**
   * The speed in km/h against the speed limit of the road segment at the start of the current
   * step; no info shows the speedometer empty.
   */
  void updateSpeedCameraInfo(LocationAccuracy info) {
    if (info == null) {
      view.setProgressRange(-1, -1);
      return;
    }
    int speed = info.getThreshold();
    view.setProgressRange(speed, speedLimitOf(info.getRouteProgress()));
  }

  void updateRouteDetails(Optional<List<RouteDetailsItem>> routeDetails) {
    view.setAlternativeRoutesState(routeDetails);
  }

  void updateRouteDetailsItems(List<RouteDetailsItem> items) {
    view.setRouteDetails(items);
  }

  /** The limit in km/h, or -1 when the route gives none for this place. */
  private static int speedLimitOf(RouteProgress progress) {
    if (progress == null || progress.getLegProgress() == null) {
      return -1;
    }
    SnappedLocation legProgress = progress.getLegProgress();
    RouteLeg leg = legProgress.getRouteLeg();
    LegAnnotation annotation = leg == null ? null : leg.annotation();
    List<MaxSpeed> limits = annotation == null ? null : annotation.maxspeed();
    List<LegStep> steps = leg == null ? null : leg.steps();
    if (limits == null || steps == null) {
      return -1;
    }
    // Annotations are per segment: the current step starts after the segments of the steps before.
    int segment = 0;
    for (int i = 0; i < legProgress.getStepIndex() && i < steps.size(); i++) {
      String geometry = steps.get(i).geometry();
      if (geometry != null) {
        segment += Math.max(0, LineString.fromPolyline(geometry, STEP_PRECISION).coordinates().size() - 1);
      }
    }
    if (segment >= limits.size()) {
      return -1;
    }
    MaxSpeed limit = limits.get(segment);
    if (limit == null || limit.speed() == null) {
      return -1;
    }
    return "mph".equals(limit.unit()) ? (int) Math.round(limit.speed() * MPH_TO_KMH) : limit.speed();
  }
}
