package ir.obredex.navigation.ui.map;

import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;

/**
 * Holds the symbol manager of the navigation map's markers.
 */
class SnappedLocation {

  private final SymbolManager symbolManager;

  SnappedLocation(SymbolManager symbolManager) {
    this.symbolManager = symbolManager;
  }
}
