/*
 * Empty deprecated class; code that refers to it gets compiler deprecation warnings.
 */
package app.mapper;

@Deprecated
public class LegacyPlaceholder {
}
