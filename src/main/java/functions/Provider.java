package functions;

import kotlin.jvm.functions.Function0;

/** An action with no argument, as Kotlin code takes it (a {@code () -> Unit}); its result is not used. */
@SuppressWarnings("rawtypes")
public interface Provider extends Function0 {
}
