package reactive;

/**
 * Settings shared by the reactive operators.
 */
public final class ReactiveConfig {

    public static int bufferSize = 128;

    private ReactiveConfig() {
    }
}
