package com.aldedor.app.features.wallet

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.aldedor.R
import com.aldedor.app.arch.BaseViewModel
import com.aldedor.app.custom.CardOverlay
import com.aldedor.app.custom.GiftCardCarouselItem
import com.aldedor.app.custom.ViewState
import com.aldedor.app.data.One4AllEvent
import com.aldedor.app.data.store.CardStore
import com.aldedor.app.features.wallet.models.CardFailure
import com.aldedor.app.features.wallet.models.PinForCardRequest
import com.aldedor.app.features.wallet.usecase.AuthenticateBiometricsUseCase
import com.aldedor.app.features.wallet.usecase.FetchCardPinUseCase
import com.aldedor.app.features.wallet.usecase.FetchDetailsForCardUseCase
import com.aldedor.app.features.wallet.usecase.ObserveOne4AllCardsUseCase
import com.aldedor.app.features.wallet.usecase.RefreshCardsUseCase
import com.aldedor.app.features.wallet.usecase.SetCardAsDefaultUseCase
import com.aldedor.app.features.wallet.usecase.ToggleCardHiddenStatusUseCase
import com.aldedor.app.features.wallet.usecase.TryAddCardsToWalletUseCase
import com.aldedor.app.toolbox.SingleLiveEvent
import com.aldedor.library.data.One4AllCard
import com.aldedor.library.store.TransactionStore
import com.cysafen.cbp.wallet.common.model.CardStatus
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.publish
import kotlinx.coroutines.withContext
import org.reactivestreams.Publisher
import timber.log.Timber

/**
 * The cards of the wallet as the carousel shows them, and what can be done with the card in front:
 * refresh, reveal its details or PIN after the user approved it, make it the default card for
 * payments, hide it or show it again, and add the cards to the payment wallet.
 */
