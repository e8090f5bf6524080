/*
 * Gson model that reads the response's "results" member into a Mapbox FeatureCollection.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.FeatureCollection;

public class GeoJsonResponse {

    @SerializedName("results")
    FeatureCollection results;

    public FeatureCollection getResults() {
        return results;
    }
}
