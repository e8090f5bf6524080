package controls;

/**
 * Told when the navigation summary sheet expands or collapses.
 */
public interface ExpansionListener {
  void onExpansionChanged(boolean expanded);
}
