/*
 * Holds a rectangular map area as four plain edge values together with a request id, name, count,
 * timestamp and label. Only the constructor writes the fields and there are no setters, so a
 * region does not change once built.
 */
package app.model;

import com.mapbox.geojson.BoundingBox;

public class BoundingBoxRegion {

    private double east;
    private double south;
    private double west;
    private double north;
    private int count;
    private long timestamp;
    private String label;
    private String name;
    private int requestId;

    /**
     * The edges come last, in the order east, south, west, north. They are stored as given, with
     * no check that north exceeds south.
     */
    public BoundingBoxRegion(int requestId, String name, int count, long timestamp, String label, double east,
                             double south, double west, double north) {
        this.requestId = requestId;
        this.name = name;
        this.count = count;
        this.timestamp = timestamp;
        this.label = label;
        this.east = east;
        this.south = south;
        this.west = west;
        this.north = north;
    }

    public static BoundingBoxRegion fromBoundingBox(int requestId, String name, int count, long timestamp, String label,
                                                    BoundingBox bounds) {
        // Copies the four edges out of the Mapbox box in the order the constructor expects, so the
        // region keeps no reference to the box.
        return new BoundingBoxRegion(requestId, name, count, timestamp, label, bounds.east(), bounds.south(),
                bounds.west(), bounds.north());
    }

    public double getEast() {
        return east;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getRequestId() {
        return requestId;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public double getNorth() {
        return north;
    }

    public double getSouth() {
        return south;
    }

    public int getCount() {
        return count;
    }

    public double getWest() {
        return west;
    }
}
