package maps;

import java.util.HashMap;

/**
 * A small map.
 */
public class CompactMap<K, V> extends HashMap<K, V> {
}
