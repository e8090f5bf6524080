/*
 * Loads indoor collections for a bounding box. When a stored collection's box contains the
 * requested one, it answers from an in-memory set; otherwise it fetches from IndoorApi.
 * loadIndoorCollection defers the cache lookup until subscription, and fetchCollection then either
 * wraps the hit or issues the request and stores the result.
 */
package app.data.repository;

import api.IndoorApi;

import app.core.IndoorRepository;
import app.util.GeoUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.mapbox.geojson.BoundingBox;

import ir.obredex.domain.entity.indoor.IndoorCollectionEntity;

import java.util.HashSet;
import java.util.Set;

public class IndoorCollectionRepositoryImpl implements IndoorRepository {
    private IndoorApi indoorDataSource;

    /**
     * Grows with each fetched collection and is not cleared anywhere in this class. Adding a
     * collection equal to one already held leaves the set unchanged.
     */
    private Set<IndoorCollectionEntity> cachedCollections;

    IndoorCollectionRepositoryImpl(IndoorApi _indoorDataSource) {
        indoorDataSource = _indoorDataSource;
        cachedCollections = new HashSet<>();
    }

    /**
     * Linear scan in which the first containing collection wins. When several contain the box, the
     * one returned depends on HashSet iteration order. A miss yields the NULL sentinel rather than
     * null.
     */
    private IndoorCollectionEntity findCachedCollection(BoundingBox box) {
        for (final IndoorCollectionEntity collection : cachedCollections) {
            if (GeoUtils.containsBox(collection.getBoundingBox(), box)) {
                return collection;
            }
        }
        return IndoorCollectionEntity.NULL;
    }

    private void cacheCollection(IndoorCollectionEntity entity) {
        cachedCollections.add(entity);
    }

    private SingleSource fetchCollection(BoundingBox box, IndoorCollectionEntity entity) {
        if (entity != IndoorCollectionEntity.NULL) {
            return Single.just(entity);
        }
        // The box is sent as a string built by GeoUtils.boundsToString. Each fetched collection
        // is stored for later lookups.
        return indoorDataSource.getIndoorCollection(GeoUtils.boundsToString(box))
                .doOnSuccess(collection -> cacheCollection(collection));
    }

    @Override
    public Single<IndoorCollectionEntity> loadIndoorCollection(final BoundingBox box) {
        return Single.fromCallable(() -> findCachedCollection(box))
                .flatMap(entity -> fetchCollection(box, entity));
    }
}
