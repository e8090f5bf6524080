package poi.details;

import app.mapui.DynamicActionHandler;
import app.util.AppLogger;

public final class ListenerInjector {

    /**
     * Writes the fragment field directly; each call replaces the previous value.
     */
    public static void setTrackingListener(PoiDetailsFragment fragment, AppLogger listener) {
        fragment.appLogger = listener;
    }

    public static void setLocationProvider(PoiDetailsFragment fragment, DynamicActionHandler actionHandler) {
        fragment.dynamicActionHandler = actionHandler;
    }

}
