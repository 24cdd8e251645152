/*
 * Stores and reads CardTransactionEntry rows, each holding an fisId and a list of CardTransaction
 * values kept in a single string column. The insertion adapter built in the constructor turns the
 * list into that string through __cardTransactionConverter.fromJson, and fetch turns it back
 * through toJson, so both directions depend on the same converter. Both methods run against the
 * RoomDatabase passed to the constructor.
 */
package com.aldedor.library.data.persistence.entities;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.aldedor.library.data.CardTransaction;
import com.aldedor.library.data.persistence.converter.CardTransactionConverter;

import java.util.Collections;
import java.util.List;

public final class CardTransactionEntryDao_Impl implements CardTransactionEntryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CardTransactionEntry> __insertionAdapterOfCardTransactionEntry;

  private final CardTransactionConverter __cardTransactionConverter = new CardTransactionConverter();

  public CardTransactionEntryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds fisId to placeholder 1 and the converted transactions string to placeholder 2, with
    // SQL NULL for a null value; INSERT OR REPLACE makes a row that conflicts on a key or unique
    // constraint be overwritten instead of failing.
    this.__insertionAdapterOfCardTransactionEntry = new EntityInsertionAdapter<CardTransactionEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CardTransactionEntry` (`fisId`,`transactions`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardTransactionEntry value) {
        if (value.getFisId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFisId());
        }
        final String _tmp = __cardTransactionConverter.fromJson(value.getTransactions());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(CardTransactionEntry transactions) {
    // The insert runs in its own transaction; if it throws, endTransaction runs without
    // setTransactionSuccessful and the write is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCardTransactionEntry.insert(transactions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CardTransactionEntry fetch(String fisId) {
    // LIKE matches fisId as a pattern, so % and _ in the argument act as wildcards and ASCII
    // letters compare without regard to case; a null argument binds NULL, which matches no row, so
    // fetch returns null.
    final String _sql = "SELECT * FROM CardTransactionEntry WHERE fisId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fisId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fisId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfFisId = CursorUtil.getColumnIndexOrThrow(_cursor, "fisId");
      final int _cursorIndexOfTransactions = CursorUtil.getColumnIndexOrThrow(_cursor, "transactions");
      final CardTransactionEntry _result;
      // Only the first matching row is read; with no ORDER BY, which row that is when several
      // match is left to SQLite.
      if(_cursor.moveToFirst()) {
        final String _tmpFisId;
        if (_cursor.isNull(_cursorIndexOfFisId)) {
          _tmpFisId = null;
        } else {
          _tmpFisId = _cursor.getString(_cursorIndexOfFisId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTransactions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTransactions);
        }
        final List<CardTransaction> _tmpTransactions = __cardTransactionConverter.toJson(_tmp);
        _result = new CardTransactionEntry(_tmpFisId,_tmpTransactions);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
