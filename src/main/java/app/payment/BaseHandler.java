/*
 * Looks up payment cards from a repository and a directory reached through ServiceLocator, caches
 * them in a wallet manager, and broadcasts a shared BaseFlag on per-card event buses. The selected
 * card is the main shared state: getSelectedCard fills the wallet manager's cache on first use,
 * and cardList, containsCard, hasCardOf, getCard and hasSelectedCard all go through it. Most read
 * errors are turned into false, null or an empty list, while getSelectedCard and getCard raise
 * their own exceptions instead. reportFailure records a fingerprint CVM failure through analytics
 * and the default bus.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.PaymentMode;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseHandler {

    /**
     * Loads the descriptor for the given name and registers every card it holds with the wallet
     * manager, so the whole descriptor is cached and not only the selected card.
     */
    private void saveCardsOf(String s) throws SnappydbException, ApiParseException {
        CardInfo2 cardInfo = ServiceLocator.getCardRepository().getDescriptor(s);
        ServiceLocator.getWalletManager().registerCards(cardInfo.getCards());
    }

    /**
     * For each directory name, reloads the record, fills the one flag object with the name,
     * payment mode and card status, and posts it to that name's bus; because the same flag is
     * reused, after the loop it holds the last card's values.
     */
    public void collectCards(BaseFlag flag) {
        CardRecord6 card;
        // A card that fails to load is skipped, and the remaining names still get their event.
        try {
            // Declares the checked exception so the catch below can handle it.
            if (false) {
                throw (ApiFailureException) null;
            }
            for (String str : ServiceLocator.getCardDirectory().getCardNames()) {
                try {
                    card = ServiceLocator.getCardRepository().getKey(str);
                    // The flag fields are set before posting so subscribers on this bus see this
                    // card's values.
                    flag.setReference(str);
                    flag.setResultCode(card.getPaymentMode());
                    flag.setCardStatusValue(card);
                    EventBus2.getBus(str).post(flag);
                } catch (ApiParseException e) {
                    // cards that cannot be read are skipped
                }
            }
        } catch (ApiFailureException | SnappydbException e) {
            // cards that cannot be read are skipped
        }
    }

    /**
     * Broadcasts over the cards of one descriptor, keyed by each card's holder name rather than a
     * directory name; the try wraps the whole loop, so a parse failure stops the remaining cards.
     */
    public void collectCardsOf(String str, BaseFlag flag) {
        try {
            for (CardRecord6 card : ServiceLocator.getCardRepository().getDescriptor(str).getCards()) {
                flag.setReference(card.getHolderName());
                flag.setResultCode(card.getPaymentMode());
                flag.setCardStatusValue(card);
                EventBus2.getBus(card.getHolderName()).post(flag);
            }
        } catch (ApiParseException e) {
            // cards that cannot be read are skipped
        }
    }

    public PaymentMode getPaymentMode() {
        // Sends a Tag2 request on the default bus and resolves the reply as a PaymentMode.
        PaymentMode result = EventBus2.getOrCreateDefaultBus().request(new Tag2()).resolveAs(PaymentMode.class, new PaymentMode[0]);
        return result;
    }

    /**
     * Runs the same per-name broadcast as collectCards: a card that fails to parse is skipped,
     * while a storage failure ends the loop.
     */
    public void collectCardNames(BaseFlag flag) {
        CardRecord6 card;
        try {
            // Declares the checked exception so the catch below can handle it.
            if (false) {
                throw (ApiFailureException) null;
            }
            for (String str : ServiceLocator.getCardDirectory().getCardNames()) {
                try {
                    card = ServiceLocator.getCardRepository().getKey(str);
                    flag.setReference(str);
                    flag.setResultCode(card.getPaymentMode());
                    flag.setCardStatusValue(card);
                    EventBus2.getBus(str).post(flag);
                } catch (ApiParseException e) {
                    // cards that cannot be read are skipped
                }
            }
        } catch (ApiFailureException | SnappydbException e) {
            // cards that cannot be read are skipped
        }
    }

    /**
     * Clears the cached cards, then calls cardList, which through getSelectedCard reloads the
     * selected card, or its whole descriptor when it has a bank name, into the wallet manager; the
     * returned list is not used.
     */
    public void reset() {
        ServiceLocator.getWalletManager().clearCards();
        cardList();
    }

    /**
     * The cached selection is tried first, then the name the directory marks as selected, which is
     * loaded from the repository and cached; storage or parse failures become ClassNameMessageB.
     */
    public CardRecord6 getSelectedCard() throws ClassNameMessageB {
        CardRecord6 card;
        try {
            card = ServiceLocator.getWalletManager().getSelectedCard();
            if (!ObjectUtils.containsNull(new Object[]{card})) {
                return card;
            }
            String selectedName = ServiceLocator.getCardDirectory().getSelectedName();
            if (ObjectUtils.containsNull(selectedName)) {
                // No name is selected, so the null cached card is returned.
                return card;
            }
            card = ServiceLocator.getCardRepository().getKey(selectedName);
            // With a bank name the whole descriptor is registered, otherwise only this card;
            // either way it is then stored as selected, so the next call returns it from the
            // cache.
            if (card.hasBankName()) {
                saveCardsOf(card.getBankName());
            } else {
                ServiceLocator.getWalletManager().registerCard(card);
            }
            ServiceLocator.getWalletManager().setSelectedCard(card);
        } catch (SnappydbException | ApiParseException e) {
            throw new ClassNameMessageB();
        }
        return card;
    }

    /**
     * Resolves the alias to a card name through the directory and loads that record; any lookup
     * failure yields null instead of an exception.
     */
    public CardRecord6 findCardByAlias(String str) {
        CardRecord6 card;
        try {
            String resolvedCardName = ServiceLocator.getCardDirectory().resolveCardName(str);
            card = ServiceLocator.getCardRepository().getKey(resolvedCardName);
        } catch (SnappydbException | ApiParseException | ClassNameMessageB e) {
            return null;
        }
        return card;
    }

    public CardInfo2 getCardInfo(String str) throws ApiParseException {
        CardInfo2 cardInfo;
        try {
            cardInfo = ServiceLocator.getCardRepository().getDescriptor(str);
        } catch (ApiParseException e) {
            // The parse failure is rethrown as a new exception carrying the requested name.
            throw new ApiParseException(str);
        }
        return cardInfo;
    }

    /**
     * True when the session's external user id resolves to a card name in the directory; session
     * or storage errors give false.
     */
    public boolean isCurrentUserLinked() {
        boolean result;
        try {
            String externalUserId = ServiceLocator.getUserService().getSession().getExternalUserId();
            result = hasEntry(externalUserId);
        } catch (SnappydbException | MessageInfo e) {
            return false;
        }
        return result;
    }

    public void notifyDone(MessageBus bus) {
        bus.reset();
    }

    /**
     * Null or empty input is false with no lookup. Cached cards are matched by holder name first,
     * then the directory's card names, so "A" missing from the cache but listed in the directory
     * still gives true.
     */
    public boolean containsCard(String str) {
        if (ObjectUtils.containsNull(str) || str.isEmpty()) {
            return false;
        }
        List<String> cardNames = null;
        try {
            // Declares the checked exception so the catch below can handle it.
            if (false) {
                throw (ApiFailureException) null;
            }
            for (CardRecord6 card : cardList()) {
                if (card.getHolderName().equals(str)) {
                    return true;
                }
            }
            cardNames = ServiceLocator.getCardDirectory().getCardNames();
        } catch (SnappydbException | ApiFailureException e) {
            // falls back to "not found"
        }
        // A storage failure leaves cardNames null, which counts as not found.
        if (!ObjectUtils.containsNull(cardNames) && cardNames.contains(str)) {
            return true;
        }
        return false;
    }

    /**
     * getSelectedCard runs first so the wallet cache is filled before its values are copied; a
     * failed selection leaves the list empty, and the copy keeps callers from changing the cache
     * through it.
     */
    public List<CardRecord6> cardList() {
        List<CardRecord6> list = new ArrayList<>();
        try {
            getSelectedCard();
            Map<?, CardRecord6> map = ServiceLocator.getWalletManager().getCards();
            if (!map.isEmpty()) {
                list = new ArrayList<>(map.values());
            }
        } catch (ClassNameMessageB clsError) {
            // no selected card: the list stays empty
        }
        return list;
    }

    /**
     * Like containsCard but matched on bank name: a cached card with that bank name, or else a
     * non-empty result from the directory's findCardNames; a parse failure counts as not found.
     */
    public boolean hasCardOf(String str) {
        if (ObjectUtils.containsNull(str) || str.isEmpty()) {
            return false;
        }
        List<String> findCardNames;
        try {
            for (CardRecord6 card : cardList()) {
                if (card.hasBankName() && card.getBankName().equals(str)) {
                    return true;
                }
            }
            findCardNames = ServiceLocator.getCardDirectory().findCardNames(str);
        } catch (ApiParseException e) {
            findCardNames = null;
        }
        return !ObjectUtils.containsNull(findCardNames) && !findCardNames.isEmpty();
    }

    /**
     * True only when the directory resolves the name to a non-null card name; storage or resolve
     * errors give false.
     */
    public boolean hasEntry(String str) {
        boolean z = false;
        try {
            z = ServiceLocator.getCardDirectory().resolveCardName(str) != null;
        } catch (SnappydbException | ClassNameMessageB e) {
            return false;
        }
        return z;
    }

    /**
     * With "A" selected and "B" requested, the holder names differ, so "B" is loaded from the
     * repository; failures are rethrown as ApiParseException naming the requested card.
     */
    public CardRecord6 getCard(String str) throws ApiParseException {
        CardRecord6 card;
        try {
            card = getSelectedCard();
            // the selected card is reused when it is the requested one
            if (card == null || !card.getHolderName().equals(str)) {
                card = ServiceLocator.getCardRepository().getKey(str);
            }
        } catch (ClassNameMessageB | ApiParseException e) {
            throw new ApiParseException(str);
        }
        return card;
    }

    /**
     * False when selection fails or the wallet cache is empty; otherwise the result is the
     * selected card's active flag.
     */
    public boolean hasSelectedCard() {
        CardRecord6 card;
        boolean isEmpty;
        try {
            card = getSelectedCard();
            isEmpty = ServiceLocator.getWalletManager().getCards().isEmpty();
        } catch (ClassNameMessageB clsError) {
            return false;
        }
        if (isEmpty) {
            return false;
        }
        return card.isActiveFlagSet();
    }

    /**
     * Finds the card for the session's external user id through findCardByAlias; session or
     * storage errors and unmatched ids give null.
     */
    public CardRecord6 getUserCard() {
        CardRecord6 card;
        try {
            String externalUserId = ServiceLocator.getUserService().getSession().getExternalUserId();
            card = findCardByAlias(externalUserId);
        } catch (SnappydbException | MessageInfo e) {
            return null;
        }
        return card;
    }

    /**
     * A failing keyguard maps to GENERIC; otherwise the failure is DEVICE_LOCKED and the
     * INVALIDATED cause is sent to the fingerprint authenticator and the rx bus before reporting.
     */
    public void reportFailure(CardData cardData, String str) {
        Failure failure;
        if (KeyguardUtil.getInstance(AppContext.requireContext()).isFailing()) {
            failure = Failure.GENERIC;
        } else {
            failure = Failure.DEVICE_LOCKED;
            EventCause cause = EventCause.INVALIDATED;
            ServiceLocator.getFingerprintAuthenticator().notifyCvmChanged(cause);
            ServiceLocator.getRxBus().notifyEvent(cause);
        }
        // Sends a CVM failure analytics event with the chosen failure, the reference and
        // FINGERPRINT as the CVM type.
        EventBuilder
                .createRequest(Channel.CVM, AnalyticsAction.FAILURE)
                .withFailure(failure)
                .setReference(str)
                .setField(AnalyticsKey.CVM_TYPE, CvmType.FINGERPRINT
                        .name())
                .send();
        // Posts the card data, failure and reference on the default bus.
        EventBus2.getOrCreateDefaultBus().post(new EventMessage(cardData, failure,
                new Object[]{str}));
    }
}
