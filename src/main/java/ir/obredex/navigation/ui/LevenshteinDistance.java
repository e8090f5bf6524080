package ir.obredex.navigation.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * A Java DP implementation of the Damerau-Levenshtein algorithm to calculate edit distance
 */
class LevenshteinDistance {
    /**
     * Dynamic Programming implementation of the Damerau-Levenshtein Distance algorithm to
     * calculate edit distance
     */

    static int distance(String string, String other) {
        // An empty side costs one edit per character of the other side. Null strings throw.
        if (string.length() == 0) {
            return other.length();
        }

        if (other.length() == 0) {
            return string.length();
        }

        // Cell [i][j] holds the distance between the prefixes ending at positions i and j. The
        // answer is the bottom-right cell.
        int[][] distanceMatrix = new int[string.length()][other.length()];
// Maps characters in target string to lexicographic int
        Map<Character, Integer> stringCharMap = new HashMap<>();

// Creates the first cell, comparing the first characters of both strings
        if (string.charAt(0) != other.charAt(0)) {
            // A first-character mismatch costs 1; a match leaves the default 0.
            distanceMatrix[0][0] = Math.min(1, 1 + 1);
        }

// Updates stringCharMap lookup table for current target character
        stringCharMap.put(string.charAt(0), 0);

// Populates the first column in the matrix such that i iterates through all of target char
// positions and compares to other char position at 0
        for (int i = 1; i < string.length(); i++) {
            int i_high = distanceMatrix[i - 1][0] + 1;
            int dual_insertion = i + 2;
            int cost = (string.charAt(i) == other.charAt(0) ? 0 : 1);
            int delta = i + cost;
            distanceMatrix[i][0] = Math.min((Math.min(i_high, dual_insertion)), delta);
        }

// Populates the first row in the matrix such that j iterates through all of source char
// positions and compares to the target char position at string[0]
        for (int j = 1; j < other.length(); j++) {
            int gap = j + 2;
            int j_low = (distanceMatrix[0][j - 1] + 1);
            int cost = (other.charAt(j) == string.charAt(0) ? 0 : 1);
            int delta = (j + cost);
            distanceMatrix[0][j] = Math.min((Math.min(j_low, gap)), delta);
        }

// Uses dynamic programming to populate the remaining cells in the matrix, combining the
// separate actions with a simple min() function
        for (int i = 1; i < string.length(); i++) {
            // swap holds the last column in this row where the characters matched, or -1 if none
            // did.
            int swap = (string.charAt(i) == other.charAt(0) ? 0 : -1);

            for (int j = 1; j < other.length(); j++) {
                // stringCharMap holds the last row where each character of string appeared.
                Integer swapIndex = stringCharMap.get(other.charAt(j));

                int i_high = distanceMatrix[i - 1][j] + 1;
                int j_low = distanceMatrix[i][j - 1] + 1;

                int cost = (string.charAt(i) == other.charAt(j) ? 0 : 1);
                int x_fer = (distanceMatrix[i - 1][j - 1] + cost);

                int transpositionOffset;
                int x_pos = (swapIndex != null ? swapIndex : -1);
                int y_pos = (swap);

// Null means we haven't seen the character yet in source string, so it's an insert
                if (swapIndex == null || swap == -1) {
                    // MAX_VALUE only drops out of the min below and is never added to, so it
                    // cannot overflow.
                    transpositionOffset = Integer.MAX_VALUE;
                } else {
                    int previousCost = (x_pos == 0 && y_pos == 0) ? 0 :
                            distanceMatrix[Math.max((0), (x_pos - 1))][Math.max((0), (y_pos - 1))];
// Cost of a transposition is the jumps from x to y and from y to x
                    transpositionOffset =
                            (i - x_pos - 1) + (j - y_pos - 1) + 1 + previousCost;
                }
// Match (0) or substitution (1)
                distanceMatrix[i][j] = Math.min(Math.min(i_high, j_low), Math.min(x_fer,
                        transpositionOffset));

                if (string.charAt(i) == other.charAt(j)) {
                    swap = j;
                }
            }
// Copy current character from target string to dictionary
            stringCharMap.put(string.charAt(i), i);
        }
        int row = string.length() - 1;
        int column = other.length() - 1;
        return distanceMatrix[row][column];
    }
}
