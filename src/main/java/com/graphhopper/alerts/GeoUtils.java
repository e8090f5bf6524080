/*
 * Finds the nearest spot on a polyline path for each point object, keeps the objects within a
 * distance limit, and orders them by how far along the path that spot lies. Each kept object is
 * changed in place through setDistanceAlong, so the caller's own objects carry the result.
 */
package com.graphhopper.alerts;

import com.graphhopper.alerts.datahandler.PointObject;
import com.graphhopper.util.DistanceCalc;
import com.graphhopper.util.DistanceCalcEarth;
import com.graphhopper.util.PointList;
import com.graphhopper.util.shapes.GHPoint;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Matches objects placed at points to a route's geometry.
 */
public class GeoUtils {

    /**
     * Gives distances in meters, so maxDistance and every distance along the path are in meters.
     */
    private final DistanceCalc distanceCalc = new DistanceCalcEarth();

    /**
     * Keeps the objects that lie within maxDistance meters of the path, sets on each its distance
     * along the path to the nearest point of the path, and returns them in that order.
     */
    public List<PointObject> objectsOnPath(List<? extends PointObject> objects, PointList path, double maxDistance) {
        List<PointObject> result = new ArrayList<>();
        for (PointObject object : objects) {
            double lat = object.getLatitude();
            double lon = object.getLongitude();
            // Starts above any real distance so that the first segment always wins. With an empty
            // path it stays there, and the object is dropped unless maxDistance is
            // Double.MAX_VALUE.
            double bestDistance = Double.MAX_VALUE;
            double bestAlong = 0;
            double along = 0;
            // A one-point path has no segments, so the distance is to that point and the distance
            // along stays 0.
            if (path.size() == 1) {
                bestDistance = distanceCalc.calcDist(lat, lon, path.getLat(0), path.getLon(0));
            }
            for (int i = 0; i + 1 < path.size(); i++) {
                double aLat = path.getLat(i), aLon = path.getLon(i);
                double bLat = path.getLat(i + 1), bLon = path.getLon(i + 1);
                double segment = distanceCalc.calcDist(aLat, aLon, bLat, bLon);
                double distance;
                double offset;
                // True when the perpendicular from the object meets the segment between its ends.
                // The crossing point then gives both the gap and how far past a it lies.
                if (distanceCalc.validEdgeDistance(lat, lon, aLat, aLon, bLat, bLon)) {
                    GHPoint crossing = distanceCalc.calcCrossingPointToEdge(lat, lon, aLat, aLon, bLat, bLon);
                    distance = distanceCalc.calcDist(lat, lon, crossing.lat, crossing.lon);
                    offset = distanceCalc.calcDist(aLat, aLon, crossing.lat, crossing.lon);
                } else {
                    double toA = distanceCalc.calcDist(lat, lon, aLat, aLon);
                    double toB = distanceCalc.calcDist(lat, lon, bLat, bLon);
                    distance = Math.min(toA, toB);
                    // Off the segment, the nearer end counts: the offset is 0 at a and the whole
                    // segment at b.
                    offset = toA <= toB ? 0 : segment;
                }
                // The strict comparison keeps the earlier segment on a tie. Example: segments of
                // 100 m and then 50 m, with the object 10 m beside the second segment, 25 m past
                // its start, give along = 100 + 25 = 125.
                if (distance < bestDistance) {
                    bestDistance = distance;
                    bestAlong = along + offset;
                }
                along += segment;
            }
            if (bestDistance <= maxDistance) {
                object.setDistanceAlong(bestAlong);
                result.add(object);
            }
        }
        result.sort(Comparator.comparingDouble(PointObject::getDistanceAlong));
        return result;
    }
}
