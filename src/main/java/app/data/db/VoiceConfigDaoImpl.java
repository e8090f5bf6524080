/*
 * Persists voice configurations in the voice_config table through Room. On the way in,
 * VoiceConfig's mapper classes turn the length, type and gender enums into integer codes; on the
 * way out they turn the codes back into enums. Blocking writes run inside a transaction on the
 * calling thread, while the two reads return Singles whose callables run the query when
 * subscribed. replaceAll wraps a delete followed by an insert in one outer transaction, so the
 * nested transactions of both steps commit or roll back together. Every operation opens a Sentry
 * child span only when a parent span is active.
 */
package app.data.db;

import io.reactivex.Single;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import app.model.VoiceConfig;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import ir.obredex.domain.entity.config.VoiceConfigEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class VoiceConfigDaoImpl implements VoiceConfigDao {
   private final RoomDatabase database;
   /**
    * Turns one VoiceConfig into one row; insertAll runs it once per list entry inside its
    * transaction.
    */
   private final androidx.room.EntityInsertionAdapter<VoiceConfig> insertionAdapter;
   /**
    * Writes every column of an existing row, keyed by voiceId; its bind fills nine placeholders,
    * the last of which is the key for the WHERE clause.
    */
   private final androidx.room.EntityDeletionOrUpdateAdapter<VoiceConfig> updateAdapter;
   /**
    * One compiled DELETE shared between calls; acquire and release must be paired so that the next
    * deleteAll can reuse it.
    */
   private final SharedSQLiteStatement deleteStatement;

   public VoiceConfigDaoImpl(final RoomDatabase __db) {
      this.database = __db;
      this.insertionAdapter = new androidx.room.EntityInsertionAdapter<VoiceConfig>(__db) {
         @Override
         public String createQuery() {
            // INSERT OR REPLACE overwrites any row whose unique or primary key conflicts, so
            // inserting a config with an already stored key replaces that row instead of failing.
            return "INSERT OR REPLACE INTO `voice_config` (`voiceId`,`version`,`language`,`link`,`length`,`type`,`gender`,`name`) VALUES (?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, VoiceConfig value) {
            // Placeholders follow the column list: getConfigId fills voiceId, getVoiceName fills
            // link and getDescription fills name.
            statement.bindLong(1, value.getConfigId());
            statement.bindLong(2, value.getVersion());
            if (value.getLanguage() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.getLanguage());
            }

            if (value.getVoiceName() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getVoiceName());
            }

            // The length mapper returns a code that is bound directly. The type and gender mappers
            // return an Integer that may be null, and a null code is stored as NULL.
            statement.bindLong(5, VoiceConfig.VoiceLengthMapper.toCode(value.getLength()));
            Integer _tmp = VoiceConfig.VoiceTypeMapper.toCode(value.getType());
            if (_tmp == null) {
               statement.bindNull(6);
            } else {
               statement.bindLong(6, _tmp);
            }

            // _tmp is reused for the gender code once the type code has been bound.
            _tmp = VoiceConfig.VoiceGenderMapper.toCode(value.getGender());
            if (_tmp == null) {
               statement.bindNull(7);
            } else {
               statement.bindLong(7, _tmp);
            }

            if (value.getDescription() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, value.getDescription());
            }

         }
      };
      this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<VoiceConfig>(__db) {
         @Override
         public String createQuery() {
            // UPDATE OR REPLACE also sets voiceId; if the new value collides with another row's
            // key, that other row is replaced rather than the update failing.
            return "UPDATE OR REPLACE `voice_config` SET `voiceId` = ?,`version` = ?,`language` = ?,`link` = ?,`length` = ?,`type` = ?,`gender` = ?,`name` = ? WHERE `voiceId` = ?";
         }

         @Override
         public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, VoiceConfig value) {
            statement.bindLong(1, value.getConfigId());
            statement.bindLong(2, value.getVersion());
            if (value.getLanguage() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.getLanguage());
            }

            if (value.getVoiceName() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getVoiceName());
            }

            statement.bindLong(5, VoiceConfig.VoiceLengthMapper.toCode(value.getLength()));
            Integer _tmp = VoiceConfig.VoiceTypeMapper.toCode(value.getType());
            if (_tmp == null) {
               statement.bindNull(6);
            } else {
               statement.bindLong(6, _tmp);
            }

            _tmp = VoiceConfig.VoiceGenderMapper.toCode(value.getGender());
            if (_tmp == null) {
               statement.bindNull(7);
            } else {
               statement.bindLong(7, _tmp);
            }

            if (value.getDescription() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, value.getDescription());
            }

            // Placeholder 9 is the WHERE key and placeholder 1 the same id, so the row keeps its
            // key. Example: a config with id 4 updates only the row with voiceId 4.
            statement.bindLong(9, value.getConfigId());
         }
      };
      this.deleteStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM voice_config";
         }
      };
   }

   /**
    * No type converters are registered; the enum columns go through the VoiceConfig mapper classes
    * called in the bind methods and readers.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Returns one row id per entity, in list order; a throw on any row rolls back the whole batch.
    */
   @Override
   public long[] insertAll(List<VoiceConfig> entities) {
      // Sentry child span around the Room operation
      ISpan _parentSpan = Sentry.getSpan();
      ISpan childSpan;
      if (_parentSpan != null) {
         childSpan = _parentSpan.startChild("db.sql.room", "ir.obredex.data.source.db.VoiceConfigDao");
      } else {
         childSpan = null;
      }

      ISpan _span = childSpan;
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      long[] ids;
      try {
         ids = this.insertionAdapter.insertAndReturnIdsArray(entities);
         this.database.setTransactionSuccessful();
         if (_span != null) {
            _span.setStatus(SpanStatus.OK);
         }
      } finally {
         this.database.endTransaction();
         if (_span != null) {
            _span.finish();
         }

      }

      return ids;
   }

   /**
    * Clears the table in its own transaction. When called from replaceAll, it joins the outer
    * transaction and commits only when that one does.
    */
   @Override
   public void deleteAll() {
      ISpan _parentSpan = Sentry.getSpan();
      ISpan childSpan;
      if (_parentSpan != null) {
         childSpan = _parentSpan.startChild("db.sql.room", "ir.obredex.data.source.db.VoiceConfigDao");
      } else {
         childSpan = null;
      }

      ISpan _span = childSpan;
      this.database.assertNotSuspendingTransaction();
      // The statement is acquired before the transaction begins and released last in the finally
      // block, after the transaction ends and the span finishes.
      androidx.sqlite.db.SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
      this.database.beginTransaction();

      try {
         // The affected-row count is ignored, so deleting from an empty table is not an error.
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
         if (_span != null) {
            _span.setStatus(SpanStatus.OK);
         }
      } finally {
         this.database.endTransaction();
         if (_span != null) {
            _span.finish();
         }

         this.deleteStatement.release(_stmt);
      }

   }

   /**
    * Looks up one config. The Single fails with EmptyResultSetException when no row has the id,
    * instead of emitting null.
    */
   @Override
   public Single<VoiceConfig> getById(int voiceId) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM voice_config WHERE voiceId = ?", 1);
      // Bound once when the Single is created, so every subscription queries the same voiceId.
      _statement.bindLong(1, voiceId);
      return RxRoom.createSingle(new Callable<VoiceConfig>() {
         @Override
         public VoiceConfig call() {
            ISpan _parentSpan = Sentry.getSpan();
            VoiceConfig _result = null;
            ISpan _span;
            if (_parentSpan != null) {
               _span = _parentSpan.startChild("db.sql.room", "ir.obredex.data.source.db.VoiceConfigDao");
            } else {
               _span = null;
            }

            Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
            try {
               int _cursorIndexOfVoiceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "voiceId");
               int _cursorIndexOfVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "version");
               int _cursorIndexOfLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "language");
               int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
               int _cursorIndexOfLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "length");
               int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfGender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
               int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               // Only the first row is read. Example: getById(7) on a table with no voiceId 7
               // leaves _result null and throws below.
               if (_cursor.moveToFirst()) {
                  int _tmpVoiceId = _cursor.getInt(_cursorIndexOfVoiceId);
                  int _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                  String _tmpLanguage = _cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage);
                  String _tmpLink = _cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink);
                  // Length is read as a plain int. Type and gender pass null to their mappers when
                  // the column is NULL, mirroring how the bind methods store a null code.
                  VoiceConfigEntity.VoiceLength _tmpLength = VoiceConfig.VoiceLengthMapper.fromCode(_cursor.getInt(_cursorIndexOfLength));
                  VoiceConfigEntity.VoiceType _tmpType = VoiceConfig.VoiceTypeMapper.fromCode(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getInt(_cursorIndexOfType));
                  VoiceConfigEntity.VoiceGender _tmpGender = VoiceConfig.VoiceGenderMapper.fromCode(_cursor.isNull(_cursorIndexOfGender) ? null : _cursor.getInt(_cursorIndexOfGender));
                  String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                  // Constructor order is voiceId, version, language, link, length, type, gender,
                  // name, the same as the insert's column order.
                  _result = new VoiceConfig(_tmpVoiceId, _tmpVersion, _tmpLanguage, _tmpLink, _tmpLength, _tmpType, _tmpGender, _tmpName);
               }

               if (_result == null) {
                  // Thrown inside call, so RxRoom's Single delivers it to the subscriber as an
                  // error whose message includes the SQL text.
                  throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

   /**
    * Lists every stored config; unlike getById, an empty table yields an empty list rather than an
    * error.
    */
   @Override
   public Single<List<VoiceConfig>> getAll() {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM voice_config", 0);
      return RxRoom.createSingle(new Callable<List<VoiceConfig>>() {
         @Override
         public List<VoiceConfig> call() {
            ISpan _parentSpan = Sentry.getSpan();
            ISpan _span;
            if (_parentSpan != null) {
               _span = _parentSpan.startChild("db.sql.room", "ir.obredex.data.source.db.VoiceConfigDao");
            } else {
               _span = null;
            }

            Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
            List<VoiceConfig> _result;
            try {
               int _cursorIndexOfVoiceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "voiceId");
               int _cursorIndexOfVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "version");
               int _cursorIndexOfLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "language");
               int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
               int _cursorIndexOfLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "length");
               int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfGender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
               int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               // Column indices are resolved before the loop, and each row is mapped the same way
               // as in getById.
               _result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  int _tmpVoiceId = _cursor.getInt(_cursorIndexOfVoiceId);
                  int _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                  String _tmpLanguage = _cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage);
                  String _tmpLink = _cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink);
                  VoiceConfigEntity.VoiceLength _tmpLength = VoiceConfig.VoiceLengthMapper.fromCode(_cursor.getInt(_cursorIndexOfLength));
                  VoiceConfigEntity.VoiceType _tmpType = VoiceConfig.VoiceTypeMapper.fromCode(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getInt(_cursorIndexOfType));
                  VoiceConfigEntity.VoiceGender _tmpGender = VoiceConfig.VoiceGenderMapper.fromCode(_cursor.isNull(_cursorIndexOfGender) ? null : _cursor.getInt(_cursorIndexOfGender));
                  String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                  _result.add(new VoiceConfig(_tmpVoiceId, _tmpVersion, _tmpLanguage, _tmpLink, _tmpLength, _tmpType, _tmpGender, _tmpName));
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
            // Released only when the callable is collected, which keeps the query valid for
            // repeated subscriptions.
            _statement.release();
         }


      });
   }

   /**
    * Deletes every config and inserts the given ones as one unit. If either step throws, the outer
    * transaction is never marked successful and the table keeps its previous rows.
    */
   @Override
   public boolean replaceAll(List<VoiceConfig> entities) {
      ISpan _parentSpan = Sentry.getSpan();
      ISpan childSpan;
      if (_parentSpan != null) {
         childSpan = _parentSpan.startChild("db.sql.room", "ir.obredex.data.source.db.VoiceConfigDao");
      } else {
         childSpan = null;
      }

      ISpan _span = childSpan;
      // Starts the outer transaction; deleteAll and insertAll each begin and mark their own
      // transaction, and these nest inside this one.
      this.database.beginTransaction();

      boolean result;
      try {
         // VoiceConfigReplacer calls deleteAll and then insertAll on this DAO, and returns true
         // after both steps, so a failure surfaces as an exception rather than false.
         result = VoiceConfigReplacer.deleteAndInsert(this, entities);
         this.database.setTransactionSuccessful();
         if (_span != null) {
            _span.setStatus(SpanStatus.OK);
         }
      } finally {
         // Commits only if this transaction and every nested one were marked successful; otherwise
         // the delete and the insert are both rolled back.
         this.database.endTransaction();
         if (_span != null) {
            _span.finish();
         }

      }

      return result;
   }
}
