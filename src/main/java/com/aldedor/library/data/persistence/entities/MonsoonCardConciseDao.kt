/*
 * Room data access for the monsoonCardsConcise table. Plain queries read every row, only hidden or
 * only unhidden rows, one row by fisId, or a Flow of the whole table. insert swaps the stored set
 * for a new one while keeping each card's saved isHidden flag, so a refreshed card list does not
 * undo what was hidden.
 */
package com.aldedor.library.data.persistence.entities

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface MonsoonCardConciseDao {

    @Query("SELECT * FROM monsoonCardsConcise")
    fun fetchAll(): List<MonsoonCardConcise>?

    @Query("SELECT * FROM monsoonCardsConcise WHERE isHidden = 1")
    fun fetchAllHidden(): List<MonsoonCardConcise>

    @Query("SELECT * FROM monsoonCardsConcise WHERE isHidden = 0")
    fun fetchAllUnHidden(): List<MonsoonCardConcise>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(data: List<MonsoonCardConcise>)

    @Query("SELECT * FROM monsoonCardsConcise WHERE fisId = :fisId")
    fun fetchCard(fisId: String): MonsoonCardConcise?

    @Delete
    fun deleteAll(data: List<MonsoonCardConcise>?)

    @Query("SELECT * FROM monsoonCardsConcise")
    fun observe(): Flow<List<MonsoonCardConcise>>

    // Replaces all stored cards with the given ones, keeping the hidden state already saved per fisId.
    @Transaction
    fun insert(data: List<MonsoonCardConcise>) {
        // Read first, because the saved rows are needed both for their hidden flags and as the set
        // to delete at step 50.
        val savedCards = fetchAll()
        val hiddenStateAlreadySaved = mutableMapOf<String, Boolean>()

        savedCards?.forEach {
            hiddenStateAlreadySaved[it.fisId] = it.isHidden
        }

        // Example: saved A(hidden) and B(shown), new data A and C gives A hidden and C shown; an
        // fisId not saved before defaults to false.
        val modifiedData = data.map {
            it.copy(isHidden = hiddenStateAlreadySaved[it.fisId] ?: false)
        }

        // Cards absent from data are dropped here, and @Transaction keeps the delete and the
        // insert together as one unit.
        deleteAll(savedCards)
        insertAll(modifiedData)
    }

    /**
     * Sets the flag to the given value; it does not flip the stored one.
     */
    @Query("UPDATE monsoonCardsConcise SET isHidden = :isHidden WHERE fisId = :fisId")
    fun toggleHiddenState(fisId: String, isHidden: Boolean)
}
