/*
 * Immutable snapshot of progress along a single route step, built through an AutoValue builder.
 * The caller sets the step and the distance traveled. The builder's build method then derives the
 * remaining distance, the fraction and the remaining duration, in that order, because each value
 * feeds the next.
 */
package app.navigation.progress;

import com.google.auto.value.AutoValue;
import com.mapbox.api.directions.v5.models.LegStep;

@AutoValue
public abstract class LegProgress {

  abstract LegStep getStep();

  public abstract double getRemainingDistance();

  public abstract double getDistanceTraveled();

  public abstract float getFraction();

  public abstract double getRemainingDuration();

  public static LegProgressBuilder newBuilder() {
    return new AutoValue_LegProgress.Builder();
  }

  @AutoValue.Builder
  abstract static class LegProgressBuilder {

    /**
     * Step distance minus distance traveled, clamped at zero: a 200 m step with 250 m traveled
     * gives 0, not -50.
     */
    private double computeRemainingDistance(LegStep step, double distanceTraveled) {
      double distance = step.distance() - distanceTraveled;
      if (distance < 0) {
        distance = 0;
      }
      return distance;
    }

    /**
     * Scales the step duration by the fraction from computeFraction: 0.75 of a 100 s step gives 75
     * s.
     */
    private double computeRemainingDuration(LegStep step, float fraction) {
      return fraction * step.duration();
    }

    /**
     * Remaining distance over step distance, floored at 0; a zero-length step skips the division
     * and yields 1. Example: 150 m left of a 200 m step gives 0.75.
     */
    private float computeFraction(LegStep step, double remainingDistance) {
      float fraction = 1f;
      if (step.distance() > 0) {
        double tempFraction = remainingDistance / step.distance();
        fraction = (float) tempFraction;
        if (fraction < 0) {
          fraction = 0;
        }
      }
      return fraction;
    }

    abstract LegProgressBuilder setStep(LegStep step);

    abstract LegStep getStep();

    abstract double getDistanceTraveled();

    abstract LegProgressBuilder setRemainingDistance(double distance);

    abstract LegProgressBuilder setFraction(float fraction);

    abstract LegProgressBuilder setRemainingDuration(double duration);

    abstract LegProgressBuilder setDistanceTraveled(double distanceTraveled);

    abstract LegProgress buildValue();

    /**
     * The step and the distance traveled must be set first, because the AutoValue builder getters
     * throw for unset properties.
     */
    LegProgress build() {
      LegStep step = getStep();
      double remainingDistance = computeRemainingDistance(step, getDistanceTraveled());
      setRemainingDistance(remainingDistance);
      float fraction = computeFraction(step, remainingDistance);
      setFraction(fraction);
      double remainingDuration = computeRemainingDuration(step, fraction);
      setRemainingDuration(remainingDuration);
      return buildValue();
    }
  }
}
