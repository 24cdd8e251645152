package app.payment;

import app.util.StringBuilders;
import app.util.StringUtil;
import payment.KeyProvider;
import java.util.HashMap;
import java.util.Map;

public class PayloadParser {
    private static final String EMPTY_KEY_C = null;
    private static final String EMPTY_KEY_B = null;
    private static final String EMPTY_KEY_A = null;
    private static final int SEGMENT_LENGTH = 4;
    private final static int SHIFT_WIDTH = SEGMENT_LENGTH >> 1;
    private final Map<Character, Character> hexDigitMap = new HashMap<Character, Character>() {
        {
            this.put('A', '0');
            this.put('B', '1');
            this.put('C', '2');
            this.put('D', '3');
            this.put('E', '4');
            this.put('F', '5');
        }
    };
    private String suffix;
    private TransactionCrypto cipher = TransactionCryptoImpl.getInstance();
    private KeyProvider keyProvider = KeyProvider.getInstance();
    private String encodedId;
    private PaymentCard session;

    public PayloadParser(PaymentCard session) {
        this.session = session;
        this.loadEncodedId();
    }

    public static PayloadParser create(PaymentCard session) {
        return new PayloadParser(session);
    }

    // Keeps the last four characters of the padded decimal value of the hex input.
    private String decodeSegment(String number) {
        int segment = decrypt(SEGMENT_LENGTH, 65 - 24, '\u0000').intern()
                .concat(String.valueOf(Integer.parseInt(number, SEGMENT_LENGTH << SHIFT_WIDTH)))
                .length() - SEGMENT_LENGTH;

        return decrypt(SEGMENT_LENGTH, 65 - 24, '\u0000').intern()
                .concat(String.valueOf(Integer.parseInt(number, SEGMENT_LENGTH << SHIFT_WIDTH)))
                .substring(segment);
    }

    public PayloadParser loadEncodedId() {
        this.encodedId = StringUtil.joinWith(decrypt(12, 0, '\u5efb'),
                new StringBuilder().append(this.session.getRawText()));

        return this;
    }

    public byte[] buildPayload() {
        OrderInfo transactionDetail = this.session.getTlvTemplate().getServiceInfo().getOrder().getInfo();
        ServiceInfo merchantTags = this.session.getTlvTemplate().getServiceInfo();
        CvmCredential cvmCredential = CardState.currentCredential();

        String merchantName = merchantTags.getDescription();
        String merchantCode = merchantTags.getTags().getCode().substring(2, SEGMENT_LENGTH)
                .concat(merchantTags.getTags().getSuffix());

        String globalRep = (transactionDetail.getMedia() != null)
                ? transactionDetail.getMedia().getValue() : transactionDetail.getCover().getValue();
        String cvmExpDate = cvmCredential.getValue().substring(2);
        String terminalId = this.session.getRawText();
        String idSequence = this.decodeSegment(terminalId);

        String template = StringBuilders.create(merchantName).append(decrypt(1, 39, '\uc8a0').intern())
                .append(merchantCode).append(globalRep).append(cvmExpDate).append(idSequence).append(suffix)
                .toString();

        // Pad to an even number of characters before decoding.
        if (template.length() % 2 != 0) {
            template = StringUtil.joinWith(decrypt(1, 40, '\u0000'),
                    StringBuilders.create(template));
        }

        return Codec.decodeStripped(template);
    }

    public PayloadParser reloadEncodedId() {
        this.encodedId = StringUtil.joinWith(decrypt(12, 0b00001100, '\u0000'),
                new StringBuilder().append(this.session.getRawText()));

        return this;
    }

    public PayloadParser computeSuffix() {
        byte[] data = Codec.decodeStripped(this.encodedId);
        String response = Codec.toText(this.cipher.protectData(CardState.currentCredential(), data,
                this.session.getPaymentMode()));

        String firstRemainder = response.replaceAll(decrypt(6, 0b00011000, '\u0000').intern(), "");
        String secondRemainder = response.replaceAll(decrypt(9, 30, '\u0000').intern(), "");
        String mappedDigits = "";

        if (secondRemainder != null && !secondRemainder.isEmpty()) {
            for (char digit : secondRemainder.toCharArray()) {
                Character hex = digit;

                mappedDigits = StringBuilders.create(mappedDigits)
                        .append(this.hexDigitMap.get(hex).toString()).toString();
            }
        }

        this.suffix = (firstRemainder + mappedDigits).substring(0, SEGMENT_LENGTH - 1);

        return this;
    }

    private static String decrypt(int length, int OFFSET, char mask) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (SCRAMBLE_TABLE[OFFSET + i] ^ (i * SCRAMBLE_SEED) ^ mask);
        }
        return new String(result);
    }

    private static char[] SCRAMBLE_TABLE = {};
    private static long SCRAMBLE_SEED = 8293929183017048737L;
}
