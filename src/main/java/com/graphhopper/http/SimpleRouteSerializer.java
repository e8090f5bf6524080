/*
 * Converts a routing response into nested maps and lists ready for JSON output, in a generic path
 * format (toJSON) and in two Mapbox-style directions formats (toMapboxJSON and toMapboxJSON_V3).
 * The Mapbox builders share one pipeline: generateSteps cuts the route's point list into one
 * densified slice per instruction, then builds per step a maneuver, intersections, speed limits,
 * alerts, voice and banner instructions, and optional questionaries. toMapboxJSON_V3 adds
 * route-level extras on top: questions fetched remotely, a styled feature collection, source edge
 * ids, restrictions, tags and random ids. Every method reads the GraphHopper instance and the
 * helpers built from it when the serializer is constructed.
 */
package com.graphhopper.http;

import com.graphhopper.GHResponse;
import com.graphhopper.GraphHopper;
import com.graphhopper.PathWrapper;
import com.graphhopper.alerts.AlertGenerator;
import com.graphhopper.http.dynareport.Questionary;
import com.graphhopper.http.dynareport.Questions;
import com.graphhopper.instruction.BannerInstructionGenerator;
import com.graphhopper.instruction.QuestionaryGenerator;
import com.graphhopper.instruction.VoiceInstructionGenerator;
import com.graphhopper.instruction.VoiceType;
import com.graphhopper.restriction.restriction.Restriction;
import com.graphhopper.restriction.restriction.RestrictionHelper;
import com.graphhopper.restriction.restriction.RestrictionWrappers;
import com.graphhopper.util.DistanceCalcEarth;
import com.graphhopper.util.EdgeIteratorState;
import com.graphhopper.util.Helper;
import com.graphhopper.util.Instruction;
import com.graphhopper.util.InstructionList;
import com.graphhopper.util.Pair;
import com.graphhopper.util.PointList;
import com.graphhopper.util.RoundaboutInstruction;
import com.graphhopper.util.details.PathDetail;
import com.graphhopper.util.exceptions.GHException;
import com.graphhopper.util.shapes.BBox;
import com.graphhopper.util.shapes.GHPoint;
import com.graphhopper.util.shapes.GHPoint3D;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Apart from graphHopper, which setGraphHopper can replace, all state is fixed at construction.
 * questionariesApi and restrictionHelper keep the values they read from the instance passed to the
 * constructor, even after setGraphHopper is called.
 */
public class SimpleRouteSerializer implements RouteSerializer {
    /**
     * Measures segment lengths for midpoint insertion in generateSteps and for speed-limit offsets
     * in generateMaxSpeedInstructions.
     */
    private DistanceCalcEarth distanceCalcEarth = new DistanceCalcEarth();
    /**
     * Never passed on directly: toJSON builds a fresh BBox from these four values for each
     * calcRouteBBox call.
     */
    private final BBox maxBounds;
    private GraphHopper graphHopper;
    private QuestionariesApi questionariesApi;
    /**
     * toMapboxJSON_V3 fetches questions for a route only when this is true and graphHopper is not
     * set up for mobile.
     */
    private boolean addQuestionaries;
    /**
     * When true, toMapboxJSON_V3 adds a "feature_collection" entry to each route.
     */
    private boolean addStyleGeoJson;
    /**
     * Built from the instance's restrictions and holidays. It selects the decisive restriction per
     * route and composes the messages in restrictionOptions.
     */
    private RestrictionHelper restrictionHelper;

    /**
     * graphHopper must be non-null, because the constructor reads the report URL, the traffic
     * server credentials, the restrictions and the holidays from it right away.
     */
    public SimpleRouteSerializer(GraphHopper graphHopper, BBox maxBounds, boolean addQuestionaries,
                                 boolean addStyleGeoJson) {
        this.graphHopper = graphHopper;
        this.questionariesApi = new QuestionariesApi(graphHopper.getDynamicReportUrl(),
                this.graphHopper.getWazeTrafficServerUser(), this.graphHopper.getWazeTrafficServerPass());
        this.maxBounds = maxBounds;
        this.addStyleGeoJson = addStyleGeoJson;
        this.restrictionHelper = new RestrictionHelper(this.graphHopper.getRestrictions(),
                this.graphHopper.getHolidays());
        this.addQuestionaries = addQuestionaries;
    }

    /**
     * Walks backwards from stepIndex to find the step where a questionary belongs. _distance is how
     * far the already-passed steps reach before the questionary point. The target is the metadata
     * distance. Example: target 300, _distance 120, step distance 250 gives 370 >= 300, so the
     * questionary is attached here with offset 180. Each step map must hold a Double "distance"
     * and a mutable "questionaries" list. A negative stepIndex attaches nothing.
     */
    private static void appendToLastStepQuestionaries(List<Map<String, Object>> steps, int stepIndex, Questionary questionary, double _distance) {
        if (stepIndex < 0)
            return;
        Map<String, Object> step = steps.get(stepIndex);
        double distance = (double) step.get("distance");
        List<Map<String, Object>> questionaries = (List<Map<String, Object>>) step.get("questionaries");

        // The target is truncated with intValue, so a metadata distance of 300.7 is compared as
        // 300.
        if (distance + _distance >= questionary.getMetadata().getDistance().intValue()) {
            questionaries.add(QuestionaryGenerator.toJSON(
                    questionary,
                    questionary.getMetadata().getDistance().intValue() - _distance
            ));
        } else if (stepIndex == 0) {
            // The walk has reached the first step without covering the target, so the questionary
            // is attached there with the whole accumulated distance as its offset.
            questionaries.add(QuestionaryGenerator.toJSON(
                    questionary,
                    _distance
            ));
        } else {
            // Adds this step's length to the accumulated distance before looking at the step
            // before it.
            appendToLastStepQuestionaries(steps, stepIndex - 1, questionary, distance + _distance);
        }

    }

