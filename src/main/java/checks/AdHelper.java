/*
 * Checks that an integer argument is above zero.
 */
package checks;

/**
 * Argument checks of the reactive operators.
 */
public final class AdHelper {

    private AdHelper() {
    }

    /**
     * For example, (0, "n") throws "n > 0 required but it was 0", while (3, "n") returns 3.
     */
    public static int requirePositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }
}
