/*
 * Wraps a single walking route read from the JSON key walkRoute; the route itself is an ordinary
 * PtRouteEntity.
 */
package ir.obredex.domain.entity.pt;

import com.google.gson.annotations.SerializedName;

public class WalkingRouteResultEntity {

  @SerializedName("walkRoute")
  private final PtRouteEntity walkRoute;

  public WalkingRouteResultEntity(PtRouteEntity walkRoute) {
    this.walkRoute = walkRoute;
  }

  public PtRouteEntity getWalkRoute() {
    return walkRoute;
  }
}
