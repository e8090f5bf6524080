/*
 * Loads, as an RxJava Single, the indoor collection that covers a given Mapbox bounding box.
 */
package app.core;

import com.mapbox.geojson.BoundingBox;

import ir.obredex.domain.entity.indoor.IndoorCollectionEntity;

import io.reactivex.Single;

public interface IndoorRepository {
    Single<IndoorCollectionEntity> loadIndoorCollection(BoundingBox boundingBox);
}
