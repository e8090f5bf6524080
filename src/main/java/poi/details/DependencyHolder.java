/*
 * Final class with no fields or methods, so it carries no state or behaviour.
 */
package poi.details;

public final class DependencyHolder {
}
