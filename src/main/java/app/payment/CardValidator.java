/*
 * Decides whether a contactless payment may go ahead by combining an issuer check, the account's
 * low value payment (LVP) authorization, the online state and flag bits in the decoded request.
 * getInstance keeps one shared validator and loads it with the request bytes and card, so isValid
 * must run after getInstance for the same request. isValid sets status to FAILURE only when the
 * card record fails to parse or validate, and getResult maps that status to a BuValue.
 */
package app.payment;

import com.cysafen.cbp.generic.broadcast.RiskParameterError;
import com.cysafen.cbp.generic.common.model.CardModelException;

import java.util.BitSet;

public final class CardValidator extends RequestDispatcher {

    private CryptoHelper keyHolder = CryptoHelper.getInstance();
    /**
     * Reset at the start of every isValid call, so a FAILURE never carries over to a later
     * request.
     */
    private Command status = Command.NONE;
    private PaymentCard card;
    private static CardValidator instance;

    private CardValidator() {
    }

    // Offset and length of the flag bytes read from the decoded request.
    private static final byte TAG_A = (byte) 0x02;
    private static final byte TAG_B = (byte) 0x21;

    // Offsets and lengths of the fields checked against the card data.
    private static final int LEN_D = 6;
    private static final int OFFSET_K = 18;
    private static final int LEN_E = 2;
    private static final int LEN_F = 6;

    /**
     * Each call overwrites the data and card of the one shared instance, so a validator obtained
     * earlier also sees the newest request.
     */
    public static CardValidator getInstance(byte[] data, PaymentCard cardSession) {
        if (instance == null) {
            instance = new CardValidator();
        }
        instance.setData(data);
        instance.setCard(cardSession);
        return instance;
    }

    @Override
    public Object getResult() {
        // A chain of the GPO checks reads a BuValue: a card model failure is missing data, a refused
        // low value payment asks for a CVM.
        return getStatus() == Command.FAILURE ? BuValue.DATA_MISSING : BuValue.CVM_REQUIRED;
    }

    public Command getStatus() {
        return status;
    }

    @Override
    public boolean isValid() {
        status = Command.NONE;
        final byte[] credentials = keyHolder.extractPayload(this.data);
        final PaymentCard.CardApplication cardApp =
                card.getProfile().getDetails().getContactless().getPaymentData().getApplication();
        final FlagRecord cfg = (FlagRecord) card.getAccount();
        byte[] numBytes = new byte[LEN_D];
        // Copies six payload bytes starting at offset LEN_F (6), that is bytes 6 to 11, into the
        // number passed to the issuer check.
        System.arraycopy(credentials, LEN_F, numBytes, 0, LEN_D);
        final boolean issuerVerified = registerHandlers(
                Codec.bytes2i(numBytes),
                Codec.decodeStripped(cardApp.getIdentifier()),
                ObjectUtils.copyOfRange(credentials, OFFSET_K, LEN_E),
                card
        );
        final boolean lvpAuthorized = cfg.isLvpAuthorized();
        // LVP not authorized while offline returns false and reports CARD_LVP_NOT_AUTHORIZED. LVP
        // authorized with a failed issuer check while offline returns false without a report.
        // Every other case, including LVP not authorized but online, goes on to the record check.
        if (!lvpAuthorized || !issuerVerified && !CardState.isOnline()) {
            // Without low value payment authorization the check only goes on when online.
            if (cfg.isLvpAuthorized() || !CardState.isOnline()) {
                if (!cfg.isLvpAuthorized() && !CardState.isOnline()) {
                    RiskErrorNotifier.notifyError(RiskParameterError.CARD_LVP_NOT_AUTHORIZED);
                }
                return false;
            }
        }
        try {
            RecordParser.parse(Codec.decodeStripped(CardState.resolveRecord(card).getValue())).validate();
            byte[] flags = new byte[TAG_B];
            // Copies 33 (TAG_B) bytes from payload offset 2 (TAG_A), so flags[1] and flags[2] are
            // payload bytes 3 and 4.
            System.arraycopy(credentials, TAG_A, flags, 0, TAG_B);
            // BitSet.valueOf numbers bits from the least significant end, so bit 6 is the 0x40
            // mask: a byte of 0x45 sets the flag, and 0x05 leaves it clear.
            boolean lowValueFlag = BitSet.valueOf(new byte[]{flags[1]}).get(6);
            boolean terminalFlag = BitSet.valueOf(new byte[]{flags[2]}).get(6);
            if (!lowValueFlag) {
                return true;
            }
            if (CardState.isOnline()) {
                return true;
            }
            // The request is refused only when the low value flag is set, the card is offline and
            // the terminal flag is set.
            if (!terminalFlag) {
                return true;
            }
            RiskErrorNotifier.notifyError(RiskParameterError.TPE_LVP_NOT_AUTHORIZED);
            return false;
        } catch (CardModelException e) {
            status = Command.FAILURE;
            return false;
        }
    }

    private void setCard(PaymentCard card) {
        this.card = card;
    }
}
