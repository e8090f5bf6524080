package app.resources2;

import ir.obredex.R;

/**
 * Resource identifiers for app drawables
 */
public final class IconIds {
    /**
     * Alias for one drawable resource taken from the generated R class.
     */
    public final static int ID = R.drawable.img_full_toggle_target;
}
