/*
 * Records whether the GPS provider and the network location provider are each enabled.
 */
package ir.obredex.domain.entity;

public class GpsStateEntity {
    private boolean isGpsEnabled;

    private boolean isNetworkGpsEnabled;

    public GpsStateEntity(boolean isGpsEnabled, boolean isNetworkGpsEnabled) {
        this.isGpsEnabled = isGpsEnabled;
        this.isNetworkGpsEnabled = isNetworkGpsEnabled;
    }

    public static GpsStateEntity getNotEnabledState() {
        return new GpsStateEntity(false, false);
    }

    public boolean isGpsEnabled() {
        return isGpsEnabled;
    }

    /**
     * True if either provider is on; for example, GPS off with network on still counts as location
     * enabled.
     */
    public boolean isLocationEnabled() {
        return isGpsEnabled || isNetworkGpsEnabled;
    }

    public boolean isNetworkGpsEnabled() {
        return isNetworkGpsEnabled;
    }
}
