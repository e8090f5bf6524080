// Stand-in for the map renderer (MapLibre SDK): hands out the default location engine, which reads the platform's LocationManager.
package com.mapbox.mapboxsdk.location.engine;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocationEngineProvider {
  private LocationEngineProvider() {
  }

  public static LocationEngine getBestLocationEngine(Context context) {
    return new PlatformLocationEngine((LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE));
  }

  /** Asks the fused provider when the platform has it enabled, else GPS, else the network. */
  @SuppressLint("MissingPermission")
  private static final class PlatformLocationEngine implements LocationEngine {
    private final LocationManager locationManager;
    private final Map<LocationEngineCallback<LocationEngineResult>, LocationListener> listeners = new HashMap<>();

    PlatformLocationEngine(LocationManager locationManager) {
      this.locationManager = locationManager;
    }

    private String provider() {
      List<String> enabled = locationManager.getProviders(true);
      for (String name : new String[] {LocationManager.FUSED_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
        if (enabled.contains(name)) {
          return name;
        }
      }
      return LocationManager.GPS_PROVIDER;
    }

    /**
     * This hands over the newest last-known fix among the enabled providers, and a result holding
     * null when no provider has one, whereas the SDK's engine calls onFailure when no last
     * location is available.
     */
    @Override
    public void getLastLocation(LocationEngineCallback<LocationEngineResult> callback) {
      Location best = null;
      for (String name : locationManager.getProviders(true)) {
        Location location = locationManager.getLastKnownLocation(name);
        if (location != null && (best == null || location.getTime() > best.getTime())) {
          best = location;
        }
      }
      callback.onSuccess(LocationEngineResult.create(best));
    }

    @Override
    public void requestLocationUpdates(LocationEngineRequest request, final LocationEngineCallback<LocationEngineResult> callback, Looper looper) {
      removeLocationUpdates(callback);
      LocationListener listener = location -> callback.onSuccess(LocationEngineResult.create(location));
      listeners.put(callback, listener);
      try {
        locationManager.requestLocationUpdates(provider(), request.getInterval(), request.getDisplacement(), listener,
            looper != null ? looper : Looper.getMainLooper());
      } catch (RuntimeException e) {
        listeners.remove(callback);
        callback.onFailure(e);
      }
    }

    @Override
    public void requestLocationUpdates(LocationEngineRequest request, PendingIntent pendingIntent) {
      locationManager.requestLocationUpdates(provider(), request.getInterval(), request.getDisplacement(), pendingIntent);
    }

    @Override
    public void removeLocationUpdates(LocationEngineCallback<LocationEngineResult> callback) {
      LocationListener listener = listeners.remove(callback);
      if (listener != null) {
        locationManager.removeUpdates(listener);
      }
    }

    @Override
    public void removeLocationUpdates(PendingIntent pendingIntent) {
      if (pendingIntent != null) {
        locationManager.removeUpdates(pendingIntent);
      }
    }
  }
}
