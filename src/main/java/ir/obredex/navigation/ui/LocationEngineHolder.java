/*
 * Chooses and holds the location engine used for navigation: a caller-supplied engine wins,
 * otherwise debug mode builds a simulated engine at a speed read from shared preferences, and
 * otherwise the jamming-aware provider creates one. updateRoute hands a new route only to the
 * simulated engine.
 */
package ir.obredex.navigation.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.mapboxsdk.location.engine.LocationEngine;

import location.jamming.JammingAwareLocationEngineProvider;

import simulation.SimulatedLocationEngine;

class LocationEngineHolder {
    private LocationEngine locationEngine;

    private int getUpdateSpeed(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to 45 when no preferences are available; a stored value that is not a decimal
        // integer makes Integer.valueOf throw NumberFormatException.
        if (prefs == null) {
            return 45;
        } else {
            return Integer.valueOf(prefs.getString("location_engine_speed_key",
                    "45"));
        }
    }

    private void initLocationEngine(Context context, LocationEngine userLocationEngine,
                                    JammingAwareLocationEngineProvider locationEngineProvider,
                                    boolean debugMode) {
        // The checks run in this order, so a supplied engine is kept even in debug mode.
        if (userLocationEngine != null) {
            this.locationEngine = userLocationEngine;
        } else if (debugMode) {
            this.locationEngine = new SimulatedLocationEngine(getUpdateSpeed(context));
        } else {
            this.locationEngine = locationEngineProvider.createLocationEngine(context);
        }
    }

    void initialize(Context context, LocationEngine userLocationEngine, JammingAwareLocationEngineProvider locationEngineProvider, boolean debugMode) {
        initLocationEngine(context, userLocationEngine, locationEngineProvider, debugMode);
    }

    LocationEngine getLocationEngine() {
        return locationEngine;
    }

    /**
     * Returns true only when the held engine is the simulated one and was given the route; for any
     * other engine the route is not passed on.
     */
    boolean updateRoute(DirectionsRoute route) {
        if (locationEngine instanceof SimulatedLocationEngine) {
            ((SimulatedLocationEngine) locationEngine).assignRoute(route);
            return true;
        }
        return false;
    }
}