    /**
     * Builds one feature per entry of the path's edge data. Each properties map is changed in
     * place: "coordinates" is removed from it and becomes the geometry, so it is not repeated
     * among the properties.
     */
    private ArrayList<HashMap<String, Object>> calcLineFeatures(HashMap<Integer, HashMap<String, Object>> edgeData) {
        ArrayList<HashMap<String, Object>> result = new ArrayList<>();
        for (Map.Entry<Integer, HashMap<String, Object>> entry : edgeData.entrySet()) {
            HashMap<String, Object> properties = entry.getValue();
            Double[][] coordinates = (Double[][]) properties.remove("coordinates");
            Feature lineFeature = new Feature(coordinates, properties);
            result.add(lineFeature.toJson());
        }
        return result;
    }

    /**
     * The first feature is a summary point carrying the path's time and distance. Its position is
     * at index size × distanceRatio, truncated: for example, 50 points with ratio 1/3 give index
     * 16. The ratio must stay below 1 for the index to exist. Each waypoint then becomes a point
     * labelled by its position. A path with a single waypoint labels it origin, because index 0 is
     * checked first. Coordinates are stored as [lon, lat].
     */
    private ArrayList<HashMap<String, Object>> calcPointFeatures(PathWrapper path, double distanceRatio) {
        ArrayList<HashMap<String, Object>> result = new ArrayList<>();
        int distanceIndex = (int) (path.getPoints().size() * distanceRatio);
        Double[][] startCoordinate = new Double[1][2];
        startCoordinate[0][1] = path.getPoints().get(distanceIndex).lat;
        startCoordinate[0][0] = path.getPoints().get(distanceIndex).lon;
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("time", path.getTime());
        properties.put("distance", path.getDistance());
        Feature pointFeature = new Feature(startCoordinate, properties);
        result.add(pointFeature.toJson());
        int index = 0;
        for (GHPoint3D wayPoint : path.getWaypoints()) {
            Double[][] coordinate = new Double[1][2];
            coordinate[0][1] = wayPoint.lat;
            coordinate[0][0] = wayPoint.lon;
            properties = new HashMap<>();
            if (index == 0)
                properties.put("waypoint", "origin");
            else if (index == path.getWaypoints().size() - 1)
                properties.put("waypoint", "destination");
            else
                properties.put("waypoint", "intermediate");
            index++;
            Feature point = new Feature(coordinate, properties);
            result.add(point.toJson());
        }
        return result;
    }

    /**
     * Sets each restriction's slug in place from its limit kind; any other limit keeps its
     * existing slug. The "city" key is taken from the first restriction and is left out when the
     * list is empty.
     */
    private Map<String, Object> calcRestrictionOptions(RestrictionWrappers restrictionWrappers) {
        Map<String, Object> restrictionOptions = new HashMap<>();
        for (Restriction restriction : restrictionWrappers) {
            switch (restriction.getLimit()) {
                case even_odd:
                    restriction.setSlug(tag.avoid_restriction_even.toString());
                    break;
                case traffic_plan:
                    restriction.setSlug(tag.avoid_restriction_daily.toString());
                    break;
                case air_pollution:
                    restriction.setSlug(tag.avoid_restriction_pollution.toString());
            }
        }
        if (restrictionWrappers.size() > 0)
            restrictionOptions.put("city", restrictionWrappers.get(0).getCity());
        restrictionOptions.put("restrictions", restrictionWrappers.toJsonMap(true));
        restrictionOptions.put("message", this.restrictionHelper.getOptionsMessages(restrictionWrappers));
        return restrictionOptions;
    }

    /**
     * Each route is compared with the extremes across the whole response. The comparisons use
     * exact equality, so only the path that holds the minimum or maximum can earn SHORT, FAST,
     * STRAIGHT_FORWARD, LIGHT_TRAFFIC or HEAVY_TRAFFIC. For example, minDistance 9000 against
     * maxDistance 10000 gives 0.9 < 0.96, so the shortest path is tagged SHORT. At 9700 the ratio
     * is 0.97 and no path gets the tag. One path can collect several tags.
     */
    private ArrayList<tag> calcTags(PathWrapper pw, GHResponse rsp) {
        ArrayList<tag> result = new ArrayList<>();
        if (pw.getDistance() == rsp.minDistance && (rsp.minDistance / rsp.maxDistance < 0.96))
            result.add(tag.SHORT);
        if (pw.getTime() == rsp.minTime && (rsp.minTime / rsp.maxTime < 0.92))
            result.add(tag.FAST);
        // A path's indirectness is twice its instruction count plus its delay score. It must equal
        // the response's recorded minimum for the tag to apply.
        if (2 * pw.getInstructions().size() + pw.getDelayScore() == rsp.minIndirect && (rsp.minIndirect / rsp.maxIndirect < 0.8))
            result.add(tag.STRAIGHT_FORWARD);
        if (pw.getCongestionScore() == rsp.minCongestion && (rsp.minCongestion / rsp.maxCongestion < 0.7) && (rsp.maxCongestion > 0))
            result.add(tag.LIGHT_TRAFFIC);
        if (pw.getCongestionScore() == rsp.maxCongestion && (rsp.minCongestion / rsp.maxCongestion < 0.7) && (rsp.maxCongestion > 0))
            result.add(tag.HEAVY_TRAFFIC);
        if (pw.isToll())
            result.add(tag.TOLL);
        if (pw.isUnpaved())
            result.add(tag.DIRT);
        if (pw.isFerry())
            result.add(tag.FERRY);
        return result;
    }

