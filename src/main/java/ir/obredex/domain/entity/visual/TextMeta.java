/*
 * Styling for a piece of text: content, color, bold flag, alignment and size. These are read from
 * JSON keys or set through the constructor and are immutable afterward.
 */
package ir.obredex.domain.entity.visual;

import com.google.gson.annotations.SerializedName;

public class TextMeta {
    @SerializedName("text")
    private String text;
    /**
     * The color is kept as a string and never parsed here, so any format check happens wherever it
     * is used.
     */
    @SerializedName("color")
    private String color;
    @SerializedName("bold")
    private boolean bold;
    @SerializedName("alignment")
    private String alignment;
    /**
     * A primitive float, so a missing "text_size" reads as 0 and cannot be told apart from an
     * explicit zero.
     */
    @SerializedName("text_size")
    private float textSize;

    public TextMeta(String text, String color, boolean bold, String alignment, float textSize) {
        this.text = text;
        this.color = color;
        this.bold = bold;
        this.alignment = alignment;
        this.textSize = textSize;
    }

    public String getAlignment() {
        return alignment;
    }

    public String getColor() {
        return color;
    }

    public String getText() {
        return text;
    }

    public float getTextSize() {
        return textSize;
    }

    public boolean isBold() {
        return bold;
    }
}
