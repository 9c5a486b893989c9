package common;

/** Builds texts and paths piece by piece. */
public final class PathUtils {
    private PathUtils() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderFor(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder indent(String indent) {
        return new StringBuilder(indent);
    }

    /** Appends the parts to the builder and answers the whole text. */
    public static String join(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
