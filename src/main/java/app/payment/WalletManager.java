/*
 * Holds one shared wallet state: a payment mode, a status provider, card settings by name, cards
 * indexed by their byte-array data blocks, a selected card and a profile. loadWallet fills this
 * state from a PaymentSetup. It wraps each entry, selects the one whose holder name matches the
 * setup label, and indexes its blocks through registerCard; selectCard and getService then look
 * things up. Apart from sneakyThrow, each method advances the static counters flowCounter and
 * flowIndex modulo 128, and in most of them a step's parity decides whether they return or throw,
 * so results depend on earlier calls.
 */
package app.payment;

import app.util.BitOps2;

import com.cysafen.cbp.generic.common.model.PaymentSetup;
import com.cysafen.cbp.wallet.common.model.PaymentMode;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WalletManager {

    /**
     * Shared object returned by getInstance, created on its first call.
     */
    private static WalletManager instance;
    // Control-flow counters: the parity of each step decides which branch runs.
    private static int flowCounter = 1;
    private static int flowIndex = 0;

    /**
     * Taken once from ServiceRegistry.getInstance(); loadWallet uses it to build the status
     * provider and every card settings object.
     */
    private ServiceRegistry helper;

    protected PaymentStatusProvider settings;
    protected PaymentMode paymentMode;

    /**
     * Filled by loadWallet from the setup's entry types and by putService; read by getService.
     */
    private Map<String, CardSettings> servicesByName;

    /**
     * Keys are byte arrays, which a HashMap compares by identity, so lookups by content go through
     * containsAid and selectCard with Arrays.equals instead of get or containsKey.
     */
    private Map<byte[], CardRecord6> cardsByAid;
    private CardRecord6 selectedCard;
    private SecureConfig currentProfile;

    public WalletManager() {
        this.helper = ServiceRegistry.getInstance();
        resetFields();
    }

    /**
     * Builds fresh synchronized maps instead of clearing the old ones, so a map obtained earlier
     * from getCards keeps its entries. The settings field is not touched here.
     */
    private void resetFields() {
        this.paymentMode = null;
        this.servicesByName = Collections.synchronizedMap(new HashMap<String, CardSettings>());
        this.cardsByAid = Collections.synchronizedMap(new HashMap<byte[], CardRecord6>());
        this.selectedCard = null;
        this.currentProfile = null;
        flowCounter = (flowIndex + 41) % 128;
    }

    /**
     * Worked start from counters 1 and 0: flowIndex becomes (1+101)%128 = 102, the constructor's
     * resetFields sets flowCounter to (102+41)%128 = 15, then flowIndex becomes 16 and flowCounter
     * (16+99)%128 = 115.
     */
    public static WalletManager getInstance() {
        flowIndex = (flowCounter + 101) % 128;
        if (instance == null) {
            instance = new WalletManager();
            flowIndex = (flowCounter + 1) % 128;
        }
        WalletManager wm = instance;
        flowCounter = (flowIndex + 99) % 128;
        return wm;
    }

    /**
     * Hands out the live index, not a copy, so caller changes reach registerCard and selectCard.
     * It returns only when flowCounter+47 is even; with flowCounter 115 the step is 162 and the
     * map is returned.
     */
    public Map<byte[], CardRecord6> getCards() {
        int counter = flowCounter;
        flowIndex = (counter + 53) % 128;
        Map<byte[], CardRecord6> cards = cardsByAid;
        int step = counter + 47;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return cards;
    }

    /**
     * Both branches drop the selection and empty the card index; when flowIndex+107 is even the
     * method then throws null, which surfaces as a NullPointerException.
     */
    public void clearCards() {
        int step = flowIndex + 107;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            selectedCard = null;
            cardsByAid.clear();
        } else {
            selectedCard = null;
            cardsByAid.clear();
            throw null;
        }
    }

    /**
     * Only the profile goes; cards, services and payment mode stay.
     */
    public void clearProfile() {
        int step = flowIndex + 11;
        flowCounter = step % 128;
        currentProfile = null;
        flowIndex = (flowCounter + 71) % 128;
    }

    /**
     * Precondition: the list from getEntries must support set, because each entry is replaced in
     * place by its wrapped form, with i tracking the position the iterator just returned.
     */
    public void loadWallet(final PaymentSetup setup) {
        flowCounter = (flowIndex + 25) % 128;

        settings = helper.newMpaHandler(setup.getModelClass());
        paymentMode = setup.getPaymentMode();

        // A null label skips selection; otherwise each card whose holder name equals it is passed
        // to setSelectedCard, so a later match overwrites an earlier one.
        final String defaultSelectedCardName = setup.getLabel();
        final List<CardRecord6> cards = setup.getEntries();
        final Iterator<CardRecord6> cardIterator = cards.iterator();
        flowCounter = (flowIndex + 123) % 128;
        int i = 0;

        while (cardIterator.hasNext()) {
            int step = flowIndex + 9;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                final CardRecord6 card = CardWrapper.wrap(cardIterator.next());
                cards.set(i, card);

                if (defaultSelectedCardName != null && card.getHolderName().equals(defaultSelectedCardName)) {
                    int selectStep = flowIndex + 107;
                    flowCounter = selectStep % 128;
                    if (selectStep % 2 != 0) {
                        setSelectedCard(card);
                    } else {
                        setSelectedCard(card);
                        throw new ArithmeticException("/ by zero");
                    }
                }
                // Blocks already indexed under equal bytes keep their earlier card.
                registerCard(card);
                i++;
                flowIndex = (flowCounter + 119) % 128;
            } else {
                cards.set(i, CardWrapper.wrap(cardIterator.next()));
                throw null;
            }
        }

        // Each entry type is instantiated through the registry and stored under its name, and put
        // overwrites an existing name.
        final Iterator<Map.Entry<String, Class<? extends CardSettings>>> entryIterator =
                setup.getEntryTypes().entrySet().iterator();
        flowCounter = (flowIndex + 87) % 128;

        while (entryIterator.hasNext()) {
            flowCounter = (flowIndex + 103) % 128;
            final Map.Entry<String, Class<? extends CardSettings>> entry = entryIterator.next();
            final CardSettings cardSettings = helper.newCardHandler(entry.getValue());
            servicesByName.put(entry.getKey(), cardSettings);
            flowCounter = (flowIndex + 51) % 128;
        }
        // All state is already loaded here; the method returns only when flowIndex+1 is odd and
        // otherwise throws ArithmeticException.
        int endStep = flowIndex + 1;
        flowCounter = endStep % 128;
        if (endStep % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * Wider than clearCards and clearProfile: payment mode and services are also dropped, while
     * settings is kept.
     */
    public void reset() {
        flowCounter = (flowIndex + 17) % 128;
        resetFields();
        flowCounter = (flowIndex + 29) % 128;
    }

    /**
     * Returns the provider only when flowIndex+41 is odd.
     */
    public PaymentStatusProvider getSettings() {
        int step = flowIndex + 41;
        flowCounter = step % 128;
        PaymentStatusProvider provider = settings;
        if (step % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return provider;
    }

    public SecureConfig getProfile() {
        int step = flowIndex + 31;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            return currentProfile;
        } else {
            throw null;
        }
    }

    /**
     * Returns the mode only when flowIndex+7 is odd.
     */
    public PaymentMode getPaymentMode() {
        int index = flowIndex;
        flowCounter = (index + 107) % 128;
        PaymentMode mode = paymentMode;
        int step = index + 7;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            return mode;
        } else {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * False when nothing is selected; with a selection the answer is the parity of flowIndex+3. It
     * returns only when flowIndex+37 is odd.
     */
    public boolean hasSelectedCard() {
        int counter = flowCounter;
        int index = (counter + 121) % 128;
        flowIndex = index;
        boolean selected;
        if (selectedCard == null) {
            flowIndex = (counter + 49) % 128;
            selected = false;
        } else {
            int selectedStep = index + 3;
            flowCounter = selectedStep % 128;
            selected = selectedStep % 2 != 0;
        }
        int step = flowIndex + 37;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            return selected;
        } else {
            throw null;
        }
    }

    /**
     * Each of the card's data blocks becomes a key mapping to this card unless an equal key
     * exists, so the first registered card keeps a shared block. The array the iterator yields is
     * stored as the key itself.
     */
    public void registerCard(final CardRecord6 card) {
        flowCounter = (flowIndex + 105) % 128;
        final Iterator<byte[]> aidIterator = card.getDataBlocks().iterator();
        flowCounter = (flowIndex + 27) % 128;
        while (aidIterator.hasNext()) {
            int index = flowIndex;
            int step = BitOps2.mix(index ^ 50, (index & 50) << 1, 0, 1);
            flowCounter = step % 128;
            if (step % 2 != 0) {
                final byte[] aid = aidIterator.next();
                if (!containsAid(cardsByAid, aid)) {
                    cardsByAid.put(aid, card);
                    flowIndex = (flowCounter + 11) % 128;
                }
                flowCounter = (flowIndex + 57) % 128;
            } else {
                containsAid(cardsByAid, aidIterator.next());
                throw null;
            }
        }
        // Returns normally only when flowCounter+65 is even.
        int endStep = flowCounter + 65;
        flowIndex = endStep % 128;
        if (endStep % 2 != 0) {
            throw null;
        }
    }

    /**
     * The profile is assigned before the parity check, so it is kept even when the method throws.
     */
    public void setProfile(SecureConfig profile) {
        int index = flowIndex;
        flowCounter = (index + 73) % 128;
        currentProfile = profile;
        int step = index + 19;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * The card is stored before the check, so a throw for an odd flowCounter+23 still leaves it
     * selected.
     */
    public void setSelectedCard(final CardRecord6 card) {
        int step = flowCounter + 23;
        flowIndex = step % 128;
        selectedCard = card;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Assigned before the check; an even flowIndex+117 throws null after the mode is already set.
     */
    public void setPaymentMode(PaymentMode paymentMode) {
        int step = flowIndex + 117;
        flowCounter = step % 128;
        this.paymentMode = paymentMode;
        if (step % 2 != 0) {
            flowIndex = (flowCounter + 29) % 128;
        } else {
            throw null;
        }
    }

    /**
     * Cards go in list order, so earlier cards keep data blocks they share with later ones.
     */
    public void registerCards(List<CardRecord6> cards) {
        flowCounter = (flowIndex + 23) % 128;
        Iterator<CardRecord6> iterator = cards.iterator();
        flowCounter = (flowIndex + 41) % 128;
        while (iterator.hasNext()) {
            flowIndex = BitOps2.mix(flowCounter, 62, 0, 1) % 128;
            registerCard(iterator.next());
            flowCounter = (flowIndex + 51) % 128;
        }
        int endStep = flowCounter + 61;
        flowIndex = endStep % 128;
        if (endStep % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * An unknown name never yields null: it raises a new ClassNameMessageB through sneakyThrow.
     * The lookup only runs normally when flowCounter+95 is even.
     */
    public CardSettings getService(String cardName) {
        int step = flowCounter + 95;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            CardSettings settings = servicesByName.get(cardName);
            if (settings == null) {
                throw WalletManager.<RuntimeException>sneakyThrow(new ClassNameMessageB());
            }
            flowCounter = (flowIndex + 61) % 128;
            return settings;
        } else {
            servicesByName.get(cardName);
            throw null;
        }
    }

    /**
     * put replaces any settings already stored under the name, before the parity check.
     */
    public void putService(String cardName, CardSettings cardSettings) {
        flowCounter = (flowIndex + 13) % 128;
        servicesByName.put(cardName, cardSettings);
        int step = flowCounter + 103;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * May return null when nothing is selected; returns only when flowCounter+81 is even.
     */
    public CardRecord6 getSelectedCard() {
        int counter = flowCounter;
        flowIndex = (counter + 123) % 128;
        CardRecord6 card = selectedCard;
        int step = counter + 81;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            return card;
        } else {
            throw null;
        }
    }

    /**
     * Linear scan with Arrays.equals; a match replaces the selection, while no match or an empty
     * index leaves the previous one, so the caller gets no signal either way.
     */
    public void selectCard(final byte[] aid) {
        int step = flowCounter + 77;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            if (!cardsByAid.isEmpty()) {
                Iterator<byte[]> iterator = cardsByAid.keySet().iterator();
                flowIndex = (flowCounter + 69) % 128;
                while (iterator.hasNext()) {
                    flowIndex = (flowCounter + 93) % 128;
                    byte[] item = iterator.next();
                    if (Arrays.equals(item, aid)) {
                        flowIndex = (flowCounter + 125) % 128;
                        selectedCard = cardsByAid.get(item);
                        flowIndex = (flowCounter + 37) % 128;
                    }
                    flowCounter = (flowIndex + 11) % 128;
                }
            }
            flowCounter = (flowIndex + 97) % 128;
        } else {
            cardsByAid.isEmpty();
            throw null;
        }
    }

    /**
     * Costs one Arrays.equals per stored key, returning at the first equal one and false after the
     * whole set.
     */
    private boolean containsAid(Map<byte[], CardRecord6> map, byte[] aid) {
        int step = flowCounter + 69;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            Iterator<byte[]> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                flowCounter = (flowIndex + 119) % 128;
                if (!Arrays.equals(iterator.next(), aid)) {
                    flowIndex = (flowCounter + 77) % 128;
                    continue;
                }
                int counter = flowCounter;
                flowIndex = (counter + 93) % 128;
                int foundStep = counter + 7;
                flowIndex = foundStep % 128;
                if (foundStep % 2 != 0) {
                    throw new ArithmeticException("/ by zero");
                }
                return true;
            }
            flowIndex = (flowCounter + 11) % 128;
            return false;
        } else {
            map.keySet().iterator();
            throw null;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable propagates as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
