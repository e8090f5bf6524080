/*
 * Holds one typed alert point with coordinates read from JSON keys lat and lon, plus a class-wide
 * registry that groups alerts by graph edge id. setEdgeId files an instance under an edge,
 * getEdgeAlerts hands out a copy of an edge's group, and clearEdgeAlerts empties the whole
 * registry. Equality and hashing use latitude, longitude and type only, so alerts that match on
 * those collapse to one entry within an edge's set. The distance along the route is kept apart
 * from that identity.
 */
package com.graphhopper.alerts.datahandler;

import com.carrotsearch.hppc.IntObjectHashMap;
import com.carrotsearch.hppc.IntObjectMap;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class AlertData implements PointObject
{
    /**
     * Shared by every instance: maps an edge id to the set of alerts registered for it through
     * setEdgeId, and lives until clearEdgeAlerts is called.
     */
    private static final IntObjectMap<Set<AlertData>> alerts = new IntObjectHashMap<>();

    public String type;
    @SerializedName("lat")
    public Double latitude;
    @SerializedName("lon")
    public Double longitude;
    /**
     * Left out of equals and hashCode, so setting it after an alert sits in an edge's set does not
     * change where the set looks it up.
     */
    private Double distanceAlong;

    public AlertData(double latitude, double longitude, String type)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
    }

    public static void clearEdgeAlerts()
    {
        alerts.clear();
    }

    /**
     * Returns a fresh copy, so callers can add or remove entries without touching the shared
     * registry; an edge with no alerts yields an empty set rather than null.
     */
    public static Set<AlertData> getEdgeAlerts(int edgeId)
    {
        Set<AlertData> edgeAlerts = alerts.get(edgeId);
        if (edgeAlerts == null)
        {
            return new HashSet<AlertData>();
        } else
        {
            return new HashSet<AlertData>(edgeAlerts);
        }

    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null)
        {
            return false;
        }
        if (o instanceof AlertData)
        {
            AlertData otherAlertData = (AlertData) o;
            // Coordinates are boxed, so Objects.equals treats two null values as equal; hashCode
            // uses the same three fields, keeping both methods consistent.
            return
                    Objects.equals(this.latitude, otherAlertData.latitude) &&
                            Objects.equals(this.longitude, otherAlertData.longitude) &&
                            this.type.equals(otherAlertData.type);
        } else
        {
            return false;
        }
    }

    @Override
    public Double getDistanceAlong()
    {
        return distanceAlong;
    }

    @Override
    public Double getLatitude()
    {
        return latitude;
    }

    @Override
    public Double getLongitude()
    {
        return longitude;
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(new Object[]{latitude, longitude, type});
    }

    @Override
    public void setDistanceAlong(Double distanceAlong)
    {
        this.distanceAlong = distanceAlong;
    }

    /**
     * Creates the edge's set on first use, then adds this alert; registering the same or an equal
     * alert twice for one edge leaves a single entry.
     */
    public void setEdgeId(int id)
    {
        IntObjectMap<Set<AlertData>> edgeAlertMap = alerts;
        Set<AlertData> edgeAlerts = edgeAlertMap.get(id);
        if (edgeAlerts == null)
        {
            edgeAlerts = new HashSet<AlertData>();
        }
        edgeAlerts.add(this);
        edgeAlertMap.put(id, edgeAlerts);
    }

    @Override
    public String toString()
    {
        // For example, type "camera" at 35.7, 51.4 prints camera(35.7,51.4).
        return type + "(" + latitude + "," + longitude + ")";

    }
}
