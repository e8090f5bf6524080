package ir.obredex.navigation.core.navigation;

import java.util.HashMap;
import java.util.Map;

import app.navigation.notification.NavigationNotificationHolder;
import okhttp3.OkHttpClient;

/**
 * The navigation options of one route, as the navigation screen asks for them: besides the
 * session options, the client and directions url that reroutes go through, the extra routing
 * options sent with them, whether rerouting is on, and the notification that the navigation
 * service shows (it reopens the screen).
 */
public class NavigationRouteRequest extends NavigationOptions {

  private final OkHttpClient httpClient;
  private final String baseUrl;
  private final NavigationNotificationHolder notification;
  private final boolean legacyTablet;
  private final Map<String, String> additionalOptions;
  private final boolean rerouteEnabled;

  private NavigationRouteRequest(Builder builder) {
    super(builder);
    httpClient = builder.httpClient;
    baseUrl = builder.baseUrl;
    notification = builder.notification;
    legacyTablet = builder.legacyTablet;
    additionalOptions = builder.additionalOptions;
    rerouteEnabled = builder.rerouteEnabled;
  }

  public static Builder builder() {
    return new Builder();
  }

  /** A copy keeps this request's own fields as well as the session options. */
  @Override
  public Builder toBuilder() {
    Builder builder = new Builder()
        .setHttpClient(httpClient)
        .setBaseUrl(baseUrl)
        .setNotification(notification)
        .setLegacyTablet(legacyTablet)
        .setAdditionalOptions(additionalOptions)
        .setRerouteEnabled(rerouteEnabled);
    builder.setCacheEnabled(isCacheEnabled())
        .setStepIndex(getStepIndex())
        .setDistanceRoundingStep(getDistanceRoundingStep());
    return builder;
  }

  public NavigationNotificationHolder getNotification() {
    return notification;
  }

  public static class Builder extends NavigationOptions.Builder {
    private OkHttpClient httpClient;
    private String baseUrl;
    private NavigationNotificationHolder notification;
    private boolean legacyTablet;
    private Map<String, String> additionalOptions = new HashMap<>();
    private boolean rerouteEnabled;

    public Builder setHttpClient(OkHttpClient httpClient) {
      this.httpClient = httpClient;
      return this;
    }

    public Builder setBaseUrl(String baseUrl) {
      this.baseUrl = baseUrl;
      return this;
    }

    public Builder setNotification(NavigationNotificationHolder notification) {
      this.notification = notification;
      return this;
    }

    public Builder setLegacyTablet(boolean legacyTablet) {
      this.legacyTablet = legacyTablet;
      return this;
    }

    public Builder setAdditionalOptions(Map<String, String> additionalOptions) {
      this.additionalOptions = additionalOptions;
      return this;
    }

    public Builder setRerouteEnabled(boolean rerouteEnabled) {
      this.rerouteEnabled = rerouteEnabled;
      return this;
    }

    @Override
    public NavigationRouteRequest build() {
      return new NavigationRouteRequest(this);
    }
  }
}
