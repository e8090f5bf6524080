/*
 * Holds a user's rating of a route: the sessions and route id it belongs to, the route progress,
 * whether the user was satisfied, a free-text comment and the options chosen. Each value goes
 * under a snake_case JSON key. All fields are final and set once in the constructor.
 */
package ir.obredex.domain.entity.routing.feedback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserFeedbackEntity {

  @SerializedName("navigation_session")
  private final String navigationSession;

  @SerializedName("destination_session")
  private final String destinationSession;

  @SerializedName("route_id")
  private final String routeId;

  @SerializedName("route_progress")
  private final int routeProgress;

  @SerializedName("satisfied")
  private final boolean satisfied;

  @SerializedName("comment")
  private final String comment;

  /**
   * Stored as the caller's reference, not a copy, so later changes to that list change what is
   * serialized.
   */
  @SerializedName("choices")
  private final List<FeedbackOptionEntity> choices;

  public UserFeedbackEntity(String navigationSession, String destinationSession, String routeId,
      int routeProgress, boolean satisfied, String comment, List<FeedbackOptionEntity> choices) {
    this.navigationSession = navigationSession;
    this.destinationSession = destinationSession;
    this.routeId = routeId;
    this.routeProgress = routeProgress;
    this.satisfied = satisfied;
    this.comment = comment;
    this.choices = choices;
  }

  public List<FeedbackOptionEntity> getChoices() {
    return choices;
  }

  public String getComment() {
    return comment;
  }

  public String getDestinationSession() {
    return destinationSession;
  }

  public String getRouteId() {
    return routeId;
  }

  public int getRouteProgress() {
    return routeProgress;
  }

  public boolean isSatisfied() {
    return satisfied;
  }
}
