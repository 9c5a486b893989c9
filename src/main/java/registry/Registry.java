package registry;

import java.util.HashMap;

/**
 * Named entries.
 */
public class Registry extends HashMap<String, Object> {
}
