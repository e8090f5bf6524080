package com.mapbox.api.directions.v5.models;

import com.google.gson.annotations.SerializedName;

/**
 * A label shown on a route (for example "fastest"): its text, colours as colour strings and an
 * optional icon address.
 */
public class RouteLabel {

  @SerializedName("title")
  private final String title;
  @SerializedName("primary_color")
  private final String primaryColor;
  @SerializedName("secondary_color")
  private final String secondaryColor;
  @SerializedName("image_url")
  private final String imageUrl;

  public RouteLabel(String title, String primaryColor, String secondaryColor, String imageUrl) {
    this.title = title;
    this.primaryColor = primaryColor;
    this.secondaryColor = secondaryColor;
    this.imageUrl = imageUrl;
  }

  public String getTitle() {
    return title;
  }

  public String getPrimaryColor() {
    return primaryColor;
  }

  public String getSecondaryColor() {
    return secondaryColor;
  }

  public String getImageUrl() {
    return imageUrl;
  }
}
