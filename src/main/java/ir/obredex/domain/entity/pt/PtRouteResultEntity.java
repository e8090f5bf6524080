/*
 * Wraps a routing response: a list of PtRouteEntity routes under the key routes, plus version
 * information and a slug.
 */
package ir.obredex.domain.entity.pt;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PtRouteResultEntity {
  @SerializedName("routes")
  private List<PtRouteEntity> routeEntities;

  @SerializedName("version")
  private final PtVersionInfoEntity version;

  @SerializedName("slug")
  private final String slug;

  public PtRouteResultEntity(List<PtRouteEntity> routeEntities, PtVersionInfoEntity version,
      String slug) {
    // Keeps the same list reference the caller passed, so later changes to that list show through
    // getRouteEntities.
    this.routeEntities = routeEntities;
    this.version = version;
    this.slug = slug;
  }

  public List<PtRouteEntity> getRouteEntities() {
    return routeEntities;
  }

  public String getSlug() {
    return slug;
  }

  public PtVersionInfoEntity getVersion() {
    return version;
  }
}
