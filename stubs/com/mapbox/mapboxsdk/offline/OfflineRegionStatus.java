// Stand-in for the map renderer (MapLibre SDK): how far an offline region's download has come.
package com.mapbox.mapboxsdk.offline;

/**
 * Keeps only resource counts; MapLibre's OfflineRegionStatus also reports the download state, tile
 * counts and sizes.
 */
public class OfflineRegionStatus {
  private final long completedResourceCount;
  private final long requiredResourceCount;
  private final boolean requiredResourceCountIsPrecise;

  OfflineRegionStatus(long completedResourceCount, long requiredResourceCount, boolean requiredResourceCountIsPrecise) {
    this.completedResourceCount = completedResourceCount;
    this.requiredResourceCount = requiredResourceCount;
    this.requiredResourceCountIsPrecise = requiredResourceCountIsPrecise;
  }

  public boolean isComplete() {
    return completedResourceCount >= requiredResourceCount;
  }

  public long getCompletedResourceCount() {
    return completedResourceCount;
  }

  public long getRequiredResourceCount() {
    return requiredResourceCount;
  }

  public boolean isRequiredResourceCountPrecise() {
    return requiredResourceCountIsPrecise;
  }
}
