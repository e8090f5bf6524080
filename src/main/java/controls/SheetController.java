package controls;

/**
 * Drives the navigation screen's map controls from its bottom sheet: started when the view model is
 * muted, and asked to recenter the camera on the user.
 */
public interface SheetController {
  void start();

  void pause();

  void recenter();
}
