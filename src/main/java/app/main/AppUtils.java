/*
 * Static Android helpers for the soft keyboard, for share, dial, browser and app-link intents, and
 * for visibility and filters on Mapbox style layers. Other helpers decode polylines, convert dp to
 * px, check screen size, dump logcat and initialize Mapbox once. No method keeps state; each works
 * only on its arguments and on system services reached through the given Context, View or
 * Activity. Most intent launchers catch exceptions and log them through Logger instead of
 * throwing.
 */
package app.main;

import browser.BrowserLauncher;

import app.util.CommonExtensionsKt;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.WellKnownTileServer;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillExtrusionLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.HeatmapLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import logging.Logger;

import ir.obredex.R;
import ir.obredex.domain.entity.LatLngZoomEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppUtils {


  /**
   * The InputMethodManager is looked up now, on the caller's thread. Focusing the field and
   * showing the keyboard happen later, in toggleKeyboard.
   */
  public static void showKeyboardDelayed(final Context context, final EditText editText) {
    final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

    // Defers showing the keyboard to the view's message queue on the UI thread instead of running
    // it immediately.
    editText.post(() -> toggleKeyboard(imm, editText));
  }

  public static void openPrivacyPolicy(Activity activity) {
    BrowserLauncher.openCustomTab(activity, "https://maps-app.example/about/privacy-policy", R.color.colorPrimary);
  }

  public static void openTerms(Activity activity) {
    BrowserLauncher.openCustomTab(activity, "https://maps-app.example/about/terms", R.color.colorPrimary);
  }

  /**
   * Builds the whole logcat dump synchronously with readLogcat before the chooser starts, so the
   * calling thread waits for the logcat process to finish.
   */
  public static void shareLogs(Activity activity) {
    Intent txtIntent = new Intent(android.content.Intent.ACTION_SEND);
    txtIntent.setType("text/plain");
    txtIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "logs");
    txtIntent.putExtra(android.content.Intent.EXTRA_TEXT, readLogcat());
    activity.startActivityForResult(Intent.createChooser(txtIntent, null), 500);
  }

  /**
   * Sets a filter only on the six layer types that expose setFilter. Any other Layer subclass is
   * left unchanged, with no error. getLayerFilter checks the same six types.
   */
  public static void setLayerFilter(Layer layer, Expression filter) {
    if (layer instanceof CircleLayer) {
      ((CircleLayer) layer).setFilter(filter);
    } else if (layer instanceof FillExtrusionLayer) {
      ((FillExtrusionLayer) layer).setFilter(filter);
    } else if (layer instanceof FillLayer) {
      ((FillLayer) layer).setFilter(filter);
    } else if (layer instanceof HeatmapLayer) {
      ((HeatmapLayer) layer).setFilter(filter);
    } else if (layer instanceof LineLayer) {
      ((LineLayer) layer).setFilter(filter);
    } else if (layer instanceof SymbolLayer) {
      ((SymbolLayer) layer).setFilter(filter);
    }
  }

  /**
   * Any exception from building or starting the intent, such as no activity being able to handle
   * it, is logged instead of rethrown.
   */
  public static void startShareChooser(Context context, String url) {
    try {
      context.startActivity(CommonExtensionsKt.createUriIntent(context, url));
    } catch (Exception e) {
      Logger.error(e);
    }
  }

  /**
   * ACTION_DIAL only opens the dialer with the number filled in. The number is appended to the
   * tel: scheme as given, without escaping.
   */
  public static void dialPhone(Context context, String phone) {
    try {
      Intent intent = new Intent(Intent.ACTION_DIAL);
      intent.setData(Uri.parse("tel:" + phone));
      context.startActivity(intent);
    } catch (Exception e) {
      Logger.error(e);
    }
  }

  private static void toggleKeyboard(InputMethodManager imm, EditText editText) {
    // Shows the keyboard for the focused view; if it is already shown, it stays shown.
    editText.requestFocus();
    imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
  }

  /**
   * Asks PackageManager for the package info and treats NameNotFoundException as not installed.
   * Any other exception reaches the caller.
   */
  public static boolean isPackageInstalled(Context context, String packageName) {
    PackageManager pm = context.getPackageManager();
    boolean installed;

    try {
      pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
      installed = true;
    } catch (PackageManager.NameNotFoundException e) {
      installed = false;
    }

    return installed;
  }

  /**
   * Only null and the zero-length string count as empty; a string of spaces such as " " returns
   * false.
   */
  public static boolean isEmpty(String text) {
    return text == null || text.equals("");
  }

  /**
   * getCurrentFocus returns null when nothing has focus, and hideKeyboardForView then does
   * nothing.
   */
  public static void hideKeyboardForActivity(Activity activity) {
    View currentFocusedView = activity.getCurrentFocus();
    hideKeyboardForView(currentFocusedView);
  }

  /**
   * Null views and views without a context are ignored. Otherwise the keyboard attached to the
   * view's window token is hidden.
   */
  public static void hideKeyboardForView(View currentFocusedView) {
    if ((currentFocusedView != null) && (currentFocusedView.getContext() != null)) {
      InputMethodManager imm = (InputMethodManager) currentFocusedView.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
    }
  }

  /**
   * subName becomes the share subject and url the body text; launch failures are logged.
   */
  public static void shareText(Context context, String subName, String url) {
    try {
      context.startActivity(createShareIntent(context, subName, url));
    } catch (Exception e) {
      Logger.error(e);
    }
  }

  /**
   * Property.NONE hides the layer without removing it from the style, so passing true shows it
   * again.
   */
  public static void setLayerVisibility(Layer layer, boolean visible) {
    layer.setProperties(visible ? PropertyFactory.visibility(Property.VISIBLE) : PropertyFactory.visibility(Property.NONE));
  }

  public static void copyToClipboard(Context context, String text) {
    ClipboardManager clipboard = ContextCompat.getSystemService(context, ClipboardManager.class);
    ClipData clip = ClipData.newPlainText("label", text);
    clipboard.setPrimaryClip(clip);
  }

  /**
   * Matching uses case-sensitive startsWith on each layer id, so an empty prefix matches every
   * layer in the list.
   */
  public static void setLayersVisibilityByPrefix(List<Layer> layers, String prefix, boolean visible) {
    for (Layer layer : layers) {
      if (layer.getId().startsWith(prefix)) {
        setLayerVisibility(layer, visible);
      }
    }
  }

  /**
   * Multiplies by the display density and truncates toward zero. For example, 3dp at density 1.5
   * gives 4.5, which is returned as 4.
   */
  public static int dpToPx(Context context, float dp) {
    return (int) (dp * context.getResources().getDisplayMetrics().density);
  }

  // Decodes an encoded polyline with a precision of 1e-6.
  public static List<LatLng> decodePolyline(String encoded) {
    // Each point is a latitude delta followed by a longitude delta, added to the running totals
    // lat and lng. An empty string yields an empty list. A string that ends in the middle of a
    // pair makes charAt throw StringIndexOutOfBoundsException.
    List<LatLng> poly = new ArrayList<>();
    int index = 0;
    int len = encoded.length();
    int lat = 0;
    int lng = 0;
    while (index < len) {
      int b;
      int shift = 0;
      int result = 0;
      do {
        // After 63 is subtracted, each character carries 5 payload bits. A value of 32 or more
        // means another chunk follows, and chunks arrive least significant first.
        b = encoded.charAt(index++) - 63;
        result |= (b & 0x1f) << shift;
        shift += 5;
      } while (b >= 32);
      // The lowest bit holds the sign: even results shift right to a positive delta, odd ones are
      // inverted. For example, 'A' is 65, so b is 2, result is 2 and the delta is 1. '@' is 64, so
      // b is 1 and the delta is ~0, which is -1. The string "A@" therefore decodes to one point at
      // (0.000001, -0.000001).
      int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
      lat += dlat;

      shift = 0;
      result = 0;
      do {
        b = encoded.charAt(index++) - 63;
        result |= (b & 0x1f) << shift;
        shift += 5;
      } while (b >= 32);
      int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
      lng += dlng;

      poly.add(new LatLng((double) lat / 1e6, (double) lng / 1e6));
    }

    return poly;
  }

  /**
   * Returns a chooser wrapping the ACTION_SEND intent, titled with share_chooser_title, rather
   * than the send intent itself.
   */
  public static Intent createShareIntent(Context context, String text, String url) {
    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, text);
    sendIntent.putExtra(Intent.EXTRA_TEXT, url);
    return Intent.createChooser(sendIntent, context.getString(R.string.share_chooser_title));
  }

  /**
   * Reads the size class from the masked screenLayout bits. Only LARGE and XLARGE count as
   * tablets, so NORMAL and SMALL screens return false.
   */
  public static boolean isTabletScreen(Context context) {
    boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
    boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
    return (xlarge || large);
  }

  /**
   * Both deprecated checks return a constant false on every device.
   */
  @Deprecated
  public static boolean isLegacyTablet() {
    return false;
  }

  @Deprecated
  public static boolean isLegacyDevice() {
    return false;
  }

  /**
   * Returns null for any layer type outside the six that carry filters.
   */
  public static Expression getLayerFilter(Layer layer) {
    if (layer instanceof CircleLayer) {
      return ((CircleLayer) layer).getFilter();
    } else if (layer instanceof FillExtrusionLayer) {
      return ((FillExtrusionLayer) layer).getFilter();
    } else if (layer instanceof FillLayer) {
      return ((FillLayer) layer).getFilter();
    } else if (layer instanceof HeatmapLayer) {
      return ((HeatmapLayer) layer).getFilter();
    } else if (layer instanceof LineLayer) {
      return ((LineLayer) layer).getFilter();
    } else if (layer instanceof SymbolLayer) {
      return ((SymbolLayer) layer).getFilter();
    }

    return null;
  }

  /**
   * Runs logcat -d, which prints the current buffer and exits, and re-adds a newline per line
   * because readLine strips line ends. The process is destroyed in finally even if reading fails.
   * An IOException is only printed, so the caller gets whatever text was read, possibly an empty
   * string.
   */
  public static String readLogcat() {
    StringBuilder builder = new StringBuilder();
    try {
      Process process = Runtime.getRuntime().exec("logcat -d");
      try (BufferedReader bufferedReader = new BufferedReader(
          new InputStreamReader(process.getInputStream()))) {
        String line;
        while ((line = bufferedReader.readLine()) != null) {
          builder.append(line + "\n");
        }
      } finally {
        process.destroy();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return builder.toString();
  }

  /**
   * Always initializes with the application context. Returns true if an instance already existed
   * or was just created, and false only when the native library cannot load; other errors reach
   * the caller.
   */
  public static boolean initMapbox(Context context) {
    Context applicationContext = context.getApplicationContext();
    if (Mapbox.hasInstance()) {
      // already initialized
      return true;
    }
    try {
      Mapbox.getInstance(applicationContext.getApplicationContext(), applicationContext.getString(R.string.map_access_token), WellKnownTileServer.Mapbox);
    } catch (UnsatisfiedLinkError e) {
      return false;
    }
    return true;
  }

  /**
   * The body joins share_app_text, share_app_link and a fixed download URL with blank lines, and
   * share_app_text is also the subject.
   */
  public static void shareAppLink(Context context) {
    try {
      String share = context.getResources().getString(R.string.share_app_text);
      Intent sendIntent = new Intent();
      sendIntent.setAction(Intent.ACTION_SEND);
      sendIntent.setType("text/plain");
      sendIntent.putExtra(Intent.EXTRA_SUBJECT, share);
      sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(Locale.ENGLISH, "%s\n\n%s\n\nhttps://maps-app.example/get", share, context.getResources().getString(R.string.share_app_link)));
      context.startActivity(Intent.createChooser(sendIntent, "Share via"));
    } catch (Exception e) {
      Logger.error(e);
    }
  }

  /**
   * %f gives six decimal places, and Locale.ENGLISH keeps the decimal separator a dot whatever the
   * device locale; for example, latitude 35.7 is written as 35.700000.
   */
  public static void shareLocation(Context context, LatLngZoomEntity latLngZoomEntity) {
    try {
      String share = context.getResources().getString(R.string.share_app_text);
      Intent sendIntent = new Intent();
      sendIntent.setAction(Intent.ACTION_SEND);
      sendIntent.setType("text/plain");
      sendIntent.putExtra(Intent.EXTRA_SUBJECT, share);
      sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(Locale.ENGLISH, "https://maps-app.example/location?latitude=%f&longitude=%f&zoom=%f", latLngZoomEntity.getLat(), latLngZoomEntity.getLng(), latLngZoomEntity.getZoom()));
      context.startActivity(Intent.createChooser(sendIntent, "Share via"));
    } catch (Exception e) {
      Logger.error(e);
    }
  }

  /**
   * First targets the named app package. If that app is missing, ActivityNotFoundException
   * triggers a second ACTION_VIEW with no package, which any handler can open. Exceptions from
   * this fallback are not caught.
   */
  public static void openInstagram(Context context) {
    Uri uri = Uri.parse("http://instagram.com/_u/maps_app");
    Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
    likeIng.setPackage("com.instagram.android");
    try {
      context.startActivity(likeIng);
    } catch (ActivityNotFoundException e) {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/maps_app")));
    }
  }

  public static void openBlogPost(Activity activity) {
    String url = "https://maps-app.example/blog/%da%86%d8%b7%d9%88%d8%b1-%d8%af%d8%b1-%d8%aa%da%a9%d9%85%db%8c%d9%84-%d9%86%d9%82%d8%b4%d9%87-%d8%a8%d9%84%d8%af-%d9%85%d8%b4%d8%a7%d8%b1%da%a9%d8%aa-%da%a9%d9%86%d9%85%d8%9f/";
    BrowserLauncher.openCustomTab(activity, url, R.color.colorPrimary);
  }

  public static void openFaq(Activity activity) {
    String url = "https://maps-app.example/faq";
    BrowserLauncher.openCustomTab(activity, url, R.color.colorPrimary);
  }

  /**
   * Unlike showKeyboardDelayed, this toggles at once, so a keyboard that is already visible gets
   * hidden. Focus is requested only after the toggle.
   */
  public static void forceToggleKeyboard(Context context, EditText editText) {
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.toggleSoftInputFromWindow(editText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    editText.requestFocus();
  }

  public static void openUrl(Activity activity, String url) {
    BrowserLauncher.openCustomTab(activity, url, R.color.colorPrimary);
  }
}
