/*
 * Final subclass of RouteHolder that declares no members of its own.
 */
package app.collections;

public final class DefaultIndex extends RouteHolder {
}
