package com.graphhopper.alerts.datahandler;

/**
 * Something placed at a point that can be matched to a route, and its distance along that route
 * once it is matched.
 */
public interface PointObject
{
    Double getDistanceAlong();

    Double getLatitude();

    Double getLongitude();

    void setDistanceAlong(Double distanceAlong);
}
