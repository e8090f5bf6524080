/*
 * Wraps the GeoJSON feature collection of a geometry search detail result, storing the reference
 * as passed.
 */
package ir.obredex.domain.entity;

import com.mapbox.geojson.FeatureCollection;

public class SearchGeometryDetailResultEntity {
    private FeatureCollection features;

    public SearchGeometryDetailResultEntity(FeatureCollection features) {
        this.features = features;
    }

    public FeatureCollection getFeatures() {
        return features;
    }
}
