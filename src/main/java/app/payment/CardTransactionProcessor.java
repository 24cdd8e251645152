/*
 * Adds the processing-options and fallback responses of a contactless payment to the parent's
 * command handling. getKeyBytes runs a chain of terminal-context, status and card checks. On
 * failure it maps the failure to notifications, analytics or an authentication request and returns
 * the failure's status word. On success it stores the parsed transaction data and either consumes
 * a session key or builds the response directly. getPayload is the annotated entry point and
 * delegates to loadPayload, whose dispatch reaches these overrides. decodeString rebuilds strings
 * from a character table, and the static counters here are separate from the parent's private
 * ones.
 */
package app.payment;

import app.util.ArrayRotator;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.generic.broadcast.RiskParameterError;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.DeviceLockState;
import com.snappydb.SnappydbException;

import java.io.IOException;

public class CardTransactionProcessor extends CardDataFetcher {

    // Counters that steer the branch selection below.
    private static int flowBranch;
    private static int flowCounter = 1;
    /**
     * Source for decodeString; each decoded string starts as a slice copied from this table.
     */
    private static char[] encodedChars = {};

    /**
     * Consumes one session key for the pending card, then builds the processing-options response.
     * If either call throws DecodedException, the missing credential is reported under the card's
     * display name, or under the resolved name when the card has none, and a fixed status is
     * returned. SnappydbException and IOException propagate to getKeyBytes, which catches them.
     */
    private byte[] consumeSessionKey() throws SnappydbException, IOException {
        int next = flowCounter + 19;
        flowBranch = next % 128;
        int parity = next % 2;
        try {
            ServiceLocator.getSessionKeys().forCard(SecureConfig.getPendingConfig()).consume();
            // The key is consumed first, so a failed consume never builds a response.
            return CvmHelpers.getPaymentRouter().buildGpoResponse();
        } catch (DecodedException e) {
            String aid = SecureConfig.resolveName();
            String label;
            if (SecureConfig.getPendingConfig().getDisplayName() != null) {
                label = SecureConfig.getPendingConfig().getDisplayName();
            } else {
                label = SecureConfig.resolveName();
                int afterName = flowCounter + 93;
                flowBranch = afterName % 128;
                int nameParity = afterName % 2;
            }
            reportTokenError(aid, label);
            return ObjectUtils.shortToBytes((short) 27013);
        }
    }

    // No payment key is left for the card: the payment fails for want of a credential.
    private void reportTokenError(String cardId, String label) {
        ServiceLocator.getEventNotifier().notifyError(EventCause.NO_CREDENTIAL, cardId);
        EventBuilder.createRequest(Channel.PAYMENT, AnalyticsAction.PAYMENT).setText(AnalyticsKey.CARD_ID, cardId)
                .setText(AnalyticsKey.LABEL, label).send();
    }

    /**
     * Reports whether the issuer flags of the card's contactless profile contain a decoded marker.
     * The two branches differ only in whether decodeString reverses the characters, and counter
     * parity picks which one runs.
     */
    private boolean hasExtendedProfile(PaymentCard paymentCard) {
        int next = flowCounter + 41;
        flowBranch = next % 128;
        String flags;
        String marker;
        if (next % 2 == 0) {
            flags = paymentCard.getProfile().getDetails().getContactless().getPaymentData().getApplication().getRecords().getIssuerData().getFlags();
            marker = decodeString(true, new int[]{}, "");
        } else {
            flags = paymentCard.getProfile().getDetails().getContactless().getPaymentData().getApplication().getRecords().getIssuerData().getFlags();
            marker = decodeString(false, new int[]{}, "");
        }
        return flags.contains(marker.intern());
    }

    /**
     * Entry point marked for the Visa scheme; it returns loadPayload's response unchanged and
     * never reads its argument.
     */
    @EventHandler(enabled = true, count = 7, scheme = CardOperation.VISA)
    public byte[] getPayload(EmptyValueRecord emptyValueRecord) {
        int next = flowCounter + 9;
        flowBranch = next % 128;
        int parity = next % 2;
        byte[] result = super.loadPayload();
        int after = flowCounter + 103;
        flowBranch = after % 128;
        int afterParity = after % 2;
        return result;
    }

