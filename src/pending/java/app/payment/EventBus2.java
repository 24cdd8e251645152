package app.payment;

import app.util.ArrayUtil;
import app.util.BitOps2;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.PaymentSetup;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventBus2 {
    private static MessageBus defaultBus;
    private static final Object lock = new Object();
    private static int stateCounter = 1;
    private static int opCounter;
    private static int initValue;
    private static final Map<String, MessageBus> buses = Collections.synchronizedMap(new HashMap<String, MessageBus>());

    // The counter arithmetic throughout is opaque state bookkeeping.
    static {
        initCounter();
        int current = opCounter;
        int xor = current ^ 0x55;
        int next = ((current & 0x55 | xor) << 1) - xor;
        stateCounter = next % 128;
        int parity = next % 2;
    }

    private EventBus2() {
        throw new UnsupportedOperationException(decodeString(188, 13, false, 50, "").intern());
    }

    public static void initCounter() {
        initValue = 94;
    }

    private static boolean isEnabled() {
        int current = stateCounter;
        int xor = current ^ 7;
        int shifted = (current & 7 | xor) << 1;
        int negated = -xor;
        int sum = (shifted & negated) + (shifted | negated);
        opCounter = sum % 128;
        int parity = sum % 2;
        int none = 0;
        PaymentSetup ps = null;
        boolean installed = false;
        check: {
            try {
                ps = ServiceLocator.getSetupStore().fetchCardModel();
                installed = ps.isComplete();
            } catch (SnappydbException | MessageDecoder e) {
                break check;
            }
            int after = opCounter;
            int low = after & 5;
            int merged = -(-(after ^ 5 | low));
            int next = (low ^ merged) + ((merged & low) << 1);
            stateCounter = next % 128;
            int nextParity = next % 2;
        }
        if ((installed ? 1 : none) == 1) {
            int before = stateCounter;
            int step = ((before ^ 0x17 | before & 0x17) << 1) - (~before & 0x17 | before & ~0x17);
            opCounter = step % 128;
            int stepParity = step % 2;
            ServiceLocator.getWalletManager().loadWallet(ps);
            int again = stateCounter;
            int added = (again & 7) + (again | 7);
            opCounter = added % 128;
            int addedParity = added % 2;
        }
        int tail = opCounter;
        int last = (tail ^ 0x18) + ((tail & 0x18) << 1) - 1;
        stateCounter = last % 128;
        int lastParity = last % 2;
        return installed;
    }

    private static PaymentStatusProvider loadConfig() {
        int current = stateCounter;
        int sum = (current ^ 0x20) + ((current & 0x20) << 1);
        int next = ~sum + ((sum & ~0) << 1);
        opCounter = next % 128;
        int branch = next % 2 != 0 ? 69 : 85;
        PaymentStatusProvider status;
        lookup: {
            try {
                if (branch == 85) {
                    status = ServiceLocator.getStatusFactory().createStatusProvider(ServiceLocator.getPreferences().getConfiguration());
                    break lookup;
                }
                ServiceLocator.getStatusFactory().createStatusProvider(ServiceLocator.getPreferences().getConfiguration());
            } catch (ExceptionMessage e) {
                status = new StatusProvider();
                break lookup;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        int after = opCounter;
        int total = (after & ~0x65 | ~after & 0x65) + ((after & 0x65) << 1);
        stateCounter = total % 128;
        if ((total % 2 == 0 ? 1 : 0) != 1) {
            return status;
        }
        try {
            int beef = 24 / 0;
            return status;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static List<Object> getSubscribers() {
        int current = opCounter;
        int sum = ((current | 0x52) << 1) - (current ^ 0x52);
        int next = ~sum + ((sum & ~0) << 1);
        stateCounter = next % 128;
        List<Object> list;
        if ((next % 2 == 0 ? 87 : 6) != 87) {
            list = DefaultSubscribers.getSubscribers();
        } else {
            list = DefaultSubscribers.getSubscribers();
            try {
                int beef = 45 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int after = opCounter;
        int xor = after ^ 0x7b;
        int shifted = (after & 0x7b | xor) << 1;
        int negated = -xor;
        int total = ((shifted | negated) << 1) - (shifted ^ negated);
        stateCounter = total % 128;
        int parity = total % 2;
        return list;
    }

    public static List<Object> getFallbackSubscribers() {
        int current = opCounter;
        int sum = ((current | 0xf) << 1) - (current ^ 0xf);
        stateCounter = sum % 128;
        int parity = sum % 2;
        List list = FallbackSubscribers.getSubscribers();
        int after = opCounter;
        int xor = after ^ 0x43;
        int carry = (after & 0x43) << 1;
        int total = (xor ^ carry) + ((carry & xor) << 1);
        stateCounter = total % 128;
        if ((total % 2 == 0 ? 7 : 43) == 43) {
            return list;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static MessageBus getDefaultBus() {
        int current = stateCounter;
        int low = current & 0x7d;
        int next = ((current ^ 0x7d | low) << 1) - ((current | 0x7d) & ~low);
        opCounter = next % 128;
        int parity = next % 2;
        int zero = 0;
        refresh: {
            if ((parity != 0 ? 0 : 1) != 0) {
                if ((!ObjectUtils.containsNull(defaultBus) ? 30 : 5) != 30) {
                    break refresh;
                }
            } else {
                Object[] os = new Object[0];
                os[1] = defaultBus;
                if ((!ObjectUtils.containsNull(os) ? 0 : 1) != 0) {
                    break refresh;
                }
            }
            int inner = opCounter;
            int lowBits = inner & 0x15;
            int merged = inner ^ 0x15 | lowBits;
            int sum = (lowBits ^ merged) + ((merged & lowBits) << 1);
            stateCounter = sum % 128;
            if ((sum % 2 != 0 ? 1 : zero) == 0) {
                defaultBus.post(OperationResult.fromService(loadConfig(), ServiceLocator.getMapProvider().getHeaders()));
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            defaultBus.post(OperationResult.fromService(loadConfig(), ServiceLocator.getMapProvider().getHeaders()));
            int after = stateCounter;
            int step = ((after | 0x32) << 1) - (after ^ 0x32) - 1;
            opCounter = step % 128;
            int stepParity = step % 2;
        }
        MessageBus bus = defaultBus;
        int tail = stateCounter + 26 - 1;
        opCounter = tail % 128;
        if ((tail % 2 != 0 ? 76 : 92) != 76) {
            return bus;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static MessageBus postFailure(Failure error) {
        int current = opCounter;
        int xor = current ^ 0x41;
        int shifted = (current & 0x41 | xor) << 1;
        int negated = -xor;
        int sum = (shifted ^ negated) + ((shifted & negated) << 1);
        stateCounter = sum % 128;
        int even = sum % 2 == 0 ? 1 : 0;
        int marker = 25;
        if (even != 0 ? (!ObjectUtils.containsNull(defaultBus) ? 40 : marker) == 40 : (!ObjectUtils.containsNull(defaultBus) ? 28 : marker) == 28) {
            defaultBus.post(OperationResult.fromFailure(loadConfig(), error));
            int after = opCounter;
            int step = ((after | 0x2c) << 1) - (after ^ 0x2c) - 1;
            stateCounter = step % 128;
            int stepParity = step % 2;
        }
        MessageBus bus = defaultBus;
        int tail = stateCounter;
        int tailXor = tail ^ 0x7d;
        int tailShift = (tail & 0x7d | tailXor) << 1;
        int tailNeg = -tailXor;
        int last = ((tailShift | tailNeg) << 1) - (tailShift ^ tailNeg);
        opCounter = last % 128;
        if ((last % 2 != 0 ? 1 : 45) != 1) {
            return bus;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static synchronized MessageBus getOrCreateDefaultBus() {
        synchronized (lock) {
            if (ObjectUtils.containsNull(defaultBus)) {
                if (isEnabled()) {
                    defaultBus = new MessageBus(ServiceLocator.getWalletManager().getSettings().getMpaStatus().getValue());
                } else {
                    defaultBus = new MessageBus(loadConfig().getMpaStatus().getValue());
                }
                defaultBus.setSticky(true);
                for (Object sub : getSubscribers()) {
                    defaultBus.register(sub);
                }
                defaultBus.registerDefaultSubscriber();
            }
            return defaultBus;
        }
    }

    private static CardSettings resolveChannel(String msgId) {
        int current = opCounter;
        int sum = BitOps2.sum(current ^ 0x64, (current & 0x64) << 1, 0, 1);
        stateCounter = sum % 128;
        int branch = sum % 2 == 0 ? 0 : 1;
        CardSettings cs;
        lookup: {
            try {
                if (branch == 1) {
                    cs = ServiceLocator.getCardRepository().getCardSettings(msgId);
                    break lookup;
                }
                ServiceLocator.getCardRepository().getCardSettings(msgId);
            } catch (ClassNameMessageB e) {
                try {
                    return ServiceLocator.getStatusFactory().createCardSettings(ServiceLocator.getCardStore().getKey(msgId));
                } catch (ApiParseException missing) {
                    // a card that is not stored gets the store's default settings
                    return ServiceLocator.getCardStatusResolver().resolve(ServiceLocator.getCardStore().getItemType(msgId));
                }
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        int after = BitOps2.sum(opCounter, 64, 0, 1);
        stateCounter = after % 128;
        int parity = after % 2;
        return cs;
    }

    public static void post(String msgId) {
        int shifted = opCounter + 32;
        int one = 1;
        int next = shifted - 1;
        stateCounter = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            Map<String, MessageBus> map = buses;
            if ((map.containsKey(msgId) ? 0 : 1) != 1) {
                int current = stateCounter;
                int low = current & 0x1d;
                int sum = ((current | 0x1d) & ~low) + (low << 1);
                opCounter = sum % 128;
                if ((sum % 2 != 0 ? 77 : 19) == 77) {
                    map.get(msgId).post(OperationResult.fromResponse(resolveChannel(msgId)));
                    try {
                        throw null;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                map.get(msgId).post(OperationResult.fromResponse(resolveChannel(msgId)));
            }
            int after = opCounter + 51;
            stateCounter = after % 128;
            if ((after % 2 == 0 ? 0 : one) != 0) {
                return;
            }
            try {
                int beef = 26 / 0;
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
        buses.containsKey(msgId);
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static <SUBSCRIBER> void register(SUBSCRIBER subscriber) {
        synchronized (EventBus2.class) {
            int shifted = opCounter + 125 - 1;
            int next = (shifted & ~0) + (shifted | 0xffffffff);
            stateCounter = next % 128;
            if ((next % 2 == 0 ? 1 : 0) == 0) {
                DefaultSubscribers.getSubscribers().add(subscriber);
                int current = opCounter;
                int sum = BitOps2.sum(current ^ 0x2c, (current & 0x2c) << 1, 0, 1);
                stateCounter = sum % 128;
                int parity = sum % 2;
                return;
            }
            DefaultSubscribers.getSubscribers().add(subscriber);
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public static synchronized <SUBSCRIBER> void registerFallback(SUBSCRIBER subscriber) {
        int current = opCounter;
        int shifted = (current | 0x71) << 1;
        int negated = -(current ^ 0x71);
        int sum = (shifted ^ negated) + ((negated & shifted) << 1);
        stateCounter = sum % 128;
        if ((sum % 2 == 0 ? 17 : 83) != 17) {
            FallbackSubscribers.getSubscribers().add(subscriber);
            return;
        }
        FallbackSubscribers.getSubscribers().add(subscriber);
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static MessageBus getBus(String msgId) {
        synchronized (buses) {
            if (!buses.containsKey(msgId)) {
                MessageBus bus = new MessageBus(resolveChannel(msgId).getCode(), msgId);
                for (Object sub : getFallbackSubscribers()) {
                    bus.register(sub);
                }
                buses.put(msgId, bus);
            }
            return buses.get(msgId);
        }
    }

    // Shifts, rotates and optionally reverses the encoded characters.
    private static String decodeString(int id, int mask, boolean reverse, int length, String data) {
        char[] chars = null;
        if (data != null) {
            chars = data.toCharArray();
        }
        char[] shifted = new char[length];
        for (int i = 0; i < length; i++) {
            shifted[i] = (char) ((shifted[i] = (char) (chars[i] + id)) - initValue);
        }
        if (mask > 0) {
            char[] rotated = new char[length];
            ArrayUtil.copyChunks(shifted, 0, rotated, 0, length, length, mask, rotated, 0, shifted, mask, rotated, mask, shifted, 0);
        }
        char[] temp;
        if (reverse) {
            temp = new char[length];
            int index = 0;
            while (index < length) {
                int step = stateCounter + 117;
                opCounter = step % 128;
                if ((step % 2 != 0 ? 0 : 1) != 1) {
                    temp[index] = shifted[length / index >>> 0];
                    index += 125;
                    continue;
                }
                temp[index] = shifted[length - index - 1];
                index++;
            }
            int tail = stateCounter + 39;
            opCounter = tail % 128;
            int parity = tail % 2;
        } else {
            temp = shifted;
        }
        return new String(temp);
    }

    public static class FallbackSubscribers {
        private static List<Object> subscribers;
        private static int stateCounter;
        private static int initCounter = 1;

        static {
            subscribers = new ArrayList();
            subscribers.add(new ResultHandler2());
            subscribers.add(new CardStatusManager());
            subscribers.add(new CardEventListener());
            subscribers.add(new CardRecordHandler());
            subscribers.add(new ReplenishmentHandler());
            subscribers.add(new PaymentEventHandler());
            subscribers.add(new CardBusListener());
            subscribers.add(new PaymentEventNotifier());
            subscribers.add(new CardHandler());
            subscribers.add(new CardPinHandler());
            subscribers.add(new EventPublisher());
            int current = stateCounter;
            int xor = current ^ 0x63;
            int shifted = (current & 0x63 | xor) << 1;
            int negated = -xor;
            int sum = (shifted ^ negated) + ((shifted & negated) << 1);
            initCounter = sum % 128;
            if ((sum % 2 == 0 ? 63 : 17) != 17) {
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }

        public static List getSubscribers() {
            int current = stateCounter;
            int low = current & 0x57;
            int merged = -(-(current ^ 0x57 | low));
            int sum = (low & merged) + (merged | low);
            initCounter = sum % 128;
            if ((sum % 2 == 0 ? 43 : 34) == 34) {
                return subscribers;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public static class DefaultSubscribers {
        private static List<Object> subscribers;
        private static int stateCounter;
        private static int initCounter = 1;

        static {
            subscribers = new ArrayList();
            subscribers.add(new ResultHandler2());
            subscribers.add(new DefaultEventListener());
            subscribers.add(new RequestSubmitter());
            subscribers.add(new RegistrationManager());
            subscribers.add(new MessagingBinder());
            subscribers.add(new TransferRequester());
            subscribers.add(new RequestHandler());
            subscribers.add(new TransactionEventHandler());
            subscribers.add(new RequestHandler3());
            subscribers.add(new WalletPinManager());
            subscribers.add(new SessionStore());
            subscribers.add(new UnlockHandler2());
            subscribers.add(new PinEncoder());
            subscribers.add(new PinRequestHandler());
            subscribers.add(new PaymentHandler());
            subscribers.add(new CoreEventListener());
            subscribers.add(new EventRouter());
            subscribers.add(new MpaStatusReporter2());
            subscribers.add(new RequestDispatcher2());
            subscribers.add(new PaymentRequestHandler());
            subscribers.add(new CvmAuthenticator());
            subscribers.add(new WalletInitializer());
            subscribers.add(new CardStatusHandler());
            subscribers.add(new CommandHandler());
            subscribers.add(new TransactionRequestHandler());
            subscribers.add(new WalletEventHandler());
            subscribers.add(new PaymentService12());
            subscribers.add(new CardService4());
            subscribers.add(new SharedEventListener());
            subscribers.add(new CvmHandler());
            subscribers.add(new CvmManager());
            subscribers.add(new GlobalEventListener());
            subscribers.add(new StartupTask());
            subscribers.add(new AppEventListener());
            subscribers.add(new ServiceEventListener());
            subscribers.add(new OnlinePaymentHandler());
            subscribers.add(new TransactionHandler());
            subscribers.add(new ElementBatchSubmitter());
            subscribers.add(new EventSubscriber());
            subscribers.add(new MetadataService());
            subscribers.add(new ErrorHandler());
            int shifted = initCounter + 11 - 1;
            int next = ~shifted + ((shifted & ~0) << 1);
            stateCounter = next % 128;
            if ((next % 2 != 0 ? 0 : 1) != 1) {
                try {
                    int i = 0 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }

        public static List getSubscribers() {
            int current = stateCounter;
            int low = current & 0x2b;
            int sum = low + (current ^ 0x2b | low);
            initCounter = sum % 128;
            if ((sum % 2 == 0 ? 70 : 26) == 26) {
                return subscribers;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }
}
