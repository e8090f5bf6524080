/*
 * Describes one indoor map, read from JSON or built in code: its name, bounding box, minimum zoom,
 * floor names, default floor, tile string and token. Every field is private and exposed only
 * through a getter, so nothing changes a value after it is set.
 */
package ir.obredex.domain.entity.indoor;

import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.BoundingBox;

import java.util.List;

public class IndoorDetailsEntity {

  @SerializedName("bbox")
  private BoundingBox bbox;

  @SerializedName("floor_names")
  private List<String> floorNames;

  @SerializedName("minzoom")
  private double minZoom;

  @SerializedName("name")
  private String name;

  /**
   * When Gson builds the object and the default_floor key is missing, this int stays 0.
   */
  @SerializedName("default_floor")
  private int defaultFloor;

  @SerializedName("tiles")
  private String tiles;

  @SerializedName("token")
  private String token;

  /**
   * The arguments come in a different order from the fields: name, box, zoom, floor names, tiles,
   * default floor, then token.
   */
  public IndoorDetailsEntity(
      String name,
      BoundingBox bbox,
      double minZoom,
      List<String> floorNames,
      String tiles,
      int defaultFloor,
      String token) {
    this.name = name;
    this.bbox = bbox;
    this.minZoom = minZoom;
    this.floorNames = floorNames;
    this.tiles = tiles;
    this.defaultFloor = defaultFloor;
    this.token = token;
  }

  public BoundingBox getBbox() {
    return bbox;
  }

  public int getDefaultFloor() {
    return defaultFloor;
  }

  public List<String> getFloorNames() {
    return floorNames;
  }

  public double getMinZoom() {
    return minZoom;
  }

  public String getName() {
    return name;
  }

  public String getTiles() {
    return tiles;
  }

  public String getToken() {
    return token;
  }
}