    /**
     * Builds the processing-options response and records its outcome: a valid response posts code
     * 8, and any other response goes to handleMessage.
     */
    @Override
    public byte[] getKeyBytes() {
        String aid = SecureConfig.resolveName();
        PaymentCard card = CvmHelpers.getPaymentRouter().getCard(SecureConfig.getPendingConfig());
        setMode(TaskHolder.OperationType.CONTACTLESS);
        ResultHolder<BuValue> chain = ServiceLocator.getFailureResult();
        // The status and card checks are appended through the holder this returns, after the
        // terminal-context check; the outcome is read from chain.
        ResultHolder<BuValue> contextChain = chain.add(new TerminalContextCheck(ServiceLocator.getTerminalContext().getCurrent()));
        StatusBase statusCheck;
        // Cards whose issuer flags contain the marker get the extended status check, and all
        // others get the base one.
        if (hasExtendedProfile(card)) {
            int next = flowBranch + 3;
            flowCounter = next % 128;
            int parity = next % 2;
            statusCheck = StatusExtended.getExtendedInstance(SecureConfig.getData());
            int after = flowCounter + 85;
            flowBranch = after % 128;
            int afterParity = after % 2;
        } else {
            statusCheck = StatusBase.getInstance(SecureConfig.getData());
        }
        contextChain.add(statusCheck).add(CardValidator.getInstance(SecureConfig.getData(), card));
        byte[] payload;
        try {
            if (!chain.isValid()) {
                // The transaction and terminal data are stored or passed on, and the user is asked
                // to authenticate with a single CVM type.
                if (chain.getFailure() == BuValue.CVM_REQUIRED) {
                    int next = flowCounter + 19;
                    flowBranch = next % 128;
                    int parity = next % 2;
                    byte[] transactionData = CvmHelpers.getPaymentRouter().parseTransactionData(SecureConfig.getData());
                    ConfigStore.setTransactionData(transactionData);
                    byte[] terminalData = CvmHelpers.getPaymentRouter().extractTerminalData(SecureConfig.getData());
                    if (hasExtendedProfile(card)) {
                        // Only extended profiles also store the trailing bytes of the command as
                        // extra data.
                        ConfigStore.setExtraData(tailBytes(SecureConfig.getData()));
                    }
                    SecureConfig.applyConfig(SecureConfig.getPendingConfig());
                    EventNotifier notifier = ServiceLocator.getEventNotifier();
                    EventCause cause = EventCause.PAYMENT_CONTACTLESS;
                    CardRecord6 config = SecureConfig.getPendingConfig();
                    RiskParameterError riskError = RiskErrorNotifier.getLastError();
                    CvmType[] types = new CvmType[1];
                    CvmType type;
                    // Without a secure device lock the user must enter a mobile PIN; with one, a
                    // device unlock is requested instead.
                    if (!DeviceLockState.isSecure()) {
                        type = CvmType.MOBILE_PIN;
                    } else {
                        int lockCheck = flowBranch + 63;
                        flowCounter = lockCheck % 128;
                        if (lockCheck % 2 == 0) {
                            CvmType pinType = CvmType.MOBILE_PIN;
                            throw null;
                        }
                        type = CvmType.UNLOCK_DEVICE;
                    }
                    types[0] = type;
                    notifier.requestAuthentication(cause, transactionData, terminalData, config, riskError, types);
                    EventBuilder.createRequest(Channel.AUTHENTICATION_REQUESTED, AnalyticsAction.PAYMENT).setText(AnalyticsKey.CARD_ID, aid).send();
                    int after = flowCounter + 27;
                    flowBranch = after % 128;
                    int afterParity = after % 2;
                } else if (chain.getFailure() == BuValue.CARD_INVALIDATED) {
                    int next = flowCounter + 1;
                    flowBranch = next % 128;
                    int parity = next % 2;
                    ServiceLocator.getEventNotifier().notifyError(EventCause.INVALIDATED, SecureConfig.resolveName());
                    EventBus2.getDefaultBus().post(OperationResult.failedWithCode(9, Failure.CARD_INVALIDATED));
                } else if (chain.getFailure() == BuValue.DATA_MISSING) {
                    ServiceLocator.getEventNotifier().notifyError(EventCause.TRANSACTION_DATA_ERROR, SecureConfig.resolveName());
                    EventBuilder.createRequest(Channel.TRANSACTION_DATA_ERROR, AnalyticsAction.PAYMENT).setText(AnalyticsKey.CARD_ID, aid)
                            .withFailure(new Failure(Failure.Type.NULL_DATA,
                                    decodeString(true, new int[]{}, "").intern()
                                            + card.getProfile().getDetails().getContactless().getPaymentData().getApplication().getRecords().getIssuerData().getLabel()))
                            .send();
                }
                // Each failure, including one that matches none of the three cases above, returns
                // its own status word.
                payload = ObjectUtils.shortToBytes(chain.getFailure().getStatusWord());
            } else {
                // Transaction data is stored before deciding whether a session key has to be
                // consumed.
                ConfigStore.setTransactionData(CvmHelpers.getPaymentRouter().parseTransactionData(SecureConfig.getData()));
                // Without a prepared state, a session key is consumed. Otherwise the response is
                // built directly, and analytics record whether verification happened.
                if (!ConfigStore.isPrepared()) {
                    payload = consumeSessionKey();
                    EventBuilder.createRequest(Channel.PAYMENT_READY, AnalyticsAction.PAYMENT).setText(AnalyticsKey.CARD_ID, aid).send();
                } else {
                    payload = CvmHelpers.getPaymentRouter().buildGpoResponse();
                    Channel channel;
                    if (!ConfigStore.isVerified()) {
                        channel = Channel.PAYMENT_UNVERIFIED;
                    } else {
                        int next = flowBranch + 97;
                        flowCounter = next % 128;
                        int parity = next % 2;
                        channel = Channel.PAYMENT_READY;
                    }
                    EventBuilder.createRequest(channel, AnalyticsAction.PAYMENT).setText(AnalyticsKey.CARD_ID, aid).send();
                }
            }
        } catch (SnappydbException | SecurityException | IOException e) {
            reportError(aid);
            payload = ObjectUtils.shortToBytes((short) 27012);
        }
        // The response is appended to the chain that already holds the earlier checks, so the
        // outcome below is read together with them.
        chain.add(BytesCommand.of(payload));
        if (chain.isValid()) {
            sendCode(aid, 8);
        } else {
            handleMessage(aid);
        }
        return payload;
    }

