/*
 * Pairs an Android Location fix with a flag marking it as low accuracy; both fields are final and
 * set once.
 */
package ir.obredex.domain.entity;

import android.location.Location;

public class LocationEntity {
    private final Location location;
    private final boolean lowAccuracy;

    public LocationEntity(Location location, boolean lowAccuracy) {
        this.location = location;
        this.lowAccuracy = lowAccuracy;
    }

    public Location getLocation() {
        return location;
    }

    public boolean isLowAccuracy() {
        return lowAccuracy;
    }
}
