package app.payment;

import app.util.ArrayUtil;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.wallet.common.model.PaymentMode;

import java.util.ArrayList;
import java.util.Iterator;

import app.payment.PaymentCard.Identifier;
import org.json.JSONException;
import org.json.JSONObject;

import payment.AbstractRequestHandler;

public class CardRequestHandler extends AbstractRequestHandler {
    private static CardRequestHandler instance3;
    private static int counter = 1;
    public static final String EMPTY = null;
    private static int tick;
    private static char key = 3;
    private static char[] alphabet = {};

    public static CardRequestHandler getInstance2() {
        int i = tick;
        i = (i ^ 0x28) + ((i & 0x28) << 1);
        i = ((i | 0xffffffff) << 1) - ~i;
        counter = i % 128;
        boolean create;
        if (i % 2 != 0) {
            create = instance3 == null;
        } else {
            CardRequestHandler current = instance3;
            int trap = 83 / 0;
            create = current == null;
        }
        if (create) {
            instance3 = new CardRequestHandler();
            i = counter;
            i = (i & 0x42) + (i | 0x42);
            i = ((i | 0xffffffff) << 1) - ~i;
            tick = i % 128;
        }
        CardRequestHandler current = instance3;
        i = counter;
        i = (i ^ 0x20) + ((i & 0x20) << 1) - 1;
        tick = i % 128;
        if (i % 2 == 0) {
            return current;
        }
        int trap = 78 / 0;
        return current;
    }

    // Decodes the text pairwise against the substitution table
    private static String decodeString(byte b, String str, int i) {
        Object source = str;
        int start = tick;
        counter = (start + 15) % 128;
        if (str != null) {
            start += 115;
            counter = start % 128;
            source = str.toCharArray();
        }
        char[] input = (char[]) source;
        char[] table = alphabet;
        char keyChar = key;
        char[] output = new char[i];
        if (i % 2 != 0) {
            i--;
            output[i] = (char) (input[i] - b);
        }
        if (i > 1) {
            int pos = 0;
            while (pos < i) {
                char first = input[pos];
                int nextPos = pos + 1;
                char second = input[nextPos];
                if (first != second) {
                    int row1 = IntArithmetic.divide(first, keyChar);
                    int col1 = IntArithmetic.remainder(first, keyChar);
                    int row2 = IntArithmetic.divide(second, keyChar);
                    int col2 = IntArithmetic.remainder(second, keyChar);
                    if (col1 == col2) {
                        counter = (tick + 13) % 128;
                        int shifted1 = IntArithmetic.previousIndex(row1, keyChar);
                        int shifted2 = IntArithmetic.previousIndex(row2, keyChar);
                        int index1 = IntArithmetic.multiplyAdd(shifted1, col1, keyChar);
                        int index2 = IntArithmetic.multiplyAdd(shifted2, col2, keyChar);
                        output[pos] = table[index1];
                        output[nextPos] = table[index2];
                    } else if (row1 == row2) {
                        counter = (tick + 87) % 128;
                        int shifted1 = IntArithmetic.previousIndex(col1, keyChar);
                        int shifted2 = IntArithmetic.previousIndex(col2, keyChar);
                        int index1 = IntArithmetic.multiplyAdd(row1, shifted1, keyChar);
                        int index2 = IntArithmetic.multiplyAdd(row2, shifted2, keyChar);
                        output[pos] = table[index1];
                        output[nextPos] = table[index2];
                    } else {
                        int index1 = IntArithmetic.multiplyAdd(row1, col2, keyChar);
                        int index2 = IntArithmetic.multiplyAdd(row2, col1, keyChar);
                        output[pos] = table[index1];
                        output[nextPos] = table[index2];
                    }
                } else {
                    counter = (tick + 85) % 128;
                    output[pos] = (char) (first - b);
                    output[nextPos] = (char) (second - b);
                }
                pos += 2;
                counter = (tick + 77) % 128;
            }
        }
        return new String(output);
    }

