package app.data.history;

import O2.s_2;

import a0.A_2;
import a0.E_2;
import a0.H_2;
import a0.k_2;
import a0.w_2;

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

import io.sentry.V2_2;
import io.sentry.d0_2;
import io.sentry.w1_2;

import ir.obredex.domain.entity.LatLngEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores search history rows: each HistoryPlace carries a time stamp, an id and up to six optional
 * parts (poi, bundle, geometry, query term, explorable, point), each flattened into columns
 * prefixed with its own name in the single table history_places.
 */
@SuppressWarnings("unchecked")
public final class HistoryPlacesDaoImpl extends HistoryPlacesDao {
  private final w_2 __db;

  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  private final k_2<HistoryPlace> __insertionAdapterOfHistoryPlace;

  private final H_2 __deletionAdapterOfHistoryPlace;

  private final H_2 __preparedStmtOfDeleteAll;

  private final H_2 __preparedStmtOfUpdatePoi;

  private final H_2 __preparedStmtOfUpdateBundle;

  private final H_2 __preparedStmtOfUpdateGeometry;

  private final H_2 __preparedStmtOfUpdateQueryTerm;

  private final H_2 __preparedStmtOfUpdateExplorable;

  private final H_2 __preparedStmtOfUpdatePoint;

  /**
   * All statements are built once here and reused by every call, so their SQL and placeholder
   * order must stay in step with the binding code below.
   */
  public HistoryPlacesDaoImpl(w_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryPlace = new k_2<HistoryPlace>(__db) {
      @Override
      public String e() {
        // nullif turns an id of 0 into NULL, while any other id is inserted as given. OR ABORT
        // means a constraint clash, such as a duplicate id, fails the insert instead of replacing
        // the row.
        return "INSERT OR ABORT INTO `history_places` (`time_stamp`,`id`,`poi_dto_title`,`poi_dto_poi_token`,`poi_dto_center_point`,`poi_dto_address`,`bundle_dto_display_name`,`bundle_dto_bundle_slug`,`geometry_dto_title`,`geometry_dto_doc_id`,`geometry_dto_geometry`,`geometry_dto_address`,`geometry_dto_center_point`,`query_term_dto_term`,`explorable_dto_explore_id`,`explorable_dto_region_name`,`explorable_dto_geometry`,`explorable_dto_center_point`,`point_dto_location`,`point_dto_address`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(e0.k_2 statement, HistoryPlace entity) {
        statement.w1(1, entity.getTimeStamp());
        // Position 2 is the id that the nullif in the SQL checks, so an unsaved place with id 0
        // reaches the table as NULL.
        statement.w1(2, entity.getId());
        final PoiDto poi = entity.getPoiDto();
        if (poi != null) {
          if (poi.getTitle() == null) {
            statement.T1(3);
          } else {
            statement.X0(3, poi.getTitle());
          }
          if (poi.getPoiToken() == null) {
            statement.T1(4);
          } else {
            statement.X0(4, poi.getPoiToken());
          }
          // The center point is stored as converter text; a null result from the converter leaves
          // the column NULL.
          final String _stringTmp = __roomTypeConverters.latLngToString(poi.getCenterPoint());
          if (_stringTmp == null) {
            statement.T1(5);
          } else {
            statement.X0(5, _stringTmp);
          }
          if (poi.getAddress() == null) {
            statement.T1(6);
          } else {
            statement.X0(6, poi.getAddress());
          }
        } else {
          // An absent part writes NULL into each of its columns. The read path treats all columns
          // NULL as an absent part, so the two sides must agree.
          statement.T1(3);
          statement.T1(4);
          statement.T1(5);
          statement.T1(6);
        }
        final BundleDto bundle = entity.getBundleDto();
        if (bundle != null) {
          if (bundle.getDisplayName() == null) {
            statement.T1(7);
          } else {
            statement.X0(7, bundle.getDisplayName());
          }
          if (bundle.getBundleSlug() == null) {
            statement.T1(8);
          } else {
            statement.X0(8, bundle.getBundleSlug());
          }
        } else {
          statement.T1(7);
          statement.T1(8);
        }
        final GeometryDto geometry = entity.getGeometryDto();
        if (geometry != null) {
          if (geometry.getTitle() == null) {
            statement.T1(9);
          } else {
            statement.X0(9, geometry.getTitle());
          }
          if (geometry.getDocId() == null) {
            statement.T1(10);
          } else {
            statement.X0(10, geometry.getDocId());
          }
          // Geometry is stored as serialized text, and the read path turns it back with
          // parseGeometry.
          final String _stringTmp_1 = __roomTypeConverters.serializeGeometry(geometry.getGeometry());
          if (_stringTmp_1 == null) {
            statement.T1(11);
          } else {
            statement.X0(11, _stringTmp_1);
          }
          if (geometry.getAddress() == null) {
            statement.T1(12);
          } else {
            statement.X0(12, geometry.getAddress());
          }
          final String _stringTmp_2 = __roomTypeConverters.latLngToString(geometry.getCenterPoint());
          if (_stringTmp_2 == null) {
            statement.T1(13);
          } else {
            statement.X0(13, _stringTmp_2);
          }
        } else {
          statement.T1(9);
          statement.T1(10);
          statement.T1(11);
          statement.T1(12);
          statement.T1(13);
        }
        final QueryTermDto queryTerm = entity.getQueryTermDto();
        if (queryTerm != null) {
          if (queryTerm.getTerm() == null) {
            statement.T1(14);
          } else {
            statement.X0(14, queryTerm.getTerm());
          }
        } else {
          statement.T1(14);
        }
        final ExplorableDto explorable = entity.getExplorableDto();
        if (explorable != null) {
          if (explorable.getExploreId() == null) {
            statement.T1(15);
          } else {
            statement.X0(15, explorable.getExploreId());
          }
          if (explorable.getRegionName() == null) {
            statement.T1(16);
          } else {
            statement.X0(16, explorable.getRegionName());
          }
          final String _stringTmp_3 = __roomTypeConverters.serializeGeometry(explorable.getGeometry());
          if (_stringTmp_3 == null) {
            statement.T1(17);
          } else {
            statement.X0(17, _stringTmp_3);
          }
          final String _stringTmp_4 = __roomTypeConverters.latLngToString(explorable.getCenterPoint());
          if (_stringTmp_4 == null) {
            statement.T1(18);
          } else {
            statement.X0(18, _stringTmp_4);
          }
        } else {
          statement.T1(15);
          statement.T1(16);
          statement.T1(17);
          statement.T1(18);
        }
        final PointDto point = entity.getPointDto();
        if (point != null) {
          final String _stringTmp_5 = __roomTypeConverters.latLngToString(point.getLocation());
          if (_stringTmp_5 == null) {
            statement.T1(19);
          } else {
            statement.X0(19, _stringTmp_5);
          }
          if (point.getAddress() == null) {
            statement.T1(20);
          } else {
            statement.X0(20, point.getAddress());
          }
        } else {
          statement.T1(19);
          statement.T1(20);
        }
      }
    };
    // Deletes by id alone; the other fields of the place play no part.
    this.__deletionAdapterOfHistoryPlace = new H_2(__db) {
      @Override
      public String e() {
        return "DELETE FROM `history_places` WHERE id=?";
      }
    };
    this.__preparedStmtOfDeleteAll = new H_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM history_places";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePoi = new H_2(__db) {
      @Override
      public String e() {
        // The row is found by its poi token, and the token itself is not in the SET list. Rows
        // whose token is NULL never match, because = with NULL is never true in SQL.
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
    this.__preparedStmtOfUpdateBundle = new H_2(__db) {
      @Override
      public String e() {
        final String _query = "\n"
                + "      UPDATE `history_places`\n"
                + "        SET time_stamp=?,\n"
                + "            bundle_dto_display_name=?\n"
                + "        WHERE bundle_dto_bundle_slug = ?\n"
                + "      ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGeometry = new H_2(__db) {
      @Override
      public String e() {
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
    this.__preparedStmtOfUpdateQueryTerm = new H_2(__db) {
      @Override
      public String e() {
        // Only the time stamp changes; the term is the key and stays as it is.
        final String _query = "\n"
                + "      UPDATE `history_places`\n"
                + "        SET time_stamp=?\n"
                + "        WHERE query_term_dto_term=?\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateExplorable = new H_2(__db) {
      @Override
      public String e() {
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
    this.__preparedStmtOfUpdatePoint = new H_2(__db) {
      @Override
      public String e() {
        // The location is both set and matched, so a matching row keeps the same location.
        // Matching compares the stored text exactly, so a point whose converted text differs in
        // any character finds no row.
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

  @Override
  public O2.b_2 insertPlace(final HistoryPlace historyPlace) {
    return O2.b_2.l(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Tracing is optional. With no active tracer the span stays null, and every later use is
        // guarded by a null check.
        final d0_2 _sentryTracer = w1_2.r();
        final d0_2 _sentrySpan = _sentryTracer != null ? _sentryTracer.w("db.sql.room", "ir.obredex.data.source.db.history.HistoryPlacesDao") : null;
        __db.e();
        try {
          __insertionAdapterOfHistoryPlace.k(historyPlace);
          // Reached only when the insert did not throw, so a failed insert is never committed.
          __db.C();
          // The OK status is set only here, after the work succeeded. A call that throws still
          // finishes its span, but without this status.
          if (_sentrySpan != null) _sentrySpan.a(V2_2.OK);
          return null;
        } finally {
          __db.i();
          if (_sentrySpan != null) _sentrySpan.finish();
        }
      }
    });
  }

  @Override
  public O2.b_2 deleteById(final int placeId) {
    return O2.b_2.l(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final d0_2 _sentryTracer = w1_2.r();
        final d0_2 _sentrySpan = _sentryTracer != null ? _sentryTracer.w("db.sql.room", "ir.obredex.data.source.db.history.HistoryPlacesDao") : null;
        final e0.k_2 _stmt = __deletionAdapterOfHistoryPlace.b();
        _stmt.w1(1, placeId);
        __db.e();
        try {
          _stmt.J();
          __db.C();
          if (_sentrySpan != null) _sentrySpan.a(V2_2.OK);
          return null;
        } finally {
          __db.i();
          if (_sentrySpan != null) _sentrySpan.finish();
          // The shared statement is handed back only after the transaction has ended, so the next
          // call can reuse it.
          __deletionAdapterOfHistoryPlace.h(_stmt);
        }
      }
    });
  }

  @Override
  public O2.b_2 deleteAll() {
    return O2.b_2.l(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final d0_2 _sentryTracer = w1_2.r();
        final d0_2 _sentrySpan = _sentryTracer != null ? _sentryTracer.w("db.sql.room", "ir.obredex.data.source.db.history.HistoryPlacesDao") : null;
        final e0.k_2 _stmt = __preparedStmtOfDeleteAll.b();
        __db.e();
        try {
          _stmt.J();
          __db.C();
          if (_sentrySpan != null) _sentrySpan.a(V2_2.OK);
          return null;
        } finally {
          __db.i();
          if (_sentrySpan != null) _sentrySpan.finish();
          __preparedStmtOfDeleteAll.h(_stmt);
        }
      }
    });
  }

  @Override
  public s_2<List<HistoryPlace>> getAll() {
    final String _sql = "SELECT * FROM history_places";
    final A_2 _statement = A_2.e(_sql, 0);
    return E_2.c(new Callable<List<HistoryPlace>>() {
      @Override
      public List<HistoryPlace> call() throws Exception {
        final d0_2 _sentryTracer = w1_2.r();
        final d0_2 _sentrySpan = _sentryTracer != null ? _sentryTracer.w("db.sql.room", "ir.obredex.data.source.db.history.HistoryPlacesDao") : null;
        // Each part of the loop works on this one cursor, and the finally block below closes it
        // even if reading a row throws.
        final Cursor _cursor = c0.b_2.c(__db, _statement, false, null);
        try {
          // Columns are looked up by name once, before the loop, so the result does not depend on
          // the column order that SELECT * returns.
          final int _cursorIndexOfTimeStamp = c0.a_2.e(_cursor, "time_stamp");
          final int _cursorIndexOfId = c0.a_2.e(_cursor, "id");
          final int _cursorIndexOfPoiTitle = c0.a_2.e(_cursor, "poi_dto_title");
          final int _cursorIndexOfPoiToken = c0.a_2.e(_cursor, "poi_dto_poi_token");
          final int _cursorIndexOfPoiCenterPoint = c0.a_2.e(_cursor, "poi_dto_center_point");
          final int _cursorIndexOfPoiAddress = c0.a_2.e(_cursor, "poi_dto_address");
          final int _cursorIndexOfBundleDisplayName = c0.a_2.e(_cursor, "bundle_dto_display_name");
          final int _cursorIndexOfBundleSlug = c0.a_2.e(_cursor, "bundle_dto_bundle_slug");
          final int _cursorIndexOfGeometryTitle = c0.a_2.e(_cursor, "geometry_dto_title");
          final int _cursorIndexOfGeometryDocId = c0.a_2.e(_cursor, "geometry_dto_doc_id");
          final int _cursorIndexOfGeometryGeometry = c0.a_2.e(_cursor, "geometry_dto_geometry");
          final int _cursorIndexOfGeometryAddress = c0.a_2.e(_cursor, "geometry_dto_address");
          final int _cursorIndexOfGeometryCenterPoint = c0.a_2.e(_cursor, "geometry_dto_center_point");
          final int _cursorIndexOfQueryTermTerm = c0.a_2.e(_cursor, "query_term_dto_term");
          final int _cursorIndexOfExplorableExploreId = c0.a_2.e(_cursor, "explorable_dto_explore_id");
          final int _cursorIndexOfExplorableRegionName = c0.a_2.e(_cursor, "explorable_dto_region_name");
          final int _cursorIndexOfExplorableGeometry = c0.a_2.e(_cursor, "explorable_dto_geometry");
          final int _cursorIndexOfExplorableCenterPoint = c0.a_2.e(_cursor, "explorable_dto_center_point");
          final int _cursorIndexOfPointLocation = c0.a_2.e(_cursor, "point_dto_location");
          final int _cursorIndexOfPointAddress = c0.a_2.e(_cursor, "point_dto_address");
          // Sized from the row count, so the list does not have to grow while it is filled.
          final List<HistoryPlace> _result = new ArrayList<HistoryPlace>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryPlace _item;
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final PoiDto _tmpPoi;
            // A part is rebuilt as null only when all its columns are NULL. For example, a PoiDto
            // saved with only a token comes back with that token and null title, center point and
            // address. A PoiDto saved with every field null comes back as null, not as an empty
            // PoiDto.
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
              // The converter receives null when the column is NULL, so a missing center point
              // reaches the DTO as whatever stringToLatLng returns for null.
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
            // The query term has a single column. A NULL term therefore gives a null QueryTermDto,
            // never a QueryTermDto holding a null term.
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
            // The id is not a constructor argument, so it is set after construction.
            _item = new HistoryPlace(_tmpTimeStamp,_tmpPoi,_tmpBundle,_tmpGeometry,_tmpQueryTerm,_tmpExplorable,_tmpPoint);
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed before the span is finished, and on every path, even when building a row
          // throws.
          _cursor.close();
          if (_sentrySpan != null) _sentrySpan.finish();
        }
      }

      @Override
      protected void finalize() {
        _statement.i();
      }
    });
  }

  @Override
  public O2.b_2 updateBundle(final String bundleSlug, final String bundleDisplayName,
      final long timeStamp) {
    return O2.b_2.l(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final d0_2 _sentryTracer = w1_2.r();
        final d0_2 _sentrySpan = _sentryTracer != null ? _sentryTracer.w("db.sql.room", "ir.obredex.data.source.db.history.HistoryPlacesDao") : null;
        final e0.k_2 _stmt = __preparedStmtOfUpdateBundle.b();
        _stmt.w1(1, timeStamp);
        if (bundleDisplayName == null) {
          _stmt.T1(2);
        } else {
          _stmt.X0(2, bundleDisplayName);
        }
        // A null slug binds NULL, which matches no row, so the call ends with nothing changed and
        // no error. A slug shared by several rows updates all of them.
        if (bundleSlug == null) {
          _stmt.T1(3);
        } else {
          _stmt.X0(3, bundleSlug);
        }
        __db.e();
        try {
          _stmt.J();
          __db.C();
          if (_sentrySpan != null) _sentrySpan.a(V2_2.OK);
          return null;
        } finally {
          __db.i();
          if (_sentrySpan != null) _sentrySpan.finish();
          __preparedStmtOfUpdateBundle.h(_stmt);
        }
      }
    });
  }

  @Override
  public O2.b_2 updatePoi(final String poiToken, final String poiTitle,
      final long timeStamp, final LatLngEntity centerPoint, final String address) {
    return O2.b_2.l(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final d0_2 _sentryTracer = w1_2.r();
        final d0_2 _sentrySpan = _sentryTracer != null ? _sentryTracer.w("db.sql.room", "ir.obredex.data.source.db.history.HistoryPlacesDao") : null;
        final e0.k_2 _stmt = __preparedStmtOfUpdatePoi.b();
        _stmt.w1(1, timeStamp);
        if (poiTitle == null) {
          _stmt.T1(2);
        } else {
          _stmt.X0(2, poiTitle);
        }
        // Same conversion as on insert, so the stored center point text stays comparable between
        // inserted and updated rows.
        final String _stringTmp = __roomTypeConverters.latLngToString(centerPoint);
        if (_stringTmp == null) {
          _stmt.T1(3);
        } else {
          _stmt.X0(3, _stringTmp);
        }
        if (address == null) {
          _stmt.T1(4);
        } else {
          _stmt.X0(4, address);
        }
        if (poiToken == null) {
          _stmt.T1(5);
        } else {
          _stmt.X0(5, poiToken);
        }
        __db.e();
        try {
          _stmt.J();
          __db.C();
          if (_sentrySpan != null) _sentrySpan.a(V2_2.OK);
          return null;
        } finally {
          __db.i();
          if (_sentrySpan != null) _sentrySpan.finish();
          __preparedStmtOfUpdatePoi.h(_stmt);
        }
      }
    });
  }

