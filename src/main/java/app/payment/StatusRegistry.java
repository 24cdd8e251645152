/*
 * Tracks a registration state for each invoice id in one static, synchronized map shared by all
 * instances, and sends transaction requests. register schedules or cancels work for an id
 * depending on the new state and then stores it. setStatus maps a boolean to ACTIVE or
 * UNREGISTERED and goes through register. Readers treat an id that is absent as UNREGISTERED.
 * Every state-changing or reading method locks on the instance.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusRegistry extends BaseUseCase {

    private static final int DEFAULT_LIMIT = 10;
    private static final int MAX_ATTEMPTS = 5;
    private static final int RETRY_LIMIT = 10;

    /**
     * Keyed by invoice id. It is static, so every instance sees the same entries.
     */
    public static final Map<String, RegistrationState> statuses;

    static {
        // init string decryption table
        initTables();

        statuses = Collections.synchronizedMap(new HashMap<String, RegistrationState>());
    }

    /**
     * Created on the first getInstance call and returned on every later one.
     */
    private static StatusRegistry instance;

    private static int decodeShift, decodeBase, decodeOffset;
    private static byte[] encodedBytes;
    private static short[] encodedShorts;

    /**
     * Sets the fields that decodeString reads. The static block runs this before anything else.
     * encodedShorts is left unset here, so decodeString takes its byte-table branches.
     */
    public static void initTables() {

        decodeShift = 26;
        encodedBytes = new byte[]{28, 2, -6, -13, 4, 13, -14, 83, -83,
                10, 1, -12, 84, -78, 5, 73, -68, -1, -15, 2, 3,
                -1, 0, -5, 2, 83, -84, 5, 1, 78,
                -68, -1, -13, 9, -7, -8, 19, 69, -76,
                11, -8, -11, 6, 9, 1, -1, -13, 15,
                67, -75, 8, -2, -3, 5};
        decodeBase = -1952829034;
        decodeOffset = -1789821867;
    }

    public static StatusRegistry getInstance() {
        if (instance == null) {
            instance = new StatusRegistry();
        }

        return instance;
    }

    @Override
    public void onTimedOut(String invoiceId) {
        // Goes through ServiceLocator rather than this, so the timeout clears the state in
        // whichever registry the locator supplies.
        ServiceLocator.getStatusRegistry().setStatus(invoiceId, false);
    }

    public boolean unsupported(String uid) {
        // Always throws, so no boolean is ever returned.
        throw new UnsupportedOperationException(decodeString((short)0, (byte)0, 1952829034, -27, 1789821966).intern());
    }

    /**
     * Any state other than UNREGISTERED schedules work for the id, and UNREGISTERED cancels it.
     * The map is written only after that call.
     */
    public synchronized void register(String invoiceId, RegistrationState status) {
        if (!RegistrationState.UNREGISTERED.equals(status)) {
            schedule(invoiceId);
        } else {
            cancel(invoiceId);
        }
        statuses.put(invoiceId, status);
    }

    public int schemeCode(CardOperation cardScheme) {
        // MDES and VISA give 10 and any other scheme gives 5. A null scheme throws
        // NullPointerException at the switch.
        switch (cardScheme) {
            case MDES:
            case VISA:
                return 10;
            default:
                return 5;

        }
    }

    // Decodes a string from the encoded tables, reading them backwards.
    private static String decodeString(short key, byte mask, int index, int length, int firstChar) {
        StringBuilder sb = new StringBuilder();
        int shift = decodeShift;
        // A sum of -1 means the length is read from the table entry at decodeBase + index instead.
        // All index sums use int arithmetic and wrap on overflow.
        int count = length + shift;
        boolean lengthFromTable = count == -1;
        if (lengthFromTable) {
            if (encodedBytes == null) {
                count = (short)(encodedShorts[decodeBase + index] + shift);
            } else {
                count = (byte)(encodedBytes[decodeBase + index] + shift);
            }
        }
        if (count > 0) {
            int pos = index + count - 2 + decodeBase + (lengthFromTable ? 1 : 0);
            // The first char comes straight from the arguments. Each later char adds (entry + key)
            // ^ mask to the previous one, with pos stepping down through the table.
            char c = (char)(firstChar + decodeOffset);
            sb.append(c);
            for (int n = 1; n < count; n++) {
                short value;
                if (encodedBytes != null) {
                    value = (byte) (encodedBytes[pos] + key);
                } else {
                    value = (short) (encodedShorts[pos] + key);
                }
                pos--;
                c += value ^ mask;
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * An absent id counts as UNREGISTERED, so asking for UNREGISTERED on an unknown id returns
     * true.
     */
    public synchronized boolean hasStatus(final String invoiceId, final RegistrationState status) {

        RegistrationState regState;
        if (!statuses.containsKey(invoiceId)) {
            regState = RegistrationState.UNREGISTERED;

        } else {
            regState = statuses.get(invoiceId);

        }
        boolean eq = regState.equals(status);

        return eq;
    }

    public boolean isActive(final String invoiceId) {
        synchronized (this) {

            boolean active;
            RegistrationState regState;
            if (!statuses.containsKey(invoiceId)) {
                regState = RegistrationState.UNREGISTERED;

            } else {
                regState = statuses.get(invoiceId);

            }

            // Any stored state other than UNREGISTERED counts as active.
            if (!RegistrationState.UNREGISTERED.equals(regState)) {
                active = true;
            } else {
                active = false;
            }

            return active;
        }
    }

    public void requestData(CardRecord6 baseRequest, CardRequest cardRequest, List<String> uids, JsonModel requestData, EventReporter reporter) {
        try {
            // Serializing first means a JSONException from toJson is reported as JSON_ERROR. The
            // catches run from most to least specific, and each failure is reported with the card
            // alias instead of being rethrown.
            final JSONObject request = requestData.toJson();
            PaymentService4.TransactionRequest.waitBeforeRetry().createRequest().sendTransaction(ServiceLocator.getAccount().getWalletId(), baseRequest, cardRequest, reporter, request);
        } catch (final ClassNameErrorMessage e) {
            reporter.sendFailure(Failure.TRANSACTION_ERROR, baseRequest.getCardAlias());
        } catch (final JSONException jse) {
            reporter.sendFailure(Failure.JSON_ERROR, baseRequest.getCardAlias());
        } catch (final Exception e) {
            reporter.sendFailure(Failure.UNEXPECTED_ERROR, baseRequest.getCardAlias());
        }
    }

    public void setStatus(final String invoiceId, final boolean isActive) {
        synchronized (this) {
            final RegistrationState status;

            if (isActive) {
                status = RegistrationState.ACTIVE;

            } else {
                status = RegistrationState.UNREGISTERED;

            }
            // The lock is reentrant, so calling the synchronized register while holding this
            // monitor does not block.
            register(invoiceId, status);
        }
    }
}
