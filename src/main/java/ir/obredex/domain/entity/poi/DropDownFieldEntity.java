/*
 * One drop-down row holding a right and a left TextMeta. The constructor takes right first, while
 * the getters list left first.
 */
package ir.obredex.domain.entity.poi;

import com.google.gson.annotations.SerializedName;

import ir.obredex.domain.entity.visual.TextMeta;

public class DropDownFieldEntity {

  @SerializedName("right")
  TextMeta right;
  @SerializedName("left")
  TextMeta left;

  public DropDownFieldEntity(TextMeta right, TextMeta left) {
    this.right = right;
    this.left = left;
  }

  public TextMeta getLeft() {
    return left;
  }

  public TextMeta getRight() {
    return right;
  }
}
