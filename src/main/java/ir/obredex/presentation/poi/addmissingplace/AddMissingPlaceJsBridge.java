/*
 * Exposes methods that page JavaScript can call once the object is registered with a WebView, and
 * forwards each call to a listener. When no listener is present, each method does nothing. WebView
 * delivers these calls on a background thread rather than the main thread, so a listener that
 * touches views must post its work, as the fragment does through its Handler.
 */
package ir.obredex.presentation.poi.addmissingplace;

import android.webkit.JavascriptInterface;

public class AddMissingPlaceJsBridge {

  private JsBridgeListener listener;

  public AddMissingPlaceJsBridge(JsBridgeListener listener) {
    this.listener = listener;
  }

  /**
   * Listener names differ from the bridge names; for example, JavaScript onLocationClick reaches
   * onLocationSelected, and closePage reaches onClose.
   */
  public interface JsBridgeListener {

    void onClose();

    void onLocationSelected(double lat, double lng);

    void onOpenKeyboard();

    void onPictureClicked();

    void onPoiShown(String poiId, String name, double lat, double lng);

    void onOpenFavorite();

    void onBackClicked();

    void onError(String error);

    void onSuccess(String contributeId);
  }

  @JavascriptInterface
  public void closePage() {
    if (listener != null) {
      listener.onClose();
    }
  }

  @JavascriptInterface
  public void onBackClick() {
    if (listener != null) {
      listener.onBackClicked();
    }
  }

  @JavascriptInterface
  public void onError(String error) {
    if (listener != null) {
      listener.onError(error);
    }
  }

  @JavascriptInterface
  public void onLocationClick(double lat, double lng) {
    if (listener != null) {
      listener.onLocationSelected(lat, lng);
    }
  }

  @JavascriptInterface
  public void onPictureClick() {
    if (listener != null) {
      listener.onPictureClicked();
    }
  }

  @JavascriptInterface
  public void onSuccess(String contributeId) {
    if (listener != null) {
      listener.onSuccess(contributeId);
    }
  }

  @JavascriptInterface
  public void openFavorite() {
    if (listener != null) {
      listener.onOpenFavorite();
    }
  }

  @JavascriptInterface
  public void openKeyboard() {
    if (listener != null) {
      listener.onOpenKeyboard();
    }
  }

  @JavascriptInterface
  public void showPoi(String poiId, String name, double lat, double lng) {
    if (listener != null) {
      listener.onPoiShown(poiId, name, lat, lng);
    }
  }
}
