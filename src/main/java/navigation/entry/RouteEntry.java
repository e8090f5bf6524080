package navigation.entry;

import app.navigation.progress.RouteProgress;

/**
 * A point of interest in the progress along a route: each entry decides, from the previous and the
 * current progress, whether the user has just reached it. The id tells entries apart.
 */
public abstract class RouteEntry {

  private final int id;

  protected RouteEntry(int id) {
    this.id = id;
  }

  public int getId() {
    return id;
  }

  /**
   * True when the step from previous to current reaches this entry.
   */
  public abstract boolean isTriggered(RouteProgress previous, RouteProgress current);
}
