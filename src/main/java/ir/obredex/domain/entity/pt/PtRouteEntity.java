/*
 * Represents one route as read from or written to JSON. It holds the route's instruction, its map
 * geometry as a Mapbox GeoJSON FeatureCollection under the key graphic, a leg model under the key
 * legs_model, and a slug string. Values are stored as passed to the constructor and exposed by
 * getters, and nothing is derived or checked here.
 */
package ir.obredex.domain.entity.pt;

import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.FeatureCollection;

import ir.obredex.domain.entity.pt.turnbyturn.PtDirectionsRoute;

public class PtRouteEntity {

  @SerializedName("instruction")
  private PtInstructionEntity instructionEntity;
  @SerializedName("graphic")
  private FeatureCollection featureCollection;
  @SerializedName("legs_model")
  private PtDirectionsRoute ptDirectionsRoute;
  @SerializedName("slug")
  private String slug;



  public PtRouteEntity(PtInstructionEntity instructionEntity, FeatureCollection featureCollection,
      PtDirectionsRoute ptDirectionsRoute, String slug) {
    this.instructionEntity = instructionEntity;
    this.featureCollection = featureCollection;
    this.ptDirectionsRoute = ptDirectionsRoute;
    this.slug = slug;
  }

  public FeatureCollection getFeatureCollection() {
    return featureCollection;
  }

  public PtInstructionEntity getInstructionEntity() {
    return instructionEntity;
  }

  public PtDirectionsRoute getPtDirectionsRoute() {
    return ptDirectionsRoute;
  }

  public String getSlug() {
    return slug;
  }


}
