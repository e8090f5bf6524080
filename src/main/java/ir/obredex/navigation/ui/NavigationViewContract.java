/*
 * Operations a navigation view exposes to its controller: instruction, title and mute state,
 * bottom sheet state, loading flags, route drawing and clearing, route details and alternatives,
 * overview visibility, map features, progress range, route index and location display. One int
 * query and three boolean queries let callers read the view's state back.
 */
package ir.obredex.navigation.ui;

import android.location.Location;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.Feature;

import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem;

import java.util.List;
import java.util.Optional;

public interface NavigationViewContract {

  void setInstruction(String instruction);

  void setTitle(String title);

  void setMuted(boolean muted);

  void setSummaryBehaviorState(int peekState);

  int getSummaryBottomSheetState();

  void setLoading(boolean loading, boolean alternativeOptions);

  void setAlternativeRoutesState(Optional<List<RouteDetailsItem>> alternativeRoutesOptional);

  void setOverviewVisible(boolean visible);

  void drawRoute(DirectionsRoute route);

  void clearRoute();

  void setRouteDetails(List<RouteDetailsItem> details);

  void setBottomSheetCancelIcon(int icon);

  boolean isMapLoaded();

  boolean isNavigating();

  void showOverview();

  void hideOverview();

  void setFeatures(List<Feature> features);

  /**
   * Takes the minimum first and the maximum second; the interface itself places no check on their
   * order.
   */
  void setProgressRange(int minProgress, int maxProgress);

  void setRouteIndex(int routeIndex);

  void showLocation(Location location);

  void updateLocation(Location location);

  boolean isRouteVisible();
}
