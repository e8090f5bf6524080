// Stand-in for the map renderer (MapLibre SDK): the map of a map view; keeps its camera, style, markers and listeners, and draws nothing.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.android.gestures.StandardScaleGestureDetector;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.module.http.HttpRequestUtil;
import com.mapbox.mapboxsdk.monitoring.MetricsReport;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.turf.TurfJoins;
import com.mapbox.turf.TurfMeta;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.Request;
import okhttp3.Response;

public final class MapboxMap {
  private static final double MAX_LATITUDE = 85.05112878;

  private final MapView mapView;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final Projection projection = new Projection(this);
  private final UiSettings uiSettings = new UiSettings();
  private final LocationComponent locationComponent;
  private final List<Marker> markers = new ArrayList<>();

  private final List<OnCameraIdleListener> cameraIdleListeners = new CopyOnWriteArrayList<>();
  private final List<OnCameraMoveListener> cameraMoveListeners = new CopyOnWriteArrayList<>();
  private final List<OnMapClickListener> mapClickListeners = new CopyOnWriteArrayList<>();
  private final List<OnMapLongClickListener> mapLongClickListeners = new CopyOnWriteArrayList<>();
  private final List<OnMoveListener> moveListeners = new CopyOnWriteArrayList<>();
  private final List<OnScaleListener> scaleListeners = new CopyOnWriteArrayList<>();
  private final List<Style.OnStyleLoaded> styleLoadedCallbacks = new ArrayList<>();

