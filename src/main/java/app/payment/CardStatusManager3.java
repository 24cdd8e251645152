/*
 * Turns a card's new status into events on that card's token-specific event bus. The card's token
 * reference is looked up first, and each handled status posts an operation result or starts a CVM
 * reset followed by activation. If that work throws an ApiParseException, a response type is
 * resolved from the key table, and when it equals VOID_REQUIRED the card is moved to the VOID
 * status through the card operations service. The class is used as one lazily created shared
 * instance.
 */
package app.payment;

import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.ResponseType;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.CvmType;

public class CardStatusManager3 {
    /**
     * Created on the first getInstance call and then reused by later calls.
     */
    private static app.payment.CardStatusManager3 instance = null;
    private static char[] keyTable = "".toCharArray();
    private static long keyMask = 6944441100028412057L;

    // Decodes a string from the key table
    private static String decodeString(int length, int offset, char mask) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // Each output character is the table character XORed with the low 16 bits of i times
            // keyMask and with mask, so offset plus length must stay within keyTable.
            result[i] = (char) (keyTable[offset + i] ^ (i * keyMask) ^ mask);
        }
        return new String(result);
    }

    /**
     * Builds the instance only while the field is still null.
     */
    public static CardStatusManager3 getInstance() {
        if (instance == null) {
            instance = new CardStatusManager3();
        }
        return instance;
    }

    public void applyStatus(String cardId, CardStatus status, String username) {
        try {
            // Every branch below posts to the bus keyed by this token reference rather than by the
            // card id.
            String nfcToken = ServiceLocator.getCardRepository().getKey(cardId).getTokenRef();
            switch (status) {
                case PERSONALIZED:
                    EventBus2.getBus(nfcToken).post(OperationResult.fromId(4));
                    return;
                case PERSONALIZED_WITHOUT_CVM:
                    EventBus2.getBus(nfcToken).post(OperationResult.fromId(1));
                    return;
                case PERSONALIZED_WITH_RESETTING_CVM:
                    // The mobile PIN reset is broadcast before the activation task is posted to
                    // the bus.
                    ServiceLocator.getCvmManager().broadcast(nfcToken, EventCause.RESETTING, CvmType.MOBILE_PIN);
                    EventBus2.getBus(nfcToken).post(new ActivationTask(nfcToken, false, RequestMode.DEFAULT));
                    return;
                case SUSPENDED:
                case SUSPENDED_PERSO:
                case SUSPENDED_INIT:
                case SUSPENDED_BY_USER:
                    EventBus2.getBus(nfcToken).post(OperationResult.fromId(9));
                    break;
                case STOPPED:
                    EventBus2.getBus(nfcToken).post(OperationResult.fromId(3));
                    break;
                // Statuses not listed here post nothing.
                default:
                    break;
            }
        } catch (ApiParseException e) {
            // Only an ApiParseException is handled here; other exceptions propagate to the caller.
            Object cardKey = ResponseType.from(decodeString(4, 0, (char) 0xA017).intern());
            boolean isResponseType = cardKey.equals(ResponseType.VOID_REQUIRED);
            if (isResponseType) {
                sendStatusUpdate(cardId, username);
            }
        }
    }

    private void sendStatusUpdate(String cardId, String username) {
        // The username is converted into the card operation passed along with the VOID status.
        CardOperation cardOperation = CardOperation.fromValue(username);
        ServiceLocator.getCardOperations().updateStatus(cardId, new CardCallback() {
            @Override
            public void logMessage(String message) {
                // No action needed
            }

            @Override
            public void reportFailure(Failure failure, String key) {
                // A failed status update posts only the failure key to the shared bus; log
                // messages are dropped.
                EventBus2.post(key);
            }
        }, CardStatus.VOID, cardOperation);
    }
}
