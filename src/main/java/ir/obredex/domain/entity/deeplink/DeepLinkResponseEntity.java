/*
 * Carries one deep-link target read from JSON: a geographic point, a place token, or both, with
 * checks that tell the caller which one is present.
 */
package ir.obredex.domain.entity.deeplink;

import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.Point;

public class DeepLinkResponseEntity {

  /**
   * Shared instance with no point and no token, so hasLatLng() and hasPoi() both return false for
   * it.
   */
  public static DeepLinkResponseEntity NULL = new DeepLinkResponseEntity(null, null);

  @SerializedName("geometry")
  private Point geometry;

  @SerializedName("poi_token")
  private String poiToken;

  public DeepLinkResponseEntity(Point geometry, String poiToken) {
    this.geometry = geometry;
    this.poiToken = poiToken;
  }

  public static DeepLinkResponseEntity fromPoi(String poiToken) {
    return new DeepLinkResponseEntity(null, poiToken);
  }

  public Point getGeometry() {
    return geometry;
  }

  public String getPoiToken() {
    return poiToken;
  }

  public boolean hasLatLng() {
    return getGeometry() != null;
  }

  public boolean hasPoi() {
    // A null token and an empty token both count as absent.
    return getPoiToken() != null && !getPoiToken().equals("");
  }
}