  private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0, 0, new double[4]);
  private double minZoom = 0;
  private double maxZoom = 25.5;
  private Style style;
  private int styleRequest;
  private long metricsStartMs = -1;

  MapboxMap(MapView mapView) {
    this.mapView = mapView;
    this.locationComponent = new LocationComponent(this);
  }

  float getDensity() {
    return mapView.getResources().getDisplayMetrics().density;
  }

  public float getWidth() {
    return mapView.getWidth();
  }

  public float getHeight() {
    return mapView.getHeight();
  }

  // Camera

  public CameraPosition getCameraPosition() {
    return cameraPosition;
  }

  public void setCameraPosition(CameraPosition position) {
    moveCamera(CameraUpdateFactory.newCameraPosition(position));
  }

  public void moveCamera(CameraUpdate update) {
    applyCamera(update, null);
  }

  public void animateCamera(CameraUpdate update) {
    applyCamera(update, null);
  }

  public void animateCamera(CameraUpdate update, int durationMs) {
    applyCamera(update, null);
  }

  public void animateCamera(CameraUpdate update, CancelableCallback callback) {
    applyCamera(update, callback);
  }

  /** The stand-in doesn't animate: every update ends at its target at once, then the listeners and the callback hear of it. */
  private void applyCamera(CameraUpdate update, CancelableCallback callback) {
    CameraPosition target = update.getCameraPosition(this);
    if (target != null) {
      setCamera(target);
      notifyCameraMove();
      notifyCameraIdle();
    }
    if (callback != null) {
      callback.onFinish();
    }
  }

  private void setCamera(CameraPosition position) {
    double latitude = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, position.target.getLatitude()));
    double longitude = position.target.getLongitude();
    double bearing = ((position.bearing % 360) + 360) % 360;
    cameraPosition = new CameraPosition(new LatLng(latitude, longitude), Math.max(minZoom, Math.min(maxZoom, position.zoom)),
        Math.max(0, Math.min(60, position.tilt)), bearing, position.padding);
  }

  void notifyCameraMove() {
    for (OnCameraMoveListener listener : cameraMoveListeners) {
      listener.onCameraMove();
    }
  }

  void notifyCameraIdle() {
    for (OnCameraIdleListener listener : cameraIdleListeners) {
      listener.onCameraIdle();
    }
  }

  /** A camera that shows the bounds inside the view less the padding (left, top, right, bottom). */
  public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding) {
    double width = Math.max(1, getWidth() - padding[0] - padding[2]);
    double height = Math.max(1, getHeight() - padding[1] - padding[3]);
    double lonSpan = bounds.getLonEast() - bounds.getLonWest();
    double latSpan = bounds.getLatNorth() - bounds.getLatSouth();
    double zoom = maxZoom;
    if (lonSpan > 0 || latSpan > 0) {
      // Degrees are scaled linearly here, as in Projection, rather than in Web Mercator as in the
      // SDK, so at high latitudes this zoom differs from the SDK's. For example, 1 degree of
      // longitude over a padded width of 512 px at density 1 gives degreesPerPixel 1/512 and zoom
      // log2(360), about 8.49.
      double degreesPerPixel = Math.max(lonSpan / width, latSpan / height);
      zoom = Math.log(360 / (Projection.WORLD_SIZE_DP * getDensity() * degreesPerPixel)) / Math.log(2);
    }
    zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
    double scale = projection.pixelsPerDegree(zoom);
    LatLng center = bounds.getCenter();
    // Shift the target so that the bounds sit in the middle of the padded area.
    LatLng target = new LatLng(center.getLatitude() - (padding[3] - padding[1]) / 2.0 / scale,
        center.getLongitude() - (padding[0] - padding[2]) / 2.0 / scale);
    return new CameraPosition(target, zoom, 0, 0, cameraPosition.padding);
  }

  public void resetNorth() {
    animateCamera(CameraUpdateFactory.bearingTo(0));
  }

  public void setMinZoomPreference(double zoom) {
    minZoom = zoom;
    setCamera(cameraPosition);
  }

  public void setMaxZoomPreference(double zoom) {
    maxZoom = zoom;
    setCamera(cameraPosition);
  }

  public void setPadding(int left, int top, int right, int bottom) {
    setCamera(new CameraPosition(cameraPosition.target, cameraPosition.zoom, cameraPosition.tilt,
        cameraPosition.bearing, new double[] {left, top, right, bottom}));
  }

  public Projection getProjection() {
    return projection;
  }

  public UiSettings getUiSettings() {
    return uiSettings;
  }

  public LocationComponent getLocationComponent() {
    return locationComponent;
  }

  // Style

  /** The style, or null until one has loaded. */
  public Style getStyle() {
    return style;
  }

  public void getStyle(Style.OnStyleLoaded callback) {
    if (style != null) {
      callback.onStyleLoaded(style);
    } else {
      styleLoadedCallbacks.add(callback);
    }
  }

  /**
   * Loads the style JSON from an asset:// or file:// uri, from an http(s) url off the main thread through HttpRequestUtil's client, or takes it as given
   * when it is JSON itself; the style is set, and the callbacks called, on the main thread. A style that can't be read
   * loads empty.
   */
  public void setStyle(final String uri, Style.OnStyleLoaded callback) {
    style = null;
    if (callback != null) {
      styleLoadedCallbacks.add(callback);
    }
    final int request = ++styleRequest;
    Runnable load = () -> {
      final String json = readStyle(uri);
      mainHandler.post(() -> onStyleRead(request, new Style(uri, json)));
    };
    if (uri.startsWith("http://") || uri.startsWith("https://")) {
      new Thread(load, "style-loader").start();
    } else {
      load.run();
    }
  }

  private String readStyle(String uri) {
    try {
      InputStream in;
      if (uri.startsWith("asset://")) {
        in = mapView.getContext().getAssets().open(uri.substring("asset://".length()));
      } else if (uri.startsWith("file://")) {
        in = new FileInputStream(new File(uri.substring("file://".length())));
      } else if (uri.startsWith("http://") || uri.startsWith("https://")) {
        Response response = HttpRequestUtil.getOkHttpClient().newCall(new Request.Builder().url(uri).build()).execute();
        if (!response.isSuccessful()) {
          response.close();
          return null;
        }
        in = response.body().byteStream();
      } else {
        return uri.trim().startsWith("{") ? uri : null;
      }
      try (InputStream stream = in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = stream.read(buffer); n > 0; n = stream.read(buffer)) {
          out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
      }
    } catch (IOException e) {
      // A style that can't be read still loads, empty, and its callbacks still run, whereas the
      // SDK reports the failed load through its map-loading-failed listener and does not call
      // them.
      return null;
    }
  }

  private void onStyleRead(int request, Style loaded) {
    if (request != styleRequest || mapView.isDestroyed()) {
      return;
    }
    style = loaded;
    List<Style.OnStyleLoaded> callbacks = new ArrayList<>(styleLoadedCallbacks);
    styleLoadedCallbacks.clear();
    for (Style.OnStyleLoaded callback : callbacks) {
      callback.onStyleLoaded(loaded);
    }
    mapView.notifyStyleLoaded();
  }

  /**
   * The features of the visible layers' GeoJSON sources that lie in the box (view pixels), top layer first; all layers
   * when no ids are given. A feature lies there when one of its points does, or when its polygon holds the box's centre.
   */
  public List<Feature> queryRenderedFeatures(RectF box, String... layerIds) {
    List<Feature> result = new ArrayList<>();
    if (style == null) {
      return result;
    }
    List<Layer> layers = style.getLayers();
    Collections.reverse(layers);
    List<String> ids = Arrays.asList(layerIds);
    for (Layer layer : layers) {
      Source source = style.getSource(layer.getSourceId());
      // Vector sources are skipped and no layer zoom range is checked, so features of tiled layers
      // are never found, unlike the SDK, which queries what it has actually drawn.
      if ((!ids.isEmpty() && !ids.contains(layer.getId())) || Property.NONE.equals(layer.getVisibility().value)
          || !(source instanceof GeoJsonSource)) {
        continue;
      }
      for (Feature feature : ((GeoJsonSource) source).querySourceFeatures(layer.getFilter())) {
        if (feature.geometry() != null && liesIn(feature.geometry(), box)) {
          result.add(feature);
        }
      }
    }
    return result;
  }

  private boolean liesIn(Geometry geometry, RectF box) {
    for (Point point : TurfMeta.coordAll(Feature.fromGeometry(geometry), false)) {
      PointF screen = projection.toScreenLocation(new LatLng(point.latitude(), point.longitude()));
      if (box.contains(screen.x, screen.y)) {
        return true;
      }
    }
    if (geometry instanceof Polygon || geometry instanceof MultiPolygon) {
      LatLng center = projection.fromScreenLocation(new PointF(box.centerX(), box.centerY()));
      Point point = Point.fromLngLat(center.getLongitude(), center.getLatitude());
      return geometry instanceof Polygon ? TurfJoins.inside(point, (Polygon) geometry) : TurfJoins.inside(point, (MultiPolygon) geometry);
    }
    return false;
  }

  // Markers

  public Marker addMarker(MarkerOptions options) {
    // The marker is only kept in this list: it is neither drawn nor reachable by a tap, unlike the
    // SDK's markers.
    Marker marker = options.getMarker();
    markers.add(marker);
    return marker;
  }

  public void removeMarker(Marker marker) {
    markers.remove(marker);
  }

  // Snapshot and metrics

  /** A picture of the map view as it is drawn, handed over on the main thread. */
  public void snapshot(final SnapshotReadyCallback callback) {
    final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mapView.getWidth()), Math.max(1, mapView.getHeight()), Bitmap.Config.ARGB_8888);
    mapView.draw(new Canvas(bitmap));
    mainHandler.post(() -> callback.onSnapshotReady(bitmap));
  }

  /** Starts or stops the measuring; the stand-in renderer has nothing to measure, so its reports carry only their running time. */
  public void configureMetricsMeasurment(boolean enabled, List<String> excludedComponents) {
    metricsStartMs = enabled ? SystemClock.elapsedRealtime() : -1;
  }

  public MetricsReport getMeasuredMetricsAndReset() {
    long now = SystemClock.elapsedRealtime();
    int runningMs = metricsStartMs < 0 ? 0 : (int) (now - metricsStartMs);
    if (metricsStartMs >= 0) {
      metricsStartMs = now;
    }
    return new MetricsReport(new ArrayList<>(), runningMs);
  }

  // Gestures, from the map view

  void onTap(PointF point) {
    if (locationComponent.onTap(point)) {
      return;
    }
    LatLng latLng = projection.fromScreenLocation(point);
    for (OnMapClickListener listener : mapClickListeners) {
      if (listener.onMapClick(latLng)) {
        return;
      }
    }
  }

  void onLongPress(PointF point) {
    LatLng latLng = projection.fromScreenLocation(point);
    for (OnMapLongClickListener listener : mapLongClickListeners) {
      if (listener.onMapLongClick(latLng)) {
        return;
      }
    }
  }

  boolean onMoveBegin(MoveGestureDetector detector) {
    if (!uiSettings.isScrollGesturesEnabled()) {
      return false;
    }
    locationComponent.onGestureMove();
    for (OnMoveListener listener : moveListeners) {
      listener.onMoveBegin(detector);
    }
    return true;
  }

  /** Drags the map by the finger's distance in pixels. */
  void onMove(MoveGestureDetector detector, float distanceX, float distanceY) {
    double scale = projection.pixelsPerDegree(cameraPosition.zoom);
    LatLng target = cameraPosition.target;
    setCamera(new CameraPosition(new LatLng(target.getLatitude() - distanceY / scale, target.getLongitude() + distanceX / scale),
        cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing, cameraPosition.padding));
    for (OnMoveListener listener : moveListeners) {
      listener.onMove(detector);
    }
    notifyCameraMove();
  }

  void onMoveEnd(MoveGestureDetector detector) {
    for (OnMoveListener listener : moveListeners) {
      listener.onMoveEnd(detector);
    }
    notifyCameraIdle();
  }

  boolean onScaleBegin(StandardScaleGestureDetector detector) {
    if (!uiSettings.isZoomGesturesEnabled()) {
      return false;
    }
    for (OnScaleListener listener : scaleListeners) {
      listener.onScaleBegin(detector);
    }
    return true;
  }

  void onScale(StandardScaleGestureDetector detector) {
    // The zoom happens about the camera target rather than about the pinch's focal point as in the
    // SDK; a scale factor of 2 adds exactly one zoom level.
    setCamera(new CameraPosition(cameraPosition.target, cameraPosition.zoom + Math.log(detector.getScaleFactor()) / Math.log(2),
        cameraPosition.tilt, cameraPosition.bearing, cameraPosition.padding));
    for (OnScaleListener listener : scaleListeners) {
      listener.onScale(detector);
    }
    notifyCameraMove();
  }

  void onScaleEnd(StandardScaleGestureDetector detector) {
    for (OnScaleListener listener : scaleListeners) {
      listener.onScaleEnd(detector);
    }
    notifyCameraIdle();
  }


  // Listeners

  public void addOnCameraIdleListener(OnCameraIdleListener listener) {
    cameraIdleListeners.add(listener);
  }

  public void removeOnCameraIdleListener(OnCameraIdleListener listener) {
    cameraIdleListeners.remove(listener);
  }

  public void addOnCameraMoveListener(OnCameraMoveListener listener) {
    cameraMoveListeners.add(listener);
  }

  public void removeOnCameraMoveListener(OnCameraMoveListener listener) {
    cameraMoveListeners.remove(listener);
  }

  public void addOnMapClickListener(OnMapClickListener listener) {
    mapClickListeners.add(listener);
  }

  public void removeOnMapClickListener(OnMapClickListener listener) {
    mapClickListeners.remove(listener);
  }

  public void addOnMapLongClickListener(OnMapLongClickListener listener) {
    mapLongClickListeners.add(listener);
  }

  public void addOnMoveListener(OnMoveListener listener) {
    moveListeners.add(listener);
  }

  public void addOnScaleListener(OnScaleListener listener) {
    scaleListeners.add(listener);
  }

  public void removeOnScaleListener(OnScaleListener listener) {
    scaleListeners.remove(listener);
  }

  public interface OnCameraIdleListener {
    void onCameraIdle();
  }

  public interface OnCameraMoveListener {
    void onCameraMove();
  }

  public interface OnMapClickListener {
    boolean onMapClick(LatLng point);
  }

  public interface OnMapLongClickListener {
    boolean onMapLongClick(LatLng point);
  }

  public interface OnMoveListener {
    void onMoveBegin(MoveGestureDetector detector);

    void onMove(MoveGestureDetector detector);

    void onMoveEnd(MoveGestureDetector detector);
  }

  public interface OnScaleListener {
    void onScaleBegin(StandardScaleGestureDetector detector);

    void onScale(StandardScaleGestureDetector detector);

    void onScaleEnd(StandardScaleGestureDetector detector);
  }

  public interface CancelableCallback {
    void onCancel();

    void onFinish();
  }

  public interface SnapshotReadyCallback {
    void onSnapshotReady(Bitmap snapshot);
  }
}
