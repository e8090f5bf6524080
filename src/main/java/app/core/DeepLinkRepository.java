/*
 * Resolves a deep-link URL string into a response entity, delivered asynchronously as a Single.
 */
package app.core;

import ir.obredex.domain.entity.deeplink.DeepLinkResponseEntity;

import io.reactivex.Single;

public interface DeepLinkRepository {
    Single<DeepLinkResponseEntity> getDeepLinkResponse(String url);
}
