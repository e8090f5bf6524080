/*
 * Holds a snapshot's five fields as final values, set once by the constructor and read back
 * through getters. Nothing is checked, so any field may be null. equals is not overridden, so two
 * instances are equal only if they are the same object.
 */
package ir.obredex.domain.entity;

import android.graphics.Bitmap;
import java.util.Date;

/**
 * A snapshot not yet saved: the screenshot is still a bitmap in memory.
 */
public class NewSnapshotEntity {
    /**
     * This holds the caller's Bitmap object itself, not a copy, so later changes to that bitmap
     * show here.
     */
    private final Bitmap screenshot;
    private final Date date;
    private final LatLngEntity location;
    private final LatLngEntity origin;
    private final LatLngEntity destination;

    public NewSnapshotEntity(Bitmap screenshot, Date date, LatLngEntity location, LatLngEntity origin,
                             LatLngEntity destination) {
        this.screenshot = screenshot;
        this.date = date;
        this.location = location;
        this.origin = origin;
        this.destination = destination;
    }

    public Bitmap getScreenshot() {
        return screenshot;
    }

    public Date getDate() {
        return date;
    }

    public LatLngEntity getLocation() {
        return location;
    }

    public LatLngEntity getOrigin() {
        return origin;
    }

    public LatLngEntity getDestination() {
        return destination;
    }
}
