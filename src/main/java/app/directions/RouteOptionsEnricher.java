package app.directions;

import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.RouteOptions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Adds the request's parameters to every route of a successful response as RouteOptions, so each
 * route carries the options it was requested with.
 */
public class RouteOptionsEnricher {

  private final DirectionsRequest request;

  public RouteOptionsEnricher(DirectionsRequest request) {
    this.request = request;
  }

  /**
   * Enriches the routes passed via {@code Response<DirectionsResponse>} with the parameters of the
   * request as {@code RouteOptions}.
   * <p>
   *
   * @param originalResponse the {@code Response<DirectionsResponse>} containing routes without
   *     additional information in the {@code RouteOptions} object
   * @return the original response if it has no routes, otherwise a new response containing the
   *     enriched routes
   */
  public Response<DirectionsResponse> enrichResponse(Response<DirectionsResponse> originalResponse) {
    // Unsuccessful responses, a null body and an empty route list are returned as they are.
    if (hasNoRoutes(originalResponse)) {
      return originalResponse;
    }

    DirectionsResponse newDirectionsResponse = originalResponse.body().toBuilder()
            .routes(buildRoutes(originalResponse))
            .build();

    // The new raw response always reports 200 OK, but keeps the original protocol, headers and
    // request.
    okhttp3.Response rawResponse = new okhttp3.Response.Builder()
            .code(200)
            .message("OK")
            .protocol(originalResponse.raw().protocol())
            .headers(originalResponse.headers())
            .request(originalResponse.raw().request())
            .build();

    return Response.success(newDirectionsResponse, rawResponse);
  }

  private boolean hasNoRoutes(Response<DirectionsResponse> response) {
    return !response.isSuccessful()
            || response.body() == null
            || response.body().routes().isEmpty();
  }

  /**
   * Builds the routes for the enriched response.
   *
   * @param originalResponse the original response contains routes missing parameters like
   *                         base URL, access token, etc.
   * @return a list of enriched {@link DirectionsRoute} objects
   */
  private List<DirectionsRoute> buildRoutes(Response<DirectionsResponse> originalResponse) {
    List<DirectionsRoute> originalRoutes = originalResponse.body().routes();
    List<DirectionsRoute> newRoutes = new ArrayList<>();
    for (DirectionsRoute route : originalRoutes) {
      String requestUUIDFromResponse = route.uuid();
      DirectionsRoute.Builder routeBuilder = route.toBuilder();
      // A fresh options builder per route, so no route shares option state with another.
      RouteOptions.Builder optionBuilder = RouteOptions.builder()
              .profile(this.request.getProfile())
              .coordinates(this.request.getWaypoints())
              .waypointIndices(this.request.getWaypointIndices())
              .waypointNames(this.request.getWaypointNames())
              .waypointTargets(this.request.getWaypointTargets())
              .continueStraight(this.request.getContinueStraight())
              .annotations(this.request.getAnnotation())
              .approaches(this.request.getApproaches())
              .bearings(this.request.getBearing())
              .alternatives(this.request.getAlternatives())
              .language(this.request.getLanguage())
              .radiuses(this.request.getRadiuses())
              .user(this.request.getUser())
              .voiceInstructions(this.request.getVoiceInstructions())
              .bannerInstructions(this.request.getBannerInstructions())
              .roundaboutExits(this.request.getRoundaboutExits())
              .geometries(this.request.getGeometries())
              .overview(this.request.getOverview())
              .steps(this.request.getSteps())
              .exclude(this.request.getExclude())
              .voiceUnits(this.request.getVoiceUnits())
              .accessToken(this.request.getAccessToken());
      // A route without a uuid gets an empty request uuid
      if (requestUUIDFromResponse == null) {
        requestUUIDFromResponse = "";
      }
      // requestUuid comes from the route and baseUrl from the request; both are set after the
      // shared options.
      route = routeBuilder.routeOptions(optionBuilder.requestUuid(requestUUIDFromResponse).baseUrl(this.request.getBaseUrl()).build()).build();
      newRoutes.add(route);
    }
    return newRoutes;
  }

}
