package app.core;

import com.mapbox.geojson.BoundingBox;

import ir.obredex.domain.entity.indoor.IndoorCollectionEntity;

import O2.s_2;

public interface IndoorRepository {
    s_2<IndoorCollectionEntity> a(BoundingBox boundingBox);
}
