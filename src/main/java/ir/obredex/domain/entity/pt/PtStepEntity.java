/*
 * Base type for one step of a route; each subclass fixes its PtStepType by passing it to this
 * constructor.
 */
package ir.obredex.domain.entity.pt;

public abstract class PtStepEntity {


  /**
   * Kept as text rather than a number.
   */
  protected final String distance;
  private final PtStepType type;

  protected PtStepEntity(String distance, PtStepType type) {
    this.distance = distance;
    this.type = type;
  }


  public String getDistance() {
    return distance;
  }

  public PtStepType getType() {
    return type;
  }
}
