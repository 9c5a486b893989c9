package formats;

/** An ad format: the key under which the remote ad configuration lists its waterfall. */
public class AdFormat {
    public final String key;

    public AdFormat(String key) {
        this.key = key;
    }
}
