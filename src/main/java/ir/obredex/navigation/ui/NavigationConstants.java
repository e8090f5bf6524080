/*
 * Declares an empty final class with no constants or members.
 */
package ir.obredex.navigation.ui;

public final class NavigationConstants {
}
