/*
 * Describes a rating display: a float rating with an optional text on each side and an alignment
 * string. Instances are built by Gson or the constructor and are immutable afterward.
 */
package ir.obredex.domain.entity.visual;

import com.google.gson.annotations.SerializedName;

public class RateMeta {
    @SerializedName("rating")
    private float rating;
    /**
     * The left and right labels reuse TextMeta, so each side carries its own color, size, weight
     * and alignment.
     */
    @SerializedName("left_text_meta")
    private TextMeta leftTextMeta;
    @SerializedName("right_text_meta")
    private TextMeta rightTextMeta;
    /**
     * Stored as a raw string; VisualEntity defines "left" and "right" constants, but this class
     * does not check the value.
     */
    @SerializedName("alignment")
    private String alignment;

    public RateMeta(float rating, TextMeta leftTextMeta, TextMeta rightTextMeta, String alignment) {
        this.rating = rating;
        this.leftTextMeta = leftTextMeta;
        this.rightTextMeta = rightTextMeta;
        this.alignment = alignment;
    }

    public String getAlignment() {
        return alignment;
    }

    public TextMeta getLeftTextMeta() {
        return leftTextMeta;
    }

    public float getRating() {
        return rating;
    }

    public TextMeta getRightTextMeta() {
        return rightTextMeta;
    }
}
