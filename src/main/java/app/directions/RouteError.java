package app.directions;

/**
 * Why a RouteFetcher request brought no route.
 */
public class RouteError {

    private final String message;

    public RouteError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
