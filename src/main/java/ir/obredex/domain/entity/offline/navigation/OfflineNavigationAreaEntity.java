/*
 * Record of one offline navigation area: id, name, storage path, bounding box and version. Every
 * field is final and set once in the constructor. Unlike the region entity it carries no Gson
 * annotations, so it is built in code.
 */
package ir.obredex.domain.entity.offline.navigation;

import com.mapbox.geojson.BoundingBox;

public class OfflineNavigationAreaEntity {

  private final int id;
  private final String name;
  private final String path;
  private final BoundingBox boundingBox;
  private final int version;

  public OfflineNavigationAreaEntity(
      int id, String name, String path, BoundingBox boundingBox, int version) {
    this.id = id;
    this.name = name;
    this.path = path;
    this.boundingBox = boundingBox;
    this.version = version;
  }

  public BoundingBox getBoundingBox() {
    return boundingBox;
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getPath() {
    return path;
  }

  public int getVersion() {
    return version;
  }
}
