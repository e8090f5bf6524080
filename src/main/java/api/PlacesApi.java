/*
 * Retrofit contract for place-related lookups: dynamic bundle shortcuts near a map view, the
 * fallback bundle list, stop search and feature geometry. Every call returns a Single, so nothing
 * is sent until it is subscribed.
 */
package api;

import ir.obredex.domain.entity.bundle.BundleShortcutCollectionEntity;
import ir.obredex.domain.entity.stop.StopEntity;

import java.util.List;

import app.model.BundleShortcutResponse;
import app.model.GeoJsonResponse;
import app.model.GetStopsRequest;

public interface PlacesApi {
  /**
   * Positions and corners are preformatted strings. Retrofit leaves out any query parameter whose
   * value is null, including zoom.
   */
  @retrofit2.http.GET("dynamic-bundle-list/")
  io.reactivex.Single<BundleShortcutCollectionEntity> getDynamicBundles(@retrofit2.http.Query("location") String location, @retrofit2.http.Query("camera") String camera, @retrofit2.http.Query("zoom") Double zoom, @retrofit2.http.Query("sw") String swPoint, @retrofit2.http.Query("ne") String nePoint);

  @retrofit2.http.GET("bundle-list/not-found/")
  io.reactivex.Single<BundleShortcutResponse> getBundleNotFound();

  /**
   * The request object is serialised as the POST body by the configured converter.
   */
  @retrofit2.http.POST("stop/")
  io.reactivex.Single<List<StopEntity>> postStopSearch(@retrofit2.http.Body GetStopsRequest request);

  /**
   * Search-session, query and click-origin travel with the id as plain query parameters.
   */
  @retrofit2.http.GET("geom/")
  io.reactivex.Single<GeoJsonResponse> getGeometry(@retrofit2.http.Query("id") String id, @retrofit2.http.Query("search_session") String searchSession, @retrofit2.http.Query("query") String query, @retrofit2.http.Query("click_origin") String clickOrigin);
}
