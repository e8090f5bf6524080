package com.graphhopper.instruction;

import com.graphhopper.alerts.GeoUtils;
import com.graphhopper.alerts.datahandler.PointObject;
import com.graphhopper.http.dynareport.Answer;
import com.graphhopper.http.dynareport.Questionary;
import com.graphhopper.util.PointList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionaryGenerator {

    /**
     * Passed to GeoUtils.objectsOnPath as the distance limit for counting a questionary as lying
     * on the path.
     */
    private static final double QUESTION_EDGE_DISTANCE_THRESHOLD = 10;

    /**
     * Finds questionaries lie along the given pointList(those are located approximately on the given point list or are in a close distance to it)
     *
     * @param questionaries all created questionaries
     * @param pointList     route lat-long points list
     * @return filtered questionaries lie along given point-list
     */
    public static List<Questionary> filterQuestionariesAlongPath(List<Questionary> questionaries, PointList pointList) {
        List<Questionary> alongPathQuestions = new ArrayList<>();
        // A null list gives an empty result instead of an exception. pointList is passed on
        // unchecked.
        if (questionaries == null) {
            return alongPathQuestions;
        }
        GeoUtils geoUtils = new GeoUtils();
        List<PointObject> pageDatas = geoUtils.objectsOnPath(questionaries, pointList, QUESTION_EDGE_DISTANCE_THRESHOLD);
        for (PointObject pageData : pageDatas) {
            // This cast holds only if objectsOnPath returns elements taken from the Questionary
            // list it was given. The result order is whatever that method returns.
            alongPathQuestions.add((Questionary) pageData);
        }
        return alongPathQuestions;
    }

    /**
     * Converts given questionary list to a json object
     *
     * @param questionaries given questionary list
     * @return converted json object contains all questionaries
     */
    public static List<Map<String, Object>> toJSON(List<Questionary> questionaries) {
        List<Map<String, Object>> questionariesJSON = new ArrayList<>();

        // Unlike filterQuestionariesAlongPath, a null list here throws NullPointerException.
        for (Questionary questionary : questionaries) {
            // Uses each questionary's own stored distance along the geometry.
            Map<String, Object> questionaryJSON = toJSON(questionary, questionary.getDistanceAlong());
            questionariesJSON.add(questionaryJSON);
        }

        return questionariesJSON;
    }

    /**
     * @param questionary   given questionary
     * @param distanceAlong distance along the geometry at which the questionary is placed
     * @return a json object represent given questionary with the keys
     * id, text, distanceAlongGeometry, buttons (each with action, text and color),
     * latitude, longitude, type, duration, icon and distance
     */
    public static Map<String, Object> toJSON(Questionary questionary, double distanceAlong) {
        List<Map<String, Object>> buttonsJson = new ArrayList<>();
        // One button per answer, kept in answer order. An empty answer list yields an empty
        // buttons array.
        for (Answer answer : questionary.getMetadata().getAnswers()) {
            Map<String, Object> buttonJSON = new HashMap<>();
            buttonJSON.put("action", answer.getAction());
            buttonJSON.put("text", answer.getText());
            buttonJSON.put("color", answer.getColor());
            buttonsJson.add(buttonJSON);
        }
        Map<String, Object> questionaryJSON = new HashMap<>();
        questionaryJSON.put("id", questionary.getId());
        questionaryJSON.put("text", questionary.getText());
        questionaryJSON.put("distanceAlongGeometry", distanceAlong);
        questionaryJSON.put("buttons", buttonsJson);
        questionaryJSON.put("latitude", questionary.getLatitude());
        questionaryJSON.put("longitude", questionary.getLongitude());
        questionaryJSON.put("type", questionary.getType());
        questionaryJSON.put("duration", questionary.getMetadata().getDuration());
        questionaryJSON.put("icon", questionary.getIcon());
        questionaryJSON.put("distance", questionary.getDistance());
        return questionaryJSON;
    }
}
