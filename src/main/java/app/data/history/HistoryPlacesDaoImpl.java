/*
 * Stores and reads a local history of visited places in the `history_places` SQLite table through
 * Room. Each `HistoryPlace` row flattens up to six optional parts (poi, bundle, geometry, query
 * term, explorable, point) into prefixed columns. A part that is null is written as all-NULL
 * columns, and on read it becomes null again only when every one of its columns is NULL. Each
 * write runs lazily inside an RxJava `Completable`, within its own database transaction and an
 * optional Sentry child span. `getAll` rebuilds the objects with one shared `RoomTypeConverters`
 * instance, which turns `LatLngEntity` and `Geometry` values to and from strings.
 */
package app.data.history;

import io.reactivex.Single;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import android.database.Cursor;

import app.data.db.RoomTypeConverters;

import com.mapbox.geojson.Geometry;

import app.dto.BundleDto;
import app.dto.ExplorableDto;
import app.dto.GeometryDto;
import app.dto.HistoryPlace;
import app.dto.PoiDto;
import app.dto.PointDto;
import app.dto.QueryTermDto;

import io.sentry.SpanStatus;
import io.sentry.ISpan;
import io.sentry.Sentry;

import ir.obredex.domain.entity.LatLngEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access object for history places. Every write method returns a `Completable` that does
 * nothing until it is subscribed, and runs its statement again on each subscription. Shared
 * statements are acquired and released around each run, so concurrent callers either reuse the
 * compiled statement or get a fresh one.
 */
@SuppressWarnings("unchecked")
public final class HistoryPlacesDaoImpl extends HistoryPlacesDao {
  /**
   * Database that owns every statement below, and the transactions that each write opens and
   * closes.
   */
  private final RoomDatabase __db;

  /**
   * One converter instance for the whole DAO. It turns `LatLngEntity` and Mapbox `Geometry` values
   * into the TEXT stored in the center point, location and geometry columns, and back again when
   * rows are read.
   */
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  /**
   * Builds and binds the 20-column INSERT for a whole `HistoryPlace`, including every embedded
   * part.
   */
  private final EntityInsertionAdapter<HistoryPlace> __insertionAdapterOfHistoryPlace;

  /**
   * Deletes a single row by its `id`. It is used by `delete`.
   */
  private final SharedSQLiteStatement __deletionAdapterOfHistoryPlace;

