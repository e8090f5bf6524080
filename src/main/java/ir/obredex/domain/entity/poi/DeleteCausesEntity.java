/*
 * Wraps a list of cause strings that only Gson fills, from the key causes.
 */
package ir.obredex.domain.entity.poi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeleteCausesEntity {

  @SerializedName("causes")
  List<String> causes;

  public List<String> getCauses() {
    return causes;
  }
}
