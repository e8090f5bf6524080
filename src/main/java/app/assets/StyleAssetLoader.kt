/*
 * Opens bundled JSON style files for day, night and preview modes from the app assets, giving a
 * new stream on each call.
 */
package app.assets

import android.content.Context
import android.content.res.AssetManager
import java.io.InputStream

class StyleAssetLoader(context: Context) {
  private val assetManager: AssetManager = context.assets

  /**
   * AssetManager.open throws IOException if the path is not in the assets, and the caller must
   * close the stream.
   */
  fun openDayStyle(): InputStream {
    return assetManager.open("styles/new_style_navigation_day.json.def")
  }

  fun openNightStyle(): InputStream {
    return assetManager.open("styles/new_style_navigation_night.json.def")
  }

  fun openPreviewStyle(): InputStream {
    return assetManager.open("styles/new_style_preview.json.def")
  }
}
