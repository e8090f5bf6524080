/*
 * Holds one question parsed from the questions service, placed at a latitude and longitude so that
 * GeoUtils.objectsOnPath can match it to a route. Every field is a reference type and stays null
 * when the answer leaves it out.
 */
package com.graphhopper.http.dynareport;

import com.graphhopper.alerts.datahandler.PointObject;

import java.util.List;

/**
 * A question to ask the driver at a point of the route, with its answers. The metadata says how
 * long before the point (in meters) it is asked and how long it stays shown.
 */
public class Questionary implements PointObject
{
    private String id;
    private String text;
    private String type;
    private String icon;
    private Double latitude;
    private Double longitude;
    /**
     * Of the fields read from the answer, only this one and distanceAlong can be changed after
     * parsing, through their setters.
     */
    private Double distance;
    /**
     * Filled by objectsOnPath with the meters along the path; null until the question is matched
     * to a path.
     */
    private Double distanceAlong;
    private Metadata metadata;

    public String getId()
    {
        return id;
    }

    public String getText()
    {
        return text;
    }

    public String getType()
    {
        return type;
    }

    public String getIcon()
    {
        return icon;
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

    public Double getDistance()
    {
        return distance;
    }

    public void setDistance( Double distance )
    {
        this.distance = distance;
    }

    @Override
    public Double getDistanceAlong()
    {
        return distanceAlong;
    }

    @Override
    public void setDistanceAlong( Double distanceAlong )
    {
        this.distanceAlong = distanceAlong;
    }

    public Metadata getMetadata()
    {
        return metadata;
    }

    public static class Metadata
    {
        private List<Answer> answers;
        private Double distance;
        /**
         * duration is an Integer while distance is a Double; both are null when the metadata omits
         * them.
         */
        private Integer duration;

        public List<Answer> getAnswers()
        {
            return answers;
        }

        public Double getDistance()
        {
            return distance;
        }

        public Integer getDuration()
        {
            return duration;
        }
    }
}
