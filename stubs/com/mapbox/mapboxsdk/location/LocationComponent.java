// Stand-in for the map renderer (MapLibre SDK): follows a location engine for the map, keeps the last location and tells the listeners; draws no puck.
package com.mapbox.mapboxsdk.location;

import android.content.res.Resources;
import android.graphics.PointF;
import android.location.Location;
import android.os.Looper;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.engine.LocationEngine;
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback;
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest;
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationComponent {
  /** The camera mode in which the camera doesn't follow the location. */
  private static final int CAMERA_MODE_NONE = 8;
  /** Taps closer than this to the location, in dp, are taps on the puck. */
  private static final float PUCK_RADIUS_DP = 24;

  private final MapboxMap map;
  private final List<OnLocationClickListener> locationClickListeners = new CopyOnWriteArrayList<>();
  private final List<OnCameraTrackingChangedListener> trackingListeners = new CopyOnWriteArrayList<>();
  private final LocationEngineCallback<LocationEngineResult> engineCallback = new LocationEngineCallback<LocationEngineResult>() {
    @Override
    public void onSuccess(LocationEngineResult result) {
      if (result.getLastLocation() != null) {
        forceLocationUpdate(result.getLastLocation());
      }
    }

    @Override
    public void onFailure(Exception exception) {
    }
  };

  private LocationEngine locationEngine;
  private boolean activated;
  private boolean enabled;
  private int cameraMode = CAMERA_MODE_NONE;
  private Location lastLocation;
  private OnLocationChangeListener locationChangeListener;

  public LocationComponent(MapboxMap map) {
    this.map = map;
  }

  /** Takes the options' location engine; its updates follow while the component is enabled. */
  public void activateLocationComponent(LocationComponentActivationOptions options) {
    boolean wasEnabled = enabled;
    setLocationComponentEnabled(false);
    locationEngine = options.locationEngine();
    activated = true;
    setLocationComponentEnabled(wasEnabled);
  }

  public boolean isLocationComponentActivated() {
    return activated;
  }

  public boolean isLocationComponentEnabled() {
    return enabled;
  }

  public void setLocationComponentEnabled(boolean enable) {
    if (!activated || enable == enabled) {
      return;
    }
    enabled = enable;
    if (locationEngine == null) {
      return;
    }
    if (enable) {
      locationEngine.getLastLocation(engineCallback);
      locationEngine.requestLocationUpdates(new LocationEngineRequest.Builder(1000).build(), engineCallback, Looper.getMainLooper());
    } else {
      locationEngine.removeLocationUpdates(engineCallback);
    }
  }

  /** The stand-in draws no puck, so the render mode changes nothing. */
  public void setRenderMode(int renderMode) {
  }

  /** The stand-in doesn't animate, so the frame rate changes nothing. */
  public void setMaxAnimationFps(int maxAnimationFps) {
  }

  /** A tracking mode moves the camera to each new location. */
  public void setCameraMode(int cameraMode) {
    if (cameraMode == this.cameraMode) {
      return;
    }
    this.cameraMode = cameraMode;
    for (OnCameraTrackingChangedListener listener : trackingListeners) {
      listener.onCameraTrackingChanged(cameraMode);
    }
    if (cameraMode != CAMERA_MODE_NONE && lastLocation != null) {
      map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lastLocation)));
    }
  }

  /** Shows the location: it becomes the last location, the listener hears of it and a tracking camera moves to it. */
  public void forceLocationUpdate(Location location) {
    lastLocation = location;
    if (locationChangeListener != null) {
      locationChangeListener.onLocationChanged(location);
    }
    if (cameraMode != CAMERA_MODE_NONE && location != null) {
      map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location)));
    }
  }

  public void setOnLocationChangeListener(OnLocationChangeListener listener) {
    locationChangeListener = listener;
  }

  public void addOnLocationClickListener(OnLocationClickListener listener) {
    locationClickListeners.add(listener);
  }

  public void addOnCameraTrackingChangedListener(OnCameraTrackingChangedListener listener) {
    trackingListeners.add(listener);
  }

  public void removeOnCameraTrackingChangedListener(OnCameraTrackingChangedListener listener) {
    trackingListeners.remove(listener);
  }

  /** Called by the map for a tap; true when it hit the shown location. */
  public boolean onTap(PointF point) {
    if (!enabled || lastLocation == null || locationClickListeners.isEmpty()) {
      return false;
    }
    PointF puck = map.getProjection().toScreenLocation(new LatLng(lastLocation));
    float radius = PUCK_RADIUS_DP * Resources.getSystem().getDisplayMetrics().density;
    if (Math.hypot(puck.x - point.x, puck.y - point.y) > radius) {
      return false;
    }
    for (OnLocationClickListener listener : locationClickListeners) {
      listener.onLocationComponentClick();
    }
    return true;
  }

  /** Called by the map when a drag starts: the camera stops following the location. */
  public void onGestureMove() {
    if (cameraMode != CAMERA_MODE_NONE) {
      cameraMode = CAMERA_MODE_NONE;
      for (OnCameraTrackingChangedListener listener : trackingListeners) {
        listener.onCameraTrackingDismissed();
      }
    }
  }
}
