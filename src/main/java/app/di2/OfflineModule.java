/*
 * Builds map and navigation objects from a Context or a NavigationConfigSource. Each of the four
 * create methods constructs a new object per call, bindCache hands back its argument, and
 * provideOfflineManager returns what OfflineManager.getInstance gives. Factories in this package
 * call these methods, and createZoomController accepts a CameraConfig such as the one
 * createCameraConfig makes.
 */
package app.di2;

import android.content.Context;

import app.camera.CameraConfig;
import app.camera.MapboxCameraConfig;
import app.camera.RerouteOnDemandAdapter;
import app.camera.RerouteOnDemandSettings;
import app.core.NavigationConfigSource;
import app.geo.coords.CoordinateUnits;
import app.format.DistanceFormatter;
import app.maps.ElapsedTimeSource;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import app.cache.Cache;
import app.cache.CacheImpl;
import zoom.RouteZoomController;
import zoom.ZoomController;

public class OfflineModule {
    OfflineManager provideOfflineManager(Context context) {
        return OfflineManager.getInstance(context);

    }

    DistanceFormatter createDistanceFormatter(Context context) {
        CoordinateUnits coordinateUnits = new CoordinateUnits();
        // Fixed at 50 on every call; unlike the unit, it is not read from the Context.
        int dummySpeed = 50;
        return new DistanceFormatter(context, coordinateUnits.getPrimaryUnit(context), dummySpeed);
    }

    /**
     * Returns the given CacheImpl unchanged, so Cache and CacheImpl resolve to the same object.
     */
    Cache bindCache(CacheImpl cache) {
        return cache;
    }

    CameraConfig createCameraConfig(NavigationConfigSource navigationConfigSource) {
        return new MapboxCameraConfig(navigationConfigSource);
    }

    RerouteOnDemandSettings createRerouteOnDemandSettings(NavigationConfigSource navigationConfigSource) {
        return new RerouteOnDemandAdapter(navigationConfigSource);
    }

    ZoomController createZoomController(CameraConfig config, ElapsedTimeSource elapsedTimeSource) {
        return new RouteZoomController(config, elapsedTimeSource);
    }
}
