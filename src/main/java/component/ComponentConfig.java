package component;

/**
 * Settings handed to a {@link ContextComponent}.
 */
public class ComponentConfig {
}
