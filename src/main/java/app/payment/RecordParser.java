package app.payment;

import com.cysafen.cbp.generic.common.model.CardModelException;

/**
 * A record of the card as BER-TLV bytes (CardValidator checks the card's record before a GPO
 * answer): {@link #validate} fails where the record is empty or a tag or length runs past its end.
 */
public final class RecordParser {

    private final byte[] bytes;

    private RecordParser(byte[] bytes) {
        this.bytes = bytes;
    }

    public static RecordParser parse(byte[] bytes) {
        return new RecordParser(bytes);
    }

    public void validate() throws CardModelException {
        if (bytes == null || bytes.length == 0) {
            throw new CardModelException("empty record");
        }
        int index = 0;
        while (index < bytes.length) {
            // Tag: a first byte with its low five bits set goes on while bit 8 of the next is set.
            if ((bytes[index++] & 0x1F) == 0x1F) {
                while (index < bytes.length && (bytes[index] & 0x80) != 0) {
                    index++;
                }
                index++;
            }
            if (index >= bytes.length) {
                throw new CardModelException("record tag without length");
            }
            // Length: one byte below 0x80, else its low bits count the bytes that follow.
            int length = bytes[index++] & 0xFF;
            if (length > 0x80) {
                int count = length & 0x7F;
                if (count > 3 || index + count > bytes.length) {
                    throw new CardModelException("record length out of range");
                }
                length = 0;
                for (int i = 0; i < count; i++) {
                    length = (length << 8) | (bytes[index++] & 0xFF);
                }
            } else if (length == 0x80) {
                throw new CardModelException("record length out of range");
            }
            index += length;
            if (index > bytes.length) {
                throw new CardModelException("record value past its end");
            }
        }
    }
}
