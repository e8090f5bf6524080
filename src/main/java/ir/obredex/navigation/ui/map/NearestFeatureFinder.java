/*
 * Chooses, from a set of line features, the one that best matches where the user is heading along
 * a route. For each LineString or MultiLineString part, it takes a point 10 metres along the route
 * from the user and points 10 metres along the feature from the user toward each end. The feature
 * whose point lands closest to the route point wins. find is the only entry point, and the input
 * list is deduplicated first.
 */
package ir.obredex.navigation.ui.map;

import android.location.Location;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.Point;

import com.mapbox.turf.TurfMeasurement;
import com.mapbox.turf.TurfMisc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

class NearestFeatureFinder {
  private final List<Feature> features;
  private final Point userPoint;
  private final LineString routeLine;

  NearestFeatureFinder(List<Feature> features, Location userLocation, List<Point> routePoints) {
    // Deduplication through a HashSet uses Feature equality and discards the input order, so which
    // feature sits at index 0 is not predictable.
    this.features = new ArrayList<>(new HashSet<>(features));
    this.userPoint = Point.fromLngLat(userLocation.getLongitude(), userLocation.getLatitude());
    this.routeLine = LineString.fromLngLats(routePoints);
  }

  private double distanceBetween(Point a, Point b) {
    if (a == null || b == null) {
      // A missing point yields infinity, so that comparison can never become the minimum.
      return Double.POSITIVE_INFINITY;
    }

    return TurfMeasurement.distance(a, b);
  }

  private Feature findNearestFeature() {
    // The list must be non-empty, since get(0) throws on an empty list; the first feature is the
    // default result when no piece yields a distance.
    Feature nearestFeature = this.features.get(0);

    if (this.features.size() == 1) {
      return nearestFeature;
    }

    double minDistance = Double.POSITIVE_INFINITY;

    for (Feature feature : this.features) {
      Geometry geometry = feature.geometry();
      // Features with no geometry or a non-line geometry yield no pieces and never replace the
      // default.
      if (geometry == null) {
        continue;
      }

      List<LineString> pieces = new ArrayList<>();

      if (geometry instanceof LineString) {
        LineString lineString = (LineString) geometry;
        pieces.add(lineString);
      } else if (geometry instanceof MultiLineString) {
        MultiLineString multiLineString = (MultiLineString) geometry;
        pieces = multiLineString.lineStrings();
      }

      for (LineString line : pieces) {
        List<Point> routePoints = routeLine.coordinates();

        int routeSize = routePoints.size();

        // The route and size early returns end the whole scan, not just this piece; the best
        // feature found so far is returned.
        if (routeSize < 2) {
          return nearestFeature;
        }

        Point last = routePoints.get(routeSize - 1);

        if (userPoint.equals(last)) {
          return nearestFeature;
        }

        List<Point> points = line.coordinates();

        int size = points.size();

        if (size < 2) {
          return nearestFeature;
        }

        Point p0 = points.get(size - 1);

        if (userPoint.equals(p0)) {
          // A user standing exactly on either end of the piece gives no slice to measure along, so
          // the piece is skipped.
          continue;
        }

        Point p1 = points.get(0);

        if (userPoint.equals(p1)) {
          continue;
        }

        // Every projection is shifted by 10 metres with TurfMeasurement.along.
        Point projectedLast = TurfMeasurement.along(
            TurfMisc.lineSlice(userPoint, last, routeLine),
            10,
            "metres"
        );

        LineString revLine = reverseLine(line);

        // distanceA measures the user to the line's start and distanceB the route projection to
        // that start, which decides the flip below.
        double distanceA = distanceBetween(userPoint, p1);
        double distanceB = distanceBetween(projectedLast, p1);

        // Flip the line's direction when its start is nearer the projected point than the user
        if (!(distanceB >= distanceA)) {
          p0 = points.get(0);
          p1 = points.get(size - 1);
          LineString swapped = revLine;
          revLine = line;
          line = swapped;
        }

        // Each point lies 10 metres along the slice between the user and one end of the line; the
        // reversed copy is used for the other end.
        Point projectedPoint0 = TurfMeasurement.along(
            TurfMisc.lineSlice(userPoint, p0, line),
            10,
            "metres"
        );

        Point projectedPoint1 = TurfMeasurement.along(
            TurfMisc.lineSlice(userPoint, p1, revLine),
            10,
            "metres"
        );

        // Example: the route point is 3 m from feature A's nearer projection and 7 m from feature
        // B's; A has the smaller minimum and replaces B if B was best so far.
        double distance = Math.min(
            distanceBetween(projectedLast, projectedPoint0),
            distanceBetween(projectedLast, projectedPoint1));

        // A strict comparison keeps the earlier feature on ties.
        if (distance < minDistance) {
          nearestFeature = feature;
          minDistance = distance;
        }
      }
    }

    return nearestFeature;
  }

  private LineString reverseLine(LineString line) {
    // Copies the coordinates into a new list before reversing, so the feature's own line is left
    // unchanged.
    List<Point> points = new ArrayList<>(line.coordinates());
    Collections.reverse(points);

    return LineString.fromLngLats(points);
  }

  Feature find() {
    // Delegates to findNearestFeature and can be called repeatedly on the same inputs.
    return findNearestFeature();
  }
}