    /**
     * Each call returns a new ten-character value from RandomString; nothing here checks it
     * against earlier ids.
     */
    private String createRouteId() {
        return new RandomString(10).nextString();
    }

    // Returns a simple banner instruction
    private List<Map<String, Object>> generateBannerInstructions(int index, boolean isFirst, boolean isLast, List<PointList> pointsList, Instruction instruction, Instruction nextInstruction, InstructionList instructions, String type, String modifier) {
        // The list always holds exactly one banner map.
        List<Map<String, Object>> bannerInstructions = new ArrayList<>();
        Map<String, Object> step = new HashMap<>();
        step.put("distanceAlongGeometry", instruction.getDistance());
        step.put("secondary", null);
        Map<String, Object> primary = new HashMap<>();
        Map<String, Object> component = new HashMap<>();
        // Fixed fallback text, used when there is no next instruction. It is also used when this
        // is the second-to-last step and the final instruction has an empty name.
        String instructionText = "پایان!";
        if (nextInstruction != null && (index != instructions.size() - 2 || !nextInstruction.getName().equals("")))
            instructionText = nextInstruction.getName();
        component.put("text", instructionText);
        component.put("type", "text");
        primary.put("components", Arrays.asList(component));
        primary.put("text", instructionText);
        primary.put("type", type);
        primary.put("modifier", modifier);
        // For middle steps, a roundabout type requires the instruction to be a
        // RoundaboutInstruction, because of the cast below. That type is only produced for the
        // roundabout signs in generateManuver.
        if (type.equals("roundabout")) {
            primary.put("driving_side", "right");
            if (!isFirst && !isLast) {
                Double degrees = ((RoundaboutInstruction) instruction).getDegrees();
                if (degrees != null)
                    primary.put("degrees", degrees.intValue());
            }
        }
        step.put("primary", primary);
        bannerInstructions.add(step);
        return bannerInstructions;
    }

    /**
     * Expands each detail into one string per unit of its length, then drops the very first entry.
     * For example, details of length 2 with "low" and length 1 with "heavy" expand to [low, low,
     * heavy] and return [low, heavy]. The expansion must be non-empty.
     */
    private ArrayList<String> generateCongestion(ArrayList<PathDetail> congestions) {
        ArrayList<String> result = new ArrayList<>();
        for (PathDetail congestion : congestions) {
            for (int i = 0; i < congestion.getLength(); i++)
                result.add(congestion.getValue().toString());
        }
        result.remove(0);
        return result;
    }

    /**
     * Edge line features come first in the list, followed by the summary point and the waypoint
     * points.
     */
    private Map<String, Object> generateFeatureCollection(PathWrapper path, double distanceRatio) {
        Map<String, Object> result = new HashMap<>();
        result.put("type", "FeatureCollection");
        ArrayList<HashMap<String, Object>> features = new ArrayList<>();
        ArrayList<HashMap<String, Object>> edgesFeatures = calcLineFeatures(path.getEdgesData());
        features.addAll(edgesFeatures);
        ArrayList<HashMap<String, Object>> pointsFeatures = calcPointFeatures(path, distanceRatio);
        features.addAll(pointsFeatures);
        result.put("features", features);
        return result;
    }

    /**
     * Returns a single intersection at the step's start point. "in" and "out" are indexes into
     * "bearings": the first step has only the outgoing bearing, the last step only the incoming
     * one, and middle steps have both, with entry flags false then true.
     */
    private List<Map<String, Object>> generateIntersections(int index, InstructionList instructions, GHPoint3D gp, double before, double after) {

        Map<String, Object> item = new HashMap<>();
        item.put("location", Arrays.asList(Helper.floor6(gp.getLon()), Helper.floor6(gp.getLat())));

        if (index == 0) {
            item.put("bearings", Arrays.asList(after));
            item.put("entry", Arrays.asList(true));
            item.put("out", 0);
        } else if (index == instructions.size() - 1) {
            item.put("bearings", Arrays.asList(before));
            item.put("entry", Arrays.asList(true));
            item.put("in", 0);
        } else {
            item.put("bearings", Arrays.asList(before, after));
            item.put("entry", Arrays.asList(false, true));
            item.put("in", 0);
            item.put("out", 1);
        }
        return Arrays.asList(item);
    }

