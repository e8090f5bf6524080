/*
 * Final subclass of BaseOption that declares no members of its own.
 */
package app.collections;

public final class DefaultOption extends BaseOption {
}
