/*
 * Stores messages in the commune_message SQLite table through Room and reads them back as
 * CommuneMessageDto objects. On write it flattens the nested author and content objects into
 * prefixed columns, and on read it rebuilds them. Writes go through a reusable insert adapter. Two
 * shared delete statements either clear the table or trim a conversation's oldest rows. Reads
 * either count a conversation's messages or stream its newest 100 as a Flow that reruns when the
 * table changes. The blocking methods must not run inside a suspending Room transaction, while
 * insertMessages wraps the superclass's insert logic in one.
 */
package app.db.commune;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.RoomTypeConverters;

import commune.CommuneMessageContent;
import commune.CommuneMessageDto;
import commune.CommuneOption;
import commune.ProfileSummaryDto;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class CommuneMessageDaoImpl extends CommuneMessageDao {
  private final RoomDatabase database;

  /**
   * Turns each CommuneMessageDto into one INSERT OR REPLACE row; the bind order below must match
   * the column list in createQuery.
   */
  private final EntityInsertionAdapter<CommuneMessageDto> insertionAdapter;

  /**
   * Created here rather than supplied by Room, which is why getRequiredConverters lists nothing;
   * it turns the options list to and from a single string column.
   */
  private final RoomTypeConverters converter = new RoomTypeConverters();

  /**
   * Compiled once and reused; each user must acquire it, bind its parameters and release it in
   * finally so the next caller can reuse it.
   */
  private final SharedSQLiteStatement oldestDeleteStatement;

  private final SharedSQLiteStatement clearStatement;

  public CommuneMessageDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CommuneMessageDto>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes a row whose key conflicts with an existing one overwrite that row
        // instead of failing the batch.
        return "INSERT OR REPLACE INTO `commune_message` (`id`,`conversation_id`,`created_time`,`options`,`content_type`,`is_from_me`,`author_dto_id`,`author_dto_full_name`,`author_dto_image_url`,`content_text_dto_text`,`content_not_supported_dto_place_holder`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameters 1 to 11 follow the column order above, and every nullable value is checked and
      // written with bindNull when absent.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CommuneMessageDto entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getConversationId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getConversationId());
        }
        statement.bindLong(3, entity.getCreatedTime());
        final String _tmp;
        _tmp = converter.serializeOptions(entity.getOptions());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (entity.getContentType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getContentType());
        }
        final int _tmp_1;
        // Booleans are stored as 1 or 0, and reads treat any nonzero value as true.
        _tmp_1 = entity.isFromMe() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        // A missing author writes NULL to all three author columns, the same as an author whose
        // three fields are all null.
        final ProfileSummaryDto _tmpAuthor = entity.getAuthor();
        if (_tmpAuthor != null) {
          if (_tmpAuthor.getId() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmpAuthor.getId());
          }
          if (_tmpAuthor.getFullName() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, _tmpAuthor.getFullName());
          }
          if (_tmpAuthor.getImageUrl() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpAuthor.getImageUrl());
          }
        } else {
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
        }
        // Each content kind has its own column. A message without text content writes NULL here,
        // and so does a TextContent whose text is null, so both read back as no text content.
        final CommuneMessageContent.TextContent _tmpContentTextDto = entity.getContentTextDto();
        if (_tmpContentTextDto != null) {
          if (_tmpContentTextDto.getText() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpContentTextDto.getText());
          }
        } else {
          statement.bindNull(10);
        }
        final CommuneMessageContent.NotSupportedContent _tmpContentNotSupportedDto = entity.getContentNotSupportedDto();
        if (_tmpContentNotSupportedDto != null) {
          if (_tmpContentNotSupportedDto.getPlaceHolder() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpContentNotSupportedDto.getPlaceHolder());
          }
        } else {
          statement.bindNull(11);
        }
      }
    };
    // Deletes the oldest rows of one conversation, where the LIMIT is how many rows to remove, not
    // how many to keep. With 150 messages and a limit of 50, the 50 earliest by created_time go
    // and 100 remain.
    this.oldestDeleteStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "    DELETE FROM commune_message WHERE id IN\n"
                + "     (SELECT id from  commune_message WHERE conversation_id=?\n"
                + "ORDER BY created_time ASC LIMIT ?)\n"
                + "     ";
        return _query;
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM commune_message";
        return _query;
      }
    };
  }

  /**
   * Empty because the only converter is the instance created in the converter field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Runs the superclass's insertMessages body. insertMessages below calls this inside
   * withTransaction, so all of that body's writes commit or roll back together. Calling super
   * rather than this keeps it from re-entering the override and opening another transaction.
   */
  private Object insertMessagesInTransaction(List<CommuneMessageDto> communeMessageDtos,
      String conversationId, Continuation<? super Unit> $completion) {
    return super.insertMessages(communeMessageDtos, conversationId, $completion);
  }

  @Override
  public void deleteAll() {
    // Starts a child span only when a Sentry span is currently active; every later span call
    // checks for null.
    final ISpan _ss = Sentry.getSpan();
    final ISpan _as;
    if (_ss != null) {
      _as = _ss.startChild("db.sql.room", "ir.obredex.data.source.db.commune.CommuneMessageDao");
    } else {
      _as = null;
    }
    // Room rejects this blocking call when it is made from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // The span is marked OK only after success, so a failed delete finishes the span with no
      // status set.
      database.setTransactionSuccessful();
      if (_as != null) {
        _as.setStatus(SpanStatus.OK);
      }
    } finally {
      database.endTransaction();
      if (_as != null) {
        _as.finish();
      }
      // Released in finally so the shared statement is returned even when the delete throws.
      clearStatement.release(_stmt);
    }
  }

  /**
   * Removes the maxMessageCount oldest messages of conversationId in one transaction. A null id is
   * bound as NULL, and conversation_id = NULL never matches in SQL, so nothing is deleted. A count
   * of 0 also deletes nothing, while SQLite reads a negative LIMIT as no limit, so a negative
   * count removes the whole conversation.
   */
  @Override
  public void deleteOldestMessages(String conversationId, int maxMessageCount) {
    final ISpan _ss = Sentry.getSpan();
    final ISpan _as;
    if (_ss != null) {
      _as = _ss.startChild("db.sql.room", "ir.obredex.data.source.db.commune.CommuneMessageDao");
    } else {
      _as = null;
    }
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = oldestDeleteStatement.acquire();
    if (conversationId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, conversationId);
    }
    int _argIndex = 2;
    _stmt.bindLong(_argIndex, maxMessageCount);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      if (_as != null) {
        _as.setStatus(SpanStatus.OK);
      }
    } finally {
      database.endTransaction();
      if (_as != null) {
        _as.finish();
      }
      oldestDeleteStatement.release(_stmt);
    }
  }

  /**
   * Emits up to the 100 newest messages of a conversation, newest first, and reruns the query
   * whenever commune_message changes. A null id emits empty lists. The statement is bound once
   * here and reused by every rerun, so it is released only in finalize, once the callable is
   * collected.
   */
  @Override
  public Flow<List<CommuneMessageDto>> observeMessages(String conversationId) {
    final String _sql = "SELECT * FROM commune_message WHERE conversation_id = ? ORDER BY `created_time` DESC LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    return CoroutinesRoom.createFlow(database, false, new String[] {"commune_message"}, new Callable<List<CommuneMessageDto>>() {
      @Override
      @NonNull
      public List<CommuneMessageDto> call() throws Exception {
        final ISpan _ss = Sentry.getSpan();
        final ISpan _as;
        if (_ss != null) {
          _as = _ss.startChild("db.sql.room", "ir.obredex.data.source.db.commune.CommuneMessageDao");
        } else {
          _as = null;
        }
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfIsFromMe = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_me");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "author_dto_id");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_dto_full_name");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "author_dto_image_url");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "content_text_dto_text");
          final int _cursorIndexOfPlaceHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "content_not_supported_dto_place_holder");
          // Presized from the row count, which the LIMIT caps at 100.
          final List<CommuneMessageDto> _result = new ArrayList<CommuneMessageDto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item_id;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item_id = null;
            } else {
              _item_id = _cursor.getString(_cursorIndexOfId);
            }
            final String _item_conversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _item_conversationId = null;
            } else {
              _item_conversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final long _item_createdTime;
            _item_createdTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final List<CommuneOption> _item_options;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOptions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOptions);
            }
            // The options string, which is null when the column is NULL, goes to the converter to
            // rebuild the list.
            _item_options = converter.parseOptions(_tmp);
            final String _item_contentType;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _item_contentType = null;
            } else {
              _item_contentType = _cursor.getString(_cursorIndexOfContentType);
            }
            final boolean _item_isFromMe;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFromMe);
            _item_isFromMe = _tmp_1 != 0;
            final ProfileSummaryDto _item_author;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId_1);
            }
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            // Built even when all three author columns are NULL, so every message read back has an
            // author object, never null.
            _item_author = new ProfileSummaryDto(_tmpId,_tmpFullName,_tmpImageUrl);
            final CommuneMessageContent.TextContent _item_contentTextDto;
            // Text content exists only when its column is non-NULL, and the same rule applies to
            // the placeholder column below.
            if (! (_cursor.isNull(_cursorIndexOfText))) {
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              _item_contentTextDto = new CommuneMessageContent.TextContent(_tmpText);
            } else {
              _item_contentTextDto = null;
            }
            final CommuneMessageContent.NotSupportedContent _item_contentNotSupportedDto;
            if (! (_cursor.isNull(_cursorIndexOfPlaceHolder))) {
              final String _tmpPlaceHolder;
              if (_cursor.isNull(_cursorIndexOfPlaceHolder)) {
                _tmpPlaceHolder = null;
              } else {
                _tmpPlaceHolder = _cursor.getString(_cursorIndexOfPlaceHolder);
              }
              _item_contentNotSupportedDto = new CommuneMessageContent.NotSupportedContent(_tmpPlaceHolder);
            } else {
              _item_contentNotSupportedDto = null;
            }
            // The constructor takes author before isFromMe, which differs from the column order.
            final CommuneMessageDto _item = new CommuneMessageDto(_item_id,_item_conversationId,_item_createdTime,_item_options,_item_contentType,_item_author,_item_isFromMe,_item_contentTextDto,_item_contentNotSupportedDto);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the bound statement stays alive for the next
          // rerun.
          _cursor.close();
          if (_as != null) {
            _as.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts a conversation's rows on the calling thread. A null id counts 0, and a cursor with no
   * row also yields 0. The query object is released in finally after the cursor is closed.
   */
  @Override
  public long countMessages(String conversationId) {
    final ISpan _ss = Sentry.getSpan();
    final ISpan _as;
    if (_ss != null) {
      _as = _ss.startChild("db.sql.room", "ir.obredex.data.source.db.commune.CommuneMessageDao");
    } else {
      _as = null;
    }
    String _sql = "SELECT count(*) FROM commune_message where conversation_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      if (_as != null) {
        _as.finish();
      }
      _statement.release();
    }
  }

  /**
   * Suspends while Room runs the batch on its transaction executor. The explicit begin and end
   * around the adapter make the whole list land atomically: if any row throws,
   * setTransactionSuccessful is skipped and none of the batch is kept.
   */
  @Override
  protected Object insertAll(final List<CommuneMessageDto> communeMessageDtos,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _ss = Sentry.getSpan();
        final ISpan _as;
        if (_ss != null) {
          _as = _ss.startChild("db.sql.room", "ir.obredex.data.source.db.commune.CommuneMessageDao");
        } else {
          _as = null;
        }
        database.beginTransaction();
        try {
          insertionAdapter.insert(communeMessageDtos);
          database.setTransactionSuccessful();
          if (_as != null) {
            _as.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          if (_as != null) {
            _as.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Opens a suspending Room transaction and runs insertMessagesInTransaction inside it, passing
   * the continuation that withTransaction supplies rather than the caller's.
   */
  @Override
  public Object insertMessages(final List<CommuneMessageDto> communeMessageDtos,
      final String conversationId, Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(database, (__cont) -> {
          return CommuneMessageDaoImpl.this.insertMessagesInTransaction(communeMessageDtos, conversationId, __cont);
        }
        , $completion);
  }
}
