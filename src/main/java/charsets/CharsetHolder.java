package charsets;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset the app encodes its text with (UTF-8), under the names its callers use. */
public final class CharsetHolder {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
    public static final Charset DEFAULT = CHARSET;
    public static final Charset charset = CHARSET;

    private CharsetHolder() {
    }
}
