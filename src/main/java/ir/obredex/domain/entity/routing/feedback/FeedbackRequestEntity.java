/*
 * Groups a route id and the navigation and destination session ids with a route progress value.
 * All four are final fields set in the constructor and read by getters. There are no
 * SerializedName annotations, so Gson would use the Java field names as keys.
 */
package ir.obredex.domain.entity.routing.feedback;

public class FeedbackRequestEntity {

  private final String routeId;
  private final String navigationSessionId;
  private final String destinationSessionId;
  private final int routeProgress;


  public FeedbackRequestEntity(String routeId, String navigationSessionId,
      String destinationSessionId, int routeProgress) {
    this.routeId = routeId;
    this.navigationSessionId = navigationSessionId;
    this.destinationSessionId = destinationSessionId;
    this.routeProgress = routeProgress;
  }


  public String getDestinationSessionId() {
    return destinationSessionId;
  }

  public String getNavigationSessionId() {
    return navigationSessionId;
  }

  public String getRouteId() {
    return routeId;
  }

  public int getRouteProgress() {
    return routeProgress;
  }
}
