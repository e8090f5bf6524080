/*
 * Declares an empty final class with no members and no behavior.
 */
package app.main;

public final class Placeholder {}
