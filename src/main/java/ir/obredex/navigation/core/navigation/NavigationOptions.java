package ir.obredex.navigation.core.navigation;

/**
 * Options of a navigation session: whether responses may be cached, the step to start at, and the
 * step (meters) that distances shown in instructions are rounded to.
 */
public class NavigationOptions {

  private static final int DEFAULT_DISTANCE_ROUNDING_STEP = 50;

  private final boolean cacheEnabled;
  private final int stepIndex;
  private final int distanceRoundingStep;

  protected NavigationOptions(Builder builder) {
    cacheEnabled = builder.cacheEnabled;
    stepIndex = builder.stepIndex;
    distanceRoundingStep = builder.distanceRoundingStep;
  }

  public static Builder builder() {
    return new Builder();
  }

  public Builder toBuilder() {
    return new Builder()
      .setCacheEnabled(cacheEnabled)
      .setStepIndex(stepIndex)
      .setDistanceRoundingStep(distanceRoundingStep);
  }

  public boolean isCacheEnabled() {
    return cacheEnabled;
  }

  /**
   * Whether the route being driven is refreshed now and then (RouteRefreshController). It is the
   * flag that the navigation screen turns on with setCacheEnabled.
   */
  public boolean isRefreshEnabled() {
    return cacheEnabled;
  }

  public int getStepIndex() {
    return stepIndex;
  }

  public int getDistanceRoundingStep() {
    return distanceRoundingStep;
  }

  public static class Builder {
    private boolean cacheEnabled;
    private int stepIndex;
    private int distanceRoundingStep = DEFAULT_DISTANCE_ROUNDING_STEP;

    public Builder setCacheEnabled(boolean cacheEnabled) {
      this.cacheEnabled = cacheEnabled;
      return this;
    }

    public Builder setStepIndex(int stepIndex) {
      this.stepIndex = stepIndex;
      return this;
    }

    public Builder setDistanceRoundingStep(int distanceRoundingStep) {
      this.distanceRoundingStep = distanceRoundingStep;
      return this;
    }

    public NavigationOptions build() {
      return new NavigationOptions(this);
    }
  }
}
