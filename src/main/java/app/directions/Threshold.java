/*
 * Holds a fixed int and checks it against a given minimum.
 */
package app.directions;

public class Threshold {
    private final int value;

    public Threshold(int value) {
        this.value = value;
    }

    /**
     * The check is inclusive, so new Threshold(5).isAtLeast(5) returns true.
     */
    public boolean isAtLeast(int threshold) {
        return value >= threshold;
    }
}
