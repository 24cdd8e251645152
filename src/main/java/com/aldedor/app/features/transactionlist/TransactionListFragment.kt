/*
 * Shows one card and its transaction history, both taken from the fragment arguments. When the
 * view is created, it hides the host's toolbar and bottom navigation, fills the card header and
 * lists the transactions as date-grouped sections in a RecyclerView. The toolbar is shown again on
 * detach. All host calls go through the activity only when that activity implements
 * HomeInteractor.
 */
package com.aldedor.app.features.transactionlist

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.aldedor.R
import com.aldedor.app.arch.BaseFragment
import com.aldedor.app.arch.BaseViewModel
import com.aldedor.app.features.home.HomeInteractor
import com.aldedor.app.features.wallet.TransactionSection
import com.aldedor.app.toolbox.autoCleared
import com.aldedor.app.toolbox.extension.formatCurrency
import com.aldedor.databinding.ActivityTransactionListBinding
import com.aldedor.library.data.CardTransaction
import com.aldedor.library.data.One4AllCard
import com.aldedor.library.store.TransactionStore
import dagger.android.support.AndroidSupportInjection
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

internal class TransactionListFragment : BaseFragment() {

    companion object {
        const val EXTRA_CARD = "card"
        const val EXTRA_TRANSACTIONS = "transactions"
        /**
         * Transactions whose itemType equals this value are left out of the list.
         */
        const val STATUS_CHANGE_TRANSACTION = "8"
    }

    private var binding by autoCleared<ActivityTransactionListBinding>()

    /**
     * Must be assigned before onViewCreated runs, because every TransactionSection receives it.
     * Reading it while unset throws UninitializedPropertyAccessException.
     */
    lateinit var transactionStore: TransactionStore

    /**
     * Null when the host activity is not a HomeInteractor, which turns every toolbar and
     * navigation call into a no-op.
     */
    private val homeInteractor by lazy { activity as? HomeInteractor }

    /**
     * Used only to turn a transaction date into a grouping key. parse reads the leading yyyy-MM-dd
     * and ignores any trailing text, so items from the same calendar day share a key.
     */
    private val dateFormatter by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH) }

    private fun setCardBackground(card: One4AllCard) {
        Glide.with(this)
            .asDrawable()
            .load(card.imageUrl)
            .centerCrop()
            .apply(
                RequestOptions().transform(
                    RoundedCorners(resources.getDimension(R.dimen.gift_card_corner_radius).toInt())
                )
            )
            .into(binding.ivCardImage)
    }

    override val viewModel: BaseViewModel?
        get() = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, the order Dagger's Android support uses for
        // fragments.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActivityTransactionListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Restores the toolbar that onViewCreated hid.
        homeInteractor?.showToolbar(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeInteractor?.showBottomNavBar(false)
        homeInteractor?.showToolbar(false)
        arguments?.let {
            // API 33 added the class-typed getParcelable, and older releases fall back to the
            // untyped overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(EXTRA_CARD, One4AllCard::class.java)
            } else {
                it.getParcelable<One4AllCard>(EXTRA_CARD)
            }
        }?.let {
            // The header stays unfilled when the card argument is absent.
            binding.tvDefaultCard.visibility = if (it.isDefault) View.VISIBLE else View.GONE
            binding.tvLastFourDigits.text = getString(R.string.transaction_list_number_placeholder, it.lastFour)
            binding.tvBalance.text = getString(R.string.transaction_list_balance_placeholder, it.balance.formatCurrency(it.currencyCode))
            setCardBackground(it)
        }
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // If the transactions argument is missing, no adapter is set and the list stays
                // empty.
                it.getParcelableArrayList(EXTRA_TRANSACTIONS, CardTransaction::class.java)
            } else {
                it.getParcelableArrayList<CardTransaction>(EXTRA_TRANSACTIONS)
            }
        }?.let { showTransactions(it) }

        binding.ivBack.setOnClickListener { activity?.onBackPressed() }
    }

    private fun showTransactions(transactions: ArrayList<CardTransaction>) {
        binding.transactionList.layoutManager = LinearLayoutManager(requireContext())
        val adapter = SectionedRecyclerViewAdapter()
        // Groups keep their first-appearance order and are then reversed, as are the items inside
        // each group. For example, input [A day1, B day1, C day2] yields sections [C] then [B, A].
        // A date that cannot be parsed throws ParseException.
        transactions.filter { it.itemType != STATUS_CHANGE_TRANSACTION }
            .groupBy { dateFormatter.parse(it.date) }
            .entries
            .reversed()
            .forEach {
                adapter.addSection(TransactionSection(transactionStore, it.value.reversed(), true))
            }

        binding.transactionList.adapter = adapter
    }
}
