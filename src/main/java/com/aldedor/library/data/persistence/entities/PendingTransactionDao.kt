/*
 * Room data access for pending_transactions rows keyed by rsaSessionId, with insert, read all or
 * one, and delete by entity, by id or all.
 */
package com.aldedor.library.data.persistence.entities

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PendingTransactionDao {

    /**
     * IGNORE means a second insert with an existing rsaSessionId keeps the stored row and raises
     * no error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(pendingTransaction: PendingTransactionEntity)

    @Query("SELECT * FROM pending_transactions")
    fun all(): List<PendingTransactionEntity>

    @Query("SELECT * FROM pending_transactions WHERE rsaSessionId = :rsaSessionId")
    fun getById(rsaSessionId: String): PendingTransactionEntity?

    @Delete
    fun delete(entity: PendingTransactionEntity)

    @Query("DELETE FROM pending_transactions WHERE rsaSessionId = :rsaSessionId")
    fun deleteById(rsaSessionId: String)

    @Query("DELETE FROM pending_transactions")
    fun clearAll()

}
