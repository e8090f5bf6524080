// Stand-in for the map renderer (MapLibre SDK): creates the offline regions of the app's process and records them in the renderer's offline database, mbgl-offline.db in the app's files, as the renderer does.
package com.mapbox.mapboxsdk.offline;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class OfflineManager {
  private static OfflineManager instance;

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final File database;

  private OfflineManager(Context context) {
    database = new File(context.getFilesDir(), "mbgl-offline.db");
  }

  public static synchronized OfflineManager getInstance(Context context) {
    if (instance == null) {
      instance = new OfflineManager(context);
    }
    return instance;
  }

  /** Records the region in the offline database, which gives its id, and hands it over on the main thread. */
  public void createOfflineRegion(OfflineTilePyramidRegionDefinition definition, byte[] metadata,
      final CreateOfflineRegionCallback callback) {
    final long id;
    try (SQLiteDatabase db = open()) {
      ContentValues values = new ContentValues();
      values.put("description", metadata);
      id = db.insertOrThrow("regions", null, values);
    }
    handler.post(() -> callback.onCreate(new OfflineRegion(id)));
  }

  /** The database with the renderer's tables that the app reads and writes: regions, their tiles, tiles and resources. */
  private SQLiteDatabase open() {
    SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(database, null);
    db.execSQL("CREATE TABLE IF NOT EXISTS regions (id INTEGER PRIMARY KEY AUTOINCREMENT, description BLOB)");
    db.execSQL("CREATE TABLE IF NOT EXISTS region_tiles (region_id INTEGER NOT NULL, tile_id INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS tiles (id INTEGER PRIMARY KEY AUTOINCREMENT, url_template TEXT, expires INTEGER, data BLOB)");
    db.execSQL("CREATE TABLE IF NOT EXISTS resources (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, kind INTEGER, expires INTEGER, data BLOB)");
    return db;
  }

  public interface CreateOfflineRegionCallback {
    void onCreate(OfflineRegion offlineRegion);

    void onError(String error);
  }
}
