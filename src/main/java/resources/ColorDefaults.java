package resources;

/**
 * Fallbacks for the navigation map's themed values.
 */
public final class ColorDefaults {

  /** No style resource: the location component keeps its built-in look. */
  public static final int defaultStyle = 0;

  private ColorDefaults() {
  }
}
