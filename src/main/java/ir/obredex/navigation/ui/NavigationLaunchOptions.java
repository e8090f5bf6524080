/*
 * Immutable launch settings, built through NavigationLaunchOptionsBuilder because the constructor
 * is private, and read by NavigationSettingsApplier, which saves the simulation flag and theme
 * choice before restarting an activity. createDefaultBuilder presets simulation off and the
 * default theme on. build copies the builder's current values, so later setter calls do not change
 * options already built. The builder only sets the route and the two flags, so every other field
 * of a built instance is null.
 */
package ir.obredex.navigation.ui;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.mapboxsdk.camera.CameraPosition;

import mapevents.CameraListener;

@SuppressWarnings({"WeakerAccess", "PMD.ExcessiveParameterList"})
public class NavigationLaunchOptions extends FileDownloadProgress {

    private final DirectionsRoute route;
    private final Integer lightTheme;
    private final Integer darkTheme;
    private final boolean simulateRoute;
    private final boolean useDefaultTheme;
    private final String unusedText;
    private final String unusedLabel;
    private final CameraPosition cameraPosition;
    private final CameraListener routeOptionsCallback;

    // Example: createDefaultBuilder().build() gives isSimulateRoute false, a null route and null
    // themes, so NavigationSettingsApplier stores false for both of its preference flags.
    public static NavigationLaunchOptionsBuilder createDefaultBuilder() {
        return NavigationLaunchOptionsBuilder.newBuilder().setSimulateRoute(false)
                .setUseDefaultTheme(true);
    }

    /**
     * The Directions API route.
     *
     * @return the route
     */
    @Override
    public DirectionsRoute getRoute() {
        return route;
    }

    // Null for every built instance, since the builder has no setter for it;
    // NavigationSettingsApplier then writes no light theme value.
    public Integer getLightTheme() {
        return lightTheme;
    }

    public Integer getDarkTheme() {
        return darkTheme;
    }

    public boolean isSimulateRoute() {
        return simulateRoute;
    }

    private NavigationLaunchOptions(DirectionsRoute route, Integer lightTheme, Integer darkTheme,
            boolean simulateRoute, boolean useDefaultTheme,
            String unusedText, String unusedLabel,
            CameraPosition cameraPosition,
            CameraListener routeOptionsCallback) {
        this.route = route;
        this.lightTheme = lightTheme;
        this.darkTheme = darkTheme;
        this.simulateRoute = simulateRoute;
        this.useDefaultTheme = useDefaultTheme;
        this.unusedText = unusedText;
        this.unusedLabel = unusedLabel;
        this.cameraPosition = cameraPosition;
        this.routeOptionsCallback = routeOptionsCallback;
    }

    public static final class NavigationLaunchOptionsBuilder {
        private DirectionsRoute route;
        private Integer lightTheme;
        private Integer darkTheme;
        private boolean simulateRoute;
        private boolean useDefaultTheme;
        private String unusedText;
        private String unusedLabel;
        private CameraPosition cameraPosition;
        private CameraListener routeOptionsCallback;

        private NavigationLaunchOptionsBuilder() {
        }

        /**
         * The builder's constructor is private, so this and createDefaultBuilder are the only ways
         * to get one; a bare builder starts with both flags false.
         */
        public static NavigationLaunchOptionsBuilder newBuilder() {
            return new NavigationLaunchOptionsBuilder();
        }

        public NavigationLaunchOptions build() {
            return new NavigationLaunchOptions(route, lightTheme, darkTheme, simulateRoute,
                    useDefaultTheme, unusedText, unusedLabel, cameraPosition, routeOptionsCallback);
        }

        /**
         * No null check: a null route is stored and returned by getRoute.
         */
        public NavigationLaunchOptionsBuilder route(DirectionsRoute route) {
            this.route = route;
            return this;
        }

        public NavigationLaunchOptionsBuilder setSimulateRoute(boolean simulateRoute) {
            this.simulateRoute = simulateRoute;
            return this;
        }


        public NavigationLaunchOptionsBuilder setUseDefaultTheme(boolean useDefaultTheme) {
            this.useDefaultTheme = useDefaultTheme;
            return this;
        }
    }
}
