package com.aldedor.library.data.persistence;

import android.content.Context;

import app.util.Utils;

import app.util.dl2;
import app.util.eh1;
import app.util.ek2;
import app.util.fk2;
import app.util.fy;
import app.util.l52;
import app.util.sw0;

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

/**
 * The four table names must agree across createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables. A table added to one list must be added to all of
 * them.
 */
public final class One4AllDatabase_Impl extends One4AllDatabase {
  /**
   * The DAO fields are volatile so the unlocked read in each accessor sees a fully built instance.
   */
  private volatile MonsoonCardConciseDao _monsoonCardConciseDao;

  private volatile DejaCardConciseDao _dejaCardConciseDao;

  private volatile CardTransactionEntryDao _cardTransactionEntryDao;

  private volatile PendingTransactionDao _pendingTransactionDao;

  @Override
  public fk2 createOpenHelper(fy configuration) {
    final l52 _openCallback = new l52(configuration, new l52.a_2(8) {
      @Override
      public void createAllTables(ek2 db) {
        // Column types, NOT NULL flags and DEFAULT clauses here must match onValidateSchema
        // exactly, or a freshly created database fails validation.
        db.R("CREATE TABLE IF NOT EXISTS `MonsoonCardConcise` (`lastFourDigits` TEXT NOT NULL, `fisId` TEXT NOT NULL, `balance` REAL NOT NULL, `currency` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `cardTermsUrl` TEXT NOT NULL DEFAULT '', `retailerListUrl` TEXT NOT NULL DEFAULT '', `pinRevealAllowed` INTEGER NOT NULL, PRIMARY KEY(`fisId`))");
        db.R("CREATE TABLE IF NOT EXISTS `DejaCardConcise` (`dcId` TEXT NOT NULL, `lastFourDigits` TEXT NOT NULL, `contractId` TEXT, `cardStatus` TEXT NOT NULL, `isLvpAuthorized` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, PRIMARY KEY(`dcId`))");
        db.R("CREATE TABLE IF NOT EXISTS `CardTransactionEntry` (`fisId` TEXT NOT NULL, `transactions` TEXT NOT NULL, PRIMARY KEY(`fisId`))");
        db.R("CREATE TABLE IF NOT EXISTS `PendingTransactionEntity` (`rsaSessionId` TEXT NOT NULL, `userId` TEXT NOT NULL, `issuerSessionId` TEXT NOT NULL, `message` TEXT, `timestamp` INTEGER NOT NULL, `expireAt` INTEGER NOT NULL, `amount` TEXT NOT NULL, `currency` TEXT NOT NULL, `merchantName` TEXT NOT NULL, `last4Digits` TEXT NOT NULL DEFAULT '-1', `transactionType` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`rsaSessionId`))");
        // This hash must stay the same as the first hash passed with the open callback below.
        db.R("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.R("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9969b7c4d5651130cfcbb9fca80aaf94')");
      }

      @Override
      public void dropAllTables(ek2 db) {
        db.R("DROP TABLE IF EXISTS `MonsoonCardConcise`");
        db.R("DROP TABLE IF EXISTS `DejaCardConcise`");
        db.R("DROP TABLE IF EXISTS `CardTransactionEntry`");
        db.R("DROP TABLE IF EXISTS `PendingTransactionEntity`");
        // Callbacks hear of a destructive migration only after all four tables are dropped.
        // mCallbacks may be null, so it is checked first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(ek2 db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(ek2 db) {
        // mDatabase is set before the invalidation tracker starts and before callbacks run, so
        // both see the opened database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(ek2 db) {
        Utils.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(ek2 db) {
      }

      @Override
      public l52.b_2 onValidateSchema(ek2 db) {
        final HashMap<String, dl2.a_2> _columnsMonsoonCardConcise = new HashMap<String, dl2.a_2>(9);
        // The arguments are the name, the type and the NOT NULL flag, then the position in the
        // primary key (1 for the key column, 0 otherwise). Next comes the default as SQL text,
        // null when there is none.
        _columnsMonsoonCardConcise.put("lastFourDigits", new dl2.a_2("lastFourDigits", "TEXT", true, 0, null, 1));
        _columnsMonsoonCardConcise.put("fisId", new dl2.a_2("fisId", "TEXT", true, 1, null, 1));
        _columnsMonsoonCardConcise.put("balance", new dl2.a_2("balance", "REAL", true, 0, null, 1));
        _columnsMonsoonCardConcise.put("currency", new dl2.a_2("currency", "TEXT", true, 0, null, 1));
        _columnsMonsoonCardConcise.put("imageUrl", new dl2.a_2("imageUrl", "TEXT", true, 0, null, 1));
        _columnsMonsoonCardConcise.put("isHidden", new dl2.a_2("isHidden", "INTEGER", true, 0, null, 1));
        _columnsMonsoonCardConcise.put("cardTermsUrl", new dl2.a_2("cardTermsUrl", "TEXT", true, 0, "''", 1));
        _columnsMonsoonCardConcise.put("retailerListUrl", new dl2.a_2("retailerListUrl", "TEXT", true, 0, "''", 1));
        _columnsMonsoonCardConcise.put("pinRevealAllowed", new dl2.a_2("pinRevealAllowed", "INTEGER", true, 0, null, 1));
        final HashSet<dl2.b_2> _foreignKeysMonsoonCardConcise = new HashSet<dl2.b_2>(0);
        final HashSet<dl2.d> _indicesMonsoonCardConcise = new HashSet<dl2.d>(0);
        final dl2 _infoMonsoonCardConcise = new dl2("MonsoonCardConcise", _columnsMonsoonCardConcise, _foreignKeysMonsoonCardConcise, _indicesMonsoonCardConcise);
        final dl2 _existingMonsoonCardConcise = dl2.a(db, "MonsoonCardConcise");
        // Validation stops at the first table that differs and reports it with Expected and Found.
        // Later tables are not checked in that pass.
        if (! _infoMonsoonCardConcise.equals(_existingMonsoonCardConcise)) {
          return new l52.b_2(false, "MonsoonCardConcise(com.aldedor.library.data.persistence.entities.MonsoonCardConcise).\n"
                  + " Expected:\n" + _infoMonsoonCardConcise + "\n"
                  + " Found:\n" + _existingMonsoonCardConcise);
        }
        final HashMap<String, dl2.a_2> _columnsDejaCardConcise = new HashMap<String, dl2.a_2>(6);
        _columnsDejaCardConcise.put("dcId", new dl2.a_2("dcId", "TEXT", true, 1, null, 1));
        _columnsDejaCardConcise.put("lastFourDigits", new dl2.a_2("lastFourDigits", "TEXT", true, 0, null, 1));
        // contractId is the one nullable column in DejaCardConcise, matching the missing NOT NULL
        // in its CREATE TABLE.
        _columnsDejaCardConcise.put("contractId", new dl2.a_2("contractId", "TEXT", false, 0, null, 1));
        _columnsDejaCardConcise.put("cardStatus", new dl2.a_2("cardStatus", "TEXT", true, 0, null, 1));
        _columnsDejaCardConcise.put("isLvpAuthorized", new dl2.a_2("isLvpAuthorized", "INTEGER", true, 0, null, 1));
        _columnsDejaCardConcise.put("isDefault", new dl2.a_2("isDefault", "INTEGER", true, 0, null, 1));
        final HashSet<dl2.b_2> _foreignKeysDejaCardConcise = new HashSet<dl2.b_2>(0);
        final HashSet<dl2.d> _indicesDejaCardConcise = new HashSet<dl2.d>(0);
        final dl2 _infoDejaCardConcise = new dl2("DejaCardConcise", _columnsDejaCardConcise, _foreignKeysDejaCardConcise, _indicesDejaCardConcise);
        final dl2 _existingDejaCardConcise = dl2.a(db, "DejaCardConcise");
        if (! _infoDejaCardConcise.equals(_existingDejaCardConcise)) {
          return new l52.b_2(false, "DejaCardConcise(com.aldedor.library.data.persistence.entities.DejaCardConcise).\n"
                  + " Expected:\n" + _infoDejaCardConcise + "\n"
                  + " Found:\n" + _existingDejaCardConcise);
        }
        final HashMap<String, dl2.a_2> _columnsCardTransactionEntry = new HashMap<String, dl2.a_2>(2);
        _columnsCardTransactionEntry.put("fisId", new dl2.a_2("fisId", "TEXT", true, 1, null, 1));
        _columnsCardTransactionEntry.put("transactions", new dl2.a_2("transactions", "TEXT", true, 0, null, 1));
        final HashSet<dl2.b_2> _foreignKeysCardTransactionEntry = new HashSet<dl2.b_2>(0);
        final HashSet<dl2.d> _indicesCardTransactionEntry = new HashSet<dl2.d>(0);
        final dl2 _infoCardTransactionEntry = new dl2("CardTransactionEntry", _columnsCardTransactionEntry, _foreignKeysCardTransactionEntry, _indicesCardTransactionEntry);
        final dl2 _existingCardTransactionEntry = dl2.a(db, "CardTransactionEntry");
        if (! _infoCardTransactionEntry.equals(_existingCardTransactionEntry)) {
          return new l52.b_2(false, "CardTransactionEntry(com.aldedor.library.data.persistence.entities.CardTransactionEntry).\n"
                  + " Expected:\n" + _infoCardTransactionEntry + "\n"
                  + " Found:\n" + _existingCardTransactionEntry);
        }
        final HashMap<String, dl2.a_2> _columnsPendingTransactionEntity = new HashMap<String, dl2.a_2>(11);
        _columnsPendingTransactionEntity.put("rsaSessionId", new dl2.a_2("rsaSessionId", "TEXT", true, 1, null, 1));
        _columnsPendingTransactionEntity.put("userId", new dl2.a_2("userId", "TEXT", true, 0, null, 1));
        _columnsPendingTransactionEntity.put("issuerSessionId", new dl2.a_2("issuerSessionId", "TEXT", true, 0, null, 1));
        // message is nullable and every other PendingTransactionEntity column is NOT NULL.
        _columnsPendingTransactionEntity.put("message", new dl2.a_2("message", "TEXT", false, 0, null, 1));
        _columnsPendingTransactionEntity.put("timestamp", new dl2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        _columnsPendingTransactionEntity.put("expireAt", new dl2.a_2("expireAt", "INTEGER", true, 0, null, 1));
        _columnsPendingTransactionEntity.put("amount", new dl2.a_2("amount", "TEXT", true, 0, null, 1));
        _columnsPendingTransactionEntity.put("currency", new dl2.a_2("currency", "TEXT", true, 0, null, 1));
        _columnsPendingTransactionEntity.put("merchantName", new dl2.a_2("merchantName", "TEXT", true, 0, null, 1));
        // The default text "'-1'" must match the literal written by the 4 to 5 migration, or
        // upgraded databases fail this check.
        _columnsPendingTransactionEntity.put("last4Digits", new dl2.a_2("last4Digits", "TEXT", true, 0, "'-1'", 1));
        // The default "1" must match the 5 to 6 migration, so upgraded and freshly created tables
        // compare equal.
        _columnsPendingTransactionEntity.put("transactionType", new dl2.a_2("transactionType", "INTEGER", true, 0, "1", 1));
        final HashSet<dl2.b_2> _foreignKeysPendingTransactionEntity = new HashSet<dl2.b_2>(0);
        final HashSet<dl2.d> _indicesPendingTransactionEntity = new HashSet<dl2.d>(0);
        final dl2 _infoPendingTransactionEntity = new dl2("PendingTransactionEntity", _columnsPendingTransactionEntity, _foreignKeysPendingTransactionEntity, _indicesPendingTransactionEntity);
        final dl2 _existingPendingTransactionEntity = dl2.a(db, "PendingTransactionEntity");
        if (! _infoPendingTransactionEntity.equals(_existingPendingTransactionEntity)) {
          return new l52.b_2(false, "PendingTransactionEntity(com.aldedor.library.data.persistence.entities.PendingTransactionEntity).\n"
                  + " Expected:\n" + _infoPendingTransactionEntity + "\n"
                  + " Found:\n" + _existingPendingTransactionEntity);
        }
        // The result counts as valid only when all four tables match.
        return new l52.b_2(true, null);
      }
    }, "9969b7c4d5651130cfcbb9fca80aaf94", "1a1ee6059b711de9be0e887b58bd56f6");
    final Context _context = configuration.a;
    // The helper is built by the configured factory from the context and configuration.b_4.
    final fk2.b_2 _sqliteConfig = new fk2.b_2(_context, configuration.b_4, _openCallback, false);
    final fk2 _helper = configuration.c.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public sw0 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these four tables are tracked. There are no shadow tables or views to map.
    return new sw0(this, _shadowTablesMap, _viewTables, "MonsoonCardConcise","DejaCardConcise","CardTransactionEntry","PendingTransactionEntity");
  }

  @Override
  public void clearAllTables() {
    // This wipes every table and then vacuums, so it must not run on the main thread.
    super.assertNotMainThread();
    final ek2 _db = super.getOpenHelper().I0();
    try {
      // All four DELETEs share one transaction, so a failure partway leaves every table untouched.
      super.beginTransaction();
      _db.R("DELETE FROM `MonsoonCardConcise`");
      _db.R("DELETE FROM `DejaCardConcise`");
      _db.R("DELETE FROM `CardTransactionEntry`");
      _db.R("DELETE FROM `PendingTransactionEntity`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction even after a failed delete. The checkpoint and
      // VACUUM then run outside it.
      super.endTransaction();
      // The checkpoint result is closed at once so no cursor stays open on the database.
      _db.K0("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only when R0() returns false, because SQLite rejects VACUUM inside an open
      // transaction.
      if (!_db.R0()) {
        _db.R("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO reports the converters it needs. They are keyed by the DAO interface, not by its
    // implementation.
    _typeConvertersMap.put(MonsoonCardConciseDao.class, MonsoonCardConciseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DejaCardConciseDao.class, DejaCardConciseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CardTransactionEntryDao.class, CardTransactionEntryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PendingTransactionDao.class, PendingTransactionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    // The set is empty because neither auto-migration needs a spec object.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<eh1> getAutoMigrations(final Map<Class<Object>, Object> autoMigrationSpecs) {
    // The migrations are listed in version order, 4 to 5 and then 5 to 6, each adding one
    // PendingTransactionEntity column.
    final List<eh1> _autoMigrations = Arrays.asList(new One4AllDatabase_AutoMigration_4_5_Impl(),
        new One4AllDatabase_AutoMigration_5_6_Impl());
    return _autoMigrations;
  }

  @Override
  public MonsoonCardConciseDao monsoonCardConciseDao() {
    // The fast path reads without a lock. The null check is repeated inside synchronized so at
    // most one instance is ever stored.
    if (_monsoonCardConciseDao != null) {
      return _monsoonCardConciseDao;
    } else {
      synchronized(this) {
        // A second check is needed because another thread may have created the DAO while this one
        // waited for the lock.
        if(_monsoonCardConciseDao == null) {
          _monsoonCardConciseDao = new MonsoonCardConciseDao_Impl(this);
        }
        return _monsoonCardConciseDao;
      }
    }
  }

  @Override
  public DejaCardConciseDao dejaCardConciseDao() {
    // This uses the same double-checked creation as monsoonCardConciseDao, and it locks on the
    // database instance.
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
    // This uses the same double-checked creation. The first caller to take the lock builds the DAO
    // and later callers reuse it.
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
    // This uses the same double-checked creation. All accessors share the lock on this, so their
    // construction is serialized.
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
