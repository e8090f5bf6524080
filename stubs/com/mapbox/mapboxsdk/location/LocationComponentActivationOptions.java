// Stand-in for the map renderer (MapLibre SDK): what the location component is activated with; only its location engine matters to the stand-in.
package com.mapbox.mapboxsdk.location;

import android.content.Context;
import com.mapbox.mapboxsdk.location.engine.LocationEngine;
import com.mapbox.mapboxsdk.location.engine.LocationEngineProvider;
import com.mapbox.mapboxsdk.maps.Style;

public final class LocationComponentActivationOptions {
  private final LocationEngine locationEngine;

  private LocationComponentActivationOptions(LocationEngine locationEngine) {
    this.locationEngine = locationEngine;
  }

  public static Builder builder(Context context, Style style) {
    return new Builder(context, style);
  }

  /** Null when the code pushes locations in itself. */
  LocationEngine locationEngine() {
    return locationEngine;
  }

  public static final class Builder {
    private final Context context;
    private LocationEngine locationEngine;
    private boolean useDefaultLocationEngine = true;

    /**
     * The style is ignored; MapLibre's builder rejects a null or not fully loaded style when it
     * builds.
     */
    public Builder(Context context, Style style) {
      this.context = context;
    }

    public Builder locationEngine(LocationEngine locationEngine) {
      this.locationEngine = locationEngine;
      return this;
    }

    public Builder locationComponentOptions(LocationComponentOptions options) {
      return this;
    }

    public Builder useDefaultLocationEngine(boolean useDefault) {
      this.useDefaultLocationEngine = useDefault;
      return this;
    }

    public Builder useSpecializedLocationLayer(boolean useSpecializedLayer) {
      return this;
    }

    public LocationComponentActivationOptions build() {
      return new LocationComponentActivationOptions(locationEngine != null || !useDefaultLocationEngine
          ? locationEngine : LocationEngineProvider.getBestLocationEngine(context));
    }
  }
}
