/*
 * Carries the result of a route request: a message, the candidate routes, titles for origin and
 * destination with whether each is a saved place, the restriction options and whether a taxi is
 * available. Every field is set in the constructor; restrictionOptions is the one field not
 * declared final, though no method here reassigns it.
 */
package ir.obredex.domain.entity;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.RestrictionOptions;

import java.util.List;

public class RouteResultEntity {
    private final String message;
    private final List<DirectionsRoute> routes;
    private final String originTitle;
    /**
     * The saved-place flags are boxed Booleans, so they may be null, and unboxing a null one in a
     * caller throws.
     */
    private final Boolean isOriginSavedPlace;
    private final String destinationTitle;
    private final Boolean isDestinationSavedPlace;
    private RestrictionOptions restrictionOptions;
    private final boolean isTaxiAvailable;

    public RouteResultEntity(String message, List<DirectionsRoute> routes, String originTitle, Boolean isOriginSavedPlace, String destinationTitle, Boolean isDestinationSavedPlace, RestrictionOptions restrictionOptions, boolean isTaxiAvailable) {

        this.message = message;
        // The list reference is kept as passed, so later changes to it by the caller show through
        // getRoutes.
        this.routes = routes;
        this.originTitle = originTitle;
        this.isOriginSavedPlace = isOriginSavedPlace;
        this.destinationTitle = destinationTitle;
        this.isDestinationSavedPlace = isDestinationSavedPlace;
        this.restrictionOptions = restrictionOptions;
        this.isTaxiAvailable = isTaxiAvailable;
    }

    public String getDestinationTitle() {
        return destinationTitle;
    }

    public Boolean getIsDestinationSavedPlace() {
        return isDestinationSavedPlace;
    }

    public Boolean getIsOriginSavedPlace() {
        return isOriginSavedPlace;
    }

    public String getMessage() {
        return message;
    }

    public String getOriginTitle() {
        return originTitle;
    }

    public RestrictionOptions getRestrictionOptions() {
        return restrictionOptions;
    }

    public List<DirectionsRoute> getRoutes() {
        return routes;
    }


    public boolean isTaxiAvailable() {
        return isTaxiAvailable;
    }

}
