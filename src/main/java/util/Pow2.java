package util;

/**
 * Power-of-two arithmetic for ring buffer capacities.
 */
public final class Pow2 {

    private Pow2() {
    }

    /**
     * The smallest power of two that is at least {@code value}, e.g. 5 gives 8 and 8 gives 8.
     * Values below 1 give 1; values above 2^30 cannot be rounded up in an int and throw.
     */
    public static int roundUp(int value) {
        if (value > (1 << 30)) {
            throw new IllegalArgumentException("There is no larger power of 2 int for value:" + value);
        }
        if (value <= 1) {
            return 1;
        }
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }
}
