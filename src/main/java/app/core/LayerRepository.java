/*
 * Stores visibility flags per layer id, sets them singly, in bulk or all at once, and reads them
 * back as id-flag pairs. It also streams map representations as an Observable and reads a debug
 * flag.
 */
package app.core;

import android.util.Pair;

import ir.obredex.domain.entity.layers.MapRepresentationsResponseEntity;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface LayerRepository {
    /**
     * visible is boxed, so unlike setAllLayers it can receive null.
     */
    Completable setLayerVisible(String layerId, Boolean visible);

    Completable setLayersVisible(List<Pair<String, Boolean>> layers);

    Single<List<Pair<String, Boolean>>> getLayersVisibility();

    Completable setAllLayers(boolean visible);

    Observable<MapRepresentationsResponseEntity> fetchRepresentations();

    Single<Boolean> observeDebugFlag();
}
