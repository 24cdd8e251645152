/*
 * Implements One4AllDatabase on Room for four tables: MonsoonCardConcise, DejaCardConcise,
 * CardTransactionEntry and PendingTransactionEntity. createOpenHelper gives the configured SQLite
 * helper factory a RoomOpenHelper delegate at schema version 8. That delegate creates, drops and
 * validates the tables. On open, it stores the database and starts invalidation tracking before
 * user callbacks run. The same four table names appear again in createInvalidationTracker and
 * clearAllTables, so a table change must be made in every one of these places. Each DAO accessor
 * builds its implementation on first use and returns that instance afterwards, and
 * getAutoMigrations supplies the 4-to-5 and 5-to-6 steps.
 */
package com.aldedor.library.data.persistence;

import android.content.Context;

import androidx.room.util.DBUtil;

import androidx.room.util.TableInfo;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;

import com.aldedor.library.data.persistence.entities.CardTransactionEntryDao;
import com.aldedor.library.data.persistence.entities.CardTransactionEntryDao_Impl;
import com.aldedor.library.data.persistence.entities.DejaCardConciseDao;
import com.aldedor.library.data.persistence.entities.DejaCardConciseDao_Impl;
import com.aldedor.library.data.persistence.entities.MonsoonCardConciseDao;
import com.aldedor.library.data.persistence.entities.MonsoonCardConciseDao_Impl;
import com.aldedor.library.data.persistence.entities.PendingTransactionDao;
import com.aldedor.library.data.persistence.entities.PendingTransactionDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class One4AllDatabase_Impl extends One4AllDatabase {
  /**
   * The DAO getters read these fields without a lock first, and volatile makes a DAO assigned
   * inside the synchronized block visible to those reads. Each field stays null until its getter
   * is first called.
   */
  private volatile MonsoonCardConciseDao _monsoonCardConciseDao;

  private volatile DejaCardConciseDao _dejaCardConciseDao;

  private volatile CardTransactionEntryDao _cardTransactionEntryDao;

  private volatile PendingTransactionDao _pendingTransactionDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the stored database version with 8 to decide whether to create the
    // tables fresh or migrate the existing ones.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // These CREATE statements must match onValidateSchema column for column, including
        // nullability and defaults. For example, DEFAULT '' here is checked there as the literal
        // "''", so any drift makes validation fail on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MonsoonCardConcise` (`lastFourDigits` TEXT NOT NULL, `fisId` TEXT NOT NULL, `balance` REAL NOT NULL, `currency` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `cardTermsUrl` TEXT NOT NULL DEFAULT '', `retailerListUrl` TEXT NOT NULL DEFAULT '', `pinRevealAllowed` INTEGER NOT NULL, PRIMARY KEY(`fisId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DejaCardConcise` (`dcId` TEXT NOT NULL, `lastFourDigits` TEXT NOT NULL, `contractId` TEXT, `cardStatus` TEXT NOT NULL, `isLvpAuthorized` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, PRIMARY KEY(`dcId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CardTransactionEntry` (`fisId` TEXT NOT NULL, `transactions` TEXT NOT NULL, PRIMARY KEY(`fisId`))");
        // last4Digits and transactionType carry the same defaults as the 4-to-5 and 5-to-6
        // migrations, so a fresh install and an upgraded database end up with the same table
        // shape.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PendingTransactionEntity` (`rsaSessionId` TEXT NOT NULL, `userId` TEXT NOT NULL, `issuerSessionId` TEXT NOT NULL, `message` TEXT, `timestamp` INTEGER NOT NULL, `expireAt` INTEGER NOT NULL, `amount` TEXT NOT NULL, `currency` TEXT NOT NULL, `merchantName` TEXT NOT NULL, `last4Digits` TEXT NOT NULL DEFAULT '-1', `transactionType` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`rsaSessionId`))");
        // room_master_table keeps one row with id 42 holding the identity hash. That row is
        // written with the same string passed as the first hash to RoomOpenHelper, and the two are
        // compared when an existing database is opened.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9969b7c4d5651130cfcbb9fca80aaf94')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `MonsoonCardConcise`");
        db.execSQL("DROP TABLE IF EXISTS `DejaCardConcise`");
        db.execSQL("DROP TABLE IF EXISTS `CardTransactionEntry`");
        db.execSQL("DROP TABLE IF EXISTS `PendingTransactionEntity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set before internalInitInvalidationTracker and the callbacks, so both the
        // tracker setup and user onOpen callbacks run against the database that was just opened.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before migration statements run, so that no trigger fires
        // while tables are being altered.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The initial capacity 9 equals the number of columns put below; the other tables follow
        // the same rule (6, 2, 11).
        final HashMap<String, TableInfo.Column> _columnsMonsoonCardConcise = new HashMap<String, TableInfo.Column>(9);
        _columnsMonsoonCardConcise.put("lastFourDigits", new TableInfo.Column("lastFourDigits", "TEXT", true, 0, null, 1));
        _columnsMonsoonCardConcise.put("fisId", new TableInfo.Column("fisId", "TEXT", true, 1, null, 1));
        _columnsMonsoonCardConcise.put("balance", new TableInfo.Column("balance", "REAL", true, 0, null, 1));
        _columnsMonsoonCardConcise.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
        _columnsMonsoonCardConcise.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsMonsoonCardConcise.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, null, 1));
        // The default must be given exactly as SQLite reports it: "''" for DEFAULT ''. A null here
        // would not equal the default read from the table.
        _columnsMonsoonCardConcise.put("cardTermsUrl", new TableInfo.Column("cardTermsUrl", "TEXT", true, 0, "''", 1));
        _columnsMonsoonCardConcise.put("retailerListUrl", new TableInfo.Column("retailerListUrl", "TEXT", true, 0, "''", 1));
        _columnsMonsoonCardConcise.put("pinRevealAllowed", new TableInfo.Column("pinRevealAllowed", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMonsoonCardConcise = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMonsoonCardConcise = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMonsoonCardConcise = new TableInfo("MonsoonCardConcise", _columnsMonsoonCardConcise, _foreignKeysMonsoonCardConcise, _indicesMonsoonCardConcise);
        final TableInfo _existingMonsoonCardConcise = TableInfo.read(db, "MonsoonCardConcise");
        if (! _infoMonsoonCardConcise.equals(_existingMonsoonCardConcise)) {
          return new RoomOpenHelper.ValidationResult(false, "MonsoonCardConcise(com.aldedor.library.data.persistence.entities.MonsoonCardConcise).\n"
                  + " Expected:\n" + _infoMonsoonCardConcise + "\n"
                  + " Found:\n" + _existingMonsoonCardConcise);
        }
        final HashMap<String, TableInfo.Column> _columnsDejaCardConcise = new HashMap<String, TableInfo.Column>(6);
        _columnsDejaCardConcise.put("dcId", new TableInfo.Column("dcId", "TEXT", true, 1, null, 1));
        _columnsDejaCardConcise.put("lastFourDigits", new TableInfo.Column("lastFourDigits", "TEXT", true, 0, null, 1));
        // contractId is the only non-key column in this table declared nullable (false), matching
        // the CREATE statement, which omits NOT NULL for it.
        _columnsDejaCardConcise.put("contractId", new TableInfo.Column("contractId", "TEXT", false, 0, null, 1));
        _columnsDejaCardConcise.put("cardStatus", new TableInfo.Column("cardStatus", "TEXT", true, 0, null, 1));
        _columnsDejaCardConcise.put("isLvpAuthorized", new TableInfo.Column("isLvpAuthorized", "INTEGER", true, 0, null, 1));
        _columnsDejaCardConcise.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDejaCardConcise = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDejaCardConcise = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDejaCardConcise = new TableInfo("DejaCardConcise", _columnsDejaCardConcise, _foreignKeysDejaCardConcise, _indicesDejaCardConcise);
        final TableInfo _existingDejaCardConcise = TableInfo.read(db, "DejaCardConcise");
        if (! _infoDejaCardConcise.equals(_existingDejaCardConcise)) {
          return new RoomOpenHelper.ValidationResult(false, "DejaCardConcise(com.aldedor.library.data.persistence.entities.DejaCardConcise).\n"
                  + " Expected:\n" + _infoDejaCardConcise + "\n"
                  + " Found:\n" + _existingDejaCardConcise);
        }
        final HashMap<String, TableInfo.Column> _columnsCardTransactionEntry = new HashMap<String, TableInfo.Column>(2);
        _columnsCardTransactionEntry.put("fisId", new TableInfo.Column("fisId", "TEXT", true, 1, null, 1));
        _columnsCardTransactionEntry.put("transactions", new TableInfo.Column("transactions", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardTransactionEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCardTransactionEntry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCardTransactionEntry = new TableInfo("CardTransactionEntry", _columnsCardTransactionEntry, _foreignKeysCardTransactionEntry, _indicesCardTransactionEntry);
        final TableInfo _existingCardTransactionEntry = TableInfo.read(db, "CardTransactionEntry");
        if (! _infoCardTransactionEntry.equals(_existingCardTransactionEntry)) {
          return new RoomOpenHelper.ValidationResult(false, "CardTransactionEntry(com.aldedor.library.data.persistence.entities.CardTransactionEntry).\n"
                  + " Expected:\n" + _infoCardTransactionEntry + "\n"
                  + " Found:\n" + _existingCardTransactionEntry);
        }
        final HashMap<String, TableInfo.Column> _columnsPendingTransactionEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsPendingTransactionEntity.put("rsaSessionId", new TableInfo.Column("rsaSessionId", "TEXT", true, 1, null, 1));
        _columnsPendingTransactionEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsPendingTransactionEntity.put("issuerSessionId", new TableInfo.Column("issuerSessionId", "TEXT", true, 0, null, 1));
        _columnsPendingTransactionEntity.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsPendingTransactionEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsPendingTransactionEntity.put("expireAt", new TableInfo.Column("expireAt", "INTEGER", true, 0, null, 1));
        _columnsPendingTransactionEntity.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, 1));
        _columnsPendingTransactionEntity.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
        _columnsPendingTransactionEntity.put("merchantName", new TableInfo.Column("merchantName", "TEXT", true, 0, null, 1));
        // The defaults '-1' and 1 match the ALTER TABLE statements of the two auto migrations. A
        // database upgraded through them must report the same defaults here, or the comparison
        // fails.
        _columnsPendingTransactionEntity.put("last4Digits", new TableInfo.Column("last4Digits", "TEXT", true, 0, "'-1'", 1));
        _columnsPendingTransactionEntity.put("transactionType", new TableInfo.Column("transactionType", "INTEGER", true, 0, "1", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPendingTransactionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPendingTransactionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPendingTransactionEntity = new TableInfo("PendingTransactionEntity", _columnsPendingTransactionEntity, _foreignKeysPendingTransactionEntity, _indicesPendingTransactionEntity);
        final TableInfo _existingPendingTransactionEntity = TableInfo.read(db, "PendingTransactionEntity");
        if (! _infoPendingTransactionEntity.equals(_existingPendingTransactionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PendingTransactionEntity(com.aldedor.library.data.persistence.entities.PendingTransactionEntity).\n"
                  + " Expected:\n" + _infoPendingTransactionEntity + "\n"
                  + " Found:\n" + _existingPendingTransactionEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9969b7c4d5651130cfcbb9fca80aaf94", "1a1ee6059b711de9be0e887b58bd56f6");
    final Context _context = configuration.context;
    // The helper is built by the configured factory from the context and the configured database name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory creates the helper, and the callback above only runs when that helper
    // first opens the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no shadow or view tables are declared. The listed names must
    // match the created tables, or writes to a table will not notify its observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MonsoonCardConcise","DejaCardConcise","CardTransactionEntry","PendingTransactionEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread. The four DELETEs share one transaction: if one throws,
    // setTransactionSuccessful is skipped and endTransaction rolls all of them back. The
    // checkpoint and VACUUM in the finally block still run in that case.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MonsoonCardConcise`");
      _db.execSQL("DELETE FROM `DejaCardConcise`");
      _db.execSQL("DELETE FROM `CardTransactionEntry`");
      _db.execSQL("DELETE FROM `PendingTransactionEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Copies the write-ahead log back into the main database file; the returned cursor is closed
      // at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only when inTransaction() returns false, because SQLite rejects VACUUM inside an open
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, so Room can
    // check that the converters are supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MonsoonCardConciseDao.class, MonsoonCardConciseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DejaCardConciseDao.class, DejaCardConciseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CardTransactionEntryDao.class, CardTransactionEntryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PendingTransactionDao.class, PendingTransactionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The returned set is empty because neither auto migration needs a spec.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The autoMigrationSpecs argument is not read. The steps are listed in version order, 4-to-5
    // then 5-to-6.
    final List<Migration> _autoMigrations = Arrays.asList(new One4AllDatabase_AutoMigration_4_5_Impl(),
        new One4AllDatabase_AutoMigration_5_6_Impl());
    return _autoMigrations;
  }

  @Override
  public MonsoonCardConciseDao monsoonCardConciseDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null check
    // inside the lock stops two threads that both saw null from creating two instances. All four
    // getters lock on this.
    if (_monsoonCardConciseDao != null) {
      return _monsoonCardConciseDao;
    } else {
      synchronized(this) {
        if(_monsoonCardConciseDao == null) {
          _monsoonCardConciseDao = new MonsoonCardConciseDao_Impl(this);
        }
        return _monsoonCardConciseDao;
      }
    }
  }

  @Override
  public DejaCardConciseDao dejaCardConciseDao() {
    if (_dejaCardConciseDao != null) {
      return _dejaCardConciseDao;
    } else {
      synchronized(this) {
        if(_dejaCardConciseDao == null) {
          _dejaCardConciseDao = new DejaCardConciseDao_Impl(this);
        }
        return _dejaCardConciseDao;
      }
    }
  }

  @Override
  public CardTransactionEntryDao cardTransactionEntryDao() {
    if (_cardTransactionEntryDao != null) {
      return _cardTransactionEntryDao;
    } else {
      synchronized(this) {
        if(_cardTransactionEntryDao == null) {
          _cardTransactionEntryDao = new CardTransactionEntryDao_Impl(this);
        }
        return _cardTransactionEntryDao;
      }
    }
  }

  @Override
  public PendingTransactionDao pendingTransactionDao() {
    if (_pendingTransactionDao != null) {
      return _pendingTransactionDao;
    } else {
      synchronized(this) {
        if(_pendingTransactionDao == null) {
          _pendingTransactionDao = new PendingTransactionDao_Impl(this);
        }
        return _pendingTransactionDao;
      }
    }
  }
}
