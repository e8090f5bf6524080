package mapcontrol;

/**
 * Told the name of the road under the user's position, as the navigation map reads it from its
 * road layer.
 */
public interface MapListener {
  void onRoadNameChanged(String roadName);
}
