/*
 * Room DAO over the placesHistory table. insertAll writes a list of PlacesDetailsEntity rows in
 * one transaction, using an insertion adapter that binds each entity's five fields to an INSERT OR
 * REPLACE statement. getAllPlacesHistory runs a read query as a suspending call and maps each
 * cursor row back into an entity. Both run through CoroutinesRoom.execute on the shared
 * RoomDatabase, so the column order in the bind, the SELECT and the table must agree.
 */
package com.valdero.vtccustomer.data.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"deprecation", "KotlinInternal"})
public final class PlacesHistoryDao_Impl implements PlacesHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlacesDetailsEntity> __insertionAdapterOfPlacesDetailsEntity;

  public PlacesHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind indices 1 to 5 follow the column list in createQuery.
    this.__insertionAdapterOfPlacesDetailsEntity = new EntityInsertionAdapter<PlacesDetailsEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, PlacesDetailsEntity entity) {
        // A null string is bound as SQL NULL, which the table's NOT NULL columns have no default
        // to replace, so a null field makes the insert fail.
        if (entity.getPlaceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPlaceId());
        }
        if (entity.getMainText() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMainText());
        }
        if (entity.getSecondaryText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSecondaryText());
        }
        statement.bindDouble(4, entity.getLat());
        // getLng fills the column named long.
        statement.bindDouble(5, entity.getLng());
      }

      @Override
      public String createQuery() {
        // With REPLACE, a place whose place_id already exists overwrites the stored row. For
        // example, saving the same place twice leaves one row with the latest text and
        // coordinates.
        return "INSERT OR REPLACE INTO `placesHistory` (`place_id`,`main_text`,`secondary_text`,`lat`,`long`) VALUES (?,?,?,?,?)";
      }
    };
  }

  @Override
  public Object insertAll(final List<PlacesDetailsEntity> entity,
      Continuation<? super Unit> continuation) {
    // The explicit begin and end around the insert make the whole list commit together, so a
    // failure on one entity rolls back those inserted before it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPlacesDetailsEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllPlacesHistory(Continuation<? super List<PlacesDetailsEntity>> continuation) {
    final String _sql = "SELECT `placesHistory`.`place_id` AS `place_id`, `placesHistory`.`main_text` AS `main_text`, `placesHistory`.`secondary_text` AS `secondary_text`, `placesHistory`.`lat` AS `lat`, `placesHistory`.`long` AS `long` FROM placesHistory";
    // The query has no bind arguments, hence 0. The statement is released in the finally block so
    // the pooled query object can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a plain read, not wrapped in a transaction. The cancellation signal lets
    // a cancelled coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PlacesDetailsEntity>>() {
      @Override
      public List<PlacesDetailsEntity> call() throws Exception {
        // Columns are read by index 0 to 4, the order of the SELECT list. An empty table yields an
        // empty list, never null.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<PlacesDetailsEntity> _result = new ArrayList<PlacesDetailsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpPlaceId;
            if (_cursor.isNull(0)) {
              _tmpPlaceId = null;
            } else {
              _tmpPlaceId = _cursor.getString(0);
            }
            final String _tmpMainText;
            if (_cursor.isNull(1)) {
              _tmpMainText = null;
            } else {
              _tmpMainText = _cursor.getString(1);
            }
            final String _tmpSecondaryText;
            if (_cursor.isNull(2)) {
              _tmpSecondaryText = null;
            } else {
              _tmpSecondaryText = _cursor.getString(2);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(3);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(4);
            _result.add(new PlacesDetailsEntity(_tmpPlaceId,_tmpMainText,_tmpSecondaryText,_tmpLat,_tmpLng));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
