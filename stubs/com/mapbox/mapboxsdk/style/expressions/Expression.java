// Stand-in for the map renderer (MapLibre SDK): a style expression, evaluated against a feature's properties.
package com.mapbox.mapboxsdk.style.expressions;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Feature;
import java.util.Arrays;

/**
 * Evaluates get, literal, ==, != and all in Java, unlike MapLibre, where the native renderer
 * evaluates expressions; any other operator acts as all, and numbers become Double, so
 * eq(get("n"), "1") is false for a numeric 1.
 */
public class Expression {
  private final String operator;
  private final Object[] arguments;

  Expression(String operator, Object... arguments) {
    this.operator = operator;
    this.arguments = arguments;
  }

  public static Expression get(String key) {
    return new Expression("get", key);
  }

  public static Expression literal(String value) {
    return new Expression("literal", value);
  }

  public static Expression eq(Expression compareOne, String compareTwo) {
    return new Expression("==", compareOne, literal(compareTwo));
  }

  public static Expression neq(Expression compareOne, String compareTwo) {
    return new Expression("!=", compareOne, literal(compareTwo));
  }

  public static Expression all(Expression... input) {
    return new Expression("all", (Object[]) input);
  }

  /** The value of this expression for the feature: a String, Double, Boolean or null. */
  public Object evaluate(Feature feature) {
    switch (operator) {
      case "get":
        return toValue(feature.getProperty((String) arguments[0]));
      case "literal":
        return arguments[0];
      case "==":
        return equal(feature);
      case "!=":
        return !equal(feature);
      default:
        for (Object argument : arguments) {
          if (!Boolean.TRUE.equals(((Expression) argument).evaluate(feature))) {
            return false;
          }
        }
        return true;
    }
  }

  private boolean equal(Feature feature) {
    Object one = ((Expression) arguments[0]).evaluate(feature);
    Object two = ((Expression) arguments[1]).evaluate(feature);
    return one == null ? two == null : one.equals(two);
  }

  private static Object toValue(JsonElement element) {
    if (element == null || !element.isJsonPrimitive()) {
      return element == null || element.isJsonNull() ? null : element.toString();
    }
    JsonPrimitive primitive = element.getAsJsonPrimitive();
    if (primitive.isBoolean()) {
      return primitive.getAsBoolean();
    }
    return primitive.isNumber() ? (Object) primitive.getAsDouble() : primitive.getAsString();
  }

  @Override
  public String toString() {
    return "[\"" + operator + "\", " + Arrays.toString(arguments) + "]";
  }
}
