package com.graphhopper.instruction;

import com.graphhopper.util.Translation;

import java.util.HashSet;

public class Utils {

    /**
     * @param time         time passed route in second
     * @param meanVelocity route mean velocity in Km/H
     * @return calculated distance in meters for the given time and mean velocity
     */
    public static double getDistanceInTime(int time, double meanVelocity) {
        // Converts km/h to m/s by dividing by 3.6. Example: 72 km/h for 30 s is 20 m/s × 30 = 600
        // m.
        double unknownFormula = meanVelocity / 3.6;
        return unknownFormula * time;
    }

    /**
     * @param distance the given distance in meter
     * @return readable distance for voice instruction ,that represents the given distance
     * for example 120 Km,200 Km ,850 m,60 m
     */
    public static String getDistancePrefix(int distance, Translation translation, boolean after) {
        // Zero and negative distances are rejected, since getNumberText has no text for 0.
        if (distance <= 0) {
            throw new IllegalArgumentException("Distance must be grater than 0: " + distance);
        }

        String unit = "m_abbr";
        if (distance >= 1000) {
            unit = "km_abbr";
            // Integer division drops the remainder: 1500 m is spoken as 1 km, while 999 m stays in
            // metres. At 1,000,000 m or more, the km value exceeds 999 and getNumberText throws.
            distance /= 1000;
        }

        String number = getNumberText(distance, translation);
        return (after ? translation.tr("after") + " " : "") + number + " " + translation.tr(unit) + translation.tr("comma") + " ";
    }

    /**
     * @param number any number in range [1, 999]
     * @return readable voice text for the given number
     */
    public static String getNumberText(int number, Translation translation) {
        if (number < 1 || 999 < number) {
            throw new IllegalArgumentException("Number must be in range [1, 999]: " + number);
        }

        // Numbers below 20 each have their own translation key, number1 to number19.
        if (number < 20) {
            return translation.tr(String.format("number%d", number));
        }

        String numberText = "";
        int currentPlaceNumber;
        int placeValue = 100;
        while (number > 0) {
            currentPlaceNumber = number % (placeValue * 10);
            currentPlaceNumber -= number % placeValue;
            number %= placeValue;
            placeValue /= 10;
            if (currentPlaceNumber != 0) {
                if (!numberText.isEmpty()) {
                    numberText += translation.tr("connected_and") + " ";
                }
                numberText += translation.tr(String.format("number%d", currentPlaceNumber));
            }
        }
        return numberText;
    }

    /**
     * @param time the duration in seconds
     * @return readable time for voice instruction
     * for example "20 min." or " 1 h. و 10 min."
     */
    public static String getTimePrefix(int time, Translation translation) {
        // Seconds are truncated to whole minutes, so anything under 60 s yields only the comma
        // text. Example: 4200 s is 70 min, which becomes 1 hour and 10 minutes.
        int minutes = time / 60;
        String timeStr = "";
        if (minutes >= 60) {
            int hours = minutes / 60;
            // 1000 hours or more exceeds getNumberText's range and throws.
            String hourText = "" + getNumberText(hours, translation);
            timeStr = hourText + " ";
            timeStr += translation.tr("hour_abbr");
        }
        minutes = minutes % 60;
        // Whole hours with no minutes add no minute part, for example 3600 s gives only the hour
        // text.
        if (minutes != 0) {
            if (!timeStr.isEmpty()) {
                timeStr += translation.tr("connected_and") + " ";
            }
            String minuteText = timeStr + getNumberText(minutes, translation);
            timeStr = minuteText + " ";

            timeStr += translation.tr("min_abbr");
        }

        timeStr += translation.tr("comma") + " ";

        return timeStr;
    }

    /**
     * @param array the given int array
     * @return set contains all elements inside the given array
     */
    public static HashSet<Integer> intArrayToSet(int[] array) {
        HashSet<Integer> set = new HashSet<>();
        // A null array gives an empty set. Duplicate values collapse into one entry.
        if (array == null) {
            return set;
        }
        for (int item : array) {
            set.add(item);
        }
        return set;
    }
}
