package com.aldedor.app.features.wallet

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldedor.R
import com.aldedor.app.custom.TransactionView
import com.aldedor.library.data.CardTransaction
import com.aldedor.library.store.TransactionStore
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A block of card transactions in a SectionedRecyclerViewAdapter. With a header, the header shows
 * the day of the block's first transaction, so the transaction list gives each day one section.
 */
class TransactionSection(
    private val transactionStore: TransactionStore,
    private val transactions: List<CardTransaction>,
    hasHeader: Boolean
) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.list_item_transaction)
        .headerResourceId(R.layout.list_item_transaction_header)
        .build()
) {

    init {
        setHasHeader(hasHeader)
    }

    override fun getContentItemsTotal(): Int = transactions.size

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder =
        TransactionViewHolder(view as TransactionView)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val transaction = transactions[position]
        with((holder as TransactionViewHolder).transactionView) {
            configure(transaction)
            // The merchant category may first have to be fetched, so the icon is looked up on the
            // store's own scope; setIcon posts back to the main thread.
            holder.iconJob?.cancel()
            holder.iconJob = transactionStore.launch {
                val mccType = transactionStore.mccTypeFor(transaction.merchantCatalogCode.toIntOrNull() ?: 0)
                // The store's fetch swallows the cancellation, so a lookup cancelled by a rebind stops here.
                ensureActive()
                setIcon(mccType)
            }
        }
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder =
        HeaderViewHolder(view as TextView)

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        val date = transactions.firstOrNull()?.date ?: return
        // A date that does not parse is shown as it came.
        (holder as HeaderViewHolder).tvHeader.text = try {
            headerFormatter.format(parser.parse(date)!!)
        } catch (exception: Exception) {
            date
        }
    }

    class TransactionViewHolder(val transactionView: TransactionView) :
        RecyclerView.ViewHolder(transactionView) {
        var iconJob: Job? = null
    }

    class HeaderViewHolder(val tvHeader: TextView) : RecyclerView.ViewHolder(tvHeader)

    private companion object {
        /** Transaction dates come as e.g. "2024-03-01"; the header shows "Friday 1 March 2024". */
        val parser = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val headerFormatter get() = SimpleDateFormat("EEEE d MMMM yyyy", Locale.getDefault())
    }
}
