package app.payment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The card's answers to the terminal's commands in a contactless exchange (CardDataFetcher,
 * CardTransactionProcessor), for the card chosen in {@link SecureConfig} and the command it holds:
 * the selection of the payment system or of the card's application, the processing options, and
 * the terminal's data that come with the GET PROCESSING OPTIONS command.
 */
public class SecureCardProcessor {

    private static final int HEADER_LENGTH = 5;
    private static final byte[] OK = {(byte) 0x90, 0x00};
    private static final byte[] FILE_NOT_FOUND = {0x6A, (byte) 0x82};
    private static final byte[] RECORD_NOT_FOUND = {0x6A, (byte) 0x83};
    private static final byte[] CONDITIONS_NOT_SATISFIED = {0x69, (byte) 0x85};

    private static SecureCardProcessor instance;

    public static synchronized SecureCardProcessor getInstance() {
        if (instance == null) {
            instance = new SecureCardProcessor();
        }
        return instance;
    }

    /** The chosen card as a payment card. */
    public PaymentCard getCard(CardRecord6 record) {
        if (record == null || record instanceof PaymentCard) {
            return (PaymentCard) record;
        }
        return new PaymentCard(record);
    }

    /**
     * The answer to the selection of the payment system: its name as selected and a directory
     * entry for each application (AID) of the chosen card, in the card's order of priority.
     */
    public byte[] buildDefaultSelectResponse() throws IOException {
        List<PaymentCard.Identifier> aids = aidsOf(getCard(SecureConfig.getPendingConfig()));
        if (aids == null || aids.isEmpty()) {
            return FILE_NOT_FOUND;
        }
        ByteArrayOutputStream entries = new ByteArrayOutputStream();
        int priority = 1;
        try {
            for (PaymentCard.Identifier aid : aids) {
                byte[] entry = ObjectUtils.concatenate(tlv(0x4F, HexCodec.fromHex(aid.getValue())),
                        tlv(0x87, new byte[]{(byte) priority++}));
                write(entries, tlv(0x61, entry));
            }
        } catch (HexDecodeException e) {
            return FILE_NOT_FOUND;
        }
        byte[] proprietary = tlv(0xA5, tlv(0xBF0C, entries.toByteArray()));
        return ObjectUtils.concatenate(tlv(0x6F, ObjectUtils.concatenate(tlv(0x84, selectedName()), proprietary)), OK);
    }

    /** The answer to the selection of the card's application: the AID as selected and the card's label. */
    public byte[] buildSelectResponse() throws IOException {
        PaymentCard card = getCard(SecureConfig.getPendingConfig());
        byte[] proprietary = new byte[0];
        if (card != null && card.getDisplayName() != null) {
            proprietary = tlv(0x50, card.getDisplayName().getBytes());
        }
        return ObjectUtils.concatenate(tlv(0x6F, ObjectUtils.concatenate(tlv(0x84, selectedName()), tlv(0xA5, proprietary))), OK);
    }

    /**
     * The answer to GET PROCESSING OPTIONS: the card's data that its setup keeps in the card's data
     * record, or "conditions not satisfied" where the card has none.
     */
    public byte[] buildGpoResponse() throws IOException {
        PaymentCard card = getCard(SecureConfig.getPendingConfig());
        byte[] data = card == null || card.getCardData() == null ? null : card.getCardData().getPayload();
        if (data == null || data.length == 0) {
            return CONDITIONS_NOT_SATISFIED;
        }
        return ObjectUtils.concatenate(tlv(0x77, data), OK);
    }

    /**
     * The answer to READ RECORD (OnlineProcessor): the chosen card's issuer record in a record
     * template, or "record not found" where the card has none.
     */
    public byte[] buildResponse() throws IOException {
        String record = issuerRecordOf(getCard(SecureConfig.getPendingConfig()));
        if (record == null || record.isEmpty()) {
            return RECORD_NOT_FOUND;
        }
        try {
            return ObjectUtils.concatenate(tlv(0x70, HexCodec.fromHex(record)), OK);
        } catch (HexDecodeException e) {
            throw new IOException(e);
        }
    }

    /** Whether the payment with the given card can complete: the card is there and has its issuer record. */
    public boolean canComplete(CardRecord6 record) {
        String issuerRecord = issuerRecordOf(getCard(record));
        return issuerRecord != null && !issuerRecord.isEmpty();
    }

    /** The transaction data of a GET PROCESSING OPTIONS command: the values of its 83 template. */
    public byte[] parseTransactionData(byte[] command) {
        byte[] field = extractTerminalData(command);
        if (field.length >= 2 && (field[0] & 0xFF) == 0x83) {
            int length = Math.min(field[1] & 0xFF, field.length - 2);
            return ObjectUtils.copyOfRange(field, 2, 2 + length);
        }
        return field;
    }

    /** The data field of a command as the terminal sent it (the bytes its Lc counts). */
    public byte[] extractTerminalData(byte[] command) {
        if (command == null || command.length <= HEADER_LENGTH) {
            return new byte[0];
        }
        int length = Math.min(command[HEADER_LENGTH - 1] & 0xFF, command.length - HEADER_LENGTH);
        return ObjectUtils.copyOfRange(command, HEADER_LENGTH, HEADER_LENGTH + length);
    }

    private static byte[] selectedName() {
        return getInstance().extractTerminalData(SecureConfig.getData());
    }

    private static String issuerRecordOf(PaymentCard card) {
        try {
            return card.getProfile().getDetails().getContactless().getPaymentData().getApplication()
                    .getRecords().getIssuerRecord().getValue();
        } catch (NullPointerException missing) {
            return null;
        }
    }

    private static List<PaymentCard.Identifier> aidsOf(PaymentCard card) {
        try {
            return card.getDetails().getApplication().getProfile().getIdentifierList().getItems();
        } catch (NullPointerException missing) {
            return null;
        }
    }

    // One BER-TLV: the tag (one or two bytes), the length and the value
    private static byte[] tlv(int tag, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (tag > 0xFF) {
            out.write(tag >> 8);
        }
        out.write(tag & 0xFF);
        if (value.length > 0x7F) {
            out.write(0x81);
        }
        out.write(value.length);
        write(out, value);
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }
}
