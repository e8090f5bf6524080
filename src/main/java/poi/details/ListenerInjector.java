/*
 * Static setters that write a logger and an action handler directly into a PoiDetailsFragment's
 * fields, so those fields must stay visible to this package.
 */
package poi.details;

import app.mapui.DynamicActionHandler;
import app.util.BaladLogger;

public final class ListenerInjector {

    public static void setTrackingListener(PoiDetailsFragment fragment, BaladLogger listener) {
        fragment.baladLogger = listener;
    }

    public static void setLocationProvider(PoiDetailsFragment fragment, DynamicActionHandler actionHandler) {
        fragment.dynamicActionHandler = actionHandler;
    }

}
