package com.mapbox.api.directions.v5.models;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * The restrictions that a directions answer lets the user avoid. A missing list reads as empty.
 */
public class RestrictionOptions {

  @SerializedName("restrictions")
  private final List<String> restrictions;

  public RestrictionOptions(List<String> restrictions) {
    this.restrictions = restrictions;
  }

  public List<String> getRestrictions() {
    return restrictions != null ? restrictions : Collections.<String>emptyList();
  }
}
