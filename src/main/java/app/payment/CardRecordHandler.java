/*
 * Handles card requests: reset clears a card's wallet-side state, discard also removes the card
 * from the stored card list, and submit and activate send the request's status for the card
 * through the card operations service with a callback. Each public method first checks the
 * request's reference with ObjectUtils.containsNull and skips its work when a null is reported.
 * Clearing state may reset the wallet selection and clear a hidden card's name, then removes the
 * wallet manager's entry for the card. Exceptions caught in the two private helpers are posted to
 * the default event bus as STORAGE_ERROR events for the card instead of being thrown.
 */
package app.payment;

import app.util.ArrayUtil;
import app.util.BitOps2;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.card.common.model.CardVisibility;
import com.cysafen.cbp.generic.common.model.CardData;
import com.snappydb.SnappydbException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Marker
public class CardRecordHandler {

    /**
     * Shared by all instances and methods; every assignment takes a non-negative sum modulo 128,
     * so both stay in the range 0 to 127.
     */
    private static int secondaryCounter;
    private static int primaryCounter = 1;

    /**
     * Clears the referenced card's wallet-side state without touching the stored card list.
     */
    @Trigger({9})
    public void resetCard(CardRequest3 request) {
        int entryStep = primaryCounter + 117;
        secondaryCounter = entryStep % 128;
        boolean hasNull;
        if (entryStep % 2 == 0) {
            hasNull = ObjectUtils.containsNull(request.getReference());
        } else {
            // out-of-bounds store: this branch always throws
            Object[] args = new Object[1];
            args[1] = request.getReference();
            hasNull = ObjectUtils.containsNull(args);
        }
        if (!hasNull) {
            secondaryCounter = (primaryCounter + 95) % 128;
            clearCardState(request.getReference());
            secondaryCounter = (primaryCounter + 101) % 128;
        }
        primaryCounter = (secondaryCounter + 7) % 128;
    }

