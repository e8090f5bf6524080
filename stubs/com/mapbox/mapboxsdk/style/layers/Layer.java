// Stand-in for the map renderer (MapLibre SDK): a style layer that shows one source, with its properties and filter.
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps properties in a map keyed by name, where MapLibre's Layer passes them to the native
 * renderer; visibility reads as visible until set.
 */
public abstract class Layer {
  private final String id;
  private final String sourceId;
  private final Map<String, Object> properties = new HashMap<>();
  private Expression filter;

  protected Layer(String id, String sourceId) {
    this.id = id;
    this.sourceId = sourceId;
  }

  public String getId() {
    return id;
  }

  public String getSourceId() {
    return sourceId;
  }

  public void setProperties(PropertyValue<?>... values) {
    for (PropertyValue<?> value : values) {
      properties.put(value.name, value.value);
    }
  }

  public PropertyValue<String> getVisibility() {
    Object value = properties.get("visibility");
    return new PropertyValue<>("visibility", value == null ? Property.VISIBLE : (String) value);
  }

  public Expression getFilter() {
    return filter;
  }

  public void setFilter(Expression filter) {
    this.filter = filter;
  }
}