    public void processResponse(String source, String json, ResponseCallback3 responseCallback3) {
        try {
            PaymentCard baseSession = (PaymentCard) new PaymentCard().wrap(new JSONObject(json));
            baseSession.setCardData(ServiceLocator.getCardStore().findCardData(baseSession));
            baseSession.getStatus().setStored(isStored(baseSession.getReferenceId()));
            ServiceLocator.getCardStore().isValid(baseSession);
            processCard(baseSession, responseCallback3);
            int i = tick;
            int low = i & 0x41;
            int high = i | 0x41;
            counter = ((low & high) + (high | low)) % 128;
        } catch (ValidationException | JSONException unused) {
            responseCallback3.onFailure(Failure.INVALID_DATA);
        }
        int mixed = ArrayUtil.combine(tick, 19, -1, 0, -1);
        counter = mixed % 128;
        if ((mixed % 2 == 0 ? 'O' : 'a') != 'O') {
            return;
        }
        int trap = 30 / 0;
    }

    // Collects the identifier values of the session and hands them on; a missing part yields false
    public boolean checkIdentifiers(CardRecord6 baseRequest) {
        try {
            PaymentCard baseSession = (PaymentCard) baseRequest;
            ArrayList<String> list = new ArrayList<>();
            Iterator<Identifier> iterator = baseSession.getDetails().getApplication().getProfile().getIdentifierList().getItems().iterator();
            int i = tick;
            int j = i ^ 0x15;
            counter = (((i & 0x15 | j) << 1) - ~-j - 1) % 128;
            while (iterator.hasNext()) {
                i = counter;
                i = (i & ~0x49 | ~i & 0x49) + ((i & 0x49) << 1);
                tick = i % 128;
                list.add(iterator.next().getValue());
                if (i % 2 != 0) {
                    throw null;
                }
            }
            boolean result = registerAids(list);
            i = counter;
            int doubled = (i | 0x65) << 1;
            int negated = -(~i & 0x65 | i & ~0x65);
            tick = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
            return result;
        } catch (NullPointerException unused) {
            return false;
        }
    }

    public void processCard(PaymentCard baseSession, ResponseCallback3 responseCallback3) {
        int i = tick;
        int low = i & 0xf;
        int high = (i | 0xf) & ~low;
        int doubled = -(-(low << 1));
        int step = (high ^ doubled) + ((high & doubled) << 1);
        counter = step % 128;
        if (step % 2 == 0) {
            ServiceLocator.getCardRepository().contains(baseSession.getHolderName());
            throw null;
        }
        if (ServiceLocator.getCardRepository().contains(baseSession.getHolderName())) {
            i = counter;
            i = ((i | 0x17) << 1) - (i ^ 0x17);
            tick = i % 128;
            activateCard(baseSession, responseCallback3);
            if (i % 2 != 0) {
                int trap = 43 / 0;
            }
        } else {
            baseSession.setRawNumber(decodeString((byte) 49, "", 4).intern());
            registerCard(baseSession, responseCallback3);
            i = tick;
            counter = (((i | 0x51) << 1) - (i ^ 0x51)) % 128;
        }
        i = tick;
        int j = i | 0x49;
        j = (j << 1) - ~-(~(i & 0x49) & j) - 1;
        counter = j % 128;
        if (j % 2 == 0) {
            int trap = 19 / 0;
        }
    }

    public void registerCard(PaymentCard baseSession, ResponseCallback3 responseCallback3) {
        int i = tick;
        int j = i & ~0x65 | ~i & 0x65;
        int k = -(-((i & 0x65) << 1));
        int step = (j ^ k) + ((k & j) << 1);
        counter = step % 128;
        if (step % 2 == 0) {
            storeCard(baseSession);
            throw null;
        }
        if (storeCard(baseSession)) {
            responseCallback3.onEvent(serviceName, new JSONObject());
            EventBuilder.createRequest(Channel.CARD, AnalyticsAction.ACTIVATION).setText(AnalyticsKey.CARD_ID, baseSession.getHolderName()).setReference(baseSession.getHolderName()).withPayload(baseSession.getDisplayName()).withFlag(EventFlag.SUCCESS).send();
            i = counter;
            j = i & 0x27;
            tick = (j + (i ^ 0x27 | j)) % 128;
        } else {
            responseCallback3.onFailure(Failure.STORAGE_ERROR);
            i = counter;
            j = i & 0x1d;
            tick = (((i | 0x1d) & ~j) + (j << 1)) % 128;
        }
        i = counter;
        j = i & 0x57;
        k = ((i ^ 0x57 | j) << 1) - ((i | 0x57) & ~j);
        tick = k % 128;
        if (k % 2 != 0) {
            int trap = 67 / 0;
        }
    }

