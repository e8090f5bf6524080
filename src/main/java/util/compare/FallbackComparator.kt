/*
 * An open subclass of ComparableBase that declares no members of its own.
 */
package util.compare

internal open class FallbackComparator : ComparableBase()
