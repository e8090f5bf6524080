/*
 * Stores event rows, each a nullable data string under a long id, in the events table. Inserts go
 * through one reusable insertion adapter, reads return the row count or rows by ascending id up to
 * a limit, and deletes take a list of ids. Every method blocks the calling thread and writes run
 * in a transaction. Cursors, statements and spans are released in finally blocks.
 */
package app.cache;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of EventDao over the events table that EventDatabase_Impl creates; each
 * method reports to a Sentry child span only when a parent span is active.
 */
public final class EventDao_Impl implements EventDao {
   private final RoomDatabase database;
   private final EntityInsertionAdapter<EventModel> insertionAdapter;

   public EventDao_Impl(final RoomDatabase __db) {
      this.database = __db;
      this.insertionAdapter = new EntityInsertionAdapter<EventModel>(__db) {
         @Override
         public String createQuery() {
            // An id of 0 becomes NULL, so SQLite assigns the next key.
            return "INSERT OR IGNORE INTO `events` (`data`,`id`) VALUES (?,nullif(?, 0))";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, EventModel value) {
            // A null data is bound as SQL NULL, because bindString takes no null value.
            if (value.getData() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getData());
            }
            // An id of 5 is inserted as 5, and if a row with id 5 already exists, OR IGNORE drops
            // the new row without an error.
            statement.bindLong(2, value.getId());
         }
      };
   }

   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Opens a child span with operation db.sql.room and this DAO's name as description, or returns
    * null, which is why every caller checks the span before setting its status or finishing it.
    */
   private static ISpan startSpan() {
      ISpan _parentSpan = Sentry.getSpan();
      return _parentSpan != null ? _parentSpan.startChild("db.sql.room", "app.cache.EventDao") : null;
   }

   @Override
   public long count() {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM events", 0);
      ISpan _span = startSpan();
      // Room's guard against a blocking call made from inside a suspending transaction; it throws
      // before any query runs.
      database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         // COUNT returns one row even for an empty table, so an empty table gives 0 from that row;
         // the 0L fallback only covers a cursor with no rows.
         long _result = _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
         if (_span != null) {
            _span.setStatus(SpanStatus.OK);
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
         if (_span != null) {
            _span.finish();
         }
      }
   }

   @Override
   public List<EventModel> queryEvents(long limit) {
      // Rows come back by ascending id, so a limit of 10 over 25 rows returns the 10 lowest ids;
      // SQLite treats a negative limit as no limit.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM events ORDER BY id LIMIT ?", 1);
      _statement.bindLong(1, limit);
      ISpan _span = startSpan();
      database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         List<EventModel> _result = new ArrayList<>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            String _tmpData = _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData);
            EventModel _item = new EventModel(_tmpData);
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _result.add(_item);
         }
         if (_span != null) {
            _span.setStatus(SpanStatus.OK);
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
         if (_span != null) {
            _span.finish();
         }
      }
   }

   @Override
   public void insertEvent(EventModel inputEvent) {
      ISpan _span = startSpan();
      database.assertNotSuspendingTransaction();
      // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
      // block rolls the insert back.
      database.beginTransaction();
      try {
         insertionAdapter.insert(inputEvent);
         database.setTransactionSuccessful();
         if (_span != null) {
            _span.setStatus(SpanStatus.OK);
         }
      } finally {
         database.endTransaction();
         if (_span != null) {
            _span.finish();
         }
      }
   }

   /**
    * One bound placeholder per id.
    */
   @Override
   public int deleteByIds(List<Long> ids) {
      // For three ids the SQL becomes DELETE FROM events WHERE id in (?,?,?); an empty list gives
      // in (), which SQLite accepts and which matches no row.
      StringBuilder _sql = StringUtil.newStringBuilder();
      _sql.append("DELETE FROM events WHERE id in (");
      StringUtil.appendPlaceholders(_sql, ids.size());
      _sql.append(")");
      ISpan _span = startSpan();
      database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = database.compileStatement(_sql.toString());
      int _argIndex = 1;
      for (Long _id : ids) {
         if (_id == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindLong(_argIndex, _id);
         }
         _argIndex++;
      }
      database.beginTransaction();
      try {
         // Returns the rows actually removed: ids [3, 3, 9] with only 3 stored give 1.
         int _result = _stmt.executeUpdateDelete();
         database.setTransactionSuccessful();
         if (_span != null) {
            _span.setStatus(SpanStatus.OK);
         }
         return _result;
      } finally {
         database.endTransaction();
         if (_span != null) {
            _span.finish();
         }
      }
   }
}