    // Returns the maneuver information of an instruction's part.
    private Map<String, Object> generateManuver(
            int index,
            InstructionList instructions,
            List<PointList> pointsList,
            boolean isFirst,
            boolean isLast,
            GHPoint3D gp,
            int before,
            int after,
            Instruction instruction
    ) {
        // Locations are written lon-first and cut to six decimals by Helper.floor6, matching the
        // intersections.
        Map<String, Object> manuver = new HashMap<>();
        manuver.put("location", Arrays.asList(Helper.floor6(gp.getLon()), Helper.floor6(gp.getLat())));
        manuver.put("bearing_after", after);
        manuver.put("bearing_before", before);
        String modifier = "straight";
        // Signs not listed here, including continuing straight on, keep the default "straight".
        switch (instruction.getSign()) {
            case Instruction.USE_ROUNDABOUT:
            case Instruction.LEAVE_ROUNDABOUT:
                modifier = "straight";
                break;
            case Instruction.TURN_SLIGHT_LEFT:
            case Instruction.KEEP_LEFT:
                modifier = "slight left";
                break;
            case Instruction.TURN_LEFT:
                modifier = "left";
                break;
            case Instruction.TURN_SHARP_LEFT:
                modifier = "sharp left";
                break;
            case Instruction.TURN_SLIGHT_RIGHT:
            case Instruction.KEEP_RIGHT:
                modifier = "slight right";
                break;
            case Instruction.TURN_RIGHT:
                modifier = "right";
                break;
            case Instruction.TURN_SHARP_RIGHT:
                modifier = "sharp right";
                break;
            case Instruction.U_TURN_UNKNOWN:
            case Instruction.U_TURN_LEFT:
            case Instruction.U_TURN_RIGHT:
                modifier = "uturn";
        }
        // The order of these checks decides the type. Roundabout signs win even on the first or
        // last step, then depart, then arrive, then signs 7 and -7 give "off ramp", and everything
        // else is "turn".
        if (instruction.getSign() == Instruction.USE_ROUNDABOUT || instruction.getSign() == Instruction.LEAVE_ROUNDABOUT) {
            manuver.put("type", "roundabout");
            if (instruction instanceof RoundaboutInstruction)
                manuver.put("exit", ((RoundaboutInstruction) instruction).getExitNumber());
        } else if (index == 0)
            manuver.put("type", "depart");
        else if (index == instructions.size() - 1)
            manuver.put("type", "arrive");
        else if (instruction.getSign() == 7 || instruction.getSign() == -7)
            manuver.put("type", "off ramp");
        else
            manuver.put("type", "turn");
        manuver.put("modifier", modifier);
        // If the translated turn description is empty, the annotation message is used instead.
        String result = instruction.getTurnDescription(instructions.getTr(), null);
        if (Helper.isEmpty(result))
            result = instruction.getAnnotation().getMessage();
        // Every occurrence of the road name in the text is replaced by "{{name}}". Steps without a
        // name use the plain text as the template.
        String instruction_template = instruction.getName().equals("") ? result : result.replace(instruction.getName(),
                "{{name}}");
        manuver.put("instruction", Helper.firstBig(result));
        manuver.put("instruction_template", instruction_template);
        manuver.put("instruction_road_name", instruction.getName());
        return manuver;
    }

    /**
     * Speed limits are reported as distances remaining to the end of the instruction. The counter
     * starts at the instruction's distance and, at each new edge, subtracts the previous edge's
     * geometry length. The first edge always produces an entry. Later edges produce one only when
     * their maximum speed differs from the last recorded value. Example: 500 m made of 200 m at 80
     * then 300 m at 60 gives (80, 500) then (60, 300).
     */
    private List<Map<String, Object>> generateMaxSpeedInstructions(Instruction instruction) {
        List<Map<String, Object>> speedLimitInstructions = new ArrayList<>();
        double distanceAlongGeometry = instruction.getDistance();
        double speedLimit = 0;
        EdgeIteratorState edgeIteratorStatePrev = null;
        for (EdgeIteratorState edgeIteratorState : instruction.getEdges()) {
            if (edgeIteratorStatePrev != null) {
                GHPoint3D prevGHPoint3D = null;
                for (GHPoint3D ghPoint3D : edgeIteratorStatePrev.fetchWayGeometry(3)) {
                    if (prevGHPoint3D != null)
                        distanceAlongGeometry -= distanceCalcEarth.calcDist(prevGHPoint3D.getLat(), prevGHPoint3D.getLon(), ghPoint3D.getLat(), ghPoint3D.getLon());
                    prevGHPoint3D = ghPoint3D;
                }
                if (edgeIteratorState.getMaxSpeed() != speedLimit) {
                    Map<String, Object> item = new HashMap<>();
                    double speed = edgeIteratorState.isReverse() ? edgeIteratorState.getMaxSpeedBackward() : edgeIteratorState.getMaxSpeed();
                    speedLimit = edgeIteratorState.getMaxSpeed();

                    // To avoid adding wrong data
                    if (distanceAlongGeometry >= 0) {
                        item.put("speed", speed);
                        item.put("distanceAlongGeometry", distanceAlongGeometry);
                        speedLimitInstructions.add(item);
                    }
                }
            } else {
                if (edgeIteratorState.isReverse())
                    speedLimit = edgeIteratorState.getMaxSpeedBackward();
                else
                    speedLimit = edgeIteratorState.getMaxSpeed();
                Map<String, Object> item = new HashMap<>();
                item.put("speed", speedLimit);
                item.put("distanceAlongGeometry", distanceAlongGeometry);
                speedLimitInstructions.add(item);
            }
            edgeIteratorStatePrev = edgeIteratorState;
        }
        return speedLimitInstructions;
    }

