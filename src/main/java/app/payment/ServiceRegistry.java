/*
 * Maps integer card-type keys to two kinds of handlers, PaymentStatusProvider and CardSettings,
 * and sends each query to the handler stored under the given key. getInstance lazily creates one
 * shared instance, whose constructor fills both maps through initHandlers. registerCardHandler
 * adds or replaces card handlers, and newCardHandler and newMpaHandler create fresh handlers from
 * a class. The static dummyCounter and dummyStatus fields are rewritten on every call, and their
 * parity selects which branch runs. This makes outcomes depend on the order of calls across the
 * whole class.
 */
package app.payment;

import app.util.StringUtil;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry {

    // Counters whose parity selects the branches below.
    private static int dummyCounter = 1;
    private static int dummyStatus = 0;
    /**
     * Set on the first getInstance call; later calls return the same object.
     */
    private static ServiceRegistry instance;
    /**
     * initHandlers fills keys 3, 4 and 7 through 12.
     */
    private final Map<Integer,PaymentStatusProvider> statusProviders = new HashMap<Integer, PaymentStatusProvider>();
    /**
     * initHandlers fills keys 0, 1, 3 through 11, 13 and 14; keys sharing a handler type still
     * each get their own instance.
     */
    private final Map<Integer,CardSettings> cardSettings = new HashMap<Integer, CardSettings>();

    public ServiceRegistry() {
        initHandlers();
    }

    public static ServiceRegistry getInstance() {
        // (s & 65) + (s | 65) equals s + 65, so with dummyStatus 0 this gives 65.
        dummyCounter = ((dummyStatus & 65) + (dummyStatus | 65)) % 128;
        if (null == instance) {
            instance = new ServiceRegistry();
            dummyCounter = ((dummyStatus & 125) + (dummyStatus | 125)) % 128;
        }
        dummyStatus = StringUtil.combine(dummyCounter & 46, dummyCounter | 46, 0, -1) % 128;
        return instance;
    }

    private void initHandlers() {
        // These puts decide what every lookup sees until registerCardHandler changes cardSettings;
        // statusProviders has no method that changes it after construction.
        statusProviders.put(9, new StatusProvider());
        statusProviders.put(10, new MpaEligibilityRule());
        statusProviders.put(3, new SecuredStatusProvider());
        statusProviders.put(7, new MpaStatusPolicy());
        statusProviders.put(8, new RegisteredStatus());
        statusProviders.put(11, new CvmPolicy());
        statusProviders.put(12, new MpaStatusProvider());
        statusProviders.put(4, new StatusProvider2());
        cardSettings.put(0, new LegacyCardStatePolicy());
        cardSettings.put(3, new LegacyCardStatePolicy());
        cardSettings.put(9, new CardStatusProvider());
        cardSettings.put(11,new CardStatusProvider());
        cardSettings.put(1, new PersonalizedCardProfile());
        cardSettings.put(4, new CardStatePolicy());
        cardSettings.put(5, new CardConfig());
        cardSettings.put(6, new CardPaymentConfig());
        cardSettings.put(7, new CardStatusInfo());
        cardSettings.put(8, new CardStatusInfo());
        cardSettings.put(10, new CardStatusInfo());
        cardSettings.put(13, new PersonalizationCardStatus());
        cardSettings.put(14, new CardPolicy());
        // This is dummyCounter + 65; its parity decides whether construction completes.
        int next = (dummyCounter | 65) + (dummyCounter & 65);
        dummyStatus = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public boolean isCardEnabled(int cardType) {
        // (s & 41) + (s | 41) is s + 41; with dummyStatus 0, next is 41, dummyCounter becomes 41,
        // and the odd value skips the first branch.
        int next = (dummyStatus & 41) + (dummyStatus | 41);
        dummyCounter = next % 128;
        // Delegates to the CardSettings stored for cardType.
        boolean isActive = cardSettings.get(cardType).isActive();
        if (next % 2 == 0) {
            int dummyVar = 59/0;
        }
        next = (dummyCounter & 21) + (dummyCounter | 21);
        dummyStatus = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return isActive;
    }

    public long getCardLimit(int cardType) {
        dummyStatus = ((dummyCounter | 41) + (dummyCounter & 41)) % 128;
        // The value comes from the status-provider map's getTimeoutMillis, not from cardSettings.
        long limit = statusProviders.get(cardType).getTimeoutMillis();
        // This works out to dummyStatus + 39.
        int next = (dummyStatus & 40) + (dummyStatus | 40) - 1;
        dummyCounter = next % 128;
        if (next % 2 == 0) {
            int dummyVar = 6/0;
        }
        return limit;
    }

    public boolean isCardActive(int cardType) {
        // No branch here: dummyCounter is just set to dummyStatus + 59, then to dummyStatus + 73,
        // modulo 128.
        dummyCounter = (dummyStatus + 60 - 1) % 128;
        boolean isReady = cardSettings.get(cardType).isReady();
        dummyCounter = (dummyStatus + 74 - 1) % 128;
        return isReady;
    }

    public <T> CardSettings newCardHandler(Class<T> clazz) {
        dummyStatus = ((dummyCounter & 73) + (dummyCounter | 73)) % 128;
        CardSettings aggregator;
        try {
            // Class.newInstance needs an accessible no-argument constructor; when that fails the
            // method returns null, and a class that is not a CardSettings fails the cast with
            // ClassCastException.
            aggregator = (CardSettings) clazz.newInstance();
        } catch (InstantiationException exc) {
            return null; // NOSONAR
        } catch (IllegalAccessException exc) {
            return null; // NOSONAR
        }
        dummyStatus = ((dummyCounter | 41) + (dummyCounter & 41)) % 128;
        return aggregator;
    }

    public <T> PaymentStatusProvider newMpaHandler(Class<T> clazz) {
        int next = (dummyCounter | 107) + (dummyCounter & 107);
        dummyStatus = next % 128;
        PaymentStatusProvider processor;
        try {
            // Only the even branch keeps the created instance.
            if (next % 2 == 0) {
                processor = (PaymentStatusProvider) clazz.newInstance();
            } else {
                PaymentStatusProvider notUsed = (PaymentStatusProvider) clazz.newInstance();
                throw null;
            }
        } catch (InstantiationException exc) {
            return null; // NOSONAR
        } catch (IllegalAccessException exc) {
            return null; // NOSONAR
        }
        dummyStatus = ((dummyCounter | 55) + (dummyCounter & 55)) % 128;
        return processor;
    }

    public PaymentStatusProvider getMpaHandler(int cardType) {
        dummyCounter = ((dummyStatus & 87) + (dummyStatus | 87)) % 128;
        // Returns whatever is mapped, which is null for a key initHandlers did not fill.
        PaymentStatusProvider paymentStatusProviders = statusProviders.get(cardType);
        int next = (dummyStatus & 91) + (dummyStatus | 91);
        dummyCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return paymentStatusProviders;
    }

    public long getCardBalance(int cardType) {
        dummyStatus = ((dummyCounter & 13) + (dummyCounter | 13)) % 128;
        // The result is the stored handler's getTimeout value.
        long cardBalanceInfo = cardSettings.get(cardType).getTimeout();
        dummyCounter = ((dummyStatus | 82) + (dummyStatus & 82) - 1) % 128;
        return cardBalanceInfo;
    }

    public boolean isMpaActive(int cardType) {
        int next = (dummyCounter & 73) + (dummyCounter | 73);
        dummyStatus = next % 128;
        PaymentStatusProvider processor = statusProviders.get(cardType);
        boolean ready;
        if (next % 2 == 0) {
            ready = processor.isAvailable();
            dummyCounter = (dummyStatus + 83) % 128;
            return ready;
        }
        processor.isAvailable();
        throw null;
    }

    public boolean isMpaReady(int cardType) {
        int next = (dummyStatus & 69) + (dummyStatus | 69);
        dummyCounter = next % 128;
        PaymentStatusProvider processor = statusProviders.get(cardType);
        if (next % 2 != 0) {
            return processor.isSupported();
        }
        processor.isSupported();
        throw null;
    }

    public MpaStatus getMpaStatus(int cardType) {
        dummyStatus = ((dummyCounter | 109) + (dummyCounter & 109)) % 128;
        // getMpaHandler rewrites dummyCounter first, so the next line computes from the value it
        // just set.
        MpaStatus status = getMpaHandler(cardType).getMpaStatus();
        int next = (dummyCounter & 81) + (dummyCounter | 81);
        dummyStatus = next % 128;
        if (next % 2 == 0) {
            return status;
        }
        throw null;
    }

    public CardStatus getCardStatus(int cardType) {
        // ~y + 1 is -y, so this equals (s & 37) + (s | 37), that is dummyStatus + 37.
        int next = (dummyStatus & 37) - (~(dummyStatus | 37) + 1);
        dummyCounter = next % 128;
        // getCardHandler rewrites dummyCounter before the branch below reads it.
        CardSettings handler = getCardHandler(cardType);
        if (next % 2 != 0) {
            CardStatus cardStatus = handler.getCardStatus();
            dummyStatus = ((dummyCounter & 21) + (dummyCounter | 21)) % 128;
            return cardStatus;
        }
        handler.getCardStatus();
        throw null;
    }

    public void registerCardHandler(int cardType, CardSettings aggregator) {
        int next = (dummyStatus | 93) + (dummyStatus & 93);
        dummyCounter = next % 128;
        // Replaces any handler already stored for cardType, including those from initHandlers.
        cardSettings.put(cardType, aggregator);
        if (next % 2 == 0) {
            int dummyVar = 58/0;
        }
        dummyCounter = ((dummyStatus | 10) + (dummyStatus & 10) - 1) % 128;
    }

    public CardSettings getCardHandler(int cardType) {
        dummyStatus = ((dummyCounter & 13) + (dummyCounter | 13)) % 128;
        // Returns null for an unregistered key.
        CardSettings aggregatorToHandle = cardSettings.get(cardType);
        int next = (dummyStatus & 107) + (dummyStatus | 107);
        dummyCounter = next % 128;
        if (next % 2 == 0) {
            int dummyVar = 27/0;
        }
        return aggregatorToHandle;
    }

}
