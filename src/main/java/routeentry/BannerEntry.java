package routeentry;

import app.navigation.progress.RouteProgress;
import com.mapbox.api.directions.v5.models.BannerInstructions;

import navigation.entry.RouteEntry;

/**
 * Reached each time the progress brings a banner instruction other than the previous one; the
 * banner reached last is kept for the listener.
 */
public class BannerEntry extends RouteEntry {

  private BannerInstructions banner;

  public BannerEntry(int id) {
    super(id);
  }

  @Override
  public boolean isTriggered(RouteProgress previous, RouteProgress current) {
    BannerInstructions currentBanner = current.getBannerInstructions();
    if (currentBanner == null || currentBanner.equals(previous.getBannerInstructions())) {
      return false;
    }
    banner = currentBanner;
    return true;
  }

  public BannerInstructions getBanner() {
    return banner;
  }
}
