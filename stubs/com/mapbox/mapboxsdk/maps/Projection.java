// Stand-in for the map renderer (MapLibre SDK): maps between coordinates and view pixels by a plain linear scale around the camera target.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;

public class Projection {
  /** Width of the whole world in dp at zoom 0. */
  static final double WORLD_SIZE_DP = 512;

  private final MapboxMap map;

  Projection(MapboxMap map) {
    this.map = map;
  }

  /** View pixels per degree at the given zoom. */
  double pixelsPerDegree(double zoom) {
    return WORLD_SIZE_DP * map.getDensity() * Math.pow(2, zoom) / 360;
  }

  /** The screen point of the camera target: the centre of the view less the padding. */
  PointF center(double[] padding) {
    double[] p = padding == null ? new double[4] : padding;
    return new PointF((float) (p[0] + (map.getWidth() - p[0] - p[2]) / 2),
        (float) (p[1] + (map.getHeight() - p[1] - p[3]) / 2));
  }

  public PointF toScreenLocation(LatLng location) {
    CameraPosition camera = map.getCameraPosition();
    double scale = pixelsPerDegree(camera.zoom);
    PointF center = center(camera.padding);
    return new PointF((float) (center.x + (location.getLongitude() - camera.target.getLongitude()) * scale),
        (float) (center.y - (location.getLatitude() - camera.target.getLatitude()) * scale));
  }

  public LatLng fromScreenLocation(PointF point) {
    CameraPosition camera = map.getCameraPosition();
    double scale = pixelsPerDegree(camera.zoom);
    PointF center = center(camera.padding);
    return new LatLng(camera.target.getLatitude() - (point.y - center.y) / scale,
        camera.target.getLongitude() + (point.x - center.x) / scale);
  }

  /** Without ignorePadding the region is the part of the view inside the camera padding. */
  public VisibleRegion getVisibleRegion(boolean ignorePadding) {
    double[] p = ignorePadding || map.getCameraPosition().padding == null ? new double[4] : map.getCameraPosition().padding;
    float left = (float) p[0];
    float top = (float) p[1];
    float right = (float) (map.getWidth() - p[2]);
    float bottom = (float) (map.getHeight() - p[3]);
    LatLng farLeft = fromScreenLocation(new PointF(left, top));
    LatLng farRight = fromScreenLocation(new PointF(right, top));
    LatLng nearLeft = fromScreenLocation(new PointF(left, bottom));
    LatLng nearRight = fromScreenLocation(new PointF(right, bottom));
    return new VisibleRegion(farLeft, farRight, nearLeft, nearRight, LatLngBounds.from(
        farLeft.getLatitude(), farRight.getLongitude(), nearLeft.getLatitude(), nearLeft.getLongitude()));
  }
}