    // Returns a list of step instructions. Every step includes its own maneuver
    private List<Map<String, Object>> generateSteps(InstructionList instructions, PointList pl, int apiVersion, boolean withAlerts, VoiceType voiceType, Questions questions) {
        // First pass: builds one point slice per instruction, covering its index range inclusive
        // of both ends, so neighbouring slices share their boundary point. Any segment longer than
        // 35 m gets its midpoint inserted before its end point; an 80 m segment, for example,
        // gains one extra point. These slices feed alerts, banners and questionary filtering for
        // every step.
        List<Map<String, Object>> result = new ArrayList<>();
        ArrayList<PointList> pointsList = new ArrayList<>();
        int prevLineIndex = 0;
        for (int j = 0; j < instructions.size(); j++) {
            int lineIndex = instructions.get(j).getLength() + prevLineIndex;
            PointList tmpPointsList = new PointList();
            for (int k = prevLineIndex; k <= lineIndex; k++) {
                GHPoint3D gp = pl.toGHPoint(k);
                if (k > 0 && k != prevLineIndex) {
                    GHPoint3D gpPrev = pl.toGHPoint(k - 1);
                    double distance = distanceCalcEarth.calcDist(gpPrev.lat, gpPrev.lon, gp.lat, gp.lon);
                    if (distance > 35) {
                        tmpPointsList.add(Utils.midPoint(gpPrev, gp));
                    }
                }
                tmpPointsList.add(gp);
            }
            pointsList.add(tmpPointsList);
            prevLineIndex = lineIndex;
        }

        double totalTime = 0;
        int pointIndex = 0;
        for (int i = 0; i < instructions.size(); i++) {
            boolean isFirst = i == 0;
            boolean isLast = i == instructions.size() - 1;
            Instruction instruction = instructions.get(i);
            Instruction nextInstruction = isLast ? null : instructions.get(i + 1);
            Map<String, Object> step = new HashMap<>();
            // Instruction times are in milliseconds, so 12500 becomes 12.5 seconds. The weight
            // gets the same value.
            step.put("duration", (double) instructions.get(i).getTime() / 1000);
            step.put("name", instruction.getName());
            step.put("distance", instruction.getDistance());
            step.put("mode", "driving");
            step.put("weight", (double) instruction.getTime() / 1000d);
            step.put("driving_side", "right");
            step.put("speed_limits", generateMaxSpeedInstructions(instruction));
            step.put("step_id", instruction.getTruckStepIndex());
            int lineIndex = pointIndex + instruction.getLength();
            PointList tmpPointsList = new PointList();
            // Rebuilds this step's densified slice with the same rules as the first pass and
            // encodes it as the step geometry.
            for (int k = pointIndex; k <= lineIndex; k++) {
                GHPoint3D gp = pl.toGHPoint(k);
                if (k > 0 && k != pointIndex) {
                    GHPoint3D gpPrev = pl.toGHPoint(k - 1);
                    double distance = distanceCalcEarth.calcDist(gpPrev.lat, gpPrev.lon, gp.lat, gp.lon);
                    if (distance > 35) {
                        tmpPointsList.add(Utils.midPoint(gpPrev, gp));
                    }
                }
                tmpPointsList.add(gp);
            }
            String geometryPolyline = createPointsMapbox(tmpPointsList);
            step.put("geometry", geometryPolyline);
            GHPoint3D gp = pl.toGHPoint(pointIndex);
            // The bearing before is taken from the segment entering the step's first point, and
            // the bearing after from the step's final segment. The first step has no previous
            // point and the last step has no following segment, so each uses 0 in those cases.
            int beforeAngle = isFirst ? 0 : (int) Math.round(Helper.bearing(pl.toGHPoint(pointIndex - 1), pl.toGHPoint(pointIndex)));
            int afterAngle = isLast ? 0 : (int) Math.round(Helper.bearing(pl.toGHPoint(lineIndex - 1), pl.toGHPoint(lineIndex)));
            Map<String, Object> maneuverInstruction = generateManuver(i, instructions, pointsList, isFirst, isLast, gp, beforeAngle, afterAngle, instruction);
            step.put("maneuver", maneuverInstruction);
            step.put("intersections", generateIntersections(i, instructions, gp, beforeAngle, afterAngle));
            // The alert generator receives the elapsed seconds up to the start of this step.
            // totalTime is only advanced afterwards. The same generator is then handed to the
            // voice generator.
            AlertGenerator alertGenerator = new AlertGenerator(instructions, pointsList, i);
            step.put("alerts", alertGenerator.generateAlertInstructions(totalTime));
            totalTime += (double) instruction.getTime() / 1000;
            step.put(
                    "voiceInstructions",
                    VoiceInstructionGenerator.generateVoices(
                            this.graphHopper, i, instructions, alertGenerator, apiVersion, withAlerts,
                            voiceType
                    )
            );

            // Only questionaries found along this step's slice are considered. A questionary stays
            // on this step when the step distance minus its distance along is at least its target.
            // On the first step it is kept anyway, with its distance along set to the step
            // distance. Otherwise the remainder is pushed back through earlier steps. Example:
            // step 400, distance along 350, target 100 gives 50 < 100, so it moves back with 50
            // already covered.
            if (questions != null) {
                List<Questionary> questionaries =
                        QuestionaryGenerator.filterQuestionariesAlongPath(questions.getQuestions(), pointsList.get(i));

                List<Questionary> _questionaries = new ArrayList<>();
                for (Questionary questionary : questionaries) {
                    questionary.setDistance((double) questionary.getMetadata().getDistance().intValue());
                    if ((double) step.get("distance") - questionary.getDistanceAlong() >=
                            questionary.getMetadata().getDistance().intValue())
                        _questionaries.add(questionary);
                    else if (result.size() == 0) {
                        questionary.setDistanceAlong(instruction.getDistance());
                        _questionaries.add(questionary);
                    } else {
                        appendToLastStepQuestionaries(
                                result,
                                result.size() - 1,
                                questionary,
                                (double) step.get("distance") - questionary.getDistanceAlong()
                        );
                    }
                }
                step.put("questionaries", QuestionaryGenerator.toJSON(_questionaries));
            } else
                step.put("questionaries", new ArrayList<>());

            // API version 2 and above delegate banners to BannerInstructionGenerator. Older
            // versions build the simple banner from this step's maneuver type and modifier.
            if (apiVersion >= 2)
                step.put("bannerInstructions", BannerInstructionGenerator.generateBannerInstruction(this.graphHopper, i, instructions, pointsList));
            else
                step.put("bannerInstructions", generateBannerInstructions(i, isFirst, isLast, pointsList, instruction, nextInstruction, instructions, String.valueOf(maneuverInstruction.get("type")), String.valueOf(maneuverInstruction.get("modifier"))));
            result.add(step);
            // The next step starts at this step's end index, matching the shared boundary points
            // of the first pass.
            pointIndex = lineIndex;
        }
        return result;
    }

