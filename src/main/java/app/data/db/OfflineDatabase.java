/*
 * Maintains an existing offline map cache file, mbgl-offline.db in the app's files directory,
 * which it opens directly with SQLiteDatabase instead of through the helper's own open calls. Most
 * operations call ensureOpen to reopen the file when the held handle is null or closed, then run
 * raw SQL on the region_tiles, tiles and resources tables. copyRegionTiles and updateStyles close
 * the handle when they finish, so a later call depends on ensureOpen reopening it.
 * copyRegionTiles, deleteStaleResources and updateStyles catch and log their failures; the other
 * statements let exceptions propagate.
 */
package app.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.maps.ServiceUrls;

import logging.Logger;

import streams.StreamUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;

public class OfflineDatabase extends SQLiteOpenHelper {
    /**
     * Set by ensureOpen and kept after close, so isOpen, not null, tells whether it can be used.
     */
    private SQLiteDatabase database;
    private String databasePath;
    private ServiceUrls styleUrls;

    OfflineDatabase(Context context, ServiceUrls styleUrls) {
        super(context, "mbgl-offline.db", null, 1);
        // Ends with a separator so the file name can be appended directly, giving <files
        // dir>/mbgl-offline.db.
        databasePath = context.getFilesDir().getAbsolutePath() + File.separator;
        this.styleUrls = styleUrls;
    }

    public boolean databaseFileExists() {
        return new File(databasePath + "mbgl-offline.db").exists();
    }

    @Override
    public synchronized void close() {
        // Closes only a handle that is open, then the helper's own connection; when the handle is
        // null or already closed, both steps are skipped.
        SQLiteDatabase currentDatabase = this.database;
        if (currentDatabase != null && currentDatabase.isOpen()) {
            this.database.close();
            super.close();
        }
    }

