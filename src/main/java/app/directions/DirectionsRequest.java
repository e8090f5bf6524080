package app.directions;

import com.graphhopper.http.GHRouteRequestData;
import com.graphhopper.routing.util.HintsMap;
import com.graphhopper.util.PMap;
import com.graphhopper.util.shapes.GHPoint;
import com.mapbox.api.directions.v5.MapboxDirections;
import com.mapbox.api.directions.v5.WalkingOptions;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.RouteSource;
import com.mapbox.api.directions.v5.models.WayId;
import com.mapbox.core.exceptions.ServicesException;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.PointWithBearing;

import offline.routing.OfflineRouteCall;
import reporting.CrashReporter;
import com.mapbox.api.directions.v5.utils.FormatUtils;
import retrofit2.Call;
import retrofit2.Callback;
import androidx.collection.ArrayMap;

import okhttp3.EventListener;
import okhttp3.Interceptor;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Route request run by an OfflineRouteCall over a local routing file. It keeps the formatted
 * request parameters so that each returned route can carry them as route options.
 */
public class DirectionsRequest {

    private final OfflineRouteCall router;
    private String accessToken, baseUrl;
    private String bearing2;
    private String annotation2;
    private String approaches2;
    private Boolean bannerInstructions2;
    private String waypointTargets2;
    private String waypointNames2;
    private String waypointIndices2;
    private String exclude2;
    private String geometries2;
    private String language2;
    private String overview2;
    private String profile2;
    private String radiuses2;
    private Boolean roundaboutExits2;
    private Boolean alternatives2;
    private String user2, voiceUnits2;
    private Boolean voiceInstructions2, continueStraight2;
    private Boolean steps2;
    private List<Point> waypoints2 = new ArrayList<>();
    private Point destination2, origin2;
    private List<PointWithBearing> latestLocations2 = null;
    private WayId latestWayId2 = null;
    private Map<String, String> restrictionOptions2 = new ArrayMap<>();

    public DirectionsRequest(GHRouteRequestData request, RouteSource map, String bearing,
                             List<Point> waypoints, String annotation, Point destination,
                             Point origin, String approaches, String waypointIndices, String waypointNames,
                             String waypointTargets, String user, String profile,
                             Map<String, String> restrictionOptions, Boolean alternatives, Boolean voiceInstructions, Boolean continueStraight,
                             String language, String radiuses, Boolean bannerInstructions,
                             Boolean roundaboutExits, String geometries, String overview,
                             Boolean steps, String exclude, String voiceUnits, String accessToken, String baseUrl,
                             List<PointWithBearing> latestLocations, WayId latestWayId) {
        // The router is built only from the prepared route data and the routing file path of the
        // source. The other arguments are stored for the getters, which RouteOptionsEnricher
        // reads.
        this.router = new OfflineRouteCall(request, map.getRoutingFilePath());
        this.bearing2 = bearing;
        // This is the builder's own list, with origin and destination already merged in, not a
        // copy.
        this.waypoints2 = waypoints;
        this.latestLocations2 = latestLocations;
        this.latestWayId2 = latestWayId;

        //route options
        this.annotation2 = annotation;
        this.destination2 = destination;
        this.origin2 = origin;
        this.approaches2 = approaches;
        this.waypointIndices2 = waypointIndices;
        this.waypointNames2 = waypointNames;
        this.waypointTargets2 = waypointTargets;
        this.user2 = user;
        this.profile2 = profile;
        this.restrictionOptions2 = restrictionOptions;
        this.alternatives2 = alternatives;
        this.voiceInstructions2 = voiceInstructions;
        this.continueStraight2 = continueStraight;
        this.language2 = language;
        this.radiuses2 = radiuses;
        this.bannerInstructions2 = bannerInstructions;
        this.roundaboutExits2 = roundaboutExits;
        this.geometries2 = geometries;
        this.overview2 = overview;
        this.steps2 = steps;
        this.exclude2 = exclude;
        this.voiceUnits2 = voiceUnits;
        this.accessToken = accessToken;
        this.baseUrl = baseUrl;
    }