    /**
     * Falls back to the exception's simple class name when it has no message.
     */
    private String getMessage(Throwable t) {
        if (t.getMessage() == null)
            return t.getClass().getSimpleName();
        else
            return t.getMessage();
    }

    @Override
    public Object createPoints(PointList points, boolean pointsEncoded, boolean includeElevation) {
        if (pointsEncoded) {
            return WebHelper.encodePolyline(points, includeElevation);
        } else {
            Map<String, Object> jsonPoints = new HashMap<>();
            jsonPoints.put("type", "LineString");
            jsonPoints.put("coordinates", points.toGeoJson(includeElevation));
            return jsonPoints;
        }
    }

    /**
     * Encodes with encodePolyline6 and never includes elevation. All Mapbox geometries use this.
     */
    public String createPointsMapbox(PointList points) {
        return WebHelper.encodePolyline6(points, false);
    }

    public GraphHopper getGraphHopper() {
        return graphHopper;
    }

    public void setGraphHopper(GraphHopper graphHopper) {
        this.graphHopper = graphHopper;
    }

    @Override
    public Map<String, Object> toJSON(GHResponse rsp, boolean calcPoints,
                                      boolean pointsEncoded, boolean includeElevation, boolean enableInstructions) {
        Map<String, Object> map = new HashMap<>();
        if (rsp.hasErrors()) {
            map.put("message", getMessage(rsp.getErrors().get(0)));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Throwable t : rsp.getErrors()) {
                Map<String, Object> map1 = new HashMap<>();
                map1.put("message", getMessage(t));
                map1.put("details", t.getClass().getName());
                if (t instanceof GHException) {
                    map1.putAll(((GHException) t).getDetails());
                }
                list.add(map1);
            }
            map.put("hints", list);
        } else {
            Map<String, Object> info = new HashMap<>();
            map.put("info", info);
            map.put("hints", rsp.getHints().toMap());
            info.put("copyrights", Arrays.asList("GraphHopper", "OpenStreetMap contributors"));
            List<Map<String, Object>> paths = new ArrayList<>();
            for (PathWrapper path : rsp.getAll()) {
                Map<String, Object> pathJson = new HashMap<>();
                pathJson.put("distance", Helper.round(path.getDistance(), 3));
                pathJson.put("weight", Helper.round6(path.getRouteWeight()));
                pathJson.put("time", path.getTime());
                pathJson.put("transfers", path.getNumChanges());
                if (!path.getDescription().isEmpty()) {
                    pathJson.put("description", path.getDescription());
                }
                if (calcPoints) {
                    pathJson.put("points_encoded", pointsEncoded);
                    PointList points = path.getPoints();
                    if (points.getSize() >= 2) {
                        pathJson.put("bbox", path.calcRouteBBox(new BBox(maxBounds.minLon, maxBounds.maxLon,
                                maxBounds.minLat, maxBounds.maxLat)).toGeoJson());
                    }
                    pathJson.put("points", createPoints(points, pointsEncoded, includeElevation));
                    if (enableInstructions) {
                        pathJson.put("instructions", path.getInstructions().createJson());
                    }
                    pathJson.put("legs", path.getLegs());
                    pathJson.put("details", path.getPathDetails());
                    pathJson.put("ascend", path.getAscend());
                    pathJson.put("descend", path.getDescend());
                }
                pathJson.put("snapped_waypoints", createPoints(path.getWaypoints(), pointsEncoded, includeElevation));
                if (path.getFare() != null)
                    pathJson.put("fare", NumberFormat.getCurrencyInstance(Locale.ROOT).format(path.getFare()));
                paths.add(pathJson);
            }
            map.put("paths", paths);
        }
        return map;
    }

    /**
     * Builds a single route from the best path only, as one leg, with alerts off, VoiceType(1,
     * false) and no questions. Waypoints echo the request points lon-first with empty names. An
     * empty response still yields "Ok", with an empty "routes" list.
     */
    public Map<String, Object> toMapboxJSON(List<GHPoint> requestPoints, GHResponse rsp, int apiVersion) {
        Map<String, Object> map = new HashMap<>();
        if (rsp.hasErrors()) {
            map.put("message", getMessage(rsp.getErrors().get(0)));
            map.put("code", "InvalidInput");
        } else {
            List<Map<String, Object>> waypoints = new ArrayList<>();
            List<Map<String, Object>> _routes = new ArrayList<>();
            map.put("code", "Ok");
            map.put("info", new HashMap<>());

            for (GHPoint requestPoint : requestPoints) {
                Map<String, Object> waypoint = new HashMap<>();
                waypoint.put("location", Arrays.asList(requestPoint.lon, requestPoint.lat));
                waypoint.put("name", "");
                waypoints.add(waypoint);
            }
            map.put("waypoints", waypoints);
            if (!rsp.isEmpty()) {
                PathWrapper path = rsp.getBest();
                double seconds = path.getTime() / 1000d;
                Map<String, Object> route = new HashMap<>();
                PointList points = path.getPoints();
                String geometryPolyline = createPointsMapbox(points);
                route.put("geometry", geometryPolyline);
                route.put("distance", Helper.round(path.getDistance(), 3));
                route.put("weight", Helper.round6(path.getRouteWeight()));
                route.put("duration", seconds);
                route.put("weight_name", "routability");
                List<Map<String, Object>> legs = new ArrayList<>();
                Map<String, Object> leg = new HashMap<>();
                Map<String, Object> annotation = new HashMap<>();
                leg.put("summary", "");
                leg.put("weight", Helper.round6(path.getRouteWeight()));
                leg.put("duration", seconds);
                leg.put("distance", Helper.round(path.getDistance(), 3));
                leg.put("annotation", annotation);
                if (path.getCongestion() != null)
                    annotation.put("congestion", generateCongestion(path.getCongestion()));
                leg.put("steps", generateSteps(path.getInstructions(), points, apiVersion, false,
                        new VoiceType(1, false), null));
                legs.add(leg);
                route.put("legs", legs);

                RestrictionWrappers restrictions = path.getRestrictions();
                if (restrictions != null && !restrictions.isEmpty()) {
                    Map<String, Object> restriction = new HashMap<>();
                    restriction.put("restrictions", restrictions.toJsonMap(true));
                    restriction.put("message", restrictions.toJsonMessage());
                    route.put("restriction", restriction);
                }
                _routes.add(route);
            }
            map.put("routes", _routes);
        }
        return map;
    }

    /**
     * Builds one route per path, and each path leg becomes a leg whose steps are generated with
     * API version 3. When singleRoute is set, only the first route is returned, under "route", and
     * restriction messages are left empty. Titles, waypoints, restriction options and a
     * response-level uuid are added once after the loop.
     */
    public Map<String, Object> toMapboxJSON_V3(List<GHPoint> requestPoints, GHResponse rsp, boolean withAlerts,
                                               VoiceType voiceType, boolean singleRoute) {
        Map<String, Object> map = new HashMap<>();
        if (rsp.hasErrors()) {
            map.put("message", getMessage(rsp.getErrors().get(0)));
            map.put("code", "InvalidInput");
        } else {
            List<Map<String, Object>> waypoints = new ArrayList<>();
            List<Map<String, Object>> _routes = new ArrayList<>();
            map.put("code", "Ok");
            map.put("info", new HashMap<>());
            String sourceTitle = "";
            String destinationTitle = "";
            // Empty when a single route is requested, when there is no path, or when the best path
            // has no restrictions.
            map.put("message", singleRoute || rsp.isEmpty() || rsp.getBest().getRestrictions() == null ? ""
                    : rsp.getBest().getRestrictions().allRouteRestrictionMessage());
            map.put("trafficUpdateTime", graphHopper.getTrafficUpdateTime());
            if (!rsp.isEmpty()) {
                // A double, so the division below is fractional. With three routes the summary
                // points sit at 0.25, 0.5 and 0.75 of each route's points.
                double routepathIndex = 1;
                for (PathWrapper path : rsp.getAll()) {
                    Questions questions = null;
                    Map<String, Object> route = new HashMap<>();
                    String geometryPolyline = createPointsMapbox(path.getPoints());
                    if (addQuestionaries && !graphHopper.isForMobile()) {
                        // If the fetch throws an IOException, the stack trace is printed and the
                        // route is built without questionaries.
                        try {
                            questions = questionariesApi.fetchQuestions(geometryPolyline);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    route.put("geometry", geometryPolyline);
                    route.put("distance", Helper.round(path.getDistance(), 3));
                    route.put("weight", Helper.round6(path.getRouteWeight()));
                    route.put("duration", path.getTime() / 1000d);
                    route.put("weight_name", "routability");
                    if (addStyleGeoJson) {
                        route.put(
                                "feature_collection",
                                generateFeatureCollection(
                                        path,
                                        routepathIndex / (rsp.getAll().size() + 1)
                                )
                        );
                        routepathIndex++;
                    }

                    if (path.getDescription().size() > 0)
                        route.put("message", "از مسیر " + Helper.stringJoin("، ", path.getDescription()));
                    else
                        route.put("message", "");
                    List<Map<String, Object>> legs = new ArrayList<>();
                    for (PathWrapper _path : path.getPathLegs()) {
                        Map<String, Object> leg = new HashMap<>();
                        Map<String, Object> annotation = new HashMap<>();
                        leg.put("summary", Helper.stringJoin(" ", _path.getDescription()));
                        leg.put("weight", Helper.round6(_path.getRouteWeight()));
                        leg.put("duration", (double) _path.getTime() / 1000d);
                        leg.put("distance", Helper.round(_path.getDistance(), 3));
                        leg.put("annotation", annotation);
                        if (_path.getCongestion() != null)
                            annotation.put("congestion", generateCongestion(_path.getCongestion()));
                        leg.put(
                                "steps",
                                generateSteps(_path.getInstructions(), _path.getPoints(), 3,
                                        withAlerts, voiceType, questions)
                        );
                        legs.add(leg);
                    }
                    route.put("legs", legs);
                    // Edge ids are mapped to source ids and sorted before encoding, so they no
                    // longer follow the route order. The edge times keep the path's order, mapped
                    // to source ids as well.
                    if (!graphHopper.isForMobile()) {
                        List<Long> ids = new ArrayList<>();
                        for (Instruction instruction : path.getInstructions()) {
                            for (EdgeIteratorState iteratorState : instruction.getEdges()) {
                                ids.add(graphHopper.getSourceId(Helper.getOriginalEdgeId(iteratorState)));
                            }
                        }
                        Collections.sort(ids);
                        String idsText = WebHelper.encodeLongs(ids);
                        route.put("edges", idsText);
                        ArrayList<Pair<Long, Double>> edgeTimes = new ArrayList<>();
                        for (Pair<Integer, Double> edgeTime : path.getEdgeTimes())
                            edgeTimes.add(
                                    new Pair<>(
                                            graphHopper.getSourceId(edgeTime.getO1()),
                                            edgeTime.getO2()
                                    )
                            );
                        route.put("edge-times", edgeTimes);
                    }
                    RestrictionWrappers restrictions = path.getRestrictions();
                    if (restrictions != null && !restrictions.isEmpty()) {
                        Map<String, Object> restriction = new HashMap<>();
                        RestrictionWrappers r = new RestrictionWrappers();
                        // Of all the path's restrictions, only the one the helper selects as
                        // decisive is serialized. The message is still built from the full set.
                        r.add(restrictionHelper.getDecisiveRestriction(restrictions));
                        restriction.put("restrictions", r.toJsonMap(true));
                        restriction.put("message", singleRoute ? ""
                                : restrictions.toJsonMessage());
                        route.put("restriction", restriction);
                    }
                    route.put("uuid", createRouteId());
                    route.put("tags", calcTags(path, rsp));
                    _routes.add(route);
                    // Run for every path, so later paths replace the titles set by earlier ones.
                    // The destination comes from the last edge of the second-to-last instruction.
                    // Any exception, such as too few instructions or edges, leaves the titles as
                    // they already were.
                    try {
                        sourceTitle = path.getInstructions().get(0).getEdges().get(0).getName();
                        Instruction footWayEnd = path.getInstructions().get(path.getInstructions().size() - 2);
                        destinationTitle =
                                footWayEnd
                                        .getEdges()
                                        .get(footWayEnd.getEdges().size() - 1)
                                        .getName();
                    } catch (Exception ignored) {
                    }
                }
            }
            // With singleRoute and no routes, neither "route" nor "routes" is written.
            if (singleRoute) {
                if (!_routes.isEmpty())
                    map.put("route", _routes.get(0));
            } else
                map.put("routes", _routes);
            // Empty or missing titles are replaced with fixed fallback texts.
            sourceTitle = sourceTitle != null && !sourceTitle.isEmpty() ? sourceTitle : "مبدا انتخابی شما";
            destinationTitle =
                    destinationTitle != null && !destinationTitle.isEmpty() ? destinationTitle :
                            "مقصد انتخابی شما" ;
            if (graphHopper.isForMobile())
                map.put("taxi_available", false);
            else
                map.put("taxi_available", rsp.isTaxiAvailable());
            map.put("sourceTitle", sourceTitle);
            map.put("destinationTitle", destinationTitle);
            // The first request point gets the source title and the last gets the destination
            // title. Points in between get a fixed prefix followed by their index. A single
            // request point counts as the source.
            for (int i = 0; i < requestPoints.size(); i++) {
                GHPoint requestPoint = requestPoints.get(i);
                Map<String, Object> waypoint = new HashMap<>();
                waypoint.put("location", Arrays.asList(requestPoint.lon, requestPoint.lat));
                if (i == 0)
                    waypoint.put("name", sourceTitle);
                else if (i == requestPoints.size() - 1)
                    waypoint.put("name", destinationTitle);
                else
                    waypoint.put("name", "مقصد میانی " + i);
                waypoints.add(waypoint);
            }
            map.put("waypoints", waypoints);
            // Note that calcRestrictionOptions rewrites the slugs on the response's near
            // restrictions as a side effect.
            map.put("restrictionOptions", calcRestrictionOptions(rsp.getNearRestrictions()));
            // Generated separately from the per-route uuids, so it differs from each of them.
            map.put("uuid", createRouteId());
        }
        return map;
    }

    /**
     * The first eight constants are the values written into each route's "tags". The lower-case
     * constants become restriction slugs through toString, which returns the constant's name
     * exactly as written.
     */
    private enum tag {
        FAST,
        SHORT,
        TOLL,
        STRAIGHT_FORWARD,
        DIRT,
        LIGHT_TRAFFIC,
        HEAVY_TRAFFIC,
        FERRY,
        avoid_restriction_even,
        avoid_restriction_odd,
        avoid_restriction_daily,
        avoid_restriction_pollution
    }
}
