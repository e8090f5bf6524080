/*
 * Two attribute reference IDs held as literal int constants.
 */
package app.resources;

/**
 * Attr reference IDs.
 */
public final class AttrIds {

    public static final int attrFirst = 2130772007;

    public static final int attrSecond = 2130772011;
}
