/*
 * Holds an immutable leg progress snapshot: the current step, the remaining distance, the distance
 * travelled, the fraction and the remaining duration. The Builder gathers these in nullable boxes,
 * and buildValue copies them into final fields. Any number that was never set becomes 0, and an
 * unset step stays null. The Builder's own getDistanceTraveled throws until that value is set,
 * while building never fails for missing fields.
 */
package app.navigation.progress;

import com.mapbox.api.directions.v5.models.LegStep;

import java.util.Objects;

/**
 * The value class behind {@link LegProgress}, written out as the AutoValue processor would generate
 * it (no annotation processor runs in this build).
 */
final class AutoValue_LegProgress extends LegProgress {
  private final LegStep step;
  private final double remainingDistance;
  private final double distanceTraveled;
  private final float fraction;
  private final double remainingDuration;

  /**
   * For example, a builder given only setFraction(0.5f) builds a value with fraction 0.5 and 0 for
   * both distances and for the duration.
   */
  private AutoValue_LegProgress(Builder builder) {
    this.step = builder.step;
    this.remainingDistance = builder.remainingDistance != null ? builder.remainingDistance : 0;
    this.distanceTraveled = builder.distanceTraveled != null ? builder.distanceTraveled : 0;
    this.fraction = builder.fraction != null ? builder.fraction : 0;
    this.remainingDuration = builder.remainingDuration != null ? builder.remainingDuration : 0;
  }

  @Override
  LegStep getStep() {
    return step;
  }

  @Override
  public double getRemainingDistance() {
    return remainingDistance;
  }

  @Override
  public double getDistanceTraveled() {
    return distanceTraveled;
  }

  @Override
  public float getFraction() {
    return fraction;
  }

  @Override
  public double getRemainingDuration() {
    return remainingDuration;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AutoValue_LegProgress)) {
      return false;
    }
    AutoValue_LegProgress that = (AutoValue_LegProgress) o;
    return Objects.equals(step, that.step)
        && Double.compare(remainingDistance, that.remainingDistance) == 0
        && Double.compare(distanceTraveled, that.distanceTraveled) == 0
        && Float.compare(fraction, that.fraction) == 0
        && Double.compare(remainingDuration, that.remainingDuration) == 0;
  }

  @Override
  public int hashCode() {
    return Objects.hash(step, remainingDistance, distanceTraveled, fraction, remainingDuration);
  }

  static final class Builder extends LegProgress.LegProgressBuilder {
    private LegStep step;
    private Double remainingDistance;
    private Double distanceTraveled;
    private Float fraction;
    private Double remainingDuration;

    @Override
    LegProgress.LegProgressBuilder setStep(LegStep step) {
      this.step = step;
      return this;
    }

    @Override
    LegStep getStep() {
      return step;
    }

    @Override
    double getDistanceTraveled() {
      // Throws IllegalStateException rather than using a default, whereas the built value reads 0
      // for the same missing field.
      if (distanceTraveled == null) {
        throw new IllegalStateException("Property \"distanceTraveled\" has not been set");
      }
      return distanceTraveled;
    }

    @Override
    LegProgress.LegProgressBuilder setRemainingDistance(double distance) {
      this.remainingDistance = distance;
      return this;
    }

    @Override
    LegProgress.LegProgressBuilder setFraction(float fraction) {
      this.fraction = fraction;
      return this;
    }

    @Override
    LegProgress.LegProgressBuilder setRemainingDuration(double duration) {
      this.remainingDuration = duration;
      return this;
    }

    @Override
    LegProgress.LegProgressBuilder setDistanceTraveled(double distanceTraveled) {
      this.distanceTraveled = distanceTraveled;
      return this;
    }

    /**
     * Each call makes a separate value from the current slots. Setter calls made afterwards do not
     * alter values already built.
     */
    @Override
    LegProgress buildValue() {
      return new AutoValue_LegProgress(this);
    }
  }
}
