/*
 * Concrete Room database for AppdataBase with one table, placesHistory, which holds a place id,
 * main and secondary text, and a latitude/longitude pair. createOpenHelper gives the configured
 * SQLite helper factory a RoomOpenHelper delegate that creates, drops, validates and opens the
 * version 1 schema. createInvalidationTracker watches the same table, clearAllTables empties it,
 * and placesHistoryDao lazily builds the one DAO over it. The create SQL, the validation map and
 * the DAO's columns must stay in step.
 */
package com.valdero.vtccustomer.data.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppdataBase_Impl extends AppdataBase {
  /**
   * Volatile so that the unsynchronized first check in placesHistoryDao sees a fully built DAO
   * that another thread wrote.
   */
  private volatile PlacesHistoryDao _placesHistoryDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1, and RoomOpenHelper compares this number with the
    // version stored in the file when it opens it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // place_id is the primary key, so a second row with the same id conflicts. The DAO's
        // INSERT OR REPLACE relies on this to overwrite the row instead of duplicating it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `placesHistory` (`place_id` TEXT NOT NULL, `main_text` TEXT NOT NULL, `secondary_text` TEXT NOT NULL, `lat` REAL NOT NULL, `long` REAL NOT NULL, PRIMARY KEY(`place_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity string that RoomOpenHelper checks on later opens. It must
        // equal the first string passed to the RoomOpenHelper constructor below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6bb8d64df68e794c287b0cf3cd02b5da')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `placesHistory`");
        // Callbacks run only after the drop, so they see the database without placesHistory.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before the callbacks
        // run, so both can already use the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
        // Describes the expected shape of placesHistory: five non-null columns, place_id at
        // primary-key position 1 and the others at 0, with no foreign keys and no indices.
        // TableInfo.read then gives what the file actually holds, for comparison.
        final HashMap<String, TableInfo.Column> _columnsPlacesHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsPlacesHistory.put("place_id", new TableInfo.Column("place_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlacesHistory.put("main_text", new TableInfo.Column("main_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlacesHistory.put("secondary_text", new TableInfo.Column("secondary_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlacesHistory.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlacesHistory.put("long", new TableInfo.Column("long", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlacesHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlacesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlacesHistory = new TableInfo("placesHistory", _columnsPlacesHistory, _foreignKeysPlacesHistory, _indicesPlacesHistory);
        final TableInfo _existingPlacesHistory = TableInfo.read(_db, "placesHistory");
        // Any mismatch, such as a renamed or missing column, fails validation and reports both
        // descriptions, instead of opening a table the DAO would misread.
        if (!_infoPlacesHistory.equals(_existingPlacesHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "placesHistory(com.valdero.vtccustomer.data.room.PlacesDetailsEntity).\n"
                  + " Expected:\n" + _infoPlacesHistory + "\n"
                  + " Found:\n" + _existingPlacesHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6bb8d64df68e794c287b0cf3cd02b5da", "1900da7256213f900264aa0492948bd9");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker watches placesHistory alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "placesHistory");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the delete and the VACUUM below work on the file
    // directly.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `placesHistory`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions into the main file.
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PlacesHistoryDao.class, PlacesHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public PlacesHistoryDao placesHistoryDao() {
    // Double-checked locking: the fast path avoids the lock once the DAO exists, and the second
    // check under the lock stops two threads from each creating one.
    if (_placesHistoryDao != null) {
      return _placesHistoryDao;
    } else {
      synchronized(this) {
        if(_placesHistoryDao == null) {
          _placesHistoryDao = new PlacesHistoryDao_Impl(this);
        }
        return _placesHistoryDao;
      }
    }
  }
}
