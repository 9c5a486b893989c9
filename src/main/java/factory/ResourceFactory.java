package factory;

import android.content.res.Resources;

import holders.ResourceHolder;

/** The form of a resource for the given Resources. */
public final class ResourceFactory {
    private ResourceFactory() {
    }

    /** The resource itself, or null when there is none. */
    public static ResourceHolder load(Resources resources, ResourceHolder resource) {
        return resource;
    }
}
