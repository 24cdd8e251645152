package com.aldedor.library.data.persistence

import androidx.room.Room
import com.aldedor.library.data.CardTransaction
import com.aldedor.library.data.persistence.entities.CardTransactionEntry
import com.aldedor.library.data.persistence.entities.DejaCardConcise
import com.aldedor.library.data.persistence.entities.MonsoonCardConcise
import com.aldedor.library.data.persistence.entities.PendingTransactionEntity
import com.cysafen.cbp.wallet.common.model.CardStatus
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The four DAOs of the database round trip on Robolectric's SQLite.
 */
@RunWith(RobolectricTestRunner::class)
class One4AllDatabaseTest {

    private lateinit var db: One4AllDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), One4AllDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = db.close()

    private fun card(fisId: String) =
        MonsoonCardConcise("1234", fisId, 10.5f, "EUR", "", false, "", "", true)

    @Test
    fun monsoonCardsAreReplacedKeepingTheirHiddenState() {
        val dao = db.monsoonCardConciseDao()
        dao.insert(listOf(card("fis-1"), card("fis-2")))
        dao.toggleHiddenState("fis-1", true)

        dao.insert(listOf(card("fis-1"), card("fis-3")))

        assertEquals(listOf("fis-1"), dao.fetchAllHidden().map { it.fisId })
        assertEquals(listOf("fis-3"), dao.fetchAllUnHidden().map { it.fisId })
        assertEquals(card("fis-3"), dao.fetchCard("fis-3"))
    }

    @Test
    fun dejaCardStatusIsUpdated() {
        val dao = db.dejaCardConciseDao()
        dao.insert(listOf(DejaCardConcise("dc-1", "2001", null, CardStatus.INITIALIZED, true, true)))

        dao.updateCardStatus("dc-1", CardStatus.SUSPENDED)

        assertEquals(DejaCardConcise("dc-1", "2001", null, CardStatus.SUSPENDED, true, true), dao.fetchById("dc-1"))
    }

    @Test
    fun transactionsRoundTrip() {
        val dao = db.cardTransactionEntryDao()
        val transaction = CardTransaction(
            "t-1", "2024-05-01", "2024-05-01", 4f, 4f, 46f, 0f, "D", "ACC5814", "000000000001", "EUR",
            "Coffee House", 1f, "PURCHASE", "12:30:00", "2024-05-01", "", "5814", "", "", "EUR"
        )
        assertNull(dao.fetch("fis-1"))

        dao.insert(CardTransactionEntry("fis-1", listOf(transaction)))

        assertEquals(listOf(transaction), dao.fetch("fis-1")!!.transactions)
    }

    @Test
    fun pendingTransactionsComeByExpiry() {
        val dao = db.pendingTransactionDao()
        fun pending(id: String, expireAt: Long) =
            PendingTransactionEntity(id, "u-1", "i-$id", null, 1L, expireAt, BigDecimal("12.50"), "EUR", "Shop", "2001", 1)
        dao.insert(pending("s-2", 200))
        dao.insert(pending("s-1", 100))

        assertEquals(listOf("s-1", "s-2"), dao.all().map { it.rsaSessionId })
        assertEquals(BigDecimal("12.50"), dao.getById("s-1")!!.amount)

        dao.deleteById("s-1")
        assertEquals(listOf("s-2"), dao.all().map { it.rsaSessionId })
    }
}
