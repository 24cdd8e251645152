package com.aldedor.app.features.wallet

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.aldedor.R
import com.aldedor.app.arch.BaseFragment
import com.aldedor.app.custom.GiftCardCarouselItem
import com.aldedor.app.data.One4AllFailure
import com.aldedor.app.features.PaymentResultDialog
import com.aldedor.app.features.alert.AlertDialogFragment
import com.aldedor.app.features.biometrics.AuthenticationPromptVariant
import com.aldedor.app.features.biometrics.AuthenticationResult
import com.aldedor.app.features.home.HomeInteractor
import com.aldedor.app.features.transactionlist.TransactionListFragment
import com.aldedor.app.features.wallet.models.CardFailure
import com.aldedor.app.features.wallet.models.PinForCardRequest
import com.aldedor.app.service.DejaReceiver
import com.aldedor.app.service.DejaServiceInterface
import com.aldedor.app.toolbox.ViewModelFactory
import com.aldedor.app.toolbox.autoCleared
import com.aldedor.databinding.FragmentWalletBinding
import com.aldedor.library.data.CardTransaction
import com.aldedor.library.data.One4AllCard
import com.aldedor.library.store.AccountStore
import com.aldedor.library.store.TransactionStore
import dagger.android.support.AndroidSupportInjection
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import javax.inject.Inject

/**
 * The my-cards tab: the carousel of the account's cards, the actions on the card in front, and
 * under it its latest transactions or the hidden cards.
 */
class WalletFragment : BaseFragment(), GiftCardItemListeners, OnSnapPositionChangeListener {

    companion object {
        /** Set to true on the home screen's current back stack entry to refresh the cards. */
        const val KEY_WALLET_REFRESH = "key_wallet_refresh"
        /** How many of the latest transactions show under the card. */
        const val FOOTER_TRANSACTIONS = 3
    }

    @Inject
    lateinit var accountStore: AccountStore

    @Inject
    lateinit var dejaService: DejaServiceInterface

    @Inject
    lateinit var transactionStore: TransactionStore

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override lateinit var viewModel: WalletViewModel

    private var binding by autoCleared<FragmentWalletBinding>()

    private val homeInteractor by lazy { activity as? HomeInteractor }

    private val giftCardAdapter = GiftCardItemAdapter(this)

    private val hiddenCardAdapter = HiddenCardRecyclerAdapter { fisId ->
        execute(viewModel.setCardHiddenPublisher(fisId, false))
    }

    /** Registers for the permission result, so it must be made before the fragment is created. */
    private val notificationPermissionState = NotificationChannelPermissionState(this)

    /** The prompt that fell back to the device's lock screen, until its result comes. */
    private var lockScreenPrompt: AuthenticationPromptVariant? = null

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(WalletViewModel::class.java)
        // Once for each fragment, not each time its view comes back from the transaction list.
        if (savedInstanceState == null) {
            refreshCards()
            askForNotificationPermission()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWalletBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeInteractor?.showToolbar(true, showAdditionalActions = true)
        homeInteractor?.showBottomNavBar(true)
        setupCarousel()
        setupFooter()
        setupObservers()
        binding.swipeRefresh.setOnRefreshListener { refreshCards() }
    }

    private fun setupCarousel() {
        val snapHelper = PagerSnapHelper()
        with(binding.cardList) {
            layoutManager = ScalingLinearLayoutManager(requireContext())
            adapter = giftCardAdapter
            snapHelper.attachToRecyclerView(this)
            addOnScrollListener(SnapOnScrollListener(snapHelper, this@WalletFragment))
        }
    }

