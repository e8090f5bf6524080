/*
 * Exposes the primary and white color resource IDs under generic names.
 */
package app.resources;

/**
 * Color reference IDs.
 */
public final class ColorIds {

    public static final int colorFirst = R.color.colorPrimary;

    public static final int colorSecond = R.color.colorWhite;
}
