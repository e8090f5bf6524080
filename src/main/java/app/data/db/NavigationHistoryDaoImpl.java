/*
 * Stores, updates, trims and reads navigation history rows in the SQLite table navigation_history
 * through Room adapters and statements built once in the constructor. Writes such as insert, the
 * partial updates, trimHistory and addHistory run at once on the calling thread, each in its own
 * transaction. The two counting methods and every query return RxJava Singles whose SQL runs only
 * when subscribed. One RoomTypeConverters instance turns LatLngEntity values to strings and Date
 * values to longs on both the write and the read path. Each operation also opens a Sentry child
 * span, but only when a span is already active on the current scope.
 */
package app.data.db;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.NavigationHistoryConsume;
import app.model.NavigationHistoryData;
import app.model.NavigationHistoryUpdate;
import app.model.NavigationHistoryUpdateReport;

import android.database.Cursor;

import io.reactivex.Single;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import ir.obredex.domain.entity.LatLngEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Overrides the abstract NavigationHistoryDao. Most methods run their SQL directly, but addHistory
 * wraps the inherited implementation in a transaction.
 */
@SuppressWarnings({ "unchecked", "deprecation" })
public final class NavigationHistoryDaoImpl extends NavigationHistoryDao {
  // Database every adapter and shared statement is bound to. All transactions and cursor queries
  // here go through it.
  private final RoomDatabase __db;

  // Shared encoder and decoder for destination and date columns. The same instance writes values
  // in bind and reads them back in the cursor mappers, so its two directions must stay inverse for
  // rows to round-trip.
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  // Writes a full row, replacing any row it conflicts with instead of failing.
  private final EntityInsertionAdapter<NavigationHistoryData> __insertionAdapterOfNavigationHistoryData;

  private final EntityDeletionOrUpdateAdapter<NavigationHistoryData> __deletionAdapterOfNavigationHistoryData;

  // Partial update keyed by session that changes only progress, eta and updateAt.
  private final EntityDeletionOrUpdateAdapter<NavigationHistoryUpdate> __updateAdapterOfNavigationHistoryUpdate;

  // Partial update keyed by session that changes only is_reported.
  private final EntityDeletionOrUpdateAdapter<NavigationHistoryUpdateReport> __updateAdapterOfNavigationHistoryUpdateReport;

  // Partial update keyed by session that changes only consumed.
  private final EntityDeletionOrUpdateAdapter<NavigationHistoryConsume> __updateAdapterOfNavigationHistoryConsume;

  // Reusable statement that sets pinned=1 and a pin time. Its placeholders are pinned_at first,
  // then session.
  private final SharedSQLiteStatement __preparedStmtOfPin;

  // Reusable statement that clears the pinned flag of the row or rows with a given session.
  private final SharedSQLiteStatement __preparedStmtOfUnpin;

  // Reusable statement that removes every row, pinned or not.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement that removes the N oldest unpinned rows. N is its only placeholder.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUnpinned;

