/*
 * Holds a bounding box and a list of indoor details read from JSON, and two collections count as
 * equal when their bounding boxes match.
 */
package ir.obredex.domain.entity.indoor;

import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.BoundingBox;

import java.util.List;

public class IndoorCollectionEntity {

  /**
   * Shared empty instance whose fields both stay null.
   */
  public static IndoorCollectionEntity NULL = new IndoorCollectionEntity();

  @SerializedName("bbox")
  private BoundingBox boundingBox;

  @SerializedName("features")
  private List<IndoorDetailsEntity> indoorsDetail;

  /**
   * Only the bounding boxes are compared, so two collections with the same box but different
   * features are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (!(o instanceof IndoorCollectionEntity)) {
      return false;
    }
    IndoorCollectionEntity entity = (IndoorCollectionEntity) o;
    // NULL has no bounding box
    if (boundingBox == null) {
      return entity.boundingBox == null;
    }
    return boundingBox.equals(entity.boundingBox);
  }

  public BoundingBox getBoundingBox() {
    return boundingBox;
  }

  public List<IndoorDetailsEntity> getIndoorsDetail() {
    return indoorsDetail;
  }
}
