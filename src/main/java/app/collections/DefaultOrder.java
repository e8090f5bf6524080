/*
 * Final subclass of BaseOrder that declares no members of its own.
 */
package app.collections;

public final class DefaultOrder extends BaseOrder {
}
