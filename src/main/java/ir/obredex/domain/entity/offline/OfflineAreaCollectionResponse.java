/*
 * Groups a feature collection of offline areas with static file metadata and a list of unsupported
 * link strings.
 */
package ir.obredex.domain.entity.offline;

import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.FeatureCollection;

import java.util.List;

public class OfflineAreaCollectionResponse {

  @SerializedName("static")
  OfflineStaticMetaEntity staticMeta;

  @SerializedName("unsupported_links")
  List<String> unsupportedLinks;

  /**
   * This field has no SerializedName, so Gson maps it from a key named featureCollection. The
   * constructor also sets it.
   */
  FeatureCollection featureCollection;

  public OfflineAreaCollectionResponse(
      FeatureCollection featureCollection,
      List<String> unsupportedLinks,
      OfflineStaticMetaEntity staticMeta) {
    this.featureCollection = featureCollection;
    this.unsupportedLinks = unsupportedLinks;
    this.staticMeta = staticMeta;
  }

  public FeatureCollection getFeatureCollection() {
    return featureCollection;
  }

  public OfflineStaticMetaEntity getStaticMeta() {
    return staticMeta;
  }

  public List<String> getUnsupportedLinks() {
    return unsupportedLinks;
  }
}
