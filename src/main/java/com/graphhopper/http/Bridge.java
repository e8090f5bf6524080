/*
 * Turns a routing request into a car route from the shared GraphHopper instance and prepares it
 * for output. findRoute first routes with hints that enable the restrictions the request is
 * permitted to use. If that gives no path or an error, it routes again without those hints. A
 * successful response is then annotated with restriction flags and min/max ranges over its paths.
 * getRouteMap serializes a finished response using the same request data.
 */
package com.graphhopper.http;

import com.graphhopper.GHRequest;
import com.graphhopper.GHResponse;
import com.graphhopper.GraphHopper;
import com.graphhopper.PathWrapper;
import com.graphhopper.instruction.VoiceType;
import com.graphhopper.restriction.restriction.Restriction;
import com.graphhopper.restriction.restriction.RestrictionHelper;
import com.graphhopper.restriction.restriction.RestrictionWrapper;
import com.graphhopper.restriction.restriction.RestrictionWrappers;
import com.graphhopper.routing.util.FlagEncoder;
import com.graphhopper.routing.util.HintsMap;
import com.graphhopper.util.shapes.GHPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Bridge
{
    private GraphHopper graphHopper;

    public Bridge(GraphHopper graphHopper)
    {
        this.graphHopper = graphHopper;
    }

    /**
     * For each path, flags the restrictions along it and those near the first point, and records
     * whether the first and second request points fall inside each area. The request therefore
     * needs at least two points. The response-level near restrictions are set again on every
     * iteration, so the value left is from the last path.
     */
    private void addRestrictionToPaths(GHResponse response, RestrictionHelper helper, List<GHPoint> points)
    {
        for (PathWrapper path : response.getAll())
        {
            RestrictionWrappers restrictionWrappers = helper.getAllPathRestrictions(path);
            for (RestrictionWrapper restrictionWrapper : restrictionWrappers)
            {
                restrictionWrapper.setIn(true);
                restrictionWrapper.setSourceIsIn(helper.isInRestrictedArea(restrictionWrapper, points.get(0)));
                restrictionWrapper.setDestinationIsIn(helper.isInRestrictedArea(restrictionWrapper, points.get(1)));
            }
            path.setRestrictions(restrictionWrappers);
            RestrictionWrappers extraRestrictions = helper.getNearRestrictions(points.get(0));
            for (RestrictionWrapper restrictionWrapper : extraRestrictions)
            {
                restrictionWrapper.setIn(true);
                restrictionWrapper.setSourceIsIn(helper.isInRestrictedArea(restrictionWrapper, points.get(0)));
                restrictionWrapper.setDestinationIsIn(helper.isInRestrictedArea(restrictionWrapper, points.get(1)));
            }
            response.setNearRestrictions(extraRestrictions);
        }
    }

    /**
     * Computes ranges over every path for the response: distance, time, an indirectness score and
     * congestion. With no paths, the fields keep their starting sentinels.
     */
    private void addTagsToPath(GHResponse response)
    {
        response.minDistance = Double.MAX_VALUE;
        response.maxDistance = Double.MIN_VALUE;
        response.minTime = Double.MAX_VALUE;
        response.maxTime = Double.MIN_VALUE;
        response.minIndirect = Double.MAX_VALUE;
        response.maxIndirect = Double.MIN_VALUE;
        response.minCongestion = 10000.0D;
        response.maxCongestion = -10000.0D;
        for (PathWrapper path : response.getAll())
        {
            if (path.getDistance() > response.maxDistance)
            {
                response.maxDistance = path.getDistance();
            }
            if (path.getDistance() < response.minDistance)
            {
                response.minDistance = path.getDistance();
            }
            if (path.getTime() > response.maxTime)
            {
                response.maxTime = path.getTime();
            }
            if (path.getTime() < response.minTime)
            {
                response.minTime = path.getTime();
            }
            // Indirectness is twice the instruction count plus the delay score; for example, 12
            // instructions with delay score 3 give 27.
            if (2 * path.getInstructions().size() + path.getDelayScore() > response.maxIndirect)
            {
                response.maxIndirect = (2 * path.getInstructions().size() + path.getDelayScore());
            }
            if (2 * path.getInstructions().size() + path.getDelayScore() < response.minIndirect)
            {
                response.minIndirect = (2 * path.getInstructions().size() + path.getDelayScore());
            }
            // Congestion starts at plus or minus 10000, so any score within that range replaces
            // both bounds on the first path.
            if (path.getCongestionScore() > response.maxCongestion)
            {
                response.maxCongestion = path.getCongestionScore();
            }
            if (path.getCongestionScore() < response.minCongestion)
            {
                response.minCongestion = path.getCongestionScore();
            }
        }
    }

    private void initAltRouteHintParams(HintsMap hintsMap)
    {
        // Alternative-route tuning: at most 5 paths, sharing at most 70% with the best, weight up
        // to 2 times the best, plateau factor 0.1 and exploration factor 1.0. Since this runs
        // after the request's own hints are copied, these values replace any same-named ones from
        // the request.
        hintsMap.put("alternative_route.max_paths", Integer.valueOf(5)).put("alternative_route.max_share_factor", Double.valueOf(0.7D)).put("alternative_route.max_weight_factor", Double.valueOf(2.0D)).put("alternative_route.min_plateau_factor", Double.valueOf(0.1D)).put("alternative_route.max_exploration_factor", Double.valueOf(1.0D));
    }

    private GHResponse routeRequest(GHRouteRequestData routeRequestData, RestrictionWrappers restrictions, boolean useRestrictions)
    {
        GHResponse ghResponse = new GHResponse();
        List<GHPoint> points = routeRequestData.getPoints();
        String algoStr = "balad_fast_alternative_route";
        // With more than two points, the route goes through via points using bidirectional A* with
        // pass_through. The alternative-route algorithm is only the default for one- or two-point
        // requests. The hint is written into the request data itself, which is copied into the
        // GraphHopper request below.
        if (points.size() > 2)
        {
            algoStr = "astarbi";
            routeRequestData.getHints().put("pass_through", Boolean.valueOf(true));
        }
        // An explicit algorithm from the request wins over both defaults, even for multi-point
        // routes.
        if (routeRequestData.getAlgoStr() != null)
        {
            algoStr = routeRequestData.getAlgoStr();
        }
        String weighting = "fastest_traffic";
        if (routeRequestData.getWeighting() != null)
        {
            weighting = routeRequestData.getWeighting();
        }
        // Only IllegalArgumentException is turned into a response error; other exceptions from
        // routing propagate to the caller.
        try
        {
            if (points.isEmpty())
            {
                throw new IllegalArgumentException("You have to pass at least one point");
            }
            if (!this.graphHopper.getEncodingManager().supports("car"))
            {
                throw new IllegalArgumentException("Vehicle not supported: " + "car");
            }
            // Headings must be absent, a single value, or one per point; for example, 3 points
            // with 2 headings are rejected.
            if ((routeRequestData.getFavoredHeadings().size() > 1) && (routeRequestData.getFavoredHeadings().size() != points.size()))
            {
                throw new IllegalArgumentException("The number of 'heading' parameters must be <= 1 or equal to the number of points (" + points.size() + ")");
            }
            VoiceType voiceType = new VoiceType(routeRequestData.getVoiceId(), routeRequestData.isAlertsOnly());
            // The voice settings decide between the short and full Persian instruction locales.
            String localeStr = voiceType.isShort() ? "fa_short" : "fa";
            FlagEncoder encoder = this.graphHopper.getEncodingManager().getEncoder("car");


            GHRequest ghRequest;
            if (routeRequestData.getFavoredHeadings().size() > 0)
            {
                if (routeRequestData.getFavoredHeadings().size() == 1)
                {
                    // A single heading applies only to the first point and the rest are NaN,
                    // meaning no preference; for 3 points and heading 90 the list becomes [90,
                    // NaN, NaN].
                    List<Double> favoredHeadings = new ArrayList(Collections.nCopies(points.size(), Double.NaN));
                    favoredHeadings.set(0, routeRequestData.getFavoredHeadings().get(0));
                    ghRequest = new GHRequest(points, favoredHeadings);
                } else
                {
                    ghRequest = new GHRequest(points, routeRequestData.getFavoredHeadings());
                }
            } else
            {
                ghRequest = new GHRequest(points);
            }
            ghRequest.getHints().put(routeRequestData.getHints());
            if (useRestrictions)
            {
                // Each permitted restriction switches on a hint keyed by its source id; an
                // even-odd restriction sets both variants, for example restriction_7_even and
                // restriction_7_odd for source 7.
                for (Iterator iterator = restrictions.iterator(); iterator.hasNext(); )
                {
                    Restriction restriction = (RestrictionWrapper) iterator.next();
                    if (restriction.limit == Restriction.LimitType.even_odd)
                    {
                        ghRequest.getHints().put("restriction_" + restriction.getSourceId() + "_even", "true");
                        ghRequest.getHints().put("restriction_" + restriction.getSourceId() + "_odd", "true");
                    } else
                    {
                        ghRequest.getHints().put("restriction_" + restriction.getSourceId(), "true");
                    }
                }
            }
            // The vehicle is always car; points and instructions are always calculated, and
            // simplification precision and bearing come from the request.
            ghRequest.setVehicle(encoder.toString()).setWeighting(weighting).setAlgorithm(algoStr).setLocale(localeStr).setPointHints(routeRequestData.getPointHints()).setPathDetails(routeRequestData.getPathDetails()).setEdgeIds(routeRequestData.getEdgeList()).getHints().put("calc_points", Boolean.valueOf(true)).put("instructions", Boolean.valueOf(true)).put("way_point_max_distance", Double.valueOf(routeRequestData.getMinPathPrecision())).put("bearings", Double.valueOf(routeRequestData.getBearing())).put("bearings_accuracy", Double.valueOf(routeRequestData.getBearingAccuracy()));
            initAltRouteHintParams(ghRequest.getHints());
            ghResponse = this.graphHopper.route(ghRequest);
            // Stores the voice id in the response hints so it can be read when the route is
            // serialized.
            ghResponse.getHints().put("voice_id", Integer.valueOf(routeRequestData.getVoiceId()));
        } catch (IllegalArgumentException ex)
        {
            ghResponse.addError(ex);
        }
        return ghResponse;
    }

    /**
     * Builds a restriction helper for each call from the graph's restrictions and holidays, and
     * selects the permitted restrictions using the request's avoid flags. It routes and
     * post-processes the result, or returns the response carrying its errors.
     */
    public GHResponse findRoute(GHRouteRequestData routeRequestData)
    {
        RestrictionHelper restrictionHelper = new RestrictionHelper(graphHopper.getRestrictions(), graphHopper.getHolidays());
        RestrictionWrappers restrictions = restrictionHelper.getPermittedRestrictions(routeRequestData.getPoints(), routeRequestData.isAvoidEvenRestriction(), routeRequestData.isAvoidOddRestriction(), routeRequestData.isAvoidDailyRestriction(), routeRequestData.isAvoidPolutionRestriction());
        GHResponse ghResponse = routeRequest(routeRequestData, restrictions, true);
        // When routing with the restriction hints finds nothing or fails, it retries without them,
        // so that the route can still be produced.
        if ((ghResponse.isEmpty()) || (ghResponse.hasErrors()))
        {
            ghResponse = routeRequest(routeRequestData, restrictions, false);
        }
        if (!ghResponse.hasErrors())
        {
            addRestrictionToPaths(ghResponse, restrictionHelper, routeRequestData.getPoints());
            addTagsToPath(ghResponse);
            ghResponse.checkActiveRestrictions(restrictionHelper);
        }
        return ghResponse;
    }

    /**
     * The alertsOnly argument goes to the serializer separately from the request's own alerts-only
     * flag, which only shapes the voice settings.
     */
    public Map<String, Object> getRouteMap(GHResponse ghResponse, GHRouteRequestData routeRequestData, boolean alertsOnly)
    {
        SimpleRouteSerializer simpleRouteSerializer = new SimpleRouteSerializer(this.graphHopper, this.graphHopper.getGraphHopperStorage().getBounds(), routeRequestData.isAddQuestionaries(), routeRequestData.getStyleGeoJSON());
        VoiceType voiceType = new VoiceType(routeRequestData.getVoiceId(), routeRequestData.isAlertsOnly());
        return simpleRouteSerializer.toMapboxJSON_V3(routeRequestData.getPoints(), ghResponse, routeRequestData.isReRoute(), voiceType, alertsOnly);
    }

    public Map<String, Object> getRouteMap(GHResponse ghResponse, GHRouteRequestData routeRequestData)
    {
        // Defaults to a full route rather than alerts only.
        return getRouteMap(ghResponse, routeRequestData, false);
    }
}
