/*
 * Room-style data access for the notif_data table, built on the one RoomDatabase passed to the
 * constructor. The constructor prepares three statements: a six-column insert, a delete by id and
 * a delete of every row. insert and clear run them synchronously inside a write transaction on the
 * calling thread. getAll returns an RxJava Single that runs its SELECT each time it is subscribed
 * to. Each operation opens a Sentry child span when a span is active and finishes it after the
 * database work, including when that work throws.
 */
package app.data.db;

import io.reactivex.Single;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.model.NotificationData;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDataDaoImpl extends SuggestionDao {
    private final RoomDatabase __db;
    // Writes all six columns of a NotificationData with INSERT OR ABORT, so a constraint conflict
    // fails the statement and throws instead of replacing or skipping the row.
    private final EntityInsertionAdapter<NotificationData> __insertionAdapterOfHistory;
    // Deletes the row whose id matches the entity's id; a null id binds NULL, and `id = NULL` is
    // never true in SQL, so then nothing is deleted.
    private final EntityDeletionOrUpdateAdapter<NotificationData> __deletionAdapterOfHistory;
    // One DELETE of every row, handed out by acquire and taken back by release, so repeated clear
    // calls reuse it.
    private final SharedSQLiteStatement __preparedStmtOfClearAll;

    // Reports no dependent classes; the list is always empty.
    @SuppressWarnings("unused")
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    public NotificationDataDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistory = new EntityInsertionAdapter<NotificationData>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `notif_data` (`id`,`title`,`body`,`action`,`meta`,`image`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationData value) {
                // Positions 1 to 6 follow the column list in the INSERT text, and each null field
                // is bound as SQL NULL instead of going through the typed binder.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getBody() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBody());
                }
                if (value.getAction() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAction());
                }
                if (value.getMeta() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMeta());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getImageUrl());
                }
            }
        };
        this.__deletionAdapterOfHistory = new EntityDeletionOrUpdateAdapter<NotificationData>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `notif_data` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationData value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM notif_data";
                return _query;
            }
        };
    }

    @Override
    public long insert(final NotificationData suggestion) {
        // A child span is made only when Sentry has an active span on the current scope; otherwise
        // childSpan stays null and every finish call is skipped.
        final ISpan span = Sentry.getSpan();
        final ISpan childSpan = span == null ? null : span.startChild("db.sql.room", "com.example.data.source.db.NotificationDataDao");
        // Fails fast when called from inside a suspending Room transaction, where a blocking call
        // like this one is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId gives the row id SQLite reports for the new row; if it throws,
            // setTransactionSuccessful is never reached.
            long result = __insertionAdapterOfHistory.insertAndReturnId(suggestion);
            __db.setTransactionSuccessful();
            if (childSpan != null) {
                childSpan.finish(SpanStatus.OK);
            }
            return result;
        } finally {
            // endTransaction commits only when setTransactionSuccessful ran, so an exception from
            // the insert leaves the table unchanged.
            __db.endTransaction();
            if (childSpan != null) {
                childSpan.finish();
            }
        }
    }

    @Override
    public void clear() {
        final ISpan span = Sentry.getSpan();
        final ISpan childSpan = span == null ? null : span.startChild("db.sql.room", "com.example.data.source.db.NotificationDataDao");
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released last in finally, so it
        // goes back to its holder whether or not execute throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
            // Removes every row; on an empty table it succeeds and changes nothing.
            _stmt.execute();
            __db.setTransactionSuccessful();
            if (childSpan != null) {
                childSpan.finish(SpanStatus.OK);
            }
        } finally {
            __db.endTransaction();
            if (childSpan != null) {
                childSpan.finish();
            }
            __preparedStmtOfClearAll.release(_stmt);
        }
    }

    @Override
    public Single<List<NotificationData>> getAll() {
        // Newest id first: rows with ids 3, 7 and 5 come back as 7, 5, 3.
        final String _sql = "SELECT * FROM notif_data ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The Callable runs on each subscription, so every subscriber gets a fresh read, and an
        // empty table yields an empty list.
        return RxRoom.createSingle(new Callable<List<NotificationData>>() {
            @Override
            public List<NotificationData> call() {
                final ISpan span = Sentry.getSpan();
                final ISpan childSpan = span == null ? null : span.startChild("db.sql.room", "com.example.data.source.db.NotificationDataDao");
                // false leaves the cursor uncopied, and null passes no cancellation signal.
                final Cursor _cursor = DBUtil.query(NotificationDataDaoImpl.this.__db, _statement, false, null);
                try {
                    // Column positions are looked up once by name and throw if a column is
                    // missing, so a renamed column fails here instead of reading the wrong data.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final List<NotificationData> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NotificationData _item;
                        final Integer _tmpId;
                        // isNull is checked first so a NULL id becomes a null Integer rather than
                        // whatever getInt returns for NULL.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpBody;
                        if (_cursor.isNull(_cursorIndexOfBody)) {
                            _tmpBody = null;
                        } else {
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        }
                        final String _tmpAction;
                        if (_cursor.isNull(_cursorIndexOfAction)) {
                            _tmpAction = null;
                        } else {
                            _tmpAction = _cursor.getString(_cursorIndexOfAction);
                        }
                        final String _tmpMeta;
                        if (_cursor.isNull(_cursorIndexOfMeta)) {
                            _tmpMeta = null;
                        } else {
                            _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        // Argument order is id, title, body, action, meta, image, matching the
                        // order the insert binds.
                        _item = new NotificationData(_tmpId, _tmpTitle, _tmpBody, _tmpAction, _tmpMeta, _tmpImage);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and finishing the span in finally keeps neither from
                    // leaking when a lookup or read throws.
                    _cursor.close();
                    if (childSpan != null) {
                        childSpan.finish();
                    }
                }
            }

            @Override
            protected void finalize() {
                // The pooled query goes back to Room only when the Callable is garbage collected,
                // so it stays valid for every re-subscription until then.
                _statement.release();
            }
        });
    }
}