    /**
     * Removes the card from the stored list first; its wallet state is cleared only when that
     * removal returns true, so a storage failure, which is already reported, leaves the wallet
     * entries in place.
     */
    @Trigger({3})
    public void discardCard(CardRequest3 request) {
        primaryCounter = (secondaryCounter + 5) % 128;
        if (!ObjectUtils.containsNull(request.getReference())) {
            primaryCounter = (secondaryCounter + 101) % 128;
            String cardNumber = request.getReference();
            if (removeCardFromList(cardNumber)) {
                clearCardState(cardNumber);
            }
            primaryCounter = (secondaryCounter + 87) % 128;
        }
        int exitStep = secondaryCounter + 29;
        primaryCounter = exitStep % 128;
        if (exitStep % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Sends request.getStatus() for the referenced card through the card operations service;
     * neither callback method posts any event, so this handler reports no outcome.
     */
    @Trigger({1, 5})
    public void submitCard(CardRequest3 request) {
        int entryStep = primaryCounter + 73;
        secondaryCounter = entryStep % 128;
        boolean hasNull;
        if (entryStep % 2 == 0) {
            hasNull = ObjectUtils.containsNull(request.getReference());
        } else {
            // out-of-bounds store: this branch always throws
            Object[] args = new Object[0];
            args[0] = request.getReference();
            hasNull = ObjectUtils.containsNull(args);
        }
        if (!hasNull) {
            String cardNumber = request.getReference();
            ServiceLocator.getCardOperations().updateStatus(cardNumber, new CardCallback() {
                private static int callbackCounter = 1;
                private static int callbackState;

                @Override
                public void logMessage(String cardId) {
                    int step = ArrayUtil.pick(callbackCounter, 119, -1, 0, -1);
                    callbackState = step % 128;
                    if (step % 2 == 0) {
                        return;
                    }
                    throw null;
                }

                @Override
                public void reportFailure(Failure failure, String cardId) {
                    callbackCounter = (callbackState + 85) % 128;
                }
            }, request.getStatus());
            primaryCounter = (secondaryCounter + 13) % 128;
        }
        primaryCounter = (secondaryCounter + 21) % 128;
    }

    /**
     * Sends the status like submitCard, but its callback publishes results: logMessage posts an
     * ActivationTask, built with false and RequestMode.DEFAULT, to the card's own bus, and
     * reportFailure posts the bare card id and then a CARD event carrying the failure to the
     * default bus.
     */
    @Trigger({4})
    public void activateCard(CardRequest3 request) {
        primaryCounter = (secondaryCounter + 55) % 128;
        if (!ObjectUtils.containsNull(request.getReference())) {
            String cardNumber = request.getReference();
            ServiceLocator.getCardOperations().updateStatus(cardNumber, new CardCallback() {
                private static int callbackCounter;
                private static int callbackState = 1;

                @Override
                public void logMessage(String cardId) {
                    EventBus2.getBus(cardId).post(new ActivationTask(cardId, false, RequestMode.DEFAULT));
                    int offset = (callbackState + 65) - 1;
                    int step = ((offset | -1) << 1) - (offset ^ -1);
                    callbackCounter = step % 128;
                    if ((step % 2 != 0 ? '/' : ']') != ']') {
                        try {
                            Integer.toString(15 / 0);
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                }

                @Override
                public void reportFailure(Failure failure, String cardId) {
                    EventBus2.post(cardId);
                    EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD, failure, new Object[]{cardId}));
                    int step = BitOps2.mix(callbackCounter, 12, 0, 1);
                    callbackState = step % 128;
                    if (step % 2 == 0) {
                        Integer.toString(62 / 0);
                    }
                }
            }, request.getStatus());
            secondaryCounter = (primaryCounter + 83) % 128;
        }
        int exitStep = secondaryCounter + 9;
        primaryCounter = exitStep % 128;
        if (exitStep % 2 != 0) {
            return;
        }
        Integer.toString(59 / 0);
    }

    /**
     * Works in two independent passes: the selection pass runs only for the session's current
     * card, while the map pass runs for every card id.
     */
    private void clearCardState(String cardId) {
        int entryStep = primaryCounter + 83;
        secondaryCounter = entryStep % 128;
        try {
            // equals is called on cardId, so a null id throws NullPointerException, which the
            // catch below does not handle.
            if (cardId.equals(WalletSession.getCurrentId())) {
                secondaryCounter = (primaryCounter + 103) % 128;
                // The store is refreshed before getCards, so the scan below reads the refreshed
                // list.
                ServiceLocator.getCardStore().refresh();
                List<String> cards = ServiceLocator.getCardStore().getCards();
                // The selection is cleared before the scan whether or not any card remains; an
                // empty list ends this pass with nothing selected.
                ServiceLocator.getWalletManager().setSelectedCard(null);
                if (!cards.isEmpty()) {
                    int listStep = primaryCounter + 91;
                    secondaryCounter = listStep % 128;
                    Iterator<String> it;
                    if (listStep % 2 == 0) {
                        it = cards.iterator();
                    } else {
                        cards.iterator();
                        throw null;
                    }
                    while (it.hasNext()) {
                        primaryCounter = (secondaryCounter + 57) % 128;
                        String id = it.next();
                        // Visibility comes from the registry key of each id; the first HIDDEN card
                        // found has its name cleared in the store, and the scan then stops.
                        if (ServiceLocator.getCardRegistry().getKey(id).getVisibility() == CardVisibility.HIDDEN) {
                            int deleteStep = secondaryCounter + 33;
                            primaryCounter = deleteStep % 128;
                            ServiceLocator.getCardStore().clearName(id);
                            if (deleteStep % 2 != 0) {
                                break;
                            }
                            Integer.toString(79 / 0);
                        }
                        secondaryCounter = (primaryCounter + 19) % 128;
                    }
                }
            }
            // Raw Map and Iterator: each value is cast to CardRecord6, and an entry matches when
            // its holder name equals cardId.
            Map cardMap = ServiceLocator.getWalletManager().getCards();
            Iterator entries = cardMap.entrySet().iterator();
            secondaryCounter = (primaryCounter + 65) % 128;
            while (true) {
                if (!entries.hasNext()) {
                    secondaryCounter = (primaryCounter + 45) % 128;
                    break;
                }
                primaryCounter = (secondaryCounter + 49) % 128;
                Map.Entry entry = (Map.Entry) entries.next();
                if (((CardRecord6) entry.getValue()).getHolderName().equals(cardId)) {
                    int removeStep = secondaryCounter + 43;
                    primaryCounter = removeStep % 128;
                    // Removing through the entry-set view deletes the mapping from the wallet
                    // manager's map itself; at most one entry goes, because the method returns
                    // right after.
                    cardMap.entrySet().remove(entry);
                    if (removeStep % 2 == 0) {
                        Integer.toString(23 / 0);
                    }
                    secondaryCounter = (primaryCounter + 45) % 128;
                    return;
                }
                secondaryCounter = (primaryCounter + 57) % 128;
            }
        } catch (CardStoreException | SnappydbException | ApiFailureException | ApiParseException e) {
            // storage or lookup failures end the cleanup and are reported against cardId
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD, Failure.STORAGE_ERROR, new Object[]{cardId}));
        }
        primaryCounter = (secondaryCounter + 93) % 128;
    }

    /**
     * Returns false only when storage fails; an id that is not in the list still counts as
     * removed.
     */
    private boolean removeCardFromList(String cardId) {
        int entryStep = primaryCounter + 59;
        secondaryCounter = entryStep % 128;
        try {
            List<String> cards = ServiceLocator.getCardStore().getCards();
            // List.remove(Object) drops only the first occurrence of the id, and the list is saved
            // even when nothing was removed.
            cards.remove(cardId);
            ServiceLocator.getCardStore().saveCards(cards);
            // The registry name is cleared only after the list is saved, so a failing save leaves
            // the registry untouched.
            ServiceLocator.getCardRegistry().clearName(cardId);
            if (entryStep % 2 != 0) {
                throw null;
            }
            secondaryCounter = (primaryCounter + 111) % 128;
        } catch (SnappydbException | ApiFailureException e) {
            // a storage failure keeps the card's state and is reported against cardId
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD, Failure.STORAGE_ERROR, new Object[]{cardId}));
            return false;
        }
        int exitStep = secondaryCounter + 97;
        primaryCounter = exitStep % 128;
        if (exitStep % 2 != 0) {
            return true;
        }
        throw null;
    }
}
