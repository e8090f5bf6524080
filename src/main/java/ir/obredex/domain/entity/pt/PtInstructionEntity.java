/*
 * Holds a public-transport route in final fields, filled by Gson from JSON or by the constructor.
 * The getters hand the fields back unchanged. getFilteredStepsByWalk derives a ride-only list from
 * steps.
 */
package ir.obredex.domain.entity.pt;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of a public-transport route with its summary, time in minutes, walking distance in
 * meters and price.
 */
public class PtInstructionEntity {

  @SerializedName("steps")
  private final List<PtStepEntity> steps;
  @SerializedName("price")
  private final String price;
  @SerializedName("summary")
  private final String instructionSummary;
  @SerializedName("eta_minute")
  private final int etaMinute;
  @SerializedName("walking_distance")
  private final int walkingDistance;

  public PtInstructionEntity(List<PtStepEntity> steps, String price, String instructionSummary,
      int etaMinute, int walkingDistance) {
    this.steps = steps;
    this.price = price;
    this.instructionSummary = instructionSummary;
    this.etaMinute = etaMinute;
    this.walkingDistance = walkingDistance;
  }

  public List<PtStepEntity> getSteps() {
    return steps;
  }

  /**
   * The steps without the walking ones, in order.
   */
  public List<PtStepEntity> getFilteredStepsByWalk() {
    // A new list is built on each call, so steps itself is left unchanged; an empty or all-walking
    // route yields an empty list.
    List<PtStepEntity> filtered = new ArrayList<>();
    // steps must not be null here, or the loop throws a NullPointerException.
    for (PtStepEntity step : steps) {
      // Enum constants compare by identity, so != suffices; a step whose type is null is kept,
      // since null is not WALK.
      if (step.getType() != PtStepType.WALK) {
        filtered.add(step);
      }
    }
    return filtered;
  }

  public String getPrice() {
    return price;
  }

  public String getInstructionSummary() {
    return instructionSummary;
  }

  public int getEtaMinute() {
    return etaMinute;
  }

  public int getWalkingDistance() {
    return walkingDistance;
  }
}
