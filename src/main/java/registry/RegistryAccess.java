package registry;

/**
 * Read access to a {@link Registry}.
 */
public class RegistryAccess {
    public final Registry registry;

    public RegistryAccess(Registry registry) {
        this.registry = registry;
    }
}
