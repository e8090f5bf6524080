/*
 * Describes one row of place details read from JSON: its icon, key, title and styled text, plus an
 * action string that selects how the row behaves, together with its action data and a drop-down.
 */
package ir.obredex.domain.entity.poi;

import com.google.gson.annotations.SerializedName;

import ir.obredex.domain.entity.visual.TextMeta;

public class PoiRowEntity {

  /**
   * Known values of the action field, which must match the JSON string exactly for a comparison to
   * succeed.
   */
  public static final String ACTION_OPEN_LINK = "open_link";
  public static final String ACTION_EDITABLE = "editable";
  public static final String ACTION_DROPDOWN = "drop_down";
  public static final String ACTION_EDIT_VIEW = "edit_view";
  public static final String ACTION_EDIT_DELETE_VIEW = "edit_report_view";
  public static final String ACTION_CALLABLE = "callable";

  @SerializedName("icon")
  private String icon;

  @SerializedName("action")
  private String action;

  @SerializedName("action_data")
  private String actionData;

  @SerializedName("text_meta")
  private TextMeta textMeta;

  /**
   * Set only when the JSON contains drop_down or the constructor supplies a value; otherwise it
   * stays null.
   */
  @SerializedName("drop_down")
  private DropDownEntity dropDown;

  @SerializedName("key")
  private String key;

  @SerializedName("title")
  private String title;

  /**
   * The constructor order is action, action data, icon, drop-down, text, key, title, which differs
   * from the field order, so check the order when adding arguments.
   */
  public PoiRowEntity(String action, String actionData, String icon,
      DropDownEntity dropDown, TextMeta textMeta, String key, String title) {
    this.action = action;
    this.actionData = actionData;
    this.icon = icon;
    this.dropDown = dropDown;
    this.textMeta = textMeta;
    this.key = key;
    this.title = title;
  }

  public String getAction() {
    return action;
  }

  public String getActionData() {
    return actionData;
  }

  public DropDownEntity getDropDown() {
    return dropDown;
  }

  public String getIcon() {
    return icon;
  }

  public String getKey() {
    return key;
  }

  public TextMeta getTextMeta() {
    return textMeta;
  }

  public String getTitle() {
    return title;
  }
}