    public void copyRegionTiles(long sourceRegionId, long firstRegionId, long secondRegionId) {
        ensureOpen();
        String table = "region_tiles";
        String[] columns = {"tile_id"};
        String selection = "region_id=?";
        // All tile ids of the source region are read first, outside the transaction; a read error
        // is logged, and the ids read so far are still copied.
        Cursor cursor = this.database.query(table, columns, selection, new String[]{Long.toString(sourceRegionId)}, null, null, null);
        ArrayList<Long> tileIds = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                tileIds.add(Long.valueOf(cursor.getLong(0)));
            }
        } catch (Exception e) {
            Logger.e(e);
        } finally {
            cursor.close();
        }
        // Each source tile is linked to both target regions in one transaction, so 3 source tiles
        // give 6 new rows; a failed insert skips setTransactionSuccessful, endTransaction rolls
        // back every insert, and the error is only logged.
        this.database.beginTransaction();
        try {
            for (Long tileId : tileIds) {
                this.database.execSQL("INSERT INTO region_tiles (region_id, tile_id) VALUES (?,?);", new Object[]{Long.valueOf(firstRegionId), tileId});
                this.database.execSQL("INSERT INTO region_tiles (region_id, tile_id) VALUES (?,?);", new Object[]{Long.valueOf(secondRegionId), tileId});
            }
            this.database.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.e(e);
        } finally {
            this.database.endTransaction();
        }
        close();
    }

    public void expireTiles() {
        // Stamps every tile's expires with the current time in whole seconds, e.g. 12,345 ms gives
        // 12; it uses the held handle without calling ensureOpen, so the handle must already be
        // open.
        this.database.execSQL("UPDATE tiles set expires = ?", new Long[]{Long.valueOf(new Date().getTime() / 1000)});
        Logger.d("expireTiles");
    }

    public void deleteStaleResources() {
        String jsonSuffix = ".json";
        String[] previewName = {this.styleUrls.getNewStylePreviewJsonUrl().substring(this.styleUrls.getNewStylePreviewJsonUrl().lastIndexOf("/") + 1).replace(jsonSuffix, "")};
        // Deletes kind 5 and 6 rows whose url contains the name, but only when no kind 1 row's url
        // contains it; the name is bound twice, once for each placeholder.
        String deleteSql = "DELETE FROM resources WHERE kind in (5,6) AND url like '%' || ? || '%' AND not exists (SELECT * FROM resources WHERE kind = 1 and url like '%' || ? || '%')";
        String[] previewArgs = {previewName[0], previewName[0]};
        String dayFileName = this.styleUrls.getNavigationDayJsonUrl().substring(this.styleUrls.getNavigationDayJsonUrl().lastIndexOf("/") + 1);
        String dayName = dayFileName.substring(dayFileName.lastIndexOf("/") + 1).replace(jsonSuffix, "");
        String deleteQuery = deleteSql;
        String[] dayArgs = {dayName, dayName};
        String nightFileName = this.styleUrls.getNavigationNightJsonUrl().substring(this.styleUrls.getNavigationNightJsonUrl().lastIndexOf("/") + 1);
        String nightName = nightFileName.substring(nightFileName.lastIndexOf("/") + 1).replace(jsonSuffix, "");
        String[] nightArgs = {nightName, nightName};
        try {
            // The three deletes run in order; an exception stops the remaining ones and is
            // printed, not thrown.
            ensureOpen();
            this.database.execSQL(deleteQuery, previewArgs);
            ensureOpen();
            this.database.execSQL(deleteQuery, dayArgs);
            ensureOpen();
            this.database.execSQL(deleteQuery, nightArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ensureOpen() {
        SQLiteDatabase currentDatabase = this.database;
        if (currentDatabase == null || !currentDatabase.isOpen()) {
            // Flags 0 is OPEN_READWRITE without CREATE_IF_NECESSARY, so the file must already
            // exist; databaseFileExists can check that first.
            this.database = SQLiteDatabase.openDatabase(databasePath + "mbgl-offline.db", null, 0);
        }
    }

    public void deleteEmptyTiles() {
        ensureOpen();
        this.database.execSQL("DELETE FROM tiles where data is null");
    }

    public void deleteTrafficTiles() {
        ensureOpen();
        // Removes traffic tiles whose expires is at or before now; strftime('%s',
        // CURRENT_TIMESTAMP) is the current time in seconds, the same unit expireTiles writes.
        this.database.execSQL("DELETE FROM tiles where url_template like '%traffic%' and expires <= strftime('%s', CURRENT_TIMESTAMP)");
    }

    /**
     * Each style's row is the one the renderer stored under the style's .json address, as for the
     * preview (the day and night rows were looked up under their .dat download addresses, which
     * match no row).
     */
    public void updateStyles(InputStream previewFileStyle, InputStream fileDayStyle, InputStream fileNightStyle, int expires) {
        // Rows are matched by exact url, and a url with no row updates nothing; the preview
        // expires `expires` seconds from now (3600 gives now + 3600), while day and night are
        // stamped with the current time. An exception stops the later updates and is logged, and
        // the handle is closed in every case.
        String whereClause = "url = ?";
        try {
            ensureOpen();
            Logger.d("update previewFileStyle style");
            ContentValues contentValues = new ContentValues();
            contentValues.put("data", StreamUtils.readBytes(previewFileStyle));
            contentValues.put("expires", Long.valueOf(expires + System.currentTimeMillis() / 1000));
            this.database.update("resources", contentValues, whereClause, new String[]{String.valueOf(styleUrls.getNewStylePreviewJsonUrl())});
            Logger.d("update navigation day style");
            ContentValues contentValues2 = new ContentValues();
            contentValues2.put("data", StreamUtils.readBytes(fileDayStyle));
            contentValues2.put("expires", Long.valueOf(System.currentTimeMillis() / 1000));
            this.database.update("resources", contentValues2, whereClause, new String[]{String.valueOf(styleUrls.getNavigationDayJsonUrl())});
            Logger.d("update navigation night style");
            ContentValues contentValues3 = new ContentValues();
            contentValues3.put("data", StreamUtils.readBytes(fileNightStyle));
            contentValues3.put("expires", Long.valueOf(System.currentTimeMillis() / 1000));
            this.database.update("resources", contentValues3, whereClause, new String[]{String.valueOf(styleUrls.getNavigationNightJsonUrl())});
        } catch (Exception e) {
            Logger.e(e);
            Logger.e(e);
        } finally {
            close();
        }
    }

    /**
     * Both callbacks are empty; because the file is opened with openDatabase, they run only if
     * getReadableDatabase or getWritableDatabase is called.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
