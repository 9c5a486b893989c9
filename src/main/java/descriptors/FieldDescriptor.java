/*
 * Pairs a field name with a map of properties keyed by class; both take part in equals and
 * hashCode, while toString prints only the property values. create gives an empty, immutable
 * property map. Otherwise the constructor stores the map as passed, so later changes by its owner
 * show up in equality and hashing.
 */
package descriptors;

import common.PathUtils;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
  public final String name;
  public final Map<Class<?>, Object> properties;

  public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  public static FieldDescriptor create(String name) {
    return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) o;
    // A null name or map given to the constructor makes this comparison throw
    // NullPointerException.
    return name.equals(that.name) && properties.equals(that.properties);
  }

  @Override public int hashCode() {
    int result = name.hashCode();
    result = 31 * result + properties.hashCode();
    return result;
  }

  @Override public String toString() {
    return PathUtils.builderFor("FieldDescriptor{name=")
            .append(name)
            .append(", properties=")
            .append(properties.values())
            .append("}")
            .toString();
  }
}