class WalletViewModel(
    private val refreshCardsUseCase: RefreshCardsUseCase,
    private val fetchDetailsForCardUseCase: FetchDetailsForCardUseCase,
    private val fetchCardPinUseCase: FetchCardPinUseCase,
    authenticateBiometricsUseCase: AuthenticateBiometricsUseCase,
    observeOne4AllCardsUseCase: ObserveOne4AllCardsUseCase,
    private val setCardAsDefaultUseCase: SetCardAsDefaultUseCase,
    private val toggleCardHiddenStatusUseCase: ToggleCardHiddenStatusUseCase,
    private val tryAddCardsToWalletUseCase: TryAddCardsToWalletUseCase,
    private val transactionStore: TransactionStore,
) : BaseViewModel(authenticateBiometricsUseCase) {

    /**
     * Overlays over single cards (loading, revealed details, failed to add), by the card's fisId.
     */
    private val overlays = MutableStateFlow<Map<String, CardOverlay>>(emptyMap())

    private val storedCards = observeOne4AllCardsUseCase.setParameters(Unit).execute()

    /**
     * The stored cards, each with its overlay, and the hidden cards. A suspended card without
     * another overlay shows as suspended.
     */
    val wallet: LiveData<ObserveOne4AllCardsUseCase.GiftCardsWithHiddenCards> =
        combine(storedCards, overlays) { cards, overlays ->
            cards.copy(giftCards = cards.giftCards.map { item ->
                when (item) {
                    is GiftCardCarouselItem.GiftCard -> item.copy(
                        state = ViewState.CardFront(overlayFor(item.one4allCard, overlays))
                    )
                    GiftCardCarouselItem.HiddenCardView -> item
                }
            })
        }.asLiveData()

    /**
     * What shows under the card in front: its latest transactions, the hidden cards, or nothing.
     */
    val footerState = MutableLiveData<FooterListState>(FooterListState.Gone)

    /**
     * A fetched PIN, with the request it answers.
     */
    val cardPin = SingleLiveEvent<Pair<PinForCardRequest, String>>()

    /** The card in front: its One4AllCard, or HiddenCardView. */
    private var selected: Any? = null
    private var footerJob: Job? = null
    private var addToWalletJob: Job? = null

    /** The card waiting for the user's approval to show its details. */
    private var cardToReveal: GiftCardCarouselItem.GiftCard? = null

    /** The card whose details show, with those details. */
    private var revealedCard: GiftCardWithDetails? = null

    /** The PIN waiting for the user's approval. */
    private var pinRequest: PinForCardRequest? = null

    private fun overlayFor(card: One4AllCard, overlays: Map<String, CardOverlay>): CardOverlay? =
        overlays[card.fisId] ?: if (card.cardStatus == CardStatus.SUSPENDED) CardOverlay.Suspended else null

    private fun setOverlay(fisId: String, overlay: CardOverlay?) = overlays.update {
        if (overlay == null) it - fisId else it + (fisId to overlay)
    }

    /**
     * Fetches the cards of the account and the payment wallet into the database, which the carousel
     * follows, then tries to add the cards that are not yet in the payment wallet.
     *
     * @param addToWalletFailedMessage shown over a card that could not be added
     */
    fun refreshCardsPublisher(addToWalletFailedMessage: String): Publisher<One4AllEvent> = publish {
        sendLoading(this)
        when (val result = refreshCardsUseCase.setParameters(Unit).execute()) {
            RefreshCardsUseCase.Result.Success -> {
                sendSuccess(this)
                tryAddCardsToWallet(addToWalletFailedMessage)
            }
            is RefreshCardsUseCase.Result.Fail -> sendFailure(
                this,
                if (result.cause is CardStore.CardFetchFatalException) CardFailure.CardFetchFatalFailure
                else CardFailure.CardFetchFailure,
                result.cause
            )
        }
    }

    /**
     * Cards being added show as loading, cards that could not be added show the given message.
     * Only one attempt runs at a time.
     */
    private fun tryAddCardsToWallet(failedMessage: String) {
        if (addToWalletJob?.isActive == true) return
        addToWalletJob = viewModelScope.launch {
            val cards = storedCards.first().giftCards
                .filterIsInstance<GiftCardCarouselItem.GiftCard>()
                .map { it.one4allCard }
            tryAddCardsToWalletUseCase.setParameters(TryAddCardsToWalletUseCase.Params(cards))
                .execute()
                .collect { result ->
                    when (result) {
                        is TryAddCardsToWalletUseCase.Result.InProgress.CardsToBeAddedToWallet ->
                            result.cards.forEach { setOverlay(it.fisId, CardOverlay.Loading) }
                        is TryAddCardsToWalletUseCase.Result.InProgress.FailedToAddCardToWallet ->
                            setOverlay(result.card.fisId, CardOverlay.Error(failedMessage))
                        is TryAddCardsToWalletUseCase.Result.Complete -> clearLoadingOverlays()
                        is TryAddCardsToWalletUseCase.Result.Failure -> Timber.e(result.cause)
                    }
                }
            clearLoadingOverlays()
        }
    }

    private fun clearLoadingOverlays() = overlays.update { current ->
        current.filterValues { it != CardOverlay.Loading }
    }

    /**
     * Follows the card in front of the carousel: hides the details of another card and fetches
     * the footer of this one. Nothing changes while the same card stays in front.
     */
    fun onCarouselItemSelected(context: Context, item: GiftCardCarouselItem?) {
        val key = (item as? GiftCardCarouselItem.GiftCard)?.one4allCard ?: item
        if (key == selected) return
        selected = key
        revealedCard?.takeIf { it.giftCard.one4allCard.fisId != (key as? One4AllCard)?.fisId }?.let {
            hideCardDetails(it.giftCard.one4allCard)
        }
        footerJob?.cancel()
        when (item) {
            is GiftCardCarouselItem.GiftCard -> footerJob = viewModelScope.launch {
                footerState.value = try {
                    val transactions = transactionStore
                        .fetchTransactionsAsync(context.applicationContext, item.one4allCard).await()
                    if (transactions.isEmpty()) FooterListState.Gone
                    else FooterListState.Transactions(transactions)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    Timber.e(e, "Failed to fetch the transactions of a card {lastFour: '${item.one4allCard.lastFour}'}")
                    FooterListState.Gone
                }
            }
            GiftCardCarouselItem.HiddenCardView -> footerState.value = FooterListState.HiddenCards
            null -> footerState.value = FooterListState.Gone
        }
    }

    /**
     * Hides the details of a revealed card at once. For another card, keeps it until the user has
     * approved showing its details, and returns true.
     */
    fun onEyeIconTapped(giftCard: GiftCardCarouselItem.GiftCard): Boolean {
        if (giftCard.isRevealed()) {
            hideCardDetails(giftCard.one4allCard)
            return false
        }
        cardToReveal = giftCard
        return true
    }

    private fun hideCardDetails(card: One4AllCard) {
        if (revealedCard?.giftCard?.one4allCard?.fisId == card.fisId) revealedCard = null
        overlays.update { current ->
            if (current[card.fisId] is CardOverlay.Revealed) current - card.fisId else current
        }
    }

    /**
     * Fetches and shows the details of the card the user approved showing. Only one card shows its
     * details at a time.
     */
    fun revealCardDetailsPublisher(): Publisher<One4AllEvent> = publish {
        val giftCard = cardToReveal ?: return@publish
        cardToReveal = null
        val card = giftCard.one4allCard
        setOverlay(card.fisId, CardOverlay.Loading)
        when (val result = fetchDetailsForCardUseCase
            .setParameters(FetchDetailsForCardUseCase.Params(card)).execute()) {
            is FetchDetailsForCardUseCase.Result.Success -> {
                val details = result.addCardPayload
                if (details == null) {
                    setOverlay(card.fisId, null)
                    sendFailure(this, R.string.wallet_card_details_error)
                } else withContext(Dispatchers.Main) {
                    if ((selected as? One4AllCard)?.fisId != card.fisId) {
                        setOverlay(card.fisId, null)
                    } else {
                        revealedCard?.let { hideCardDetails(it.giftCard.one4allCard) }
                        revealedCard = GiftCardWithDetails(giftCard, details)
                        setOverlay(card.fisId, CardOverlay.Revealed(details.expiry, details.pan, details.cvx))
                    }
                }
            }
            is FetchDetailsForCardUseCase.Result.Failure -> {
                setOverlay(card.fisId, null)
                sendFailure(this, R.string.wallet_card_details_error, e = result.cause)
            }
        }
    }

    /**
     * Keeps the PIN request until the user has approved showing the PIN.
     */
    fun requestCardPin(request: PinForCardRequest) {
        pinRequest = request
    }

    /**
     * Fetches the PIN the user approved showing and hands it to [cardPin].
     */
    fun fetchCardPinPublisher(): Publisher<One4AllEvent> = publish {
        val request = pinRequest ?: return@publish
        pinRequest = null
        val card = request.one4AllCard
        setOverlay(card.fisId, CardOverlay.Loading)
        val result = fetchCardPinUseCase.setParameters(FetchCardPinUseCase.Params(card.fisId)).execute()
        setOverlay(card.fisId, null)
        when (result) {
            is FetchCardPinUseCase.Result.Success -> cardPin.postValue(request to result.pin)
            is FetchCardPinUseCase.Result.Failure ->
                sendFailure(this, R.string.wallet_card_pin_error, e = result.cause)
        }
    }

    /**
     * Makes the card the default card for payments, then reads the cards again, as the default card
     * comes from the payment wallet.
     */
    fun setCardAsDefaultPublisher(card: One4AllCard): Publisher<One4AllEvent> = publish {
        sendLoading(this)
        when (val result = setCardAsDefaultUseCase
            .setParameters(SetCardAsDefaultUseCase.Params(targetCardDcId = card.dcId)).execute()) {
            SetCardAsDefaultUseCase.Result.Success -> {
                refreshCardsUseCase.setParameters(Unit).execute()
                sendSuccess(this)
                // Fragments show the snackbar messages, not the info events.
                sendMessage(messageRes = R.string.wallet_default_card_set)
            }
            is SetCardAsDefaultUseCase.Result.Failure ->
                sendFailure(this, result.uiMessage, e = Exception(result.contextualMessage))
            is SetCardAsDefaultUseCase.Result.FatalFailure ->
                sendFailure(this, R.string.common_error_generic, e = result.cause)
            is SetCardAsDefaultUseCase.Result.InvalidResultReceived ->
                sendFailure(
                    this,
                    R.string.common_error_generic,
                    e = Exception("Invalid result when setting the default card {dejaResult: '${result.dejaResult}'}")
                )
        }
    }

    /**
     * Hides a card from the carousel, or shows a hidden card again.
     */
    fun setCardHiddenPublisher(fisId: String, hidden: Boolean): Publisher<One4AllEvent> = publish {
        when (val result = toggleCardHiddenStatusUseCase
            .setParameters(ToggleCardHiddenStatusUseCase.Params(fisId, hidden)).execute()) {
            ToggleCardHiddenStatusUseCase.Result.Success -> sendSuccess(this, showLoading = false)
            is ToggleCardHiddenStatusUseCase.Result.Failure ->
                sendFailure(this, R.string.common_error_generic, e = result.cause)
        }
    }
}
