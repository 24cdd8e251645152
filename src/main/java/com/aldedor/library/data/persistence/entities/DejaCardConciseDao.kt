/*
 * Declares storage for DejaCardConcise rows: lookup by dcId, a list or Flow of all rows, status
 * updates and bulk writes, which insert combines into a full replace.
 */
package com.aldedor.library.data.persistence.entities

import kotlinx.coroutines.flow.Flow
import com.cysafen.cbp.wallet.common.model.CardStatus

interface DejaCardConciseDao {
    fun fetchById(dcId: String): DejaCardConcise

    fun fetchAll(): List<DejaCardConcise>

    fun observe(): Flow<List<DejaCardConcise>>

    fun updateCardStatus(dcId: String, cardStatus: CardStatus)

    fun insertAll(data: List<DejaCardConcise>)

    fun deleteAll(data: List<DejaCardConcise>)

    // Replaces every stored card with the given list.
    fun insert(data: List<DejaCardConcise>) {
        // Deleting first drops any card absent from data, so an empty list leaves nothing stored.
        deleteAll(fetchAll())
        insertAll(data)
    }
}
