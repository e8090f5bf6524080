/*
 * Retrofit contract that fetches indoor collections inside a bounding box.
 */
package api;

import ir.obredex.domain.entity.indoor.IndoorCollectionEntity;

public interface IndoorApi {
    /**
     * The caller preformats bbox; the leading slash resolves against the host root, not the base
     * path.
     */
    @retrofit2.http.GET("/indoor/")
    io.reactivex.Single<IndoorCollectionEntity> getIndoorCollection(@retrofit2.http.Query("bbox") String bbox);
}
