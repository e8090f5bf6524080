package app.resources2;

import ir.obredex.R;

/**
 * Resource identifiers for app colors
 */
public final class ColorIds {
    /**
     * Alias for one color resource taken from the generated R class.
     */
    public final static int ID = R.color.app_mapbox_color_blue_gray_1;
}
