package common;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The argument lists of messages sent on the Flutter channels. */
public final class MessageArgs {

    public static List<Object> argsOf(Object... args) {
        return Arrays.asList(args);
    }

    public static List<Object> argOf(Object arg) {
        return Collections.singletonList(arg);
    }
}
