/*
 * Stores MonsoonCardConcise rows in a Room-managed SQLite table and reads them back as objects,
 * implementing MonsoonCardConciseDao. The constructor builds three write helpers once: an INSERT
 * OR REPLACE adapter, a delete-by-fisId adapter and a shared UPDATE of isHidden, and each binds
 * its entity or arguments field by field. Every write runs between beginTransaction and
 * endTransaction on the one shared database, so a failure partway through rolls the whole call
 * back. Reads acquire a RoomSQLiteQuery, map each cursor row column by column into a new
 * MonsoonCardConcise, and release the cursor and query in finally. observe wraps the same mapping
 * in a Flow that runs the query again whenever the table changes.
 */
package com.aldedor.library.data.persistence.entities;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;

import androidx.room.util.CursorUtil;
import kotlinx.coroutines.flow.Flow;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class MonsoonCardConciseDao_Impl implements MonsoonCardConciseDao {
  /**
   * Every statement, adapter and transaction in this class is tied to this one database, so all
   * calls share its connection and its transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled insert statement, so repeated inserts reuse it instead of preparing the SQL
   * again.
   */
  private final EntityInsertionAdapter<MonsoonCardConcise> __insertionAdapterOfMonsoonCardConcise;

  /**
   * Used only for deletes here, and it binds nothing but fisId, so the other fields of a passed
   * card have no effect on which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<MonsoonCardConcise> __deletionAdapterOfMonsoonCardConcise;

  /**
   * A single reusable UPDATE statement; callers must acquire it before binding and release it
   * afterwards so that later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfToggleHiddenState;

  public MonsoonCardConciseDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMonsoonCardConcise = new EntityInsertionAdapter<MonsoonCardConcise>(__db) {
      @Override
      public String createQuery() {
        // The nine columns are listed in the same order as the bind indexes 1 to 9 below, so
        // adding or moving a column means changing both places. OR REPLACE makes a row that
        // clashes on a unique key overwrite the stored row instead of failing the insert.
        return "INSERT OR REPLACE INTO `MonsoonCardConcise` (`lastFourDigits`,`fisId`,`balance`,`currency`,`imageUrl`,`isHidden`,`cardTermsUrl`,`retailerListUrl`,`pinRevealAllowed`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final MonsoonCardConcise entity) {
        // bindString needs a non-null value, so each nullable string column goes through this null
        // check and becomes SQL NULL when the getter returns null.
        if (entity.getLastFourDigits() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLastFourDigits());
        }
        if (entity.getFisId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFisId());
        }
        // The float balance is widened to a double, which is exact, and the column is read back
        // with getFloat, so a value written here comes back unchanged (for example 12.5f is stored
        // as 12.5).
        statement.bindDouble(3, entity.getBalance());
        if (entity.getCurrency() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCurrency());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getImageUrl());
        }
        // SQLite has no boolean type, so the flag is stored as the integer 1 for true and 0 for
        // false; the read paths and the isHidden=1 and isHidden=0 filters rely on exactly these
        // two values.
        final int _tmp = entity.isHidden() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getCardTermsUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCardTermsUrl());
        }
        if (entity.getRetailerListUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRetailerListUrl());
        }
        // Same 1/0 encoding as isHidden, decoded on read with a nonzero test.
        final int _tmp_1 = entity.getPinRevealAllowed() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
      }
    };
    this.__deletionAdapterOfMonsoonCardConcise = new EntityDeletionOrUpdateAdapter<MonsoonCardConcise>(__db) {
      @Override
      public String createQuery() {
        // A card is matched only by fisId: deleting a card whose fisId is "A" removes the stored
        // "A" row even when its balance or URLs differ from the stored ones.
        return "DELETE FROM `MonsoonCardConcise` WHERE `fisId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final MonsoonCardConcise entity) {
        // With a null fisId the clause becomes fisId = NULL, which is never true in SQL, so
        // nothing is deleted.
        if (entity.getFisId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFisId());
        }
      }
    };
    this.__preparedStmtOfToggleHiddenState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new isHidden value and the second is fisId;
        // toggleHiddenState binds them in that order, so the two must stay in step.
        final String _query = "\n"
                + "        UPDATE MonsoonCardConcise \n"
                + "        SET isHidden=? \n"
                + "        WHERE fisId=?\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<MonsoonCardConcise> cards) {
    __db.beginTransaction();
    try {
      // The interface's default implementation does the actual work inside this transaction
      MonsoonCardConciseDao.DefaultImpls.insert(this, cards);
      // Reached only if the body threw nothing; without it endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, committing if the transaction was marked successful and
      // rolling back otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<MonsoonCardConcise> cards) {
    // This blocking call must not run inside a transaction opened through Room's coroutine API,
    // and this check throws instead of letting it run there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Cards are inserted in list order, so when two cards in the same list clash on a unique key
      // the later one is what remains stored. An empty list runs no statement and commits an empty
      // transaction.
      __insertionAdapterOfMonsoonCardConcise.insert(cards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<MonsoonCardConcise> cards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and runs the delete statement once per card.
      __deletionAdapterOfMonsoonCardConcise.handleMultiple(cards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void toggleHiddenState(final String fisId, final boolean isHidden) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement; it must be given back with release, which the finally block
    // below does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfToggleHiddenState.acquire();
    int _argIndex = 1;
    // Encodes the flag with the same 1/0 scheme used by the insert adapter.
    final int _tmp = isHidden ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null fisId is bound as NULL, and fisId=NULL matches no row.
    if (fisId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fisId);
    }
    __db.beginTransaction();
    try {
      // The returned count of changed rows is ignored, so the caller cannot tell whether any card
      // matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends and inside finally, so the shared statement is
      // returned even when the update throws.
      __preparedStmtOfToggleHiddenState.release(_stmt);
    }
  }

  @Override
  public List<MonsoonCardConcise> fetchAll() {
    final String _sql = "SELECT * FROM MonsoonCardConcise";
    // The 0 is the placeholder count; the query object comes from a pool and must be released when
    // done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Opens a cursor over the result; it is closed in the finally block even if mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once by name before the loop instead of per row; a missing
      // column makes this throw before any row is read.
      final int _cursorIndexOfLastFourDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFourDigits");
      final int _cursorIndexOfFisId = CursorUtil.getColumnIndexOrThrow(_cursor, "fisId");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfCardTermsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTermsUrl");
      final int _cursorIndexOfRetailerListUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "retailerListUrl");
      final int _cursorIndexOfPinRevealAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "pinRevealAllowed");
      // Sized from the row count so the list does not grow while filling.
      final List<MonsoonCardConcise> _result = new ArrayList<MonsoonCardConcise>(_cursor.getCount());
      // A new cursor sits before the first row, so moveToNext both advances and stops the loop
      // once rows run out.
      while (_cursor.moveToNext()) {
        final MonsoonCardConcise _item;
        final String _tmpLastFourDigits;
        if (_cursor.isNull(_cursorIndexOfLastFourDigits)) {
          _tmpLastFourDigits = null;
        } else {
          _tmpLastFourDigits = _cursor.getString(_cursorIndexOfLastFourDigits);
        }
        final String _tmpFisId;
        if (_cursor.isNull(_cursorIndexOfFisId)) {
          _tmpFisId = null;
        } else {
          _tmpFisId = _cursor.getString(_cursorIndexOfFisId);
        }
        final float _tmpBalance;
        // No null check here: a NULL balance would read as 0.
        _tmpBalance = _cursor.getFloat(_cursorIndexOfBalance);
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final boolean _tmpIsHidden;
        final int _tmp;
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        _tmpIsHidden = _tmp != 0;
        final String _tmpCardTermsUrl;
        if (_cursor.isNull(_cursorIndexOfCardTermsUrl)) {
          _tmpCardTermsUrl = null;
        } else {
          _tmpCardTermsUrl = _cursor.getString(_cursorIndexOfCardTermsUrl);
        }
        final String _tmpRetailerListUrl;
        if (_cursor.isNull(_cursorIndexOfRetailerListUrl)) {
          _tmpRetailerListUrl = null;
        } else {
          _tmpRetailerListUrl = _cursor.getString(_cursorIndexOfRetailerListUrl);
        }
        final boolean _tmpPinRevealAllowed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPinRevealAllowed);
        _tmpPinRevealAllowed = _tmp_1 != 0;
        // The arguments follow the entity constructor's parameter order, which matches the column
        // order used by the insert adapter.
        _item = new MonsoonCardConcise(_tmpLastFourDigits,_tmpFisId,_tmpBalance,_tmpCurrency,_tmpImageUrl,_tmpIsHidden,_tmpCardTermsUrl,_tmpRetailerListUrl,_tmpPinRevealAllowed);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and returning the query to its pool both happen in finally, so an
      // exception in mapping leaks neither.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MonsoonCardConcise fetchCard(final String fisId) {
    final String _sql = "\n"
            + "        SELECT * FROM MonsoonCardConcise\n"
            + "        WHERE fisId=?\n"
            + "    ";
    // The second argument is the number of ? placeholders in the SQL: 1 here, and 0 for the queries
    // without parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding null makes the WHERE clause fisId=NULL, which matches no row, so the method returns
    // null.
    if (fisId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fisId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLastFourDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFourDigits");
      final int _cursorIndexOfFisId = CursorUtil.getColumnIndexOrThrow(_cursor, "fisId");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfCardTermsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTermsUrl");
      final int _cursorIndexOfRetailerListUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "retailerListUrl");
      final int _cursorIndexOfPinRevealAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "pinRevealAllowed");
      final MonsoonCardConcise _result;
      // Only the first row is mapped; if several rows had the same fisId, the others would be
      // ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpLastFourDigits;
        if (_cursor.isNull(_cursorIndexOfLastFourDigits)) {
          _tmpLastFourDigits = null;
        } else {
          _tmpLastFourDigits = _cursor.getString(_cursorIndexOfLastFourDigits);
        }
        final String _tmpFisId;
        if (_cursor.isNull(_cursorIndexOfFisId)) {
          _tmpFisId = null;
        } else {
          _tmpFisId = _cursor.getString(_cursorIndexOfFisId);
        }
        final float _tmpBalance;
        _tmpBalance = _cursor.getFloat(_cursorIndexOfBalance);
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final boolean _tmpIsHidden;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        _tmpIsHidden = _tmp != 0;
        final String _tmpCardTermsUrl;
        if (_cursor.isNull(_cursorIndexOfCardTermsUrl)) {
          _tmpCardTermsUrl = null;
        } else {
          _tmpCardTermsUrl = _cursor.getString(_cursorIndexOfCardTermsUrl);
        }
        final String _tmpRetailerListUrl;
        if (_cursor.isNull(_cursorIndexOfRetailerListUrl)) {
          _tmpRetailerListUrl = null;
        } else {
          _tmpRetailerListUrl = _cursor.getString(_cursorIndexOfRetailerListUrl);
        }
        final boolean _tmpPinRevealAllowed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPinRevealAllowed);
        _tmpPinRevealAllowed = _tmp_1 != 0;
        _result = new MonsoonCardConcise(_tmpLastFourDigits,_tmpFisId,_tmpBalance,_tmpCurrency,_tmpImageUrl,_tmpIsHidden,_tmpCardTermsUrl,_tmpRetailerListUrl,_tmpPinRevealAllowed);
      } else {
        // No matching row gives null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MonsoonCardConcise> fetchAllHidden() {
    // The filter compares against the literal 1. Values written through this class are only 0 or
    // 1, so every card is returned by exactly one of this query and fetchAllUnHidden.
    final String _sql = "\n"
            + "        SELECT * FROM MonsoonCardConcise\n"
            + "        WHERE isHidden=1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLastFourDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFourDigits");
      final int _cursorIndexOfFisId = CursorUtil.getColumnIndexOrThrow(_cursor, "fisId");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfCardTermsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTermsUrl");
      final int _cursorIndexOfRetailerListUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "retailerListUrl");
      final int _cursorIndexOfPinRevealAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "pinRevealAllowed");
      final List<MonsoonCardConcise> _result = new ArrayList<MonsoonCardConcise>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MonsoonCardConcise _item;
        final String _tmpLastFourDigits;
        if (_cursor.isNull(_cursorIndexOfLastFourDigits)) {
          _tmpLastFourDigits = null;
        } else {
          _tmpLastFourDigits = _cursor.getString(_cursorIndexOfLastFourDigits);
        }
        final String _tmpFisId;
        if (_cursor.isNull(_cursorIndexOfFisId)) {
          _tmpFisId = null;
        } else {
          _tmpFisId = _cursor.getString(_cursorIndexOfFisId);
        }
        final float _tmpBalance;
        _tmpBalance = _cursor.getFloat(_cursorIndexOfBalance);
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final boolean _tmpIsHidden;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        _tmpIsHidden = _tmp != 0;
        final String _tmpCardTermsUrl;
        if (_cursor.isNull(_cursorIndexOfCardTermsUrl)) {
          _tmpCardTermsUrl = null;
        } else {
          _tmpCardTermsUrl = _cursor.getString(_cursorIndexOfCardTermsUrl);
        }
        final String _tmpRetailerListUrl;
        if (_cursor.isNull(_cursorIndexOfRetailerListUrl)) {
          _tmpRetailerListUrl = null;
        } else {
          _tmpRetailerListUrl = _cursor.getString(_cursorIndexOfRetailerListUrl);
        }
        final boolean _tmpPinRevealAllowed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPinRevealAllowed);
        _tmpPinRevealAllowed = _tmp_1 != 0;
        _item = new MonsoonCardConcise(_tmpLastFourDigits,_tmpFisId,_tmpBalance,_tmpCurrency,_tmpImageUrl,_tmpIsHidden,_tmpCardTermsUrl,_tmpRetailerListUrl,_tmpPinRevealAllowed);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MonsoonCardConcise> fetchAllUnHidden() {
    final String _sql = "\n"
            + "        SELECT * FROM MonsoonCardConcise\n"
            + "        WHERE isHidden=0\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLastFourDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFourDigits");
      final int _cursorIndexOfFisId = CursorUtil.getColumnIndexOrThrow(_cursor, "fisId");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfCardTermsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTermsUrl");
      final int _cursorIndexOfRetailerListUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "retailerListUrl");
      final int _cursorIndexOfPinRevealAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "pinRevealAllowed");
      final List<MonsoonCardConcise> _result = new ArrayList<MonsoonCardConcise>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MonsoonCardConcise _item;
        final String _tmpLastFourDigits;
        if (_cursor.isNull(_cursorIndexOfLastFourDigits)) {
          _tmpLastFourDigits = null;
        } else {
          _tmpLastFourDigits = _cursor.getString(_cursorIndexOfLastFourDigits);
        }
        final String _tmpFisId;
        if (_cursor.isNull(_cursorIndexOfFisId)) {
          _tmpFisId = null;
        } else {
          _tmpFisId = _cursor.getString(_cursorIndexOfFisId);
        }
        final float _tmpBalance;
        _tmpBalance = _cursor.getFloat(_cursorIndexOfBalance);
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final boolean _tmpIsHidden;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        _tmpIsHidden = _tmp != 0;
        final String _tmpCardTermsUrl;
        if (_cursor.isNull(_cursorIndexOfCardTermsUrl)) {
          _tmpCardTermsUrl = null;
        } else {
          _tmpCardTermsUrl = _cursor.getString(_cursorIndexOfCardTermsUrl);
        }
        final String _tmpRetailerListUrl;
        if (_cursor.isNull(_cursorIndexOfRetailerListUrl)) {
          _tmpRetailerListUrl = null;
        } else {
          _tmpRetailerListUrl = _cursor.getString(_cursorIndexOfRetailerListUrl);
        }
        final boolean _tmpPinRevealAllowed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPinRevealAllowed);
        _tmpPinRevealAllowed = _tmp_1 != 0;
        _item = new MonsoonCardConcise(_tmpLastFourDigits,_tmpFisId,_tmpBalance,_tmpCurrency,_tmpImageUrl,_tmpIsHidden,_tmpCardTermsUrl,_tmpRetailerListUrl,_tmpPinRevealAllowed);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<MonsoonCardConcise>> observe() {
    final String _sql = "SELECT * FROM MonsoonCardConcise";
    // Acquired once for the whole life of the Flow, not once per emission, since every re-run uses
    // the same SQL with no arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array decides which writes trigger a new emission, so only changes to
    // MonsoonCardConcise cause a re-query. The false means each run is not wrapped in a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MonsoonCardConcise"}, new Callable<List<MonsoonCardConcise>>() {
      @Override
      public List<MonsoonCardConcise> call() throws Exception {
        // Each emission opens a fresh cursor on the shared query, so the list reflects the table
        // at the time of that run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfLastFourDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFourDigits");
          final int _cursorIndexOfFisId = CursorUtil.getColumnIndexOrThrow(_cursor, "fisId");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfCardTermsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTermsUrl");
          final int _cursorIndexOfRetailerListUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "retailerListUrl");
          final int _cursorIndexOfPinRevealAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "pinRevealAllowed");
          final List<MonsoonCardConcise> _result = new ArrayList<MonsoonCardConcise>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MonsoonCardConcise _item;
            final String _tmpLastFourDigits;
            if (_cursor.isNull(_cursorIndexOfLastFourDigits)) {
              _tmpLastFourDigits = null;
            } else {
              _tmpLastFourDigits = _cursor.getString(_cursorIndexOfLastFourDigits);
            }
            final String _tmpFisId;
            if (_cursor.isNull(_cursorIndexOfFisId)) {
              _tmpFisId = null;
            } else {
              _tmpFisId = _cursor.getString(_cursorIndexOfFisId);
            }
            final float _tmpBalance;
            _tmpBalance = _cursor.getFloat(_cursorIndexOfBalance);
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final boolean _tmpIsHidden;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHidden);
            _tmpIsHidden = _tmp != 0;
            final String _tmpCardTermsUrl;
            if (_cursor.isNull(_cursorIndexOfCardTermsUrl)) {
              _tmpCardTermsUrl = null;
            } else {
              _tmpCardTermsUrl = _cursor.getString(_cursorIndexOfCardTermsUrl);
            }
            final String _tmpRetailerListUrl;
            if (_cursor.isNull(_cursorIndexOfRetailerListUrl)) {
              _tmpRetailerListUrl = null;
            } else {
              _tmpRetailerListUrl = _cursor.getString(_cursorIndexOfRetailerListUrl);
            }
            final boolean _tmpPinRevealAllowed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPinRevealAllowed);
            _tmpPinRevealAllowed = _tmp_1 != 0;
            _item = new MonsoonCardConcise(_tmpLastFourDigits,_tmpFisId,_tmpBalance,_tmpCurrency,_tmpImageUrl,_tmpIsHidden,_tmpCardTermsUrl,_tmpRetailerListUrl,_tmpPinRevealAllowed);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query stays acquired for later runs.
          _cursor.close();
        }
      }

      // The query is reused for every emission, so it is only released once the callable is collected
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because every column maps directly to a string, number or 1/0 flag, so
   * no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
