/*
 * Package-private class with no members; it adds no behavior.
 */
package ir.obredex.navigation.ui;

class NavigationPlaceholder {
}