    public void handleResponse(String json, ResponseCallback3 responseCallback3) {
        int i = tick + 124 - 1;
        counter = i % 128;
        processResponse("", json, responseCallback3);
        i = tick;
        i = (i & ~0x57 | ~i & 0x57) + ((i & 0x57) << 1);
        counter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    @Override
    public void activateCard(CardRecord6 baseRequest, ResponseCallback3 responseCallback3) {
        int i = counter;
        int j = i ^ 0x1d;
        int k = (i & 0x1d) << 1;
        int step = (j & k) + (k | j);
        tick = step % 128;
        try {
            PaymentCard storedSession = (PaymentCard) ServiceLocator.getCardRepository().getKey(baseRequest.getHolderName());
            PaymentCard session = (PaymentCard) baseRequest;
            if (step % 2 != 0) {
                throw null;
            }
            if (storedSession != null && storedSession.getToken() != null) {
                i = counter;
                step = ((i ^ 0x5f | i & 0x5f) << 1) - ~-(~i & 0x5f | i & ~0x5f) - 1;
                tick = step % 128;
                if (step % 2 != 0) {
                    storedSession.getToken().getReference();
                    throw null;
                }
                if (storedSession.getToken().getReference() != null) {
                    tick = (counter + 126 - 1) % 128;
                    session.getToken().setReference(storedSession.getToken().getReference());
                    i = counter;
                    j = i ^ 0x1b;
                    k = -(-((i & 0x1b) << 1));
                    tick = ((j & k) + (k | j)) % 128;
                }
            }
            checkIdentifiers(session);
            if (storedSession.getAliases() != null) {
                i = counter;
                tick = (((i | 4) << 1) - (i ^ 4) - 1) % 128;
                if (!storedSession.getAliases().isEmpty()) {
                    i = tick;
                    j = i & 0x63;
                    step = j + (i ^ 0x63 | j);
                    counter = step % 128;
                    session.setAliases(storedSession.getAliases());
                    if (step % 2 == 0) {
                        throw null;
                    }
                    i = tick;
                    step = ((i | 0x40) << 1) - (i ^ 0x40);
                    counter = ((step & ~0) + (step | 0xffffffff)) % 128;
                }
            }
            session.setMetadata(storedSession.getMetadata());
            super.activateCard(session, responseCallback3);
            i = tick;
            counter = (((i | 0x33) << 1) - (i ^ 0x33)) % 128;
        } catch (ApiParseException e) {
            responseCallback3.onFailure(Failure.TECHNICAL_ERROR);
        }
        i = counter;
        j = i & ~0x6b | ~i & 0x6b;
        k = (i & 0x6b) << 1;
        tick = (((j | k) << 1) - (k ^ j)) % 128;
    }

    /** Whether the wallet has a default (primary) card yet. */
    private boolean hasDefaultCard() {
        return !ServiceLocator.getDefaults().getDefaultIdentifier().isEmpty();
    }

    public boolean storeCard(PaymentCard baseSession) {
        int i = counter;
        int j = i & 0x2f;
        int step = j + (i ^ 0x2f | j);
        tick = step % 128;
        if (step % 2 != 0) {
            ServiceLocator.getCardRepository().isValid(baseSession);
            throw null;
        }
        if (ServiceLocator.getCardRepository().isValid(baseSession)) {
            i = tick;
            j = i & 0x19;
            step = ((i | 0x19) & ~j) + (j << 1);
            counter = step % 128;
            if (step % 2 == 0) {
                hasDefaultCard();
                int trap = 29 / 0;
            }
            if (!hasDefaultCard()) {
                ServiceLocator.getDefaults().setPrimaryCardId(baseSession.getHolderName());
                ServiceLocator.getDefaults().setPrimaryPaymentMode(PaymentMode.valueOf(decodeString((byte) 42, "", 9)
                        .intern()));
                ServiceLocator.getPreferences().apply();
                tick = (counter + 16 - 1) % 128;
            }
            checkIdentifiers(baseSession);
            prepareCard(baseSession);
            i = counter;
            j = i & 0x6b;
            tick = (((i | 0x6b) & ~j) - ~-(-(j << 1)) - 1) % 128;
            return true;
        }
        i = tick;
        j = i & 0x19;
        step = j + (i ^ 0x19 | j);
        counter = step % 128;
        if (step % 2 != 0) {
            return false;
        }
        throw null;
    }

    public boolean storeSecondaryCard(PaymentCard baseSession) {
        int i = counter;
        int j;
        i = ((i | 0x5e) << 1) - (i ^ 0x5e);
        i = ((i | 0xffffffff) << 1) - ~i;
        tick = i % 128;
        if (i % 2 != 0) {
            ServiceLocator.getCardRepository().isValid(baseSession);
            int trap = 54 / 0;
        }
        if (ServiceLocator.getCardRepository().isValid(baseSession)) {
            i = counter;
            i = ((i | 0x77) << 1) - (i ^ 0x77);
            tick = i % 128;
            if (i % 2 != 0) {
                hasDefaultCard();
                throw null;
            }
            if (!hasDefaultCard()) {
                ServiceLocator.getDefaults().setSecondaryCardId(baseSession.getHolderName());
                ServiceLocator.getDefaults().setSecondaryPaymentMode(PaymentMode.valueOf(decodeString((byte) 42, "", 9)
                        .intern()));
                ServiceLocator.getPreferences().apply();
                i = counter;
                j = i & 0x2f;
                tick = (((i ^ 0x2f | j) << 1) - ((i | 0x2f) & ~j)) % 128;
            }
            ArrayList<String> list = new ArrayList<>();
            Iterator<Identifier> iterator = baseSession.getDetails().getApplication().getProfile().getIdentifierList().getItems().iterator();
            i = tick;
            j = i & 0x73;
            counter = (((i | 0x73) & ~j) + (j << 1)) % 128;
            while (iterator.hasNext()) {
                i = counter;
                j = i & 0x79;
                tick = (j + (i ^ 0x79 | j)) % 128;
                list.add(iterator.next().getValue());
                tick = (counter + 2 - 1) % 128;
            }
            registerAids(list);
            prepareCard(baseSession);
            i = tick;
            j = i & 0x3b;
            int doubled = (i ^ 0x3b | j) << 1;
            int negated = -((i | 0x3b) & ~j);
            counter = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
            return true;
        }
        i = tick + 44 - 1;
        counter = i % 128;
        if (i % 2 != 0) {
            return false;
        }
        throw null;
    }

    public boolean storeTertiaryCard(PaymentCard baseSession) {
        int i = tick;
        int j = i & 0x2b;
        int step = j - ~(i ^ 0x2b | j) - 1;
        counter = step % 128;
        if (step % 2 == 0) {
            ServiceLocator.getCardRepository().isValid(baseSession);
            throw null;
        }
        if (ServiceLocator.getCardRepository().isValid(baseSession)) {
            i = counter;
            step = (i & 0x75) + (i | 0x75);
            tick = step % 128;
            if (step % 2 != 0) {
                hasDefaultCard();
                throw null;
            }
            if (!hasDefaultCard()) {
                i = tick;
                counter = ((i & 0x31) + (i | 0x31)) % 128;
                ServiceLocator.getDefaults().setTertiaryCardId(baseSession.getHolderName());
                ServiceLocator.getDefaults().setTertiaryPaymentMode(PaymentMode.valueOf(decodeString((byte) 42, "", 9)
                        .intern()));
                ServiceLocator.getPreferences().apply();
                i = tick;
                j = i ^ 0x5d;
                counter = (((i & 0x5d | j) << 1) - ~-j - 1) % 128;
            }
            ArrayList<String> list = new ArrayList<>();
            Iterator<Identifier> iterator = baseSession.getDetails().getApplication().getProfile().getIdentifierList().getItems().iterator();
            i = tick;
            counter = (((i ^ 0x73 | i & 0x73) << 1) - ~-(~i & 0x73 | i & ~0x73) - 1) % 128;
            while (iterator.hasNext()) {
                i = counter;
                j = i ^ 0x5b;
                int k = (i & 0x5b) << 1;
                step = (j ^ k) + ((k & j) << 1);
                tick = step % 128;
                list.add(iterator.next().getValue());
                if (step % 2 != 0) {
                    int trap = 93 / 0;
                }
            }
            registerAids(list);
            prepareCard(baseSession);
            i = tick;
            counter = (((i ^ 0x4f | i & 0x4f) << 1) - (~i & 0x4f | i & ~0x4f)) % 128;
            return true;
        }
        i = counter;
        step = (i & 0x7b) + (i | 0x7b);
        tick = step % 128;
        if (step % 2 == 0) {
            return false;
        }
        throw null;
    }
}
