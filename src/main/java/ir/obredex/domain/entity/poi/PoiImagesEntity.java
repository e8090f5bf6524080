/*
 * Holds two lists of image strings, one for preview and one for full. The constructor takes
 * preview first.
 */
package ir.obredex.domain.entity.poi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PoiImagesEntity {

  @SerializedName("preview")
  private List<String> preview;

  @SerializedName("full")
  private List<String> full;

  public PoiImagesEntity(List<String> preview, List<String> full) {
    this.preview = preview;
    this.full = full;
  }

  public List<String> getFull() {
    return full;
  }

  public List<String> getPreview() {
    return preview;
  }
}
