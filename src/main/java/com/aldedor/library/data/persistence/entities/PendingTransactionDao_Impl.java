/*
 * Stores and reads pending transactions in a SQLite table through Room, using rsaSessionId as the
 * key for lookups and deletes. The constructor builds the insert adapter, the delete adapter and
 * two shared statements once, and every later call reuses them. Each write runs inside its own
 * database transaction, which commits only if the statement finishes without throwing. The two
 * reads map cursor rows into PendingTransactionEntity objects column by column, turning the stored
 * amount text back into a BigDecimal with the same converter the insert uses. Every public method
 * first asserts that it is not running inside a suspending transaction, so these are blocking
 * calls.
 */
package com.aldedor.library.data.persistence.entities;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import com.aldedor.library.data.persistence.converter.BigDecimalTypeConverter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PendingTransactionDao_Impl implements PendingTransactionDao {
  // The database that all adapters and statements are tied to; the write methods also use it to
  // begin, commit and end their transactions.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting an entity that clashes with an existing row replaces that
  // row instead of throwing.
  private final EntityInsertionAdapter<PendingTransactionEntity> __insertionAdapterOfPendingTransactionEntity;

  // Matches rows on the entity's rsaSessionId alone; every other field of the passed entity is
  // ignored.
  private final EntityDeletionOrUpdateAdapter<PendingTransactionEntity> __deletionAdapterOfPendingTransactionEntity;

  // Shared statements are compiled once and handed out through acquire and release; each use must
  // release in a finally block so the next call can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // One converter instance serves the insert binding and both reads, so an amount is written and
  // parsed back in the same text form.
  private final BigDecimalTypeConverter __bigDecimalTypeConverter = new BigDecimalTypeConverter();

  public PendingTransactionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPendingTransactionEntity = new EntityInsertionAdapter<PendingTransactionEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 11 used in bind below; adding or
        // moving a column means changing both together.
        return "INSERT OR REPLACE INTO `PendingTransactionEntity` (`rsaSessionId`,`userId`,`issuerSessionId`,`message`,`timestamp`,`expireAt`,`amount`,`currency`,`merchantName`,`last4Digits`,`transactionType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PendingTransactionEntity value) {
        // Each nullable text field binds SQL NULL explicitly, because bindString does not accept a
        // null value.
        if (value.getRsaSessionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRsaSessionId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getIssuerSessionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIssuerSessionId());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        // timestamp, expireAt and transactionType come from primitive getters, so they are bound
        // directly with no null branch.
        stmt.bindLong(5, value.getTimestamp());
        stmt.bindLong(6, value.getExpireAt());
        // The amount is converted to text first; a null result from the converter is stored as
        // NULL at index 7.
        final String _tmp = __bigDecimalTypeConverter.bigDecimalToString(value.getAmount());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrency());
        }
        if (value.getMerchantName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMerchantName());
        }
        if (value.getLast4Digits() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLast4Digits());
        }
        stmt.bindLong(11, value.getTransactionType());
      }
    };
    this.__deletionAdapterOfPendingTransactionEntity = new EntityDeletionOrUpdateAdapter<PendingTransactionEntity>(__db) {
      @Override
      public String createQuery() {
        // Bound only with the entity's rsaSessionId in bind below.
        return "DELETE FROM `PendingTransactionEntity` WHERE `rsaSessionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PendingTransactionEntity value) {
        if (value.getRsaSessionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRsaSessionId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the delete adapter, but it takes the id directly, so callers do not need
        // a full entity.
        final String _query = "DELETE FROM PendingTransactionEntity WHERE rsaSessionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so this removes every row in the table.
        final String _query = "DELETE FROM PendingTransactionEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(PendingTransactionEntity entity) {
    __db.assertNotSuspendingTransaction();
    // The transaction makes the write all-or-nothing; if the insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPendingTransactionEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PendingTransactionEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so deleting an entity that has no stored
      // row changes nothing and does not throw.
      __deletionAdapterOfPendingTransactionEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(String sessionId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding, and it is released in the finally block below even
    // if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // A null id binds NULL, and in SQL "= NULL" never matches, so a null id deletes nothing.
    if (sessionId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, sessionId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so it is not reused while this
      // delete is still in progress.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // Has no parameters to bind, so the acquired statement can be executed as is.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public PendingTransactionEntity getById(String sessionId) {
    final String _sql = "SELECT * FROM PendingTransactionEntity WHERE rsaSessionId = ?";
    // The second argument is the number of bind parameters, one here for the session id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id matches no row because "= NULL" never holds, so the method then returns null.
    if (sessionId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, sessionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are looked up by name before any row is read, so the physical column order
      // does not matter; a missing column throws here.
      final int _cursorIndexOfRsaSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "rsaSessionId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfIssuerSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerSessionId");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAt");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfMerchantName = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantName");
      final int _cursorIndexOfLast4Digits = CursorUtil.getColumnIndexOrThrow(_cursor, "last4Digits");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final PendingTransactionEntity _result;
      // Only the first row is read; any further rows that match the same id are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpRsaSessionId;
        if (_cursor.isNull(_cursorIndexOfRsaSessionId)) {
          _tmpRsaSessionId = null;
        } else {
          _tmpRsaSessionId = _cursor.getString(_cursorIndexOfRsaSessionId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpIssuerSessionId;
        if (_cursor.isNull(_cursorIndexOfIssuerSessionId)) {
          _tmpIssuerSessionId = null;
        } else {
          _tmpIssuerSessionId = _cursor.getString(_cursorIndexOfIssuerSessionId);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpExpireAt;
        _tmpExpireAt = _cursor.getLong(_cursorIndexOfExpireAt);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAmount);
        }
        // The converter receives null whenever the column is NULL; what it returns for null is
        // decided by the converter.
        final BigDecimal _tmpAmount = __bigDecimalTypeConverter.stringToBigDecimal(_tmp);
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final String _tmpMerchantName;
        if (_cursor.isNull(_cursorIndexOfMerchantName)) {
          _tmpMerchantName = null;
        } else {
          _tmpMerchantName = _cursor.getString(_cursorIndexOfMerchantName);
        }
        final String _tmpLast4Digits;
        if (_cursor.isNull(_cursorIndexOfLast4Digits)) {
          _tmpLast4Digits = null;
        } else {
          _tmpLast4Digits = _cursor.getString(_cursorIndexOfLast4Digits);
        }
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _result = new PendingTransactionEntity(_tmpRsaSessionId,_tmpUserId,_tmpIssuerSessionId,_tmpMessage,_tmpTimestamp,_tmpExpireAt,_tmpAmount,_tmpCurrency,_tmpMerchantName,_tmpLast4Digits,_tmpTransactionType);
      } else {
        // No matching row gives null rather than an exception, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released in the finally block, even if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PendingTransactionEntity> all() {
    // Rows come back in ascending expireAt order, so the transaction that expires soonest is
    // first.
    final String _sql = "SELECT * FROM PendingTransactionEntity ORDER BY expireAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfRsaSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "rsaSessionId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfIssuerSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerSessionId");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAt");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfMerchantName = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantName");
      final int _cursorIndexOfLast4Digits = CursorUtil.getColumnIndexOrThrow(_cursor, "last4Digits");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      // Sized in advance from the row count, which avoids growing the list while rows are read.
      final List<PendingTransactionEntity> _result = new ArrayList<PendingTransactionEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so every row is visited exactly once; an empty
      // table yields an empty list, never null.
      while(_cursor.moveToNext()) {
        final PendingTransactionEntity _item;
        final String _tmpRsaSessionId;
        if (_cursor.isNull(_cursorIndexOfRsaSessionId)) {
          _tmpRsaSessionId = null;
        } else {
          _tmpRsaSessionId = _cursor.getString(_cursorIndexOfRsaSessionId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpIssuerSessionId;
        if (_cursor.isNull(_cursorIndexOfIssuerSessionId)) {
          _tmpIssuerSessionId = null;
        } else {
          _tmpIssuerSessionId = _cursor.getString(_cursorIndexOfIssuerSessionId);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpExpireAt;
        _tmpExpireAt = _cursor.getLong(_cursorIndexOfExpireAt);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAmount);
        }
        final BigDecimal _tmpAmount = __bigDecimalTypeConverter.stringToBigDecimal(_tmp);
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final String _tmpMerchantName;
        if (_cursor.isNull(_cursorIndexOfMerchantName)) {
          _tmpMerchantName = null;
        } else {
          _tmpMerchantName = _cursor.getString(_cursorIndexOfMerchantName);
        }
        final String _tmpLast4Digits;
        if (_cursor.isNull(_cursorIndexOfLast4Digits)) {
          _tmpLast4Digits = null;
        } else {
          _tmpLast4Digits = _cursor.getString(_cursorIndexOfLast4Digits);
        }
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _item = new PendingTransactionEntity(_tmpRsaSessionId,_tmpUserId,_tmpIssuerSessionId,_tmpMessage,_tmpTimestamp,_tmpExpireAt,_tmpAmount,_tmpCurrency,_tmpMerchantName,_tmpLast4Digits,_tmpTransactionType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because the BigDecimal converter is created inside this class and
  // nothing has to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
