/*
 * Stores and reads offline map area records in the offline_graph table through Room; each record
 * is a named bounding box with east, south, west and north edges. Writes go through one prepared
 * insert adapter inside a transaction. Reads build a query and hand a callable to RxRoom, which
 * runs it when subscribed and, for the observing variant, again whenever offline_graph changes.
 * Every operation opens a Sentry child span only when a parent span is active, and finishes it
 * whether the work succeeds or throws.
 */
package app.data.db;

import io.reactivex.Single;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.RoomDatabase;

import android.database.Cursor;

import app.model.BoundingBoxRegion;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class OfflineAreaDaoImpl implements NotificationDataSource {
   private final RoomDatabase database;
   /**
    * Compiled once per instance; its createQuery and bind pair turn each BoundingBoxRegion into
    * one row, so both must keep the same column order.
    */
   private final androidx.room.EntityInsertionAdapter<BoundingBoxRegion> insertionAdapter;

   public OfflineAreaDaoImpl(final RoomDatabase __db) {
      this.database = __db;
      this.insertionAdapter = new androidx.room.EntityInsertionAdapter<BoundingBoxRegion>(__db) {
         @Override
         public String createQuery() {
            // INSERT OR REPLACE means a record whose unique or primary key collides with an
            // existing row overwrites that row instead of failing, so saving an area again acts as
            // an update.
            return "INSERT OR REPLACE INTO `offline_graph` (`id`,`name`,`version`,`expire`,`path`,`east`,`south`,`west`,`north`) VALUES (?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, BoundingBoxRegion value) {
            // Placeholders are 1-based and follow the column list above: getRequestId fills id,
            // getCount fills version, getTimestamp fills expire and getLabel fills path.
            statement.bindLong(1, value.getRequestId());
            // Strings get an explicit bindNull because bindString does not accept null, while the
            // numeric getters are bound directly.
            if (value.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getName());
            }

            statement.bindLong(3, value.getCount());
            statement.bindLong(4, value.getTimestamp());
            if (value.getLabel() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, value.getLabel());
            }

            // The four edges are stored as doubles in east, south, west, north order, matching
            // placeholders 6 to 9.
            statement.bindDouble(6, value.getEast());
            statement.bindDouble(7, value.getSouth());
            statement.bindDouble(8, value.getWest());
            statement.bindDouble(9, value.getNorth());
         }
      };
   }

   /**
    * No type converters are needed because every field maps to a plain SQLite integer, real or
    * text column.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Long[] insertAll(BoundingBoxRegion... regions) {
      // Sentry child span around the Room operation
      ISpan _parentSpan = Sentry.getSpan();
      ISpan childSpan;
      if (_parentSpan != null) {
         // The child span is created only when a parent is active, so outside a traced transaction
         // _span stays null and every span call below is skipped.
         childSpan = _parentSpan.startChild("db.sql.room", "ir.obredex.data.source.db.OfflineAreaDao");
      } else {
         childSpan = null;
      }

      ISpan _span = childSpan;
      // Room's check that this blocking call is not made inside a suspending transaction on the
      // same thread.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      Long[] ids;
      try {
         // Boxed Long row ids come back one per region, in argument order. If any insert throws,
         // setTransactionSuccessful is skipped and endTransaction rolls back every row of this
         // call.
         ids = this.insertionAdapter.insertAndReturnIdsArrayBox(regions);
         this.database.setTransactionSuccessful();
         if (_span != null) {
            // OK is set only on success; a failing insert still finishes the span in the finally
            // block, but without a status.
            _span.setStatus(SpanStatus.OK);
         }
      } finally {
         // endTransaction must run even on failure so the connection is not left inside an open
         // transaction.
         this.database.endTransaction();
         if (_span != null) {
            _span.finish();
         }

      }

      return ids;
   }

   /**
    * Returns every stored region, including those with version 0, as a Single that runs the query
    * on subscription; an empty table yields an empty list rather than an error.
    */
   @Override
   public Single<List<BoundingBoxRegion>> getAll() {
      // The statement is released in finalize rather than after the first run, so it stays valid
      // each time the Single is subscribed.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from offline_graph", 0);
      return RxRoom.createSingle(new Callable<List<BoundingBoxRegion>>() {
         @Override
         public List<BoundingBoxRegion> call() {
            ISpan _parentSpan = Sentry.getSpan();
            ISpan _span;
            if (_parentSpan != null) {
               _span = _parentSpan.startChild("db.sql.room", "ir.obredex.data.source.db.OfflineAreaDao");
            } else {
               _span = null;
            }

            // The cursor is not copied and gets no cancellation signal; the finally block closes
            // it even if a column lookup throws.
            Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
            List<BoundingBoxRegion> _result;
            try {
               // Column positions are resolved once by name before the loop, so SELECT * may
               // return columns in any order; a missing column throws.
               int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "version");
               int _cursorIndexOfExpire = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expire");
               int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
               int _cursorIndexOfEast = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "east");
               int _cursorIndexOfSouth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "south");
               int _cursorIndexOfWest = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "west");
               int _cursorIndexOfNorth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "north");
               // Capacity is taken from the row count so the list does not grow while it fills.
               _result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                  int _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                  long _tmpExpire = _cursor.getLong(_cursorIndexOfExpire);
                  String _tmpPath = _cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath);
                  double _tmpEast = _cursor.getDouble(_cursorIndexOfEast);
                  double _tmpSouth = _cursor.getDouble(_cursorIndexOfSouth);
                  double _tmpWest = _cursor.getDouble(_cursorIndexOfWest);
                  double _tmpNorth = _cursor.getDouble(_cursorIndexOfNorth);
                  // The constructor arguments follow column order id, name, version, expire, path,
                  // east, south, west, north. Only name and path can be null; the rest are read as
                  // primitives.
                  _result.add(new BoundingBoxRegion(_tmpId, _tmpName, _tmpVersion, _tmpExpire, _tmpPath, _tmpEast, _tmpSouth, _tmpWest, _tmpNorth));
               }
            } finally {
               _cursor.close();
               if (_span != null) {
                  _span.finish();
               }
            }

            return _result;
         }

         // releases the pooled query once the callable is collected
         @Override
         protected void finalize() {
            _statement.release();
         }

      });
   }

   @Override
   public io.reactivex.Flowable<List<BoundingBoxRegion>> observeAll() {
      // The filter drops rows with version 0 or below, so an area saved with a count of 0 is
      // stored but not observed. Example: with stored versions 0, 1 and 3, the emitted list holds
      // the last two.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM offline_graph WHERE version > 0", 0);
      // The table array tells Room whose invalidation reruns the callable, so rows written by
      // insertAll reach subscribers without a new call. The false flag means the query is not
      // wrapped in a transaction.
      return RxRoom.createFlowable(this.database, false, new String[]{"offline_graph"}, new Callable<List<BoundingBoxRegion>>() {
         @Override
         public List<BoundingBoxRegion> call() {
            ISpan _parentSpan = Sentry.getSpan();
            ISpan _span;
            if (_parentSpan != null) {
               _span = _parentSpan.startChild("db.sql.room", "ir.obredex.data.source.db.OfflineAreaDao");
            } else {
               _span = null;
            }

            // Each rerun opens its own cursor and its own span, so a long-lived subscription
            // produces one span per emission.
            Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
            List<BoundingBoxRegion> _result;
            try {
               int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "version");
               int _cursorIndexOfExpire = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expire");
               int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
               int _cursorIndexOfEast = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "east");
               int _cursorIndexOfSouth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "south");
               int _cursorIndexOfWest = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "west");
               int _cursorIndexOfNorth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "north");
               _result = new ArrayList<>(_cursor.getCount());
               // Row mapping is identical to getAll; a change to one must be made to the other.
               while (_cursor.moveToNext()) {
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                  int _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                  long _tmpExpire = _cursor.getLong(_cursorIndexOfExpire);
                  String _tmpPath = _cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath);
                  double _tmpEast = _cursor.getDouble(_cursorIndexOfEast);
                  double _tmpSouth = _cursor.getDouble(_cursorIndexOfSouth);
                  double _tmpWest = _cursor.getDouble(_cursorIndexOfWest);
                  double _tmpNorth = _cursor.getDouble(_cursorIndexOfNorth);
                  _result.add(new BoundingBoxRegion(_tmpId, _tmpName, _tmpVersion, _tmpExpire, _tmpPath, _tmpEast, _tmpSouth, _tmpWest, _tmpNorth));
               }
            } finally {
               _cursor.close();
               if (_span != null) {
                  _span.finish();
               }
            }

            return _result;
         }

         @Override
         protected void finalize() {
            // The Flowable reruns this same query on every change, so the statement can go back to
            // the pool only once the callable itself is collected.
            _statement.release();
         }


      });
   }
}
