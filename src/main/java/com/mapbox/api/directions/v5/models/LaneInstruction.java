package com.mapbox.api.directions.v5.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One lane ahead of a maneuver: the turns it allows and whether it leads to the maneuver.
 */
public class LaneInstruction {

  @SerializedName("indications")
  private final List<String> indications;
  @SerializedName("valid")
  private final boolean valid;

  public LaneInstruction(List<String> indications, boolean valid) {
    this.indications = indications;
    this.valid = valid;
  }

  public List<String> getIndications() {
    return indications;
  }

  public boolean isValid() {
    return valid;
  }
}
