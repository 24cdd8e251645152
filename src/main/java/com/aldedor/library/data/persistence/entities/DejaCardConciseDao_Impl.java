/*
 * Keeps DejaCardConcise rows (card id, last four digits, contract id, card status and two flags)
 * in one table and offers bulk insert and delete, a lookup by id, a full read, a live Flow of the
 * table and a status update. Card status goes through __cardStatusConverter as a string in both
 * directions, and the two flags are stored as 1 or 0. Every write runs inside a transaction that
 * is rolled back if a step throws, and every query closes its cursor in a finally block. The Flow
 * from observe re-runs its query whenever the DejaCardConcise table changes.
 */
package com.aldedor.library.data.persistence.entities;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import kotlinx.coroutines.flow.Flow;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.aldedor.library.data.persistence.converter.CardStatusConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class DejaCardConciseDao_Impl implements DejaCardConciseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DejaCardConcise> __insertionAdapterOfDejaCardConcise;

  /**
   * One converter instance is shared by the insert binding, every read and updateCardStatus.
   */
  private final CardStatusConverter __cardStatusConverter = new CardStatusConverter();

  /**
   * Deletes rows by dcId only; the other fields of the passed entity play no part in matching.
   */
  private final EntityDeletionOrUpdateAdapter<DejaCardConcise> __deletionAdapterOfDejaCardConcise;

  /**
   * Compiled UPDATE reused across calls to updateCardStatus; each call must acquire it and release
   * it back when done.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCardStatus;

  public DejaCardConciseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the six columns in the order listed in the INSERT; booleans become 1 or 0, and a null
    // id, digits, contract id or converted status is stored as SQL NULL. INSERT OR REPLACE
    // overwrites a row that conflicts on a key or unique constraint instead of failing.
    this.__insertionAdapterOfDejaCardConcise = new EntityInsertionAdapter<DejaCardConcise>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DejaCardConcise` (`dcId`,`lastFourDigits`,`contractId`,`cardStatus`,`isLvpAuthorized`,`isDefault`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DejaCardConcise value) {
        if (value.getDcId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDcId());
        }
        if (value.getLastFourDigits() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastFourDigits());
        }
        if (value.getContractId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContractId());
        }
        final String _tmp = __cardStatusConverter.fromJson(value.getCardStatus());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final int _tmp_1 = value.isLvpAuthorized() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2 = value.isDefault() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
      }
    };
    this.__deletionAdapterOfDejaCardConcise = new EntityDeletionOrUpdateAdapter<DejaCardConcise>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DejaCardConcise` WHERE `dcId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DejaCardConcise value) {
        if (value.getDcId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDcId());
        }
      }
    };
    this.__preparedStmtOfUpdateCardStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE DejaCardConcise \n"
                + "        SET cardStatus=? \n"
                + "        WHERE dcId=?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list; the converter used here is the one created in this class's own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final List<DejaCardConcise> concise) {
    // Runs the interface's default insert body inside one transaction, so whatever writes it makes
    // through this DAO commit together or are all rolled back if it throws.
    __db.beginTransaction();
    try {
      DejaCardConciseDao.DefaultImpls.insert(DejaCardConciseDao_Impl.this, concise);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<DejaCardConcise> concise) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity in the list is inserted within this one transaction; an empty list writes
      // nothing.
      __insertionAdapterOfDejaCardConcise.insert(concise);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<DejaCardConcise> concise) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per entity; an entity whose dcId matches no row changes nothing, and
      // a failure part-way rolls back the earlier deletes.
      __deletionAdapterOfDejaCardConcise.handleMultiple(concise);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DejaCardConcise> fetchAll() {
    // Reads every row; an empty table yields an empty list, never null.
    final String _sql = "SELECT * FROM DejaCardConcise";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are looked up by name once before the loop; a missing column throws instead
      // of reading the wrong field.
      final int _cursorIndexOfDcId = CursorUtil.getColumnIndexOrThrow(_cursor, "dcId");
      final int _cursorIndexOfLastFourDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFourDigits");
      final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractId");
      final int _cursorIndexOfCardStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cardStatus");
      final int _cursorIndexOfIsLvpAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "isLvpAuthorized");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final List<DejaCardConcise> _result = new ArrayList<DejaCardConcise>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpDcId;
        if (_cursor.isNull(_cursorIndexOfDcId)) {
          _tmpDcId = null;
        } else {
          _tmpDcId = _cursor.getString(_cursorIndexOfDcId);
        }
        final String _tmpLastFourDigits;
        if (_cursor.isNull(_cursorIndexOfLastFourDigits)) {
          _tmpLastFourDigits = null;
        } else {
          _tmpLastFourDigits = _cursor.getString(_cursorIndexOfLastFourDigits);
        }
        final String _tmpContractId;
        if (_cursor.isNull(_cursorIndexOfContractId)) {
          _tmpContractId = null;
        } else {
          _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCardStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCardStatus);
        }
        // The stored status string, or null, is turned back into a CardStatus through the
        // converter's toJson.
        final CardStatus _tmpCardStatus = __cardStatusConverter.toJson(_tmp);
        final boolean _tmpIsLvpAuthorized;
        final int _tmp_1;
        // Any nonzero integer reads as true and 0 as false, matching the 1 or 0 written by the
        // insertion adapter.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLvpAuthorized);
        _tmpIsLvpAuthorized = _tmp_1 != 0;
        final boolean _tmpIsDefault;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp_2 != 0;
        _result.add(new DejaCardConcise(_tmpDcId,_tmpLastFourDigits,_tmpContractId,_tmpCardStatus,_tmpIsLvpAuthorized,_tmpIsDefault));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<DejaCardConcise>> observe() {
    final String _sql = "SELECT * FROM DejaCardConcise";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable is run again each time the DejaCardConcise table is invalidated, emitting a
    // fresh list; the same query object serves every run, so only the cursor is closed per run.
    return CoroutinesRoom.createFlow(__db, false, new String[]{ "DejaCardConcise" }, new Callable<List<DejaCardConcise>>() {
      @Override
      public List<DejaCardConcise> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfDcId = CursorUtil.getColumnIndexOrThrow(_cursor, "dcId");
          final int _cursorIndexOfLastFourDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFourDigits");
          final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractId");
          final int _cursorIndexOfCardStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cardStatus");
          final int _cursorIndexOfIsLvpAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "isLvpAuthorized");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final List<DejaCardConcise> _result = new ArrayList<DejaCardConcise>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpDcId;
            if (_cursor.isNull(_cursorIndexOfDcId)) {
              _tmpDcId = null;
            } else {
              _tmpDcId = _cursor.getString(_cursorIndexOfDcId);
            }
            final String _tmpLastFourDigits;
            if (_cursor.isNull(_cursorIndexOfLastFourDigits)) {
              _tmpLastFourDigits = null;
            } else {
              _tmpLastFourDigits = _cursor.getString(_cursorIndexOfLastFourDigits);
            }
            final String _tmpContractId;
            if (_cursor.isNull(_cursorIndexOfContractId)) {
              _tmpContractId = null;
            } else {
              _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCardStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCardStatus);
            }
            final CardStatus _tmpCardStatus = __cardStatusConverter.toJson(_tmp);
            final boolean _tmpIsLvpAuthorized;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLvpAuthorized);
            _tmpIsLvpAuthorized = _tmp_1 != 0;
            final boolean _tmpIsDefault;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp_2 != 0;
            _result.add(new DejaCardConcise(_tmpDcId,_tmpLastFourDigits,_tmpContractId,_tmpCardStatus,_tmpIsLvpAuthorized,_tmpIsDefault));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query is released only once the observing callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DejaCardConcise fetchById(String dcId) {
    // LIMIT 1 stops after the first match; a null dcId binds NULL, which = never matches, so the
    // method returns null, as it does when no row has that id.
    final String _sql = "SELECT * FROM DejaCardConcise WHERE dcId=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dcId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dcId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfDcId = CursorUtil.getColumnIndexOrThrow(_cursor, "dcId");
      final int _cursorIndexOfLastFourDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFourDigits");
      final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractId");
      final int _cursorIndexOfCardStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cardStatus");
      final int _cursorIndexOfIsLvpAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "isLvpAuthorized");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final DejaCardConcise _result;
      if(_cursor.moveToFirst()) {
        final String _tmpDcId;
        if (_cursor.isNull(_cursorIndexOfDcId)) {
          _tmpDcId = null;
        } else {
          _tmpDcId = _cursor.getString(_cursorIndexOfDcId);
        }
        final String _tmpLastFourDigits;
        if (_cursor.isNull(_cursorIndexOfLastFourDigits)) {
          _tmpLastFourDigits = null;
        } else {
          _tmpLastFourDigits = _cursor.getString(_cursorIndexOfLastFourDigits);
        }
        final String _tmpContractId;
        if (_cursor.isNull(_cursorIndexOfContractId)) {
          _tmpContractId = null;
        } else {
          _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCardStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCardStatus);
        }
        final CardStatus _tmpCardStatus = __cardStatusConverter.toJson(_tmp);
        final boolean _tmpIsLvpAuthorized;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLvpAuthorized);
        _tmpIsLvpAuthorized = _tmp_1 != 0;
        final boolean _tmpIsDefault;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp_2 != 0;
        _result = new DejaCardConcise(_tmpDcId,_tmpLastFourDigits,_tmpContractId,_tmpCardStatus,_tmpIsLvpAuthorized,_tmpIsDefault);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateCardStatus(String dcId, CardStatus cardStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCardStatus.acquire();
    int _argIndex = 1;
    // The status is bound first because it fills placeholder 1 (the SET value), and dcId fills
    // placeholder 2 (the WHERE).
    final String _tmp = __cardStatusConverter.fromJson(cardStatus);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (dcId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dcId);
    }
    // Binding happens before the transaction and the update runs inside it; the shared statement
    // is released in finally so the next caller can acquire it even after a failure. A dcId that
    // matches no row changes nothing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCardStatus.release(_stmt);
    }
  }
}
