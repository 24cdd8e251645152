package com.aldedor.app.features.wallet.usecase

import com.aldedor.app.custom.GiftCardCarouselItem
import com.aldedor.app.custom.ViewState
import com.aldedor.app.usecase.FlowUseCase
import com.aldedor.library.common.di.IODispatcher
import com.aldedor.library.data.One4AllCard
import com.aldedor.library.data.persistence.One4AllDatabase
import com.aldedor.library.data.persistence.entities.MonsoonCardConcise
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

/**
 * Emits again whenever either the Monsoon or the Deja card table emits, and the combining runs on
 * the injected IO dispatcher.
 */
class ObserveOne4AllCardsUseCase(
    private val database: One4AllDatabase,
    @IODispatcher private val dispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, ObserveOne4AllCardsUseCase.GiftCardsWithHiddenCards>() {

    /**
     * Combines the stored Monsoon cards with their matching Deja cards and maps every visible card
     * to a gift card carousel item showing its front.
     *
     * Cards marked isHidden are left out of the carousel and returned separately. If at least one
     * card is hidden, an item for the hidden cards view is added at the end of the carousel list.
     */
    override fun execute(): Flow<GiftCardsWithHiddenCards> = combine(
        database.monsoonCardConciseDao().observe(),
        database.dejaCardConciseDao().observe()
    ) { giftCards, dejaCards ->
        val (hidden: List<MonsoonCardConcise>, visible: List<MonsoonCardConcise>) = giftCards
            .partition { it.isHidden }
        // Each visible card is paired with the first Deja card whose contractId equals its fisId,
        // or with null when none matches; later matches are ignored.
        val carouselList = visible.map { giftCard ->
            One4AllCard(
                giftCard,
                dejaCards.firstOrNull { it.contractId == giftCard.fisId }
            )
        }.map { GiftCardCarouselItem.GiftCard(it, ViewState.CardFront()) }
            .toMutableList<GiftCardCarouselItem>()

        // Only add the hidden card carousel item if we have at least one hidden card
        if (hidden.isNotEmpty()) {
            // Added after the cards, so the hidden cards view is always the last carousel item.
            carouselList.add(GiftCardCarouselItem.HiddenCardView)
        }

        GiftCardsWithHiddenCards(
            giftCards = carouselList,
            hiddenCards = hidden
        )
    }.flowOn(dispatcher)

    data class GiftCardsWithHiddenCards(
        val giftCards: List<GiftCardCarouselItem>,
        val hiddenCards: List<MonsoonCardConcise>
    )
}
