/*
 * Compass button that rotates to the map bearing and hides itself while pointing north, shown only
 * when settings enable it and the caller permits it.
 */
package ir.obredex.boom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

public class BoomCompassView extends BoomFloatingActionButton {
    public BoomCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    private float bearing = 0;
    private boolean enabledInSettings = false;
    private boolean permittedToShow = true;
    private boolean hideOnFacingNorth = true;
    private Runnable hideRunnable = this::hideIfFacingNorth;

    private void initLayout(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 48 dp in pixels; at density 2.0 that is a 96 by 96 pixel square.
        int sizeInPx = (int) (48.0f * dm.density);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(sizeInPx, sizeInPx);
        setLayoutParams(params);
    }

    private void hideIfFacingNorth() {
        // Rechecked when the delayed run fires, so if the bearing moved off north within the 500
        // ms the button stays.
        if (isFacingNorth()) {
            setLayerType(LAYER_TYPE_HARDWARE, null);
            animateOut();
        }
    }

    public boolean isFacingNorth() {
        // True within one degree of north on either side, for example 0.6 or 359.4; 2.0 is not.
        return Math.abs(bearing) >= 359 || Math.abs(bearing) <= 1;
    }

    public void updateRotation(double bearing) {
        // Changes under half a degree are ignored; from 10.0, a call with 10.3 leaves the rotation
        // and visibility untouched.
        if (Math.abs(bearing - this.bearing) < 0.5) return;
        this.bearing = (float) bearing;
        setRotation(this.bearing);

        if (enabledInSettings && permittedToShow) {
            if (isFacingNorth() && hideOnFacingNorth) {
                postDelayed(hideRunnable, 500);
            } else {
                expand();
            }
        }
    }

    public void setEnabledInSettings(boolean enabledInSettings) {
        this.enabledInSettings = enabledInSettings;
        if (!enabledInSettings) {
            collapse();
        } else if (permittedToShow) {
            animateIn();
        }
    }

    public void setHideOnFacingNorth(boolean hideOnFacingNorth) {
        this.hideOnFacingNorth = hideOnFacingNorth;
    }

    public void setPermittedToShow(boolean permittedToShow) {
        this.permittedToShow = permittedToShow;

        if (permittedToShow) {
            animateIn();
        } else {
            collapse();
        }
    }

    @Override
    public void animateIn() {
        // Suppressed while the button points north with hideOnFacingNorth on.
        if (!isFacingNorth() || !hideOnFacingNorth) {
            super.animateIn();
        }

    }
}