  /**
   * Removes every row in the table. It is used by `clearAll`.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Updates the poi columns and the timestamp of rows whose poi token matches the argument.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePoi;

  /**
   * Updates the bundle display name and the timestamp of rows matched by bundle slug.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateBundle;

  /**
   * Updates the geometry columns and the timestamp of rows matched by document id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateGeometry;

  /**
   * Updates only the timestamp of rows whose stored query term matches the argument.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateQueryTerm;

  /**
   * Updates the explorable columns and the timestamp of rows matched by explore id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateExplorable;

  /**
   * Updates the point address and the timestamp of rows whose stored location string equals the
   * given point's string.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePoint;

  /**
   * Creates every adapter and shared statement up front, tied to `__db`. The SQL text is only
   * requested when a statement is first compiled, so building this object runs no query.
   */
  public HistoryPlacesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryPlace = new EntityInsertionAdapter<HistoryPlace>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into NULL, so SQLite assigns a new rowid. For example, a
        // new `HistoryPlace` whose id is 0 gets the next free id, while id 7 is stored as 7. `OR
        // ABORT` makes a clash on an existing id fail the statement. That error then reaches the
        // caller through the `Completable`.
        return "INSERT OR ABORT INTO `history_places` (`time_stamp`,`id`,`poi_dto_title`,`poi_dto_poi_token`,`poi_dto_center_point`,`poi_dto_address`,`bundle_dto_display_name`,`bundle_dto_bundle_slug`,`geometry_dto_title`,`geometry_dto_doc_id`,`geometry_dto_geometry`,`geometry_dto_address`,`geometry_dto_center_point`,`query_term_dto_term`,`explorable_dto_explore_id`,`explorable_dto_region_name`,`explorable_dto_geometry`,`explorable_dto_center_point`,`point_dto_location`,`point_dto_address`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, HistoryPlace entity) {
        // Placeholder indexes 1 to 20 must follow the exact column order of the INSERT above.
        // Adding or moving a column means renumbering every `bind` call after it.
        statement.bindLong(1, entity.getTimeStamp());
        // The id is bound as given; an id of 0 is turned into NULL by the `nullif` in the SQL.
        statement.bindLong(2, entity.getId());
        final PoiDto poi = entity.getPoiDto();
        // A non-null poi writes each field on its own, binding NULL for any field that is missing.
        if (poi != null) {
          if (poi.getTitle() == null) {
            statement.bindNull(3);
          } else {
            statement.bindString(3, poi.getTitle());
          }
          if (poi.getPoiToken() == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, poi.getPoiToken());
          }
          // The center point is stored as the string the converter produces. A null result is
          // bound as SQL NULL, so the column stays empty.
          final String _stringTmp = __roomTypeConverters.latLngToString(poi.getCenterPoint());
          if (_stringTmp == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, _stringTmp);
          }
          if (poi.getAddress() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, poi.getAddress());
          }
        } else {
          // A missing poi clears all four poi columns. On read, four NULLs turn back into a null
          // poi.
          statement.bindNull(3);
          statement.bindNull(4);
          statement.bindNull(5);
          statement.bindNull(6);
        }
        final BundleDto bundle = entity.getBundleDto();
        if (bundle != null) {
          if (bundle.getDisplayName() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, bundle.getDisplayName());
          }
          if (bundle.getBundleSlug() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, bundle.getBundleSlug());
          }
        } else {
          // A missing bundle leaves both bundle columns NULL.
          statement.bindNull(7);
          statement.bindNull(8);
        }
        final GeometryDto geometry = entity.getGeometryDto();
        if (geometry != null) {
          if (geometry.getTitle() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, geometry.getTitle());
          }
          if (geometry.getDocId() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, geometry.getDocId());
          }
          // The geometry is stored as serialized TEXT in column 11, and `getAll` parses it back
          // with `parseGeometry`.
          final String _stringTmp_1 = __roomTypeConverters.serializeGeometry(geometry.getGeometry());
          if (_stringTmp_1 == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _stringTmp_1);
          }
          if (geometry.getAddress() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, geometry.getAddress());
          }
          final String _stringTmp_2 = __roomTypeConverters.latLngToString(geometry.getCenterPoint());
          if (_stringTmp_2 == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _stringTmp_2);
          }
        } else {
          // A missing geometry part leaves all five geometry columns NULL.
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
        }
        final QueryTermDto queryTerm = entity.getQueryTermDto();
        // The query term part has one column, so a term that is present but null is stored the
        // same way as a missing part.
        if (queryTerm != null) {
          if (queryTerm.getTerm() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, queryTerm.getTerm());
          }
        } else {
          statement.bindNull(14);
        }
        final ExplorableDto explorable = entity.getExplorableDto();
        if (explorable != null) {
          if (explorable.getExploreId() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, explorable.getExploreId());
          }
          if (explorable.getRegionName() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, explorable.getRegionName());
          }
          // The explorable's geometry and center point go through the same converters as the
          // geometry part, but into the explorable columns.
          final String _stringTmp_3 = __roomTypeConverters.serializeGeometry(explorable.getGeometry());
          if (_stringTmp_3 == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _stringTmp_3);
          }
          final String _stringTmp_4 = __roomTypeConverters.latLngToString(explorable.getCenterPoint());
          if (_stringTmp_4 == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _stringTmp_4);
          }
        } else {
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
        }
        final PointDto point = entity.getPointDto();
        if (point != null) {
          // The point's location string is also the key that `updatePoint` later matches on.
          // Whatever string the converter writes here is what later updates have to reproduce
          // exactly.
          final String _stringTmp_5 = __roomTypeConverters.latLngToString(point.getLocation());
          if (_stringTmp_5 == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _stringTmp_5);
          }
          if (point.getAddress() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, point.getAddress());
          }
        } else {
          statement.bindNull(19);
          statement.bindNull(20);
        }
      }
    };
    // This DELETE matches on the primary key, so it removes at most one row.
    this.__deletionAdapterOfHistoryPlace = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `history_places` WHERE id=?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every history row is removed.
        final String _query = "DELETE FROM history_places";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePoi = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This UPDATE matches on the poi token and leaves that token and the row id as they were.
        // Its placeholder order is timestamp, title, center point, address, token, and `updatePoi`
        // binds in that same order.
        final String _query = "\n"
                + "      UPDATE `history_places`\n"
                + "        SET time_stamp=?,\n"
                + "            poi_dto_title=?,\n"
                + "            poi_dto_center_point=?,\n"
                + "            poi_dto_address=?\n"
                + "        WHERE poi_dto_poi_token = ?\n"
                + "      ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBundle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is timestamp, display name, slug. The slug is the last placeholder,
        // even though it is the first parameter of `updateBundle`.
        final String _query = "\n"
                + "      UPDATE `history_places`\n"
                + "        SET time_stamp=?,\n"
                + "            bundle_dto_display_name=?\n"
                + "        WHERE bundle_dto_bundle_slug = ?\n"
                + "      ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGeometry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Six placeholders, with the document id last as the match key. Every row sharing that
        // document id is rewritten.
        final String _query = "\n"
                + "      UPDATE `history_places`\n"
                + "        SET time_stamp=?,\n"
                + "            geometry_dto_title=?,\n"
                + "            geometry_dto_geometry=?,\n"
                + "            geometry_dto_address=?,\n"
                + "            geometry_dto_center_point=?\n"
                + "        WHERE geometry_dto_doc_id = ?\n"
                + "      ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateQueryTerm = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the timestamp changes, which refreshes the recency of a stored search term without
        // touching the other columns.
        final String _query = "\n"
                + "      UPDATE `history_places`\n"
                + "        SET time_stamp=?\n"
                + "        WHERE query_term_dto_term=?\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateExplorable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The explore id is the fifth placeholder and the key. Region name, geometry and center
        // point are overwritten, including with NULL when a null is passed.
        final String _query = "\n"
                + "      UPDATE `history_places`\n"
                + "        SET time_stamp=?,\n"
                + "            explorable_dto_region_name=?,\n"
                + "            explorable_dto_geometry=?,\n"
                + "            explorable_dto_center_point=?\n"
                + "        WHERE explorable_dto_explore_id = ?\n"
                + "      ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePoint = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The location appears both in SET and in WHERE, so a matched row keeps its location, and
        // only its timestamp and address change.
        final String _query = "\n"
                + "      UPDATE `history_places`\n"
                + "        SET time_stamp=?,\n"
                + "            point_dto_address=?,\n"
                + "            point_dto_location=?\n"
                + "        WHERE point_dto_location = ?\n"
                + "        ";
        return _query;
      }
    };
  }

  /**
   * Writes one whole `HistoryPlace` in its own transaction. If the insert throws, the transaction
   * ends without being marked successful, so nothing is kept, and the error goes to the
   * subscriber.
   */
  @Override
  public io.reactivex.Completable insert(final HistoryPlace historyPlace) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // A child span is opened only when a Sentry span is already active on this thread.
        // Otherwise tracing is skipped, and each later span call is guarded by a null check.
        final ISpan _sentryTracer = Sentry.getSpan();
        final ISpan _sentrySpan = _sentryTracer != null ? _sentryTracer.startChild("db.sql.room", "ir.obredex.data.source.db.history.HistoryPlacesDao") : null;
        // The transaction begins before the insert, so `setTransactionSuccessful` below can commit
        // it as one unit.
        __db.beginTransaction();
        try {
          __insertionAdapterOfHistoryPlace.insert(historyPlace);
          __db.setTransactionSuccessful();
          // The OK status is set only on the success path. A failed run still finishes its span in
          // `finally`, but without this status.
          if (_sentrySpan != null) _sentrySpan.setStatus(SpanStatus.OK);
          return null;
        } finally {
          // The transaction is ended in `finally`, so it is closed even when the insert throws.
          // Without the successful flag, this rolls the changes back.
          __db.endTransaction();
          if (_sentrySpan != null) _sentrySpan.finish();
        }
      }
    });
  }

  /**
   * Removes the row with the given id. An id that matches no row changes nothing, and the
   * `Completable` still completes normally.
   */
  @Override
  public io.reactivex.Completable delete(final long placeId) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final ISpan _sentryTracer = Sentry.getSpan();
        final ISpan _sentrySpan = _sentryTracer != null ? _sentryTracer.startChild("db.sql.room", "ir.obredex.data.source.db.history.HistoryPlacesDao") : null;
        // The shared statement is acquired before the transaction, and it has to be released in
        // `finally` so that other callers can reuse it.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __deletionAdapterOfHistoryPlace.acquire();
        _stmt.bindLong(1, placeId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) _sentrySpan.setStatus(SpanStatus.OK);
          return null;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) _sentrySpan.finish();
          // The statement is released last, after the transaction has ended, so it is given back
          // even when the delete fails.
          __deletionAdapterOfHistoryPlace.release(_stmt);
        }
      }
    });
  }

  /**
   * Empties the table in one transaction. Running it on an empty table simply completes.
   */
  @Override
  public io.reactivex.Completable clearAll() {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final ISpan _sentryTracer = Sentry.getSpan();
        final ISpan _sentrySpan = _sentryTracer != null ? _sentryTracer.startChild("db.sql.room", "ir.obredex.data.source.db.history.HistoryPlacesDao") : null;
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) _sentrySpan.setStatus(SpanStatus.OK);
          return null;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) _sentrySpan.finish();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  /**
   * Returns every stored row as a `Single` list, in the order SQLite returns them, since the query
   * has no ORDER BY. An empty table gives an empty list, not an error.
   */
  @Override
  public Single<List<HistoryPlace>> getAll() {
    final String _sql = "SELECT * FROM history_places";
    // The query is acquired once, when `getAll` is called, and has no arguments. The same
    // `_statement` is reused each time the returned `Single` is subscribed, until `finalize`
    // releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<HistoryPlace>>() {
      @Override
      public List<HistoryPlace> call() throws Exception {
        final ISpan _sentryTracer = Sentry.getSpan();
        final ISpan _sentrySpan = _sentryTracer != null ? _sentryTracer.startChild("db.sql.room", "ir.obredex.data.source.db.history.HistoryPlacesDao") : null;
        // The read runs without a transaction. The cursor is closed in `finally` below, even if
        // building an item throws.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once, before the loop. `getColumnIndexOrThrow`
          // fails right away if the table lacks a column this code expects.
          final int _cursorIndexOfTimeStamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPoiTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "poi_dto_title");
          final int _cursorIndexOfPoiToken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "poi_dto_poi_token");
          final int _cursorIndexOfPoiCenterPoint = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "poi_dto_center_point");
          final int _cursorIndexOfPoiAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "poi_dto_address");
          final int _cursorIndexOfBundleDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_dto_display_name");
          final int _cursorIndexOfBundleSlug = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_dto_bundle_slug");
          final int _cursorIndexOfGeometryTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "geometry_dto_title");
          final int _cursorIndexOfGeometryDocId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "geometry_dto_doc_id");
          final int _cursorIndexOfGeometryGeometry = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "geometry_dto_geometry");
          final int _cursorIndexOfGeometryAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "geometry_dto_address");
          final int _cursorIndexOfGeometryCenterPoint = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "geometry_dto_center_point");
          final int _cursorIndexOfQueryTermTerm = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "query_term_dto_term");
          final int _cursorIndexOfExplorableExploreId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "explorable_dto_explore_id");
          final int _cursorIndexOfExplorableRegionName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "explorable_dto_region_name");
          final int _cursorIndexOfExplorableGeometry = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "explorable_dto_geometry");
          final int _cursorIndexOfExplorableCenterPoint = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "explorable_dto_center_point");
          final int _cursorIndexOfPointLocation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "point_dto_location");
          final int _cursorIndexOfPointAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "point_dto_address");
          // The list is sized to the cursor's row count, so adding the rows does not make it grow.
          final List<HistoryPlace> _result = new ArrayList<HistoryPlace>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryPlace _item;
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final PoiDto _tmpPoi;
            // A poi is rebuilt only if at least one of its four columns holds a value. For
            // example, a row with only `poi_dto_poi_token` set gives a `PoiDto` with a token and
            // null title, center point and address. A `PoiDto` whose fields were all null when
            // inserted comes back as a null poi.
            if (_cursor.isNull(_cursorIndexOfPoiTitle) && _cursor.isNull(_cursorIndexOfPoiToken) && _cursor.isNull(_cursorIndexOfPoiCenterPoint) && _cursor.isNull(_cursorIndexOfPoiAddress)) {
              _tmpPoi = null;
            } else {
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfPoiTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfPoiTitle);
              }
              final String _tmpPoiToken;
              if (_cursor.isNull(_cursorIndexOfPoiToken)) {
                _tmpPoiToken = null;
              } else {
                _tmpPoiToken = _cursor.getString(_cursorIndexOfPoiToken);
              }
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfPoiCenterPoint)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfPoiCenterPoint);
              }
              final LatLngEntity _tmpCenterPoint;
              // The converter gets the raw string, which may be null, and decides what a null
              // center point becomes.
              _tmpCenterPoint = __roomTypeConverters.stringToLatLng(_tmp);
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfPoiAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfPoiAddress);
              }
              _tmpPoi = new PoiDto(_tmpTitle,_tmpPoiToken,_tmpCenterPoint,_tmpAddress);
            }
            final BundleDto _tmpBundle;
            // The bundle is null only when both its display name and slug columns are NULL.
            if (_cursor.isNull(_cursorIndexOfBundleDisplayName) && _cursor.isNull(_cursorIndexOfBundleSlug)) {
              _tmpBundle = null;
            } else {
              final String _tmpDisplayName;
              if (_cursor.isNull(_cursorIndexOfBundleDisplayName)) {
                _tmpDisplayName = null;
              } else {
                _tmpDisplayName = _cursor.getString(_cursorIndexOfBundleDisplayName);
              }
              final String _tmpSlug;
              if (_cursor.isNull(_cursorIndexOfBundleSlug)) {
                _tmpSlug = null;
              } else {
                _tmpSlug = _cursor.getString(_cursorIndexOfBundleSlug);
              }
              _tmpBundle = new BundleDto(_tmpDisplayName,_tmpSlug);
            }
            final GeometryDto _tmpGeometry;
            // All five geometry columns must be NULL for the geometry part to stay null. A
            // non-NULL serialized geometry alone is enough to build a `GeometryDto`.
            if (_cursor.isNull(_cursorIndexOfGeometryTitle) && _cursor.isNull(_cursorIndexOfGeometryDocId) && _cursor.isNull(_cursorIndexOfGeometryGeometry) && _cursor.isNull(_cursorIndexOfGeometryAddress) && _cursor.isNull(_cursorIndexOfGeometryCenterPoint)) {
              _tmpGeometry = null;
            } else {
              final String _tmpTitle_1;
              if (_cursor.isNull(_cursorIndexOfGeometryTitle)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfGeometryTitle);
              }
              final String _tmpDocId;
              if (_cursor.isNull(_cursorIndexOfGeometryDocId)) {
                _tmpDocId = null;
              } else {
                _tmpDocId = _cursor.getString(_cursorIndexOfGeometryDocId);
              }
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfGeometryGeometry)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfGeometryGeometry);
              }
              final Geometry _tmpGeometry_1;
              // The stored TEXT is parsed back into a Mapbox `Geometry` by the same converter that
              // serialized it in `bind`.
              _tmpGeometry_1 = __roomTypeConverters.parseGeometry(_tmp_1);
              final String _tmpAddress_1;
              if (_cursor.isNull(_cursorIndexOfGeometryAddress)) {
                _tmpAddress_1 = null;
              } else {
                _tmpAddress_1 = _cursor.getString(_cursorIndexOfGeometryAddress);
              }
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfGeometryCenterPoint)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfGeometryCenterPoint);
              }
              final LatLngEntity _tmpCenterPoint_1;
              _tmpCenterPoint_1 = __roomTypeConverters.stringToLatLng(_tmp_2);
              _tmpGeometry = new GeometryDto(_tmpTitle_1,_tmpDocId,_tmpGeometry_1,_tmpAddress_1,_tmpCenterPoint_1);
            }
            final QueryTermDto _tmpQueryTerm;
            // A non-NULL term builds a `QueryTermDto`, and a NULL term gives no query term part.
            // Because the outer check already excludes NULL, the inner branch always reads the
            // string.
            if (!_cursor.isNull(_cursorIndexOfQueryTermTerm)) {
              final String _tmpTerm;
              if (_cursor.isNull(_cursorIndexOfQueryTermTerm)) {
                _tmpTerm = null;
              } else {
                _tmpTerm = _cursor.getString(_cursorIndexOfQueryTermTerm);
              }
              _tmpQueryTerm = new QueryTermDto(_tmpTerm);
            } else {
              _tmpQueryTerm = null;
            }
            final ExplorableDto _tmpExplorable;
            // The explorable is rebuilt if any of its id, region name, geometry or center point
            // columns holds a value.
            if (_cursor.isNull(_cursorIndexOfExplorableExploreId) && _cursor.isNull(_cursorIndexOfExplorableRegionName) && _cursor.isNull(_cursorIndexOfExplorableGeometry) && _cursor.isNull(_cursorIndexOfExplorableCenterPoint)) {
              _tmpExplorable = null;
            } else {
              final String _tmpExploreId;
              if (_cursor.isNull(_cursorIndexOfExplorableExploreId)) {
                _tmpExploreId = null;
              } else {
                _tmpExploreId = _cursor.getString(_cursorIndexOfExplorableExploreId);
              }
              final String _tmpRegionName;
              if (_cursor.isNull(_cursorIndexOfExplorableRegionName)) {
                _tmpRegionName = null;
              } else {
                _tmpRegionName = _cursor.getString(_cursorIndexOfExplorableRegionName);
              }
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfExplorableGeometry)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfExplorableGeometry);
              }
              final Geometry _tmpGeometry_2;
              _tmpGeometry_2 = __roomTypeConverters.parseGeometry(_tmp_3);
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfExplorableCenterPoint)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfExplorableCenterPoint);
              }
              final LatLngEntity _tmpCenterPoint_2;
              _tmpCenterPoint_2 = __roomTypeConverters.stringToLatLng(_tmp_4);
              _tmpExplorable = new ExplorableDto(_tmpExploreId,_tmpRegionName,_tmpGeometry_2,_tmpCenterPoint_2);
            }
            final PointDto _tmpPoint;
            // The point is null only when both the location and address columns are NULL. An
            // address with no location still gives a `PointDto` whose location comes from
            // converting null.
            if (_cursor.isNull(_cursorIndexOfPointLocation) && _cursor.isNull(_cursorIndexOfPointAddress)) {
              _tmpPoint = null;
            } else {
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfPointLocation)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfPointLocation);
              }
              final LatLngEntity _tmpLocation;
              _tmpLocation = __roomTypeConverters.stringToLatLng(_tmp_5);
              final String _tmpAddress_2;
              if (_cursor.isNull(_cursorIndexOfPointAddress)) {
                _tmpAddress_2 = null;
              } else {
                _tmpAddress_2 = _cursor.getString(_cursorIndexOfPointAddress);
              }
              _tmpPoint = new PointDto(_tmpLocation,_tmpAddress_2);
            }
            // The constructor takes no id, so it is set on the object right after it is built.
            _item = new HistoryPlace(_tmpTimeStamp,_tmpPoi,_tmpBundle,_tmpGeometry,_tmpQueryTerm,_tmpExplorable,_tmpPoint);
            // The id column is read with `getInt`, even though `bind` writes it with `bindLong`.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the span finished after every row has been turned into an
          // object, or after the first failure.
          _cursor.close();
          if (_sentrySpan != null) _sentrySpan.finish();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is given back only when this callable is garbage-collected. It stays
        // held for as long as the returned `Single` can still be subscribed again.
        _statement.release();
      }
    });
  }

  /**
   * Sets a new display name and timestamp on every row with the given bundle slug. If no row
   * matches, nothing is written.
   */
  @Override
  public io.reactivex.Completable updateBundle(final String bundleSlug, final String bundleDisplayName,
      final long timeStamp) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final ISpan _sentryTracer = Sentry.getSpan();
        final ISpan _sentrySpan = _sentryTracer != null ? _sentryTracer.startChild("db.sql.room", "ir.obredex.data.source.db.history.HistoryPlacesDao") : null;
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBundle.acquire();
        // Values are bound in SQL placeholder order, not parameter order: the timestamp goes to 1,
        // the display name to 2 and the slug to 3.
        _stmt.bindLong(1, timeStamp);
        if (bundleDisplayName == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, bundleDisplayName);
        }
        // A null slug is bound as NULL. In SQL, `= NULL` is never true, so this update then
        // matches no row, even rows whose slug is NULL.
        if (bundleSlug == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, bundleSlug);
        }
        __db.beginTransaction();
        try {
          // The number of changed rows is not checked, so updating zero rows still completes
          // successfully.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) _sentrySpan.setStatus(SpanStatus.OK);
          return null;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) _sentrySpan.finish();
          __preparedStmtOfUpdateBundle.release(_stmt);
        }
      }
    });
  }

  /**
   * Refreshes the title, center point, address and timestamp of every row holding this poi token.
   * The token itself is only used to match.
   */
  @Override
  public io.reactivex.Completable updatePoi(final String poiToken, final String poiTitle,
      final long timeStamp, final LatLngEntity centerPoint, final String address) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final ISpan _sentryTracer = Sentry.getSpan();
        final ISpan _sentrySpan = _sentryTracer != null ? _sentryTracer.startChild("db.sql.room", "ir.obredex.data.source.db.history.HistoryPlacesDao") : null;
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePoi.acquire();
        _stmt.bindLong(1, timeStamp);
        if (poiTitle == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, poiTitle);
        }
        // The center point is converted the same way as in `bind`, so an updated row reads back
        // through `stringToLatLng` just like an inserted one.
        final String _stringTmp = __roomTypeConverters.latLngToString(centerPoint);
        if (_stringTmp == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, _stringTmp);
        }
        if (address == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, address);
        }
        // The token is bound last because it is the WHERE placeholder. A null token matches no
        // row.
        if (poiToken == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, poiToken);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) _sentrySpan.setStatus(SpanStatus.OK);
          return null;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) _sentrySpan.finish();
          __preparedStmtOfUpdatePoi.release(_stmt);
        }
      }
    });
  }

  /**
   * Overwrites the title, geometry, address, center point and timestamp of rows with the given
   * document id. A null argument clears that column instead of leaving it unchanged.
   */
  @Override
  public io.reactivex.Completable updateGeometry(final String docId, final String title,
      final long timeStamp, final Geometry geometry, final String address,
      final LatLngEntity centerPoint) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final ISpan _sentryTracer = Sentry.getSpan();
        final ISpan _sentrySpan = _sentryTracer != null ? _sentryTracer.startChild("db.sql.room", "ir.obredex.data.source.db.history.HistoryPlacesDao") : null;
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGeometry.acquire();
        _stmt.bindLong(1, timeStamp);
        if (title == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, title);
        }
        // The geometry is serialized the same way as in `bind`, so `getAll` can parse it back.
        final String _stringTmp = __roomTypeConverters.serializeGeometry(geometry);
        if (_stringTmp == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, _stringTmp);
        }
        if (address == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, address);
        }
        final String _stringTmp_1 = __roomTypeConverters.latLngToString(centerPoint);
        if (_stringTmp_1 == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, _stringTmp_1);
        }
        // The document id fills the sixth placeholder, which is the match key.
        if (docId == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, docId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) _sentrySpan.setStatus(SpanStatus.OK);
          return null;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) _sentrySpan.finish();
          __preparedStmtOfUpdateGeometry.release(_stmt);
        }
      }
    });
  }

  /**
   * Updates only the timestamp of rows whose stored term equals `term`. A null term matches
   * nothing.
   */
  @Override
  public io.reactivex.Completable updateQueryTerm(final String term, final long timeStamp) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final ISpan _sentryTracer = Sentry.getSpan();
        final ISpan _sentrySpan = _sentryTracer != null ? _sentryTracer.startChild("db.sql.room", "ir.obredex.data.source.db.history.HistoryPlacesDao") : null;
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQueryTerm.acquire();
        // The timestamp is the first placeholder and the term the second, which matches the SQL.
        _stmt.bindLong(1, timeStamp);
        if (term == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, term);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) _sentrySpan.setStatus(SpanStatus.OK);
          return null;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) _sentrySpan.finish();
          __preparedStmtOfUpdateQueryTerm.release(_stmt);
        }
      }
    });
  }

  /**
   * Overwrites the region name, geometry, center point and timestamp of rows with the given
   * explore id. That id is bound last.
   */
  @Override
  public io.reactivex.Completable updateExplorable(final String exploreId, final String regionName,
      final long timeStamp, final Geometry geometry, final LatLngEntity centerPoint) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final ISpan _sentryTracer = Sentry.getSpan();
        final ISpan _sentrySpan = _sentryTracer != null ? _sentryTracer.startChild("db.sql.room", "ir.obredex.data.source.db.history.HistoryPlacesDao") : null;
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExplorable.acquire();
        _stmt.bindLong(1, timeStamp);
        if (regionName == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, regionName);
        }
        // The geometry and center point go through the same converter calls that the explorable
        // part uses in `bind`.
        final String _stringTmp = __roomTypeConverters.serializeGeometry(geometry);
        if (_stringTmp == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, _stringTmp);
        }
        final String _stringTmp_1 = __roomTypeConverters.latLngToString(centerPoint);
        if (_stringTmp_1 == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, _stringTmp_1);
        }
        // A null explore id is bound as NULL, so no row is updated.
        if (exploreId == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, exploreId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) _sentrySpan.setStatus(SpanStatus.OK);
          return null;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) _sentrySpan.finish();
          __preparedStmtOfUpdateExplorable.release(_stmt);
        }
      }
    });
  }

  /**
   * Finds rows by the string form of `point` and updates their address and timestamp. For a row to
   * match, the converter has to produce the same string it produced when that row was inserted.
   */
  @Override
  public io.reactivex.Completable updatePoint(final long timeStamp, final LatLngEntity point,
      final String address) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final ISpan _sentryTracer = Sentry.getSpan();
        final ISpan _sentrySpan = _sentryTracer != null ? _sentryTracer.startChild("db.sql.room", "ir.obredex.data.source.db.history.HistoryPlacesDao") : null;
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePoint.acquire();
        // The timestamp is the first placeholder and the address the second. The location fills
        // the last two placeholders.
        _stmt.bindLong(1, timeStamp);
        if (address == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, address);
        }
        // The location is bound both as the new value and as the row key.
        final String _stringTmp = __roomTypeConverters.latLngToString(point);
        if (_stringTmp == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, _stringTmp);
        }
        // The second binding fills the WHERE placeholder. If the converter returns null here, the
        // row key is bound as NULL and no row matches.
        final String _stringTmp_1 = __roomTypeConverters.latLngToString(point);
        if (_stringTmp_1 == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, _stringTmp_1);
        }
        // This update runs in its own transaction, like every other write in this class.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) _sentrySpan.setStatus(SpanStatus.OK);
          return null;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) _sentrySpan.finish();
          __preparedStmtOfUpdatePoint.release(_stmt);
        }
      }
    });
  }

  /**
   * Returns an empty list. The converters this class uses come from its own `__roomTypeConverters`
   * field, not from ones supplied to the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
