package resources;

import holders.ResourceHolder;

/** Turns a resource into another form. */
public interface ResourceListener {
    ResourceHolder applyResources(ResourceHolder resource, ResourceContext options);
}
