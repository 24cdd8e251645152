package app.payment;

import app.util.ArrayUtil;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.PinType;
import com.cysafen.cbp.wallet.common.model.WalletModelFlags;
import com.snappydb.SnappydbException;

import java.nio.charset.StandardCharsets;

public class CvmVerifier2 extends CvmVerifier {
    private static char[] scrambleKey = {};
    private static int lastIndex;
    private static int nextIndex = 1;

    /**
     * Verifies the fingerprint CVM of the session.
     *
     * @param cvm Session to verify.
     */
    @EventHandler(
            priority = 5,
            scheme = CardOperation.VISA,
            pinTypes = {
                    PinType.CARD_PIN_EXTERNAL,
                    PinType.CARD_PIN_INTERNAL,
                    PinType.WALLET_PIN_INTERNAL
            }
    )
    public void onPinRequest(FingerprintCvmSession cvm) {
        int counter = lastIndex + 111;
        nextIndex = counter % 128;
        if (counter % 2 != 0) {
            verifyCvm(cvm, false);
        } else {
            verifyCvm(cvm, true);
        }
        counter = lastIndex + 77;
        nextIndex = counter % 128;
        if (counter % 2 == 0) {
            int ignored = 68 / 0;
        }
    }

    /**
     * Verifies the mobile PIN of the request.
     *
     * @param mobilePinCvm Request to verify.
     */
    @EventHandler(
            priority = 5,
            scheme = CardOperation.VISA,
            pinTypes = {
                    PinType.CARD_PIN_EXTERNAL,
                    PinType.CARD_PIN_INTERNAL,
                    PinType.WALLET_PIN_INTERNAL
            }
    )
    public void onMobilePinRequest(MobilePinCvm mobilePinCvm) {
        nextIndex = (lastIndex + 29) % 128;
        String cardId = mobilePinCvm.getCardId();
        try {
            CvmSession session = (CvmSession) findCard(cardId);
            if (processCvmWithFallback(session, CvmType.MOBILE_PIN, mobilePinCvm.getData(), CardData.MOBILE_PIN)) {
                OperationResult result = OperationResult.fromIdValue(CvmHelpers.getWalletState().lookupStatus(6));
                EventBus2.getBus(cardId).post(result);
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.MOBILE_PIN, cardId));
                mobilePinCvm.complete(cardId);
                mobilePinCvm.finish();
                nextIndex = (lastIndex + 103) % 128;
            }
        } catch (MessageException e) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.MOBILE_PIN, Failure.NOT_FOUND, cardId));
            mobilePinCvm.complete(cardId);
            mobilePinCvm.complete(Failure.NOT_FOUND);
        }
        nextIndex = (lastIndex + 29) % 128;
    }

    /**
     * Verifies the fingerprint CVM of the request.
     *
     * @param fingerprintCvm Request to verify.
     */
    @EventHandler(
            priority = 5,
            scheme = CardOperation.VISA,
            pinTypes = {
                    PinType.CARD_PIN_EXTERNAL,
                    PinType.CARD_PIN_INTERNAL,
                    PinType.WALLET_PIN_INTERNAL
            }
    )
    public void onFingerprintRequest(FingerprintCvm fingerprintCvm) {
        lastIndex = (nextIndex + 53) % 128;
        verifyCvm(fingerprintCvm, true);
        int counter = nextIndex + 125;
        lastIndex = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
    }

    private void verifyCvm(BaseResponder operation, boolean useMpin) {
        CardData data = useMpin ? CardData.PRIMARY : CardData.FALLBACK;
        String decoded;
        if (useMpin) {
            lastIndex = (nextIndex + 79) % 128;
            decoded = decodeText(true, new int[]{}, null);
        } else {
            decoded = decodeText(true, new int[]{}, "");
        }
        decoded.intern();
        String cardId = operation.getCardId();
        try {
            byte[] pinBlock;
            if (WalletModelFlags.isSupported()) {
                pinBlock = CvmManager2.getInstance5().getPayload();
            } else {
                pinBlock = CvmManager2.getInstance6().readData(cardId);
                lastIndex = (nextIndex + 77) % 128;
            }
            if (processCvmWithFallback((CvmSession) findCard(cardId), CvmType.FINGERPRINT, pinBlock, data)) {
                EventBus2.getBus(cardId).post(OperationResult.fromIdValue(CvmHelpers.getWalletState().lookupStatus(6)));
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(data, cardId));
                operation.setReference2(cardId);
                operation.sendRequest();
            }
        } catch (MessageException | SnappydbException e) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(data, Failure.NOT_FOUND, cardId));
            operation.setReference2(cardId);
            operation.handleFailure(Failure.NOT_FOUND);
        } catch (DecodedMessageException parseException) {
            reportFailure(data, cardId);
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(data, Failure.PARSE_ERROR, cardId));
            operation.setReference2(cardId);
            operation.handleFailure(Failure.PARSE_ERROR);
        } catch (SecurityException e) {
            reportFailure(data, cardId);
            operation.setReference2(cardId);
            operation.handleFailure(Failure.SECURITY_ERROR);
        }

    }

    // Rebuilds a string from a slice of the scramble key.
    private static String decodeText(boolean reverse, int[] layout, String flags) {
        byte[] flagBytes = flags != null ? flags.getBytes(StandardCharsets.ISO_8859_1) : null;
        int start = layout[0];
        int length = layout[1];
        int shift = layout[2];
        int rotation = layout[3];
        char[] chars = new char[length];
        System.arraycopy(scrambleKey, start, chars, 0, length);
        if (flagBytes != null) {
            lastIndex = (nextIndex + 109) % 128;
            char[] decoded = new char[length];
            char previous = '\0';
            for (int index = 0; index < length; index++) {
                int counter = nextIndex;
                lastIndex = (counter + 17) % 128;
                if (flagBytes[index] == 1) {
                    int branch = counter + 121;
                    lastIndex = branch % 128;
                    if (branch % 2 != 0) {
                        decoded[index] = (char) ((chars[index] % 0 >> 0) - previous);
                    } else {
                        decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                    }
                } else {
                    decoded[index] = (char) ((chars[index] << 1) - previous);
                }
                previous = decoded[index];
                lastIndex = (counter + 125) % 128;
            }
            chars = decoded;
        }
        if (rotation > 0) {
            char[] buffer = new char[length];
            ArrayUtil.rotateCopy(chars, 0, buffer, 0, length, length, rotation, buffer, 0, chars, rotation, buffer, rotation, chars, 0);
        }
        if (reverse) {
            char[] reversed = new char[length];
            int index = 0;
            while (index < length) {
                int counter = lastIndex + 65;
                nextIndex = counter % 128;
                if (counter % 2 != 0) {
                    reversed[index] = chars[length - index - 1];
                    index++;
                } else {
                    reversed[index] = chars[(length - index) % 0];
                    index += 49;
                }
            }
            chars = reversed;
        }
        if (shift > 0) {
            for (int index = 0; index < length; index++) {
                chars[index] -= layout[2];
            }
        }
        return new String(chars);
    }
}
