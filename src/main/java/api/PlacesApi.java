package api;

import ir.obredex.domain.entity.bundle.BundleShortcutCollectionEntity;
import ir.obredex.domain.entity.stop.StopEntity;

import java.util.List;

import app.model.BundleShortcutResponse;
import app.model.GeoJsonResponse;
import app.model.GetStopsRequest;

/**
 * Place, bundle, stop and geometry lookups. Location, camera and the sw and ne corners go out as
 * preformatted strings, and zoom is a boxed Double.
 */
public interface PlacesApi {
  @dc.f_2("dynamic-bundle-list/")
  O2.s_2<BundleShortcutCollectionEntity> getDynamicBundles(@dc.t_2("location") String location, @dc.t_2("camera") String camera, @dc.t_2("zoom") Double zoom, @dc.t_2("sw") String swPoint, @dc.t_2("ne") String nePoint);

  @dc.f_2("bundle-list/not-found/")
  O2.s_2<BundleShortcutResponse> getBundleNotFound();

  @dc.o_2("stop/")
  O2.s_2<List<StopEntity>> postStopSearch(@dc.a_2 GetStopsRequest request);

  @dc.f_2("geom/")
  O2.s_2<GeoJsonResponse> getGeometry(@dc.t_2("id") String id, @dc.t_2("search_session") String searchSession, @dc.t_2("query") String query, @dc.t_2("click_origin") String clickOrigin);
}