    /**
     * Returns the parent's fallback response only when the StatusChecker check on the command
     * passes; otherwise it returns that check's failure status word.
     */
    @Override
    public byte[] getFallbackBytes() {
        ResultHolder<BuValue> chain = ServiceLocator.getFailureResult();
        chain.add(StatusChecker.getInstance(SecureConfig.getData()));
        byte[] payload;
        if (chain.isValid()) {
            int next = flowBranch + 5;
            flowCounter = next % 128;
            int parity = next % 2;
            payload = super.getFallbackBytes();
        } else {
            payload = ObjectUtils.shortToBytes(chain.getFailure().getStatusWord());
            int next = flowBranch + 99;
            flowCounter = next % 128;
            int parity = next % 2;
        }
        return payload;
    }

    // Decodes a string from the shared character table.
    private static String decodeString(boolean reverse, int[] params, String mask) {
        // params holds offset, length, shift and rotation in that order, and length characters are
        // copied from encodedChars starting at offset. With a mask, each output char is twice the
        // table char, plus one where the mask byte is 1, minus the previous output char, so every
        // char depends on the one before it. Rotation, reversal and subtracting shift from every
        // char then follow in that order.
        try {
            byte[] maskBytes = null;
            if (mask != null) {
                int next = flowCounter + 121;
                flowBranch = next % 128;
                int parity = next % 2;
                maskBytes = mask.getBytes("");
            }
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = encodedChars;
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            char[] decoded;
            if (maskBytes != null) {
                decoded = new char[length];
                char previous = '\0';
                for (int index = 0; index < length; index++) {
                    if (maskBytes[index] != 1) {
                        // For example, a table char of 40 after a previous output of 30 gives 80 -
                        // 30 = 50.
                        decoded[index] = (char) ((chars[index] << 1) - previous);
                    } else {
                        decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                    }
                    previous = decoded[index];
                }
            } else {
                decoded = chars;
            }
            if (rotation > 0) {
                char[] rotated = new char[length];
                ArrayRotator.rotate(decoded, 0, rotated, 0, length, length, rotation, rotated, 0, decoded, rotation, rotated, rotation, decoded, 0);
            }
            if (reverse) {
                int next = flowCounter + 61;
                int branch = flowBranch = next % 128;
                int parity = next % 2;
                char[] reversed = new char[length];
                int after = branch + 69;
                flowCounter = after % 128;
                int afterParity = after % 2;
                // Writes into a new array so that reading from decoded is never disturbed by the
                // writes.
                for (int index = 0; index < length; index++) {
                    reversed[index] = decoded[length - index - 1];
                }
                decoded = reversed;
            }
            if (shift > 0) {
                for (int index = 0; index < length; index++) {
                    // params[2] is the same value as shift, so each char is lowered by shift.
                    decoded[index] -= params[2];
                }
            }
            return new String(decoded);
        } catch (Throwable t) {
            // Rethrows any failure unchanged, checked exceptions included, without wrapping it.
            throw sneakyThrow(t);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception leave methods that do not declare it. The
     * RuntimeException return type only lets callers write throw, because the method never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
