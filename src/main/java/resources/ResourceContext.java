package resources;

/** The options a resource is turned or written with. */
public interface ResourceContext {
}