    /**
     * Starts a builder with defaults for base URL, profile, user and geometries, and an empty
     * restriction map. Later calls on the builder override any of them.
     */
    public static DirectionsRequest.DirectionsRequestBuilder createBuilder() {
        DirectionsRequest.DirectionsRequestBuilder builder = new DirectionsRequest.DirectionsRequestBuilder();
        builder
                .baseUrl("https://routing.example")
                .profile("driving").user("demo-user").restrictionOptions(new HashMap<>()).geometries("polyline6");
        return builder;
    }

    public String getWaypointTargets() {
        return waypointTargets2;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Boolean getAlternatives() {
        return alternatives2;
    }

    public String getAnnotation() {
        return annotation2;
    }

    public String getApproaches() {
        return approaches2;
    }

    public Boolean getBannerInstructions() {
        return bannerInstructions2;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getBearing() {
        return bearing2;
    }

    /**
     * Returns a clone of the underlying call; responses from it do not pass through
     * RouteOptionsEnricher.
     */
    public Call<DirectionsResponse> copyCall() {
        return router.clone();
    }

    public Boolean getContinueStraight() {
        return continueStraight2;
    }

    public List<Point> getWaypoints() {
        return waypoints2;
    }

    public void enqueueCall(Callback<DirectionsResponse> callback) {
        // Wraps the callback so failures pass through unchanged and every response is enriched
        // before the caller sees it.
        router.enqueue(new Callback<DirectionsResponse>() {
            @Override
            public void onFailure(Call<DirectionsResponse> dirCall, Throwable throwable) {
                callback.onFailure(dirCall, throwable);
            }

            @Override
            public void onResponse(Call<DirectionsResponse> dirCall, Response<DirectionsResponse> response) {
                callback.onResponse(dirCall, new RouteOptionsEnricher(DirectionsRequest.this).enrichResponse(response));
            }
        });
    }

    public String getExclude() {
        return exclude2;
    }

    public Response<DirectionsResponse> execute() {
        // Enriches the result the same way enqueueCall does, so both paths yield routes with route
        // options.
        Response<DirectionsResponse> response = router.execute();
        return new RouteOptionsEnricher(this).enrichResponse(response);
    }

    public String getGeometries() {
        return geometries2;
    }

    public String getLanguage() {
        return language2;
    }

    public String getOverview() {
        return overview2;
    }

    public String getProfile() {
        return profile2;
    }

    public String getRadiuses() {
        return radiuses2;
    }

    public Boolean getRoundaboutExits() {
        return roundaboutExits2;
    }

    public Boolean getSteps() {
        return steps2;
    }

    public String getUser() {
        return user2;
    }

    public Boolean getVoiceInstructions() {
        return voiceInstructions2;
    }

    public String getVoiceUnits() {
        return voiceUnits2;
    }

    public String getWaypointIndices() {
        return waypointIndices2;
    }

    public String getWaypointNames() {
        return waypointNames2;
    }

    /**
     * Collects options in its own fields instead of the inherited builder; buildRequest, not
     * autoBuild, produces the request. Vararg setters also keep their raw arrays, so counts can be
     * checked against the final waypoint list.
     */
    public static class DirectionsRequestBuilder extends MapboxDirections.Builder {

        private String accessToken, clientAppName, baseUrl;
        private Interceptor interceptor;
        private EventListener eventListener;
        private Boolean enableRefresh;
        private Boolean usePostMethod;
        private String language;
        private Boolean continueStraight, roundaboutExits, alternatives, bannerInstructions;
        /**
         * Raw values from the public vararg setters. buildRequest turns them into the formatted
         * strings below.
         */
        private String[] annotations;
        private double[] radiuses;
        private String voiceUnits, exclude;
        private String annotation, approaches, bearing;
        private String waypointIndices, waypointTargets, waypointNames, radius, geometries, overview;
        private Integer[] owaypointIndices;
        private String[] oapproaches;
        private String[] owaypointNames;
        private Point[] owaypointTargets;
        private WalkingOptions walkingOptions;
        private List<Double[]> bearings = new ArrayList<>();
        private List<Point> waypoints = new ArrayList<>();
        private Point destination, origin;
        private List<PointWithBearing> latestLocations = null;
        private WayId latestWayId = null;
        private String user, profile;
        private Boolean steps, voiceInstructions;
        /**
         * Read by buildRequest for the restriction flags, the voice id and the routing hints;
         * starts empty.
         */
        private Map<String, String> restrictionOptions = new ArrayMap<>();

        /**
         * Private; obtain instances through createBuilder, which also sets the defaults.
         */
        private DirectionsRequestBuilder() {}

        // Joins the targets as "longitude,latitude" pairs separated by ';', a null target as an empty entry
        private static String formatWaypointTargets(Point[] waypointTargets) {
            // One output entry per target, in order, so positions still line up with the
            // waypoints.
            String[] targets = new String[waypointTargets.length];
            int index = 0;
            for (Point point : waypointTargets) {
                if (point == null) {
                    targets[index++] = "";
                    continue;
                }
                targets[index++] = String.format(Locale.US, "%s,%s",
                        FormatUtils.formatCoordinate(point.longitude()), FormatUtils.formatCoordinate(point.latitude()));
            }
            return FormatUtils.join(";", targets);
        }

        /**
         * Build a {@link DirectionsRequest} with the specified request parameters.
         *
         * @param map the source of the offline routing file
         * @return a new instance of {@link DirectionsRequest}
         */
        protected DirectionsRequest buildRequest(RouteSource map) {
            // Origin and destination must be merged before any count check, because indices,
            // targets and approaches are measured against the full list. Origin goes first and
            // destination last, and this changes the builder's own list.
            if (origin != null) {
                waypoints.add(0, origin);
            }
            if (destination != null) {
                waypoints.add(destination);
            }
            // Fewer than two points after merging, such as only an origin and no other point,
            // fails here.
            if (waypoints.size() < 2) {
                throw new ServicesException("An origin and destination are required before making the directions API request.");
            }
            // Example with four coordinates: {0, 2, 3} passes; {0, 2} fails because the last index
            // must be 3; {1, 3} fails because the first must be 0.
            if (owaypointIndices != null) {
                if (owaypointIndices.length < 2) {
                    throw new ServicesException("Waypoints must be a list of at least two indexes separated by ';'");
                }
                if (owaypointIndices[0] != 0 || owaypointIndices[owaypointIndices.length - 1] != waypoints.size() - 1) {
                    throw new ServicesException("Waypoints must contain indices of the first and last coordinates");
                }
                // Only inner entries are range-checked here; the ends are already pinned to the
                // first and last coordinate.
                for (int i = 1; i < owaypointIndices.length - 1; i++) {
                    if (owaypointIndices[i] < 0 || owaypointIndices[i] >= waypoints.size()) {
                        throw new ServicesException("Waypoints index too large (no corresponding coordinate)");
                    }
                }
            }
            // Names are not counted against the waypoints, unlike targets and approaches.
            if (owaypointNames != null) {
                waypointNames(FormatUtils.formatWaypointNames(owaypointNames));
            }

            // Every waypoint needs a target entry; a null entry stands for a waypoint without a
            // target.
            if (owaypointTargets != null) {
                if (owaypointTargets.length != waypoints.size()) {
                    throw new ServicesException("Number of waypoint targets must match "
                            + " the number of waypoints provided.");
                }
                waypointTargets(formatWaypointTargets(owaypointTargets));
            }

            // FormatUtils returns null when any value is not accepted, and that null is turned
            // into an exception here.
            if (oapproaches != null) {
                if (oapproaches.length != waypoints.size()) {
                    throw new ServicesException("Number of approach elements must match number of coordinates provided.");
                }
                String validatedApproaches = FormatUtils.formatApproaches(oapproaches);
                if (validatedApproaches == null) {
                    throw new ServicesException("All approaches values must be one of curb, unrestricted");
                }
                approaches(validatedApproaches);
            }

            // Hands the merged list back as coordinates. The formatted strings set below are what
            // DirectionsRequest stores, not the raw arrays.
            coordinates(waypoints);
            bearing(FormatUtils.formatBearings(bearings));
            annotation(FormatUtils.join(",", annotations));
            radius(FormatUtils.formatRadiuses(radiuses));
            waypointIndices(FormatUtils.join(";", owaypointIndices));
            // Boolean.parseBoolean gives false for a missing key and for any value other than
            // "true" in any case, so absent options mean no avoidance.
            boolean avoidDaily = Boolean.parseBoolean(restrictionOptions.get("avoid_restriction_daily"));
            boolean avoidPollution = Boolean.parseBoolean(restrictionOptions.get("avoid_restriction_pollution"));
            boolean avoidEven = Boolean.parseBoolean(restrictionOptions.get("avoid_restriction_even")) || Boolean.parseBoolean(restrictionOptions.get("avoid_restriction_pollution"));
            boolean avoidOdd = Boolean.parseBoolean(restrictionOptions.get("avoid_restriction_even")) || Boolean.parseBoolean(restrictionOptions.get("avoid_restriction_pollution"));
            // Stays 1 when the voice id is missing or not a number. Integer.parseInt throws on
            // null or bad text, and the exception is reported instead of failing the request.
            int voiceId = 1;
            try {
                voiceId = Integer.parseInt(restrictionOptions.get(RouteHolder.VOICE_ID_KEY));
            } catch (Exception ex) {
                CrashReporter.getInstance().report(ex);
            }
            // The offline router gets only origin and destination as points, so intermediate
            // waypoints are not sent to it. Both must have been set through origin() and
            // destination(), not only added as waypoints. The restriction map goes in both as
            // flags and as hints.
            GHRouteRequestData routeRequestData = new GHRouteRequestData()
                    .setPoints(Arrays.asList(new GHPoint(origin.latitude(), origin.longitude()), new GHPoint(destination.latitude(), destination.longitude())))
                    .setAvoidDailyRestriction(avoidDaily)
                    .setAvoidEvenRestriction(avoidEven)
                    .setAvoidOddRestriction(avoidOdd)
                    .setAvoidPolutionRestriction(avoidPollution)
                    .setReRoute(false).setMinPathPrecision(1)
                    .setFavoredHeadings(Collections.emptyList())
                    .setPointHints(Collections.emptyList())
                    .setVoiceId(voiceId)
                    .setPathDetails(Collections.emptyList())
                    .setAlgoStr("astarbi")
                    .setWeighting("fastest")
                    .setHints(new HintsMap(new PMap(restrictionOptions)))
                    .setAddQuestionaries(false)
                    .setAlertsOnly(false)
                    .setStyleGeoJson(true);

            // The request gets the formatted strings and the merged waypoint list, not the raw
            // arrays.
            return new DirectionsRequest(routeRequestData, map, bearing, waypoints, annotation, this.destination, this.origin,
                    approaches, waypointIndices, waypointNames, waypointTargets, user, profile, restrictionOptions, alternatives,
                    voiceInstructions, continueStraight, language, radius, bannerInstructions, roundaboutExits, geometries,
                    overview, steps, exclude, voiceUnits, accessToken, baseUrl, latestLocations, latestWayId);
        }

        /**
         * Returns null; DirectionsRequest objects come only from buildRequest.
         */
        @Override
        protected MapboxDirections autoBuild() {
            //NOOP
            return null;
        }

        /**
         * Sets the access token passed on to the route options.
         *
         * @param accessToken the access token
         * @return this builder for chaining options together
         */
        @Override
        public MapboxDirections.Builder accessToken(String accessToken) {
            this.accessToken = accessToken;

            return this;
        }

        /**
         * logical approach for entering the waypoint
         *
         * @param approaches approaches curb, unrestricted for every waypoint.
         * @return this builder for chaining options together
         */
        @Override
        public MapboxDirections.Builder addApproaches(String... approaches) {
            // Keeps the raw array for the count check in buildRequest and also passes it to the
            // parent builder.
            this.oapproaches = approaches;
            return super.addApproaches(approaches);
        }

        /**
         * Adds a bearing. If either value is null, an empty entry is added instead.
         *
         * @param angle   of the bearing value
         * @param degrees of the direction
         * @return this builder for chaining options together
         */
        @Override
        public MapboxDirections.Builder addBearing(Double angle, Double degrees) {
            if (angle != null && degrees != null) {
                // One entry per call, in call order. An empty entry keeps later bearings at their
                // waypoint positions.
                this.bearings.add(new Double[]{angle, degrees});
            } else {
                this.bearings.add(new Double[0]);
            }
            return this;
        }

        /**
         * Adds a point to the waypoints list.
         *
         * @param waypoint a {@link Point} which will be added to the waypoints list
         * @return this builder for chaining options together
         */
        @Override
        public MapboxDirections.Builder addWaypoint(Point waypoint) {
            this.waypoints.add(waypoint);
            return this;
        }

        /**
         * Array of integers that allows you to assign an index to your waypoint. The index of the input coordinates
         * is zero-based. The first index must be {@code 0} and the last index the index of the last coordinate.
         *
         * @param waypointIndices a zero-based index used to for separating the waypoints
         * @return This builder for chaining options together.
         */
        @Override
        public MapboxDirections.Builder addWaypointIndices(Integer... waypointIndices) {
            // Indices are checked against the merged waypoint list only in buildRequest, not here.
            this.owaypointIndices = waypointIndices;
            return super.addWaypointIndices(waypointIndices);
        }

        /**
         * Names for the waypoints.
         *
         * @param waypointNames Names list.
         * @return This builder for chaining options together.
         */
        @Override
        public MapboxDirections.Builder addWaypointNames(String... waypointNames) {
            this.owaypointNames = waypointNames;
            return super.addWaypointNames(waypointNames);
        }

        /**
         * Targets for each waypoint. The total number of points must match the number of waypoints.
         * A null target is sent as an empty entry.
         *
         * @param waypointTargets List of Points.
         * @return This builder for chaining options together.
         */
        @Override
        public MapboxDirections.Builder addWaypointTargets(Point... waypointTargets) {
            // Checked in buildRequest against the waypoint count after origin and destination are
            // merged.
            this.owaypointTargets = waypointTargets;
            return super.addWaypointTargets(waypointTargets);
        }

        /**
         * Whether to request alternative routes.
         *
         * @param alternatives true for alternative road routes, otherwise false
         * @return This builder for chaining options together.
         */
        @Override
        public MapboxDirections.Builder alternatives(Boolean alternatives) {
            this.alternatives = alternatives;
            return this;
        }

        /**
         * Sets the formatted annotations.
         *
         * @param annotation the annotations joined by comma
         * @return This builder for chaining options together.
         */
        @Override
        protected MapboxDirections.Builder annotation(String annotation) {
            this.annotation = annotation;
            return this;
        }

        /**
         * The annotations parameter is used to specify extra information to return about the path.
         *
         * @param annotations the annotation values
         */
        @Override
        public MapboxDirections.Builder annotations(String... annotations) {
            // Joined with ',' in buildRequest.
            this.annotations = annotations;
            return super.annotations(annotations);
        }

        /**
         * logical approach for entering the waypoint
         *
         * @param approaches curb, unrestricted for every waypoint.
         * @return This builder for chaining options together.
         */
        @Override
        protected MapboxDirections.Builder approaches(String approaches) {
            this.approaches = approaches;
            return this;
        }

        /**
         * Whether to request banner instructions.
         *
         * @param bannerInstructions true if the user want to receive banner instructions
         * @return This builder for chaining options together.
         */
        @Override
        public MapboxDirections.Builder bannerInstructions(Boolean bannerInstructions) {
            this.bannerInstructions = bannerInstructions;
            return this;
        }


        /**
         * Sets the base URL passed on to the route options.
         *
         * @param baseUrl the base url
         * @return This builder for chaining options together
         */
        @Override
        public MapboxDirections.Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Sets the formatted bearings.
         *
         * @param bearing the formatted bearings
         * @return This builder for chaining options together.
         */
        @Override
        protected MapboxDirections.Builder bearing(String bearing) {
            this.bearing = bearing;
            return this;
        }

        /**
         * Optionally enter in a client application name and pass it into the builder.
         *
         * @param clientAppName the client application name
         * @return This builder for chaining options together
         */
        @Override
        public MapboxDirections.Builder clientAppName(String clientAppName) {
            this.clientAppName = clientAppName;
            return this;
        }

        /**
         * A boolean option to force the main route to continue in its current direction.
         *
         * @param continueStraight boolean true if direction over-riding wanted
         * @return This builder for chaining options together.
         */
        @Override
        public MapboxDirections.Builder continueStraight(Boolean continueStraight) {
            this.continueStraight = continueStraight;
            return this;
        }

        /**
         * List of ordered {@link Point}s the route is built around.
         *
         * @param coordinates A list of {@link Point}s to build the route around.
         * @return This builder for chaining options together.
         */
        @Override
        protected MapboxDirections.Builder coordinates(List<Point> coordinates) {
            // Replaces the list itself, so waypoints added before are dropped unless they are in
            // the new list.
            this.waypoints = coordinates;
            return this;
        }

        /**
         * Set a destination. The destination point defines the location the route will end at.
         *
         * @param destination A {@link Point} representing the final destination where the route ends
         * @return This builder for chaining options together.
         */
        @Override
        public MapboxDirections.Builder destination(Point destination) {
            this.destination = destination;
            return this;
        }

        /**
         * Optional boolean which enables refreshing of responses.
         *
         * @param enableRefresh true for refresh
         * @return This builder for chaining options together
         */
        @Override
        public MapboxDirections.Builder enableRefresh(Boolean enableRefresh) {
            this.enableRefresh = enableRefresh;
            return this;
        }

        /**
         * Optional event listener to track network requests.
         *
         * @param eventListener the event listener
         * @return This builder for chaining options together
         */
        @Override
        public MapboxDirections.Builder eventListener(EventListener eventListener) {
            this.eventListener = eventListener;
            return this;
        }

        /**
         * Types of roads to exclude when routing.
         *
         * @param exclude {@link String} corresponding to the road type to exclude when routing.
         * @return This builder for chaining options together.
         */
        @Override
        public MapboxDirections.Builder exclude(String exclude) {
            this.exclude = exclude;
            return this;
        }

        /**
         * Sets the return format of the geometry.
         *
         * @param geometry the geometry format
         * @return This builder for chaining options together.
         */
        @Override
        public MapboxDirections.Builder geometries(String geometry) {
            this.geometries = geometry;
            return this;
        }

        /**
         * Add an interceptor.
         *
         * @param interceptor to build requests through
         * @return This builder for chaining options together
         */
        @Override
        public MapboxDirections.Builder interceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        /**
         * Sets the language of the response.
         *
         * @param language String for the language value.
         * @return This builder for chaining options together.
         */
        @Override
        protected MapboxDirections.Builder language(String language) {
            this.language = language;
            return this;
        }

        /**
         * Convenience method for converting a {@link Locale} to its proper language when using
         * {@link #language(String)}. A null locale is ignored.
         *
         * @param locale a {@link Locale} which will be used to localize the directions response.
         * @return This builder for chaining options together.
         */
        @Override
        public MapboxDirections.Builder language(Locale locale) {
            if (locale != null) {
                language(locale.getLanguage());
            }
            return this;
        }

        @Override
        public MapboxDirections.Builder latestLocations(List<PointWithBearing> locations) {
            this.latestLocations = locations;
            return this;
        }

        @Override
        public MapboxDirections.Builder latestWayId(WayId wayId) {
            this.latestWayId = wayId;
            return this;
        }

        /**
         * Set an origin. The origin point defines the location the route will start at.
         *
         * @param origin A {@link Point} representing the route's beginning point
         * @return This builder for chaining options together.
         */
        @Override
        public MapboxDirections.Builder origin(Point origin) {
            this.origin = origin;
            return this;
        }

        /**
         * Used to specify the type of overview geometry that should be returned on the route.
         *
         * @param overviewOption the type of overview wanted
         * @return This builder for chaining options together.
         */
        @Override
        public MapboxDirections.Builder overview(String overviewOption) {
            this.overview = overviewOption;
            return this;
        }

        /**
         * The routing profile, such as driving.
         *
         * @param profileOption the routing profile
         * @return This builder for chaining options together.
         */
        @Override
        public MapboxDirections.Builder profile(String profileOption) {
            this.profile = profileOption;
            return this;
        }

        /**
         * Sets the formatted radiuses.
         *
         * @param radius the formatted radiuses
         * @return This builder for chaining options together.
         */
        @Override
        protected MapboxDirections.Builder radius(String radius) {
            this.radius = radius;
            return this;
        }

        @Override
        public MapboxDirections.Builder radiuses(double... radiuses) {
            // Formatted into the radius string in buildRequest.
            this.radiuses = radiuses;
            return super.radiuses(radiuses);
        }

        @Override
        public MapboxDirections.Builder restrictionOptions(Map<String, String> restrictionOptions) {
            // Copies the entries into the builder's own map, replacing all earlier ones. Later
            // changes to the caller's map do not reach the builder.
            this.restrictionOptions.clear();
            this.restrictionOptions.putAll(restrictionOptions);
            return this;
        }

        /**
         * Sets whether to return roundabout exits.
         *
         * @param roundaboutExits true to return roundabout exits, otherwise false
         * @return This builder for chaining options together
         */
        @Override
        public MapboxDirections.Builder roundaboutExits(Boolean roundaboutExits) {
            this.roundaboutExits = roundaboutExits;
            return this;
        }

        /**
         * Whether to return steps and turn-by-turn instructions.
         *
         * @param steps Whether to return steps and turn-by-turn instructions.
         * @return This builder for chaining options together
         */
        @Override
        public MapboxDirections.Builder steps(Boolean steps) {
            this.steps = steps;
            return this;
        }

        /**
         * Indicates whether or not the call is made through a POST request.
         *
         * @param usePostMethod true if the API call is made via a POST, otherwise false
         * @return This builder for chaining options together
         */
        @Override
        protected MapboxDirections.Builder usePostMethod(Boolean usePostMethod) {
            this.usePostMethod = usePostMethod;
            return this;
        }

        /**
         * Sets the user passed on to the route options.
         *
         * @param user a string signifying the user
         * @return This builder for chaining options together
         */
        @Override
        public MapboxDirections.Builder user(String user) {
            this.user = user;
            return this;
        }

        /**
         * Sets the boolean to determine if the voice instructions have been enabled.
         *
         * @param voiceInstructions true if the voice instructions have been enabled
         * @return This builder for chaining options together
         */
        @Override
        public MapboxDirections.Builder voiceInstructions(Boolean voiceInstructions) {
            this.voiceInstructions = voiceInstructions;
            return this;
        }

        /**
         * The value used for the voice units.
         *
         * @param voiceUnits the voice units
         * @return This builder for chaining options together
         */
        @Override
        public MapboxDirections.Builder voiceUnits(String voiceUnits) {
            this.voiceUnits = voiceUnits;
            return this;
        }

        /**
         * A {@link WalkingOptions} object with extra options for walking routes.
         *
         * @param walkingOptions a {@link WalkingOptions} object with walking options
         * @return this builder for chaining options together
         */
        @Override
        public MapboxDirections.Builder walkingOptions(WalkingOptions walkingOptions) {
            this.walkingOptions = walkingOptions;
            return this;
        }

        @Override
        protected Boolean usePostMethod() {
            return usePostMethod;
        }

        @Override
        protected WalkingOptions walkingOptions() {
            return walkingOptions;
        }

        /**
         * Sets the formatted waypoint indices.
         *
         * @param waypointIndices the indices separated by ';'
         * @return This builder for chaining options together.
         */
        @Override
        protected MapboxDirections.Builder waypointIndices(String waypointIndices) {
            this.waypointIndices = waypointIndices;
            return this;
        }

        /**
         * Sets the formatted waypoint names.
         *
         * @param waypointNames a string of names
         * @return This builder for chaining options together.
         */
        @Override
        protected MapboxDirections.Builder waypointNames(String waypointNames) {
            this.waypointNames = waypointNames;
            return this;
        }

        /**
         * Sets the formatted waypoint targets.
         *
         * @param waypointTargets String comma separated.
         * @return This builder for chaining options together.
         */
        @Override
        protected MapboxDirections.Builder waypointTargets(String waypointTargets) {
            this.waypointTargets = waypointTargets;
            return this;
        }

    }

}
