/*
 * Adds a line's details and its stations to the distance and type that PtStepEntity holds. All of
 * them are set once by the constructor and read back through getters.
 */
package ir.obredex.domain.entity.pt;

import java.util.List;

/**
 * A ride on a metro, bus or taxi line, from its first station to its last. Colours are hex
 * strings.
 */
public class PtVehicleStepEntity extends PtStepEntity {

  private final String lineNumber;
  private final String lineDescription;
  private final String color;
  private final String textColor;
  /**
   * The waiting time is display text, not a number of minutes.
   */
  private final String waitingTime;
  private final List<PtStationEntity> stationEntities;

  public PtVehicleStepEntity(String distance, PtStepType type, String lineNumber,
      String lineDescription, String color, String textColor, String waitingTime,
      List<PtStationEntity> stationEntities) {
    // The superclass is built first from distance and type; type is passed through as given.
    super(distance, type);
    this.lineNumber = lineNumber;
    this.lineDescription = lineDescription;
    this.color = color;
    this.textColor = textColor;
    this.waitingTime = waitingTime;
    this.stationEntities = stationEntities;
  }

  public String getLineNumber() {
    return lineNumber;
  }

  public String getLineDescription() {
    return lineDescription;
  }

  public String getColor() {
    return color;
  }

  public String getTextColor() {
    return textColor;
  }

  public String getWaitingTime() {
    return waitingTime;
  }

  public List<PtStationEntity> getStationEntities() {
    return stationEntities;
  }
}
