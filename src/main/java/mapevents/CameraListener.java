package mapevents;

import com.mapbox.mapboxsdk.location.engine.LocationEngine;

/**
 * A location source handed to the navigation screen in place of the device's, such as a recorded
 * location log that is replayed.
 */
public interface CameraListener extends LocationEngine {
}
