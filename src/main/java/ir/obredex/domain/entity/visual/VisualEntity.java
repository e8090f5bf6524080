/*
 * A tagged visual item whose type string says whether it shows text or a rating, holding a
 * RateMeta and a TextMeta side by side. It also defines the shared alignment and type constants
 * that callers compare against.
 */
package ir.obredex.domain.entity.visual;

import com.google.gson.annotations.SerializedName;

public class VisualEntity {
    public static final String ALIGNMENT_LEFT = "left";
    public static final String ALIGNMENT_RIGHT = "right";
    public static final String TYPE_TEXT = "text";
    /**
     * The rating type is matched by the string "rate", not "rating", so incoming JSON must use
     * that exact value.
     */
    public static final String TYPE_RATING = "rate";

    /**
     * Nothing here ties the type to which meta is filled, so a reader should pick rateMeta or
     * textMeta based on type and allow the other to be null.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("rate_meta")
    private RateMeta rateMeta;
    @SerializedName("text_meta")
    private TextMeta textMeta;

    public VisualEntity(String type, RateMeta rateMeta, TextMeta textMeta) {
        this.type = type;
        this.rateMeta = rateMeta;
        this.textMeta = textMeta;
    }

    public RateMeta getRateMeta() {
        return rateMeta;
    }

    public TextMeta getTextMeta() {
        return textMeta;
    }

    public String getType() {
        return type;
    }
}
