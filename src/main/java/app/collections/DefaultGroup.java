/*
 * Final subclass of PoiFacilitiesRepository that declares no members of its own.
 */
package app.collections;

public final class DefaultGroup extends PoiFacilitiesRepository {
}
