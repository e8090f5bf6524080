package navigation.entry;

import app.navigation.progress.RouteProgress;

/**
 * Reached each time the time left on the route drops below another whole minute.
 */
public class TimeEntry extends RouteEntry {

  private static final double STEP_SECONDS = 60;

  private TimeEntry(int id) {
    super(id);
  }

  @Override
  public boolean isTriggered(RouteProgress previous, RouteProgress current) {
    return Math.ceil(current.getRemainingDuration() / STEP_SECONDS)
        < Math.ceil(previous.getRemainingDuration() / STEP_SECONDS);
  }

  public static class Builder {
    private int id;

    public Builder setId(int id) {
      this.id = id;
      return this;
    }

    public TimeEntry build() {
      return new TimeEntry(id);
    }
  }
}