    private fun setupFooter() {
        binding.footerList.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun setupObservers() {
        viewModel.wallet.observe(viewLifecycleOwner) { wallet ->
            binding.tvNoCards.isVisible = wallet.giftCards.isEmpty()
            hiddenCardAdapter.submitList(wallet.hiddenCards)
            giftCardAdapter.submitList(wallet.giftCards) {
                // The card in front keeps its place, or the last card when the list got shorter.
                onSnapPositionChange(giftCardAdapter.currentPosition.coerceAtMost(wallet.giftCards.lastIndex))
            }
        }
        viewModel.footerState.observe(viewLifecycleOwner, ::showFooter)
        viewModel.cardPin.observe(viewLifecycleOwner) { (request, pin) ->
            if (giftCardAdapter.currentPosition != request.carouselPosition) {
                binding.cardList.scrollToPosition(request.carouselPosition)
            }
            CardPinDialog.newInstance(CardPinDialog.Params(pin, request.one4AllCard.lastFour))
                .show(childFragmentManager, CardPinDialog.tag)
        }
        viewModel.authenticationPromptResult.observe(viewLifecycleOwner) { (variant, result) ->
            if (result == AuthenticationResult.Success) {
                when (variant) {
                    is AuthenticationPromptVariant.CardReveal -> execute(viewModel.revealCardDetailsPublisher())
                    is AuthenticationPromptVariant.PinReveal -> execute(viewModel.fetchCardPinPublisher())
                    else -> Unit
                }
            } else {
                viewModel.sendMessage(messageRes = R.string.wallet_authentication_failed)
            }
        }
        viewModel.showLock.observe(viewLifecycleOwner) { (show, variant) ->
            if (show) showLockScreenSecurity(variant)
        }
        homeInteractor?.homeNavController?.currentBackStackEntry?.savedStateHandle?.let { state ->
            state.getLiveData<Boolean>(KEY_WALLET_REFRESH).observe(viewLifecycleOwner) { refresh ->
                if (refresh == true) {
                    state.set(KEY_WALLET_REFRESH, false)
                    refreshCards()
                }
            }
        }
        // A payment's balance change shows once the result is closed.
        DejaReceiver.payResult.observe(viewLifecycleOwner) { payResult ->
            PaymentResultDialog.newInstance(payResult)?.show(childFragmentManager) { refreshCards() }
        }
    }

    private fun refreshCards() {
        if (!accountStore.isLoggedIn) return
        execute(viewModel.refreshCardsPublisher(getString(R.string.wallet_add_to_wallet_failed)))
    }

    private fun askForNotificationPermission() {
        if (notificationPermissionState.currentStateForChannel() == NotificationChannelPermissionState.State.ShowRationale) {
            notificationPermissionState.requestPermission()
        }
    }

    override fun onSnapPositionChange(position: Int) {
        giftCardAdapter.currentPosition = position.coerceAtLeast(0)
        val item = giftCardAdapter.currentList.getOrNull(position)
        bindCardActions(item)
        viewModel.onCarouselItemSelected(requireContext(), item)
    }

    override fun onScrollStateChanged(state: Int) = Unit

    override fun onEyeIconTapped(targetGiftCard: GiftCardCarouselItem.GiftCard) {
        if (viewModel.onEyeIconTapped(targetGiftCard)) {
            viewModel.showAuthenticationPrompt(AuthenticationPromptVariant.CardReveal(), requireActivity())
        }
    }

    /**
     * The actions on the card in front; none for the hidden cards or an empty wallet.
     */
    private fun bindCardActions(item: GiftCardCarouselItem?) {
        val card = (item as? GiftCardCarouselItem.GiftCard)?.one4allCard
        binding.cardActions.isVisible = card != null
        card ?: return
        with(binding.switchDefaultCard.switch) {
            setOnCheckedChangeListener(null)
            isChecked = card.isDefault
            // The default card is changed by making another card the default.
            isEnabled = !card.isDefault
            setOnCheckedChangeListener { _, isChecked -> if (isChecked) setDefaultCard(card) }
        }
        binding.btnShowPin.isVisible = card.isPinRevealAllowed
        binding.btnShowPin.setOnClickListener { requestCardPin(card) }
        binding.btnRetailers.isVisible = card.retailerListUrl.isNotEmpty()
        binding.btnRetailers.setOnClickListener { openUrl(card.retailerListUrl) }
        binding.btnCardTerms.isVisible = card.cardTermsUrl.isNotEmpty()
        binding.btnCardTerms.setOnClickListener { openUrl(card.cardTermsUrl) }
        binding.btnHideCard.setOnClickListener {
            execute(viewModel.setCardHiddenPublisher(card.fisId, true))
        }
    }

    private fun setDefaultCard(card: One4AllCard) {
        // Payments use the default card only while this app is the default payment app.
        dejaService.checkIsDefaultPaymentApp(requireActivity())
        execute(viewModel.setCardAsDefaultPublisher(card))
    }

    private fun requestCardPin(card: One4AllCard) {
        viewModel.requestCardPin(PinForCardRequest(card, giftCardAdapter.currentPosition))
        viewModel.showAuthenticationPrompt(AuthenticationPromptVariant.PinReveal(), requireActivity())
    }

    private fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun showFooter(state: FooterListState) {
        binding.footer.isVisible = state !is FooterListState.Gone
        when (state) {
            is FooterListState.Transactions -> {
                binding.tvFooterTitle.setText(R.string.wallet_recent_transactions)
                binding.tvSeeAllTransactions.isVisible = true
                binding.tvSeeAllTransactions.setOnClickListener { openTransactionList(state.items) }
                binding.footerList.adapter = SectionedRecyclerViewAdapter().apply {
                    // Transactions come oldest first.
                    addSection(TransactionSection(transactionStore, state.items.takeLast(FOOTER_TRANSACTIONS).reversed(), false))
                }
            }
            FooterListState.HiddenCards -> {
                binding.tvFooterTitle.setText(R.string.wallet_hidden_cards)
                binding.tvSeeAllTransactions.isVisible = false
                binding.footerList.adapter = hiddenCardAdapter
            }
            FooterListState.Gone -> binding.footerList.adapter = null
        }
    }

    private fun openTransactionList(transactions: List<CardTransaction>) {
        val card = (giftCardAdapter.currentList.getOrNull(giftCardAdapter.currentPosition)
                as? GiftCardCarouselItem.GiftCard)?.one4allCard ?: return
        findNavController().navigate(
            R.id.action_walletFragment_to_transactionListFragment,
            bundleOf(
                TransactionListFragment.EXTRA_CARD to card,
                TransactionListFragment.EXTRA_TRANSACTIONS to ArrayList(transactions)
            )
        )
    }

    override fun handleLoading(isLoading: Boolean) {
        super.handleLoading(isLoading)
        if (!isLoading && view != null) binding.swipeRefresh.isRefreshing = false
    }

    override fun handleFailure(failure: One4AllFailure) {
        when (failure) {
            CardFailure.CardFetchFailure -> showAlert(AlertDialogFragment.State.FAILED_LOADING_CARDS)
            CardFailure.CardFetchFatalFailure -> showAlert(AlertDialogFragment.State.FATAL_FAILED_LOADING_CARDS)
            else -> {
                // Puts the default card switch back after a failed change.
                if (view != null) bindCardActions(giftCardAdapter.currentList.getOrNull(giftCardAdapter.currentPosition))
                super.handleFailure(failure)
            }
        }
    }

    /** The home screen answers the dialog's buttons. */
    private fun showAlert(state: AlertDialogFragment.State) {
        AlertDialogFragment.newInstance(state).show(requireActivity().supportFragmentManager, "alert_dialog_fragment")
    }

    /**
     * Without biometrics the user confirms with the device's lock screen; without a secure lock
     * screen the prompt fails.
     */
    private fun showLockScreenSecurity(promptVariant: AuthenticationPromptVariant) {
        lockScreenPrompt = promptVariant
        val keyguardManager = requireContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (keyguardManager.isKeyguardSecure) {
            @Suppress("DEPRECATION")
            startActivityForResult(
                keyguardManager.createConfirmDeviceCredentialIntent(
                    getString(promptVariant.title),
                    promptVariant.description?.let { getString(it) } ?: ""
                ), promptVariant.intentKey
            )
        } else {
            lockScreenPrompt = null
            viewModel.submitAuthentication(AuthenticationResult.Fail, promptVariant)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        lockScreenPrompt?.takeIf { it.intentKey == requestCode }?.let { variant ->
            lockScreenPrompt = null
            viewModel.submitAuthentication(
                if (resultCode == Activity.RESULT_OK) AuthenticationResult.Success else AuthenticationResult.Fail,
                variant
            )
        }
    }

    /**
     * Tells the listener of the carousel's scroll state, and of the card that snapped in front once
     * the carousel stops.
     */
    private class SnapOnScrollListener(
        private val snapHelper: SnapHelper,
        private val listener: OnSnapPositionChangeListener
    ) : RecyclerView.OnScrollListener() {

        private var snapPosition = RecyclerView.NO_POSITION

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            listener.onScrollStateChanged(newState)
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val layoutManager = recyclerView.layoutManager ?: return
            val snapView = snapHelper.findSnapView(layoutManager) ?: return
            val position = layoutManager.getPosition(snapView)
            if (position != snapPosition) {
                snapPosition = position
                listener.onSnapPositionChange(position)
            }
        }
    }
}
