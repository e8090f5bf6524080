/*
 * Drop-down content read from JSON: a TextMeta, plus a list of DropDownFieldEntity rows that each
 * pair two TextMeta values.
 */
package ir.obredex.domain.entity.poi;

import com.google.gson.annotations.SerializedName;

import ir.obredex.domain.entity.visual.TextMeta;

import java.util.List;

public class DropDownEntity {

  @SerializedName("text_meta")
  private TextMeta textMeta;
  @SerializedName("fields")
  private List<DropDownFieldEntity> fields;

  public DropDownEntity(TextMeta textMeta, List<DropDownFieldEntity> fields) {
    this.textMeta = textMeta;
    this.fields = fields;
  }

  public List<DropDownFieldEntity> getFields() {
    return fields;
  }

  public TextMeta getTextMeta() {
    return textMeta;
  }
}
