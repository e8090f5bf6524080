package ir.obredex.navigation.ui.map;

import java.util.List;

import mapcontrol.MapListener;

/**
 * Passes each road name that the map reads on to every listener of the navigation map.
 */
class AlertId implements MapListener {

  private final List<MapListener> listeners;

  AlertId(List<MapListener> listeners) {
    this.listeners = listeners;
  }

  @Override
  public void onRoadNameChanged(String roadName) {
    for (MapListener listener : listeners) {
      listener.onRoadNameChanged(roadName);
    }
  }
}
