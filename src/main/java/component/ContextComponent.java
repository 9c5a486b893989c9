package component;

import android.content.Context;

/**
 * A component bound to a context and its settings.
 */
public class ContextComponent {
    public final Context context;
    public final ComponentConfig config;

    public ContextComponent(Context context, ComponentConfig config) {
        this.context = context;
        this.config = config;
    }
}