  @Override
  public O2.b_2 updateGeometry(final String docId, final String title,
      final long timeStamp, final Geometry geometry, final String address,
      final LatLngEntity centerPoint) {
    return O2.b_2.l(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final d0_2 _sentryTracer = w1_2.r();
        final d0_2 _sentrySpan = _sentryTracer != null ? _sentryTracer.w("db.sql.room", "ir.obredex.data.source.db.history.HistoryPlacesDao") : null;
        final e0.k_2 _stmt = __preparedStmtOfUpdateGeometry.b();
        _stmt.w1(1, timeStamp);
        if (title == null) {
          _stmt.T1(2);
        } else {
          _stmt.X0(2, title);
        }
        final String _stringTmp = __roomTypeConverters.serializeGeometry(geometry);
        if (_stringTmp == null) {
          _stmt.T1(3);
        } else {
          _stmt.X0(3, _stringTmp);
        }
        if (address == null) {
          _stmt.T1(4);
        } else {
          _stmt.X0(4, address);
        }
        final String _stringTmp_1 = __roomTypeConverters.latLngToString(centerPoint);
        if (_stringTmp_1 == null) {
          _stmt.T1(5);
        } else {
          _stmt.X0(5, _stringTmp_1);
        }
        if (docId == null) {
          _stmt.T1(6);
        } else {
          _stmt.X0(6, docId);
        }
        __db.e();
        try {
          _stmt.J();
          __db.C();
          if (_sentrySpan != null) _sentrySpan.a(V2_2.OK);
          return null;
        } finally {
          __db.i();
          if (_sentrySpan != null) _sentrySpan.finish();
          __preparedStmtOfUpdateGeometry.h(_stmt);
        }
      }
    });
  }

  @Override
  public O2.b_2 updateQueryTerm(final String term, final long timeStamp) {
    return O2.b_2.l(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final d0_2 _sentryTracer = w1_2.r();
        final d0_2 _sentrySpan = _sentryTracer != null ? _sentryTracer.w("db.sql.room", "ir.obredex.data.source.db.history.HistoryPlacesDao") : null;
        final e0.k_2 _stmt = __preparedStmtOfUpdateQueryTerm.b();
        _stmt.w1(1, timeStamp);
        if (term == null) {
          _stmt.T1(2);
        } else {
          _stmt.X0(2, term);
        }
        __db.e();
        try {
          _stmt.J();
          __db.C();
          if (_sentrySpan != null) _sentrySpan.a(V2_2.OK);
          return null;
        } finally {
          __db.i();
          if (_sentrySpan != null) _sentrySpan.finish();
          __preparedStmtOfUpdateQueryTerm.h(_stmt);
        }
      }
    });
  }

  @Override
  public O2.b_2 updateExplorable(final String exploreId, final String regionName,
      final long timeStamp, final Geometry geometry, final LatLngEntity centerPoint) {
    return O2.b_2.l(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final d0_2 _sentryTracer = w1_2.r();
        final d0_2 _sentrySpan = _sentryTracer != null ? _sentryTracer.w("db.sql.room", "ir.obredex.data.source.db.history.HistoryPlacesDao") : null;
        final e0.k_2 _stmt = __preparedStmtOfUpdateExplorable.b();
        _stmt.w1(1, timeStamp);
        if (regionName == null) {
          _stmt.T1(2);
        } else {
          _stmt.X0(2, regionName);
        }
        final String _stringTmp = __roomTypeConverters.serializeGeometry(geometry);
        if (_stringTmp == null) {
          _stmt.T1(3);
        } else {
          _stmt.X0(3, _stringTmp);
        }
        final String _stringTmp_1 = __roomTypeConverters.latLngToString(centerPoint);
        if (_stringTmp_1 == null) {
          _stmt.T1(4);
        } else {
          _stmt.X0(4, _stringTmp_1);
        }
        if (exploreId == null) {
          _stmt.T1(5);
        } else {
          _stmt.X0(5, exploreId);
        }
        __db.e();
        try {
          _stmt.J();
          __db.C();
          if (_sentrySpan != null) _sentrySpan.a(V2_2.OK);
          return null;
        } finally {
          __db.i();
          if (_sentrySpan != null) _sentrySpan.finish();
          __preparedStmtOfUpdateExplorable.h(_stmt);
        }
      }
    });
  }

  @Override
  public O2.b_2 updatePoint(final long timeStamp, final LatLngEntity point,
      final String address) {
    return O2.b_2.l(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final d0_2 _sentryTracer = w1_2.r();
        final d0_2 _sentrySpan = _sentryTracer != null ? _sentryTracer.w("db.sql.room", "ir.obredex.data.source.db.history.HistoryPlacesDao") : null;
        final e0.k_2 _stmt = __preparedStmtOfUpdatePoint.b();
        _stmt.w1(1, timeStamp);
        if (address == null) {
          _stmt.T1(2);
        } else {
          _stmt.X0(2, address);
        }
        // The location is bound both as the new value and as the row key.
        final String _stringTmp = __roomTypeConverters.latLngToString(point);
        if (_stringTmp == null) {
          _stmt.T1(3);
        } else {
          _stmt.X0(3, _stringTmp);
        }
        // Converted a second time rather than reusing the result above; both positions must hold
        // the same text for the row to keep its location.
        final String _stringTmp_1 = __roomTypeConverters.latLngToString(point);
        if (_stringTmp_1 == null) {
          _stmt.T1(4);
        } else {
          _stmt.X0(4, _stringTmp_1);
        }
        __db.e();
        try {
          _stmt.J();
          __db.C();
          if (_sentrySpan != null) _sentrySpan.a(V2_2.OK);
          return null;
        } finally {
          __db.i();
          if (_sentrySpan != null) _sentrySpan.finish();
          __preparedStmtOfUpdatePoint.h(_stmt);
        }
      }
    });
  }

  /**
   * Returns an empty list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
