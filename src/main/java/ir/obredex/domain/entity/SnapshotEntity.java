/*
 * Holds a saved snapshot's five fields, set once by the constructor and read through getters.
 * equals and hashCode both use all five fields, so two instances with the same file, date and
 * points are interchangeable in hash-based sets and maps.
 */
package ir.obredex.domain.entity;

import java.io.File;
import java.util.Date;
import java.util.Objects;

/**
 * A saved navigation snapshot: the screenshot file, when it was taken, and where the user, the
 * origin and the destination were.
 */
public class SnapshotEntity {
    private final File screenshot;
    private final Date date;
    private final LatLngEntity location;
    private final LatLngEntity origin;
    private final LatLngEntity destination;

    public SnapshotEntity(File screenshot, Date date, LatLngEntity location, LatLngEntity origin,
                          LatLngEntity destination) {
        this.screenshot = screenshot;
        this.date = date;
        this.location = location;
        this.origin = origin;
        this.destination = destination;
    }

    public File getScreenshot() {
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SnapshotEntity)) {
            return false;
        }
        SnapshotEntity other = (SnapshotEntity) o;
        // Objects.equals lets any field be null on both sides. The File comparison uses
        // File.equals, which compares path names rather than file contents, so a relative and an
        // absolute path to the same file differ.
        return Objects.equals(screenshot, other.screenshot) && Objects.equals(date, other.date)
                && Objects.equals(location, other.location) && Objects.equals(origin, other.origin)
                && Objects.equals(destination, other.destination);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal instances always give equal
        // hashes.
        return Objects.hash(screenshot, date, location, origin, destination);
    }
}
