/*
 * Holds a token as a 14-byte head and a body, joins them into one byte array with toBytes, and
 * splits one at offset 14 with parse. The constructor, the setters and getBody work on copies of
 * the arrays, while getHead returns the stored head itself. Each accessor also updates the shared
 * static counters guard and round, and some parities make it throw.
 */
package app.payment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class TokenPair {
    public static final int BODY_SIZE = 40;
    public static final int HEADER_SIZE = 14;
    private static final int TOTAL_SIZE = 54;
    // Obfuscation counters; the parity of their sums picks a failing branch.
    private static int guard = 0;
    private static int round = 1;
    private byte[] head;
    private byte[] body;

    public TokenPair(byte[] headBytes, byte[] bodyBytes) {
        // clone makes shallow copies of the byte arrays, so later writes to the caller's arrays do
        // not reach this token.
        this.head = (byte[]) headBytes.clone();
        this.body = (byte[]) bodyBytes.clone();
    }

    public byte[] getHead() {
        // With guard at 0, next is 111 here and 31 below, both odd, so neither throw runs.
        int next = guard + 111;
        round = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        byte[] bytes = this.head;
        next = guard + 31;
        round = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return bytes;
    }

    public byte[] getBody() {
        round = (guard + 21) % 128;
        byte[] bytes = this.body.clone();
        // With guard at 0, round is 21 and next is 116, which is even, so the copy is returned and
        // guard becomes 116.
        int next = round + 95;
        guard = next % 128;
        if (next % 2 != 0) {
            int trap = 80 / 0;
        }
        return bytes;
    }

    public byte[] toBytes() throws IOException {
        // The 54-byte capacity is only a sizing hint: the output holds head first, then body,
        // whatever their lengths.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(TOTAL_SIZE);
        byteArrayOutputStream.write(this.head);
        byteArrayOutputStream.write(this.body);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        round = (guard + 11) % 128;
        return byteArray;
    }

    public void setHead(byte[] bytes) {
        int next = guard + 49;
        round = next % 128;
        // The head is replaced before the parity check, so when an even next reaches throw null,
        // the new head is already stored.
        byte[] copy = bytes.clone();
        this.head = copy;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public void setBody(byte[] bytes) {
        guard = (round + 99) % 128;
        // As in setHead, the body is stored before the check. An odd next then ends in an
        // ArithmeticException from division by zero.
        this.body = bytes.clone();
        int next = round + 17;
        guard = next % 128;
        if (next % 2 != 0) {
            int trap = 63 / 0;
        }
    }

    public static TokenPair parse(byte[] bytes) {
        // The split follows HEADER_SIZE: the head takes the bytes from 0 up to 14, and the body
        // range starts at 14.
        byte[] headBytes = ObjectUtils.copyOfRange(bytes, 0, 14);
        byte[] bodyBytes = ObjectUtils.copyOfRange(bytes, 14, 40);
        TokenPair tokenPair = new TokenPair(headBytes, bodyBytes);
        int next = guard + 75;
        round = next % 128;
        if (next % 2 == 0) {
            int trap = 76 / 0;
        }
        return tokenPair;
    }
}
