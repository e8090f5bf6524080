/*
 * Wraps a list of PoiKeyValue entries, serialized under the JSON key fields.
 */
package ir.obredex.domain.entity.poi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PoiDetailsUpdateEntity {

  @SerializedName("fields")
  private List<PoiKeyValue> fields;

  public PoiDetailsUpdateEntity(List<PoiKeyValue> fields) {
    this.fields = fields;
  }

  public List<PoiKeyValue> getFields() {
    return fields;
  }
}