  // Only builds the adapters and statements. No SQL runs here, and each statement is prepared only
  // when first used.
  public NavigationHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNavigationHistoryData = new EntityInsertionAdapter<NavigationHistoryData>(__db) {
      @Override
      public String createQuery() {
        // Column order fixes the bind indices used below: session is 1 and online_taxi is 14.
        // Reordering either side without the other writes values into the wrong columns.
        return "INSERT OR REPLACE INTO `navigation_history` (`session`,`progress`,`destination`,`address`,`is_reported`,`eta`,`updateAt`,`app_session`,`consumed`,`title`,`full_address`,`pinned`,`pinned_at`,`online_taxi`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NavigationHistoryData value) {
        // A null session is bound as SQL NULL rather than throwing. The same null check repeats
        // for every nullable text column.
        if (value.getSession() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSession());
        }
        stmt.bindLong(2, value.getProgress());
        // The destination is stored as the converter's string form. getByDestination later
        // compares against that same form, so both sides must encode identically.
        final String _tmp = __roomTypeConverters.latLngToString(value.getDestinationLatLng());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        // Booleans are stored as 1 or 0. The readers turn any nonzero value back into true.
        final int _tmp_1 = value.isReported() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        // Dates go through dateToLong. A null Date gives a null Long, which is stored as NULL, and
        // the same rule holds for updateAt and pinned_at.
        final Long _tmp_2 = __roomTypeConverters.dateToLong(value.getEta());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        final Long _tmp_3 = __roomTypeConverters.dateToLong(value.getUpdateAt());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_3);
        }
        if (value.getAppSession() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAppSession());
        }
        final int _tmp_4 = value.isConsumed() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        if (value.getTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTitle());
        }
        if (value.getFullAddress() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFullAddress());
        }
        final int _tmp_5 = value.isPinned() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        final Long _tmp_6 = __roomTypeConverters.dateToLong(value.getPinnedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_6);
        }
        final int _tmp_7 = value.isOnlineTaxi() ? 1 : 0;
        stmt.bindLong(14, _tmp_7);
      }
    };
    this.__deletionAdapterOfNavigationHistoryData = new EntityDeletionOrUpdateAdapter<NavigationHistoryData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `navigation_history` WHERE `session` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NavigationHistoryData value) {
        if (value.getSession() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSession());
        }
      }
    };
    this.__updateAdapterOfNavigationHistoryUpdate = new EntityDeletionOrUpdateAdapter<NavigationHistoryUpdate>(__db) {
      @Override
      public String createQuery() {
        // The session is written back onto itself, so the row keeps its identity while only
        // progress, eta and updateAt change. Columns such as pinned or title are left as they are.
        return "UPDATE OR ABORT `navigation_history` SET `session` = ?,`progress` = ?,`eta` = ?,`updateAt` = ? WHERE `session` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NavigationHistoryUpdate value) {
        // The session is bound twice, at index 1 for the SET value and at index 5 for the WHERE
        // key. A change to one index must be matched by the other.
        if (value.getSession() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSession());
        }
        stmt.bindLong(2, value.getProgress());
        final Long _tmp = __roomTypeConverters.dateToLong(value.getEta());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1 = __roomTypeConverters.dateToLong(value.getUpdateAt());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        // If no row has this session, the UPDATE changes nothing and raises no error.
        if (value.getSession() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSession());
        }
      }
    };
    this.__updateAdapterOfNavigationHistoryUpdateReport = new EntityDeletionOrUpdateAdapter<NavigationHistoryUpdateReport>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure abort the statement and throw. The calling method
        // then skips setTransactionSuccessful, and endTransaction rolls back.
        return "UPDATE OR ABORT `navigation_history` SET `session` = ?,`is_reported` = ? WHERE `session` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NavigationHistoryUpdateReport value) {
        if (value.getSession() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSession());
        }
        // The reported flag is bound as 1 or 0 at index 2, between the two session bindings.
        final int _tmp = value.isReported() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getSession() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSession());
        }
      }
    };
    this.__updateAdapterOfNavigationHistoryConsume = new EntityDeletionOrUpdateAdapter<NavigationHistoryConsume>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `navigation_history` SET `session` = ?,`consumed` = ? WHERE `session` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NavigationHistoryConsume value) {
        if (value.getSession() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSession());
        }
        // The consumed flag comes from getConsumed and is bound as 1 or 0.
        final int _tmp = value.getConsumed() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getSession() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSession());
        }
      }
    };
    this.__preparedStmtOfPin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // pinned_at comes from the first placeholder, so a caller binding a null date pins the row
        // while leaving pinned_at NULL.
        final String _query = "UPDATE navigation_history SET pinned=1, pinned_at=?  WHERE session = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUnpin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the flag is cleared. pinned_at keeps its old value after unpinning.
        final String _query = "UPDATE navigation_history SET pinned=0  WHERE session = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM navigation_history";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUnpinned = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks up to N unpinned sessions, oldest updateAt first, and the outer
        // DELETE removes every row with those sessions. SQLite sorts NULL updateAt values first in
        // ascending order, so such rows are trimmed first.
        final String _query = "\n    DELETE FROM navigation_history WHERE session IN\n     (SELECT session from  navigation_history WHERE pinned = 0  ORDER BY updateAt ASC LIMIT ?)\n     ";
        return _query;
      }
    };
  }

  // Returns an empty list because the converters are created directly in this class and none have
  // to be supplied to the database builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final NavigationHistoryData data) {
    ISpan span = Sentry.getSpan();
    // With no active Sentry span, child stays null and every later span call is skipped.
    ISpan child = span != null ? span.startChild("db.sql.room", "ir.obredex.data.source.db.NavigationHistoryDao") : null;
    // Room's guard that throws if this blocking call runs inside a coroutine-based transaction on
    // the current thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfNavigationHistoryData.insertAndReturnId(data);
      // Must come before endTransaction for the insert to commit. If the insert throws, this line
      // and the OK status are skipped, so the transaction rolls back and the span finishes without
      // a status.
      __db.setTransactionSuccessful();
      if (child != null) {
        child.setStatus(SpanStatus.OK);
      }
      return _result;
    } finally {
      // Runs on success and failure alike, committing or rolling back, then closes the span.
      __db.endTransaction();
      if (child != null) {
        child.finish();
      }
    }
  }

  @Override
  public void deleteEntry(final NavigationHistoryConsume data) {
    ISpan span = Sentry.getSpan();
    ISpan child = span != null ? span.startChild("db.sql.room", "ir.obredex.data.source.db.NavigationHistoryDao") : null;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is discarded here, so a missing session
      // goes unnoticed.
      __updateAdapterOfNavigationHistoryConsume.handle(data);
      __db.setTransactionSuccessful();
      if (child != null) {
        child.setStatus(SpanStatus.OK);
      }
    } finally {
      __db.endTransaction();
      if (child != null) {
        child.finish();
      }
    }
  }

  @Override
  public void updateEntry(final NavigationHistoryUpdate update) {
    ISpan span = Sentry.getSpan();
    ISpan child = span != null ? span.startChild("db.sql.room", "ir.obredex.data.source.db.NavigationHistoryDao") : null;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNavigationHistoryUpdate.handle(update);
      __db.setTransactionSuccessful();
      if (child != null) {
        child.setStatus(SpanStatus.OK);
      }
    } finally {
      __db.endTransaction();
      if (child != null) {
        child.finish();
      }
    }
  }

  @Override
  public void updateHistory(final NavigationHistoryUpdateReport update) {
    ISpan span = Sentry.getSpan();
    ISpan child = span != null ? span.startChild("db.sql.room", "ir.obredex.data.source.db.NavigationHistoryDao") : null;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNavigationHistoryUpdateReport.handle(update);
      __db.setTransactionSuccessful();
      if (child != null) {
        child.setStatus(SpanStatus.OK);
      }
    } finally {
      __db.endTransaction();
      if (child != null) {
        child.finish();
      }
    }
  }

  @Override
  public Single<Integer> countByDestination(final String destinationString) {
    // Nothing runs until subscription. Each subscriber runs the callable again on its own
    // subscribing thread.
    return Single.fromCallable((Callable<Integer>) () -> {
      ISpan span = Sentry.getSpan();
      ISpan child = span != null ? span.startChild("db.sql.room", "ir.obredex.data.source.db.NavigationHistoryDao") : null;
      // The shared statement is taken here and handed back in the finally block, so it is returned
      // even when execution throws.
      final SupportSQLiteStatement _stmt = __preparedStmtOfUnpin.acquire();
      int _argIndex = 1;
      if (destinationString == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, destinationString);
      }
      __db.beginTransaction();
      try {
        // executeUpdateDelete yields the count of changed rows. The count is boxed to match
        // Callable<Integer>.
        final Integer _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (child != null) {
          child.setStatus(SpanStatus.OK);
        }
        return _result;
      } finally {
        __db.endTransaction();
        if (child != null) {
          child.finish();
        }
        __preparedStmtOfUnpin.release(_stmt);
      }
    });
  }

  @Override
  public Single<Integer> countAfter(final String destinationString, final Date date) {
    return Single.fromCallable((Callable<Integer>) () -> {
      ISpan span = Sentry.getSpan();
      ISpan child = span != null ? span.startChild("db.sql.room", "ir.obredex.data.source.db.NavigationHistoryDao") : null;
      final SupportSQLiteStatement _stmt = __preparedStmtOfPin.acquire();
      int _argIndex = 1;
      // A null date converts to null and is bound as NULL, so matching rows become pinned with no
      // pin time.
      final Long _tmp = __roomTypeConverters.dateToLong(date);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      // Indices follow the placeholder order in the SQL, pinned_at then session. Swapping them
      // would write the session text into pinned_at.
      _argIndex = 2;
      if (destinationString == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, destinationString);
      }
      __db.beginTransaction();
      try {
        final Integer _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (child != null) {
          child.setStatus(SpanStatus.OK);
        }
        return _result;
      } finally {
        __db.endTransaction();
        if (child != null) {
          child.finish();
        }
        __preparedStmtOfPin.release(_stmt);
      }
    });
  }

  @Override
  public Single<List<NavigationHistoryData>> getPinnedHistory(final int limit) {
    // SQLite treats a negative LIMIT as no limit, so limit -1 returns every matching row, while
    // limit 0 returns an empty list.
    final String _sql = "\n    SELECT * FROM navigation_history \n    WHERE pinned = 1 and online_taxi = 0 \n    ORDER BY pinned_at DESC \n    LIMIT ?\n    ";
    // Arguments are bound now, at call time, into a pooled query, and the SQL itself runs later on
    // subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // createSingle runs the callable per subscription and errors with EmptyResultSetException only
    // on a null result. An empty list is emitted as a normal value.
    return RxRoom.createSingle(new Callable<List<NavigationHistoryData>>() {
      @Override
      public List<NavigationHistoryData> call() {
        ISpan span = Sentry.getSpan();
        ISpan child = span != null ? span.startChild("db.sql.room", "ir.obredex.data.source.db.NavigationHistoryDao") : null;
        // The cursor is opened directly on the database without copying its rows and with no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per query rather than per row. A missing column
          // throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfDestinationLatLng = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfReported = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reported");
          final int _cursorIndexOfEta = CursorUtil.getColumnIndexOrThrow(_cursor, "eta");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
          final int _cursorIndexOfAppSession = CursorUtil.getColumnIndexOrThrow(_cursor, "app_session");
          final int _cursorIndexOfConsumed = CursorUtil.getColumnIndexOrThrow(_cursor, "consumed");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFullAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "full_address");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfPinnedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_at");
          final int _cursorIndexOfIsOnlineTaxi = CursorUtil.getColumnIndexOrThrow(_cursor, "online_taxi");
          // Sized from the cursor's row count so the list does not grow while rows are added.
          final List<NavigationHistoryData> _result = new ArrayList<NavigationHistoryData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NavigationHistoryData _item;
            final String _tmpSession;
            if (_cursor.isNull(_cursorIndexOfSession)) {
              _tmpSession = null;
            } else {
              _tmpSession = _cursor.getString(_cursorIndexOfSession);
            }
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDestinationLatLng)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDestinationLatLng);
            }
            // The stored string, or null, is handed to the converter to rebuild the destination.
            final LatLngEntity _tmpDestinationLatLng = __roomTypeConverters.stringToLatLng(_tmp);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final boolean _tmpReported;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReported);
            // Any nonzero stored value reads as true, so 1 and 2 both give true.
            _tmpReported = _tmp_1 != 0;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEta)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEta);
            }
            final Date _tmpEta = __roomTypeConverters.longToDate(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            final Date _tmpUpdateAt = __roomTypeConverters.longToDate(_tmp_3);
            final String _tmpAppSession;
            if (_cursor.isNull(_cursorIndexOfAppSession)) {
              _tmpAppSession = null;
            } else {
              _tmpAppSession = _cursor.getString(_cursorIndexOfAppSession);
            }
            final boolean _tmpConsumed;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfConsumed);
            _tmpConsumed = _tmp_4 != 0;
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpFullAddress;
            if (_cursor.isNull(_cursorIndexOfFullAddress)) {
              _tmpFullAddress = null;
            } else {
              _tmpFullAddress = _cursor.getString(_cursorIndexOfFullAddress);
            }
            final boolean _tmpPinned;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_5 != 0;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPinnedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfPinnedAt);
            }
            final Date _tmpPinnedAt = __roomTypeConverters.longToDate(_tmp_6);
            final boolean _tmpIsOnlineTaxi;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsOnlineTaxi);
            _tmpIsOnlineTaxi = _tmp_7 != 0;
            // Argument order must match the NavigationHistoryData constructor, session first and
            // the online taxi flag last.
            _item = new NavigationHistoryData(_tmpSession,_tmpProgress,_tmpDestinationLatLng,_tmpAddress,_tmpReported,_tmpEta,_tmpUpdateAt,_tmpAppSession,_tmpConsumed,_tmpTitle,_tmpFullAddress,_tmpPinned,_tmpPinnedAt,_tmpIsOnlineTaxi);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes and the span finishes even when mapping throws. The pooled query is
          // not released here.
          _cursor.close();
          if (child != null) {
            child.finish();
          }
        }
      }

      // The pooled query is released only when this callable is garbage-collected. That way a
      // second subscription can rerun the already bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<NavigationHistoryData>> getRecentHistory(final int limit) {
    // In descending order SQLite puts NULL updateAt rows last, so they appear only when the limit
    // leaves room.
    final String _sql = "\n    SELECT * FROM navigation_history\n    WHERE pinned = 0 and online_taxi = 0 \n    ORDER BY updateAt \n    DESC LIMIT ?\n  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createSingle(new Callable<List<NavigationHistoryData>>() {
      @Override
      public List<NavigationHistoryData> call() {
        ISpan span = Sentry.getSpan();
        ISpan child = span != null ? span.startChild("db.sql.room", "ir.obredex.data.source.db.NavigationHistoryDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfDestinationLatLng = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfReported = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reported");
          final int _cursorIndexOfEta = CursorUtil.getColumnIndexOrThrow(_cursor, "eta");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
          final int _cursorIndexOfAppSession = CursorUtil.getColumnIndexOrThrow(_cursor, "app_session");
          final int _cursorIndexOfConsumed = CursorUtil.getColumnIndexOrThrow(_cursor, "consumed");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFullAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "full_address");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfPinnedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_at");
          final int _cursorIndexOfIsOnlineTaxi = CursorUtil.getColumnIndexOrThrow(_cursor, "online_taxi");
          final List<NavigationHistoryData> _result = new ArrayList<NavigationHistoryData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NavigationHistoryData _item;
            final String _tmpSession;
            if (_cursor.isNull(_cursorIndexOfSession)) {
              _tmpSession = null;
            } else {
              _tmpSession = _cursor.getString(_cursorIndexOfSession);
            }
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDestinationLatLng)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDestinationLatLng);
            }
            final LatLngEntity _tmpDestinationLatLng = __roomTypeConverters.stringToLatLng(_tmp);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final boolean _tmpReported;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReported);
            _tmpReported = _tmp_1 != 0;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEta)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEta);
            }
            final Date _tmpEta = __roomTypeConverters.longToDate(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            final Date _tmpUpdateAt = __roomTypeConverters.longToDate(_tmp_3);
            final String _tmpAppSession;
            if (_cursor.isNull(_cursorIndexOfAppSession)) {
              _tmpAppSession = null;
            } else {
              _tmpAppSession = _cursor.getString(_cursorIndexOfAppSession);
            }
            final boolean _tmpConsumed;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfConsumed);
            _tmpConsumed = _tmp_4 != 0;
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpFullAddress;
            if (_cursor.isNull(_cursorIndexOfFullAddress)) {
              _tmpFullAddress = null;
            } else {
              _tmpFullAddress = _cursor.getString(_cursorIndexOfFullAddress);
            }
            final boolean _tmpPinned;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_5 != 0;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPinnedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfPinnedAt);
            }
            final Date _tmpPinnedAt = __roomTypeConverters.longToDate(_tmp_6);
            final boolean _tmpIsOnlineTaxi;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsOnlineTaxi);
            _tmpIsOnlineTaxi = _tmp_7 != 0;
            _item = new NavigationHistoryData(_tmpSession,_tmpProgress,_tmpDestinationLatLng,_tmpAddress,_tmpReported,_tmpEta,_tmpUpdateAt,_tmpAppSession,_tmpConsumed,_tmpTitle,_tmpFullAddress,_tmpPinned,_tmpPinnedAt,_tmpIsOnlineTaxi);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (child != null) {
            child.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void trimHistory(final int exceedingCount) {
    ISpan span = Sentry.getSpan();
    ISpan child = span != null ? span.startChild("db.sql.room", "ir.obredex.data.source.db.NavigationHistoryDao") : null;
    __db.assertNotSuspendingTransaction();
    // The guard runs before the statement is taken, so a failed guard never holds the shared
    // statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnpinned.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, exceedingCount);
    __db.beginTransaction();
    try {
      // The number of deleted rows is ignored, and asking for more rows than exist simply deletes
      // fewer.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (child != null) {
        child.setStatus(SpanStatus.OK);
      }
    } finally {
      __db.endTransaction();
      if (child != null) {
        child.finish();
      }
      __preparedStmtOfDeleteUnpinned.release(_stmt);
    }
  }

  @Override
  public Single<NavigationHistoryData> getLatest() {
    final String _sql = "SELECT * FROM navigation_history ORDER BY updateAt DESC LIMIT 1";
    // The query has no placeholders, so zero argument slots are requested.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<NavigationHistoryData>() {
      @Override
      public NavigationHistoryData call() {
        ISpan span = Sentry.getSpan();
        ISpan child = span != null ? span.startChild("db.sql.room", "ir.obredex.data.source.db.NavigationHistoryDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfDestinationLatLng = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfReported = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reported");
          final int _cursorIndexOfEta = CursorUtil.getColumnIndexOrThrow(_cursor, "eta");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
          final int _cursorIndexOfAppSession = CursorUtil.getColumnIndexOrThrow(_cursor, "app_session");
          final int _cursorIndexOfConsumed = CursorUtil.getColumnIndexOrThrow(_cursor, "consumed");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFullAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "full_address");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfPinnedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_at");
          final int _cursorIndexOfIsOnlineTaxi = CursorUtil.getColumnIndexOrThrow(_cursor, "online_taxi");
          final NavigationHistoryData _result;
          // Only the first row is mapped, because the SQL already limits the result to one row.
          if(_cursor.moveToFirst()) {
            final String _tmpSession;
            if (_cursor.isNull(_cursorIndexOfSession)) {
              _tmpSession = null;
            } else {
              _tmpSession = _cursor.getString(_cursorIndexOfSession);
            }
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDestinationLatLng)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDestinationLatLng);
            }
            final LatLngEntity _tmpDestinationLatLng = __roomTypeConverters.stringToLatLng(_tmp);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final boolean _tmpReported;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReported);
            _tmpReported = _tmp_1 != 0;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEta)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEta);
            }
            final Date _tmpEta = __roomTypeConverters.longToDate(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            final Date _tmpUpdateAt = __roomTypeConverters.longToDate(_tmp_3);
            final String _tmpAppSession;
            if (_cursor.isNull(_cursorIndexOfAppSession)) {
              _tmpAppSession = null;
            } else {
              _tmpAppSession = _cursor.getString(_cursorIndexOfAppSession);
            }
            final boolean _tmpConsumed;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfConsumed);
            _tmpConsumed = _tmp_4 != 0;
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpFullAddress;
            if (_cursor.isNull(_cursorIndexOfFullAddress)) {
              _tmpFullAddress = null;
            } else {
              _tmpFullAddress = _cursor.getString(_cursorIndexOfFullAddress);
            }
            final boolean _tmpPinned;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_5 != 0;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPinnedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfPinnedAt);
            }
            final Date _tmpPinnedAt = __roomTypeConverters.longToDate(_tmp_6);
            final boolean _tmpIsOnlineTaxi;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsOnlineTaxi);
            _tmpIsOnlineTaxi = _tmp_7 != 0;
            _result = new NavigationHistoryData(_tmpSession,_tmpProgress,_tmpDestinationLatLng,_tmpAddress,_tmpReported,_tmpEta,_tmpUpdateAt,_tmpAppSession,_tmpConsumed,_tmpTitle,_tmpFullAddress,_tmpPinned,_tmpPinnedAt,_tmpIsOnlineTaxi);
          } else {
            _result = null;
          }
          if(_result == null) {
            // On an empty table the Single fails with this exception, whose message carries the
            // SQL, instead of emitting null.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
          if (child != null) {
            child.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<NavigationHistoryData> getByDestination(final String session,
      final LatLngEntity destinationLatLng) {
    // No ORDER BY is given, so when several rows match, which one is returned is up to SQLite.
    final String _sql = "\n    SELECT * FROM navigation_history WHERE session = ? OR destination = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null session is bound as NULL. In SQL, session = NULL is never true, so only the
    // destination test can then match.
    if (session == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, session);
    }
    _argIndex = 2;
    // Encoded with the same converter as insert so the text comparison can succeed. A null
    // encoding likewise matches nothing.
    final String _tmp = __roomTypeConverters.latLngToString(destinationLatLng);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return RxRoom.createSingle(new Callable<NavigationHistoryData>() {
      @Override
      public NavigationHistoryData call() {
        ISpan span = Sentry.getSpan();
        ISpan dbChild = span != null ? span.startChild("db.sql.room", "ir.obredex.data.source.db.NavigationHistoryDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfDestinationLatLng = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfReported = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reported");
          final int _cursorIndexOfEta = CursorUtil.getColumnIndexOrThrow(_cursor, "eta");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
          final int _cursorIndexOfAppSession = CursorUtil.getColumnIndexOrThrow(_cursor, "app_session");
          final int _cursorIndexOfConsumed = CursorUtil.getColumnIndexOrThrow(_cursor, "consumed");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFullAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "full_address");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfPinnedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_at");
          final int _cursorIndexOfIsOnlineTaxi = CursorUtil.getColumnIndexOrThrow(_cursor, "online_taxi");
          final NavigationHistoryData _result;
          // Only the first matching row is mapped, and any others are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpSession;
            if (_cursor.isNull(_cursorIndexOfSession)) {
              _tmpSession = null;
            } else {
              _tmpSession = _cursor.getString(_cursorIndexOfSession);
            }
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDestinationLatLng)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDestinationLatLng);
            }
            final LatLngEntity _tmpDestinationLatLng = __roomTypeConverters.stringToLatLng(_tmp_1);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final boolean _tmpReported;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfReported);
            _tmpReported = _tmp_2 != 0;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEta)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfEta);
            }
            final Date _tmpEta = __roomTypeConverters.longToDate(_tmp_3);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            final Date _tmpUpdateAt = __roomTypeConverters.longToDate(_tmp_4);
            final String _tmpAppSession;
            if (_cursor.isNull(_cursorIndexOfAppSession)) {
              _tmpAppSession = null;
            } else {
              _tmpAppSession = _cursor.getString(_cursorIndexOfAppSession);
            }
            final boolean _tmpConsumed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfConsumed);
            _tmpConsumed = _tmp_5 != 0;
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpFullAddress;
            if (_cursor.isNull(_cursorIndexOfFullAddress)) {
              _tmpFullAddress = null;
            } else {
              _tmpFullAddress = _cursor.getString(_cursorIndexOfFullAddress);
            }
            final boolean _tmpPinned;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_6 != 0;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfPinnedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfPinnedAt);
            }
            final Date _tmpPinnedAt = __roomTypeConverters.longToDate(_tmp_7);
            final boolean _tmpIsOnlineTaxi;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsOnlineTaxi);
            _tmpIsOnlineTaxi = _tmp_8 != 0;
            _result = new NavigationHistoryData(_tmpSession,_tmpProgress,_tmpDestinationLatLng,_tmpAddress,_tmpReported,_tmpEta,_tmpUpdateAt,_tmpAppSession,_tmpConsumed,_tmpTitle,_tmpFullAddress,_tmpPinned,_tmpPinnedAt,_tmpIsOnlineTaxi);
          } else {
            _result = null;
          }
          if(_result == null) {
            // With no match on either column, the Single fails with EmptyResultSetException.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
          if (dbChild != null) {
            dbChild.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long count2() {
    ISpan span = Sentry.getSpan();
    ISpan dbChild = span != null ? span.startChild("db.sql.room", "ir.obredex.data.source.db.NavigationHistoryDao") : null;
    final String _sql = "SELECT count(*) FROM navigation_history ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // count(*) always yields one row. The 0 fallback covers a cursor that has no first row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      if (dbChild != null) {
        dbChild.finish();
      }
      // Released at once, unlike the Single queries, because the statement has no later
      // subscription that could reuse it.
      _statement.release();
    }
  }

  @Override
  public void addHistory(NavigationHistoryData data) {
    ISpan span = Sentry.getSpan();
    ISpan child = span != null ? span.startChild("db.sql.room", "ir.obredex.data.source.db.NavigationHistoryDao") : null;
    __db.beginTransaction();
    try {
      // Transactions begun by the methods it calls nest inside this one. Any of them ending
      // without success, or any exception here, rolls back the whole group.
      super.addHistory(data);
      // Reached only if the inherited call returns normally. An exception skips it and
      // endTransaction then rolls everything back.
      __db.setTransactionSuccessful();
      if (child != null) {
        child.setStatus(SpanStatus.OK);
      }
    } finally {
      __db.endTransaction();
      if (child != null) {
        child.finish();
      }
    }
  }
}
