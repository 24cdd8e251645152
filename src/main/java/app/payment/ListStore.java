/*
 * Keeps a list of StoredItem values in the encrypted database under one fixed key, and reads it
 * back as an empty list when the read fails. Secret requests and release pass through to the
 * service locator's secret provider. Keys and the store name are rebuilt at call time from the
 * static character table. One synchronized instance is shared, and each method also sets counter
 * or state from the other plus a fixed amount, modulo 128.
 */
package app.payment;

import com.snappydb.SnappydbException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListStore extends EncryptedDbStore implements ListStorage {
    private static ListStore instance;
    private static int counter;
    private static int state = 1;
    private static char[] byteData = {'\u6e7f', '\uf40f', '\u5a8b', '\ua13b', '\u07b3', 't', '\u9a01', '\u3487', '\ucf3a',
            '\u69a5', '\u0451', '\u9ed5'};
    private static long shortData = -8505009565409502605L;

    public static synchronized ListStore getInstance() {
        int current = state;
        // step is state + 15, so from the initial state of 1 it is 16 and even, which is the path
        // that creates or returns the instance; creation happens at most once, under the class
        // lock.
        int step = (current ^ 0xf) + ((current & 0xf) << 1);
        counter = step % 128;
        int parity = step % 2;
        int zero = 0;
        if ((parity != 0 ? 1 : 0) == 0) {
            if ((instance != null ? 1 : zero) != 1) {
                instance = new ListStore();
                int current2 = state;
                int sum = ((current2 | 0x52) << 1) - (current2 ^ 0x52);
                // These two lines give counter = (state + 81) % 128.
                int step2 = (sum & ~0) + (sum | 0xffffffff);
                counter = step2 % 128;
                int parity2 = step2 % 2;
            }
            ListStore store = instance;
            int current3 = counter;
            int low = current3 & 0x27;
            int high = current3 ^ 0x27 | low;
            // Since low is a subset of high, this is (counter & 0x27) + (counter | 0x27), that is
            // counter + 39.
            int step3 = (low & high) + (high | low);
            state = step3 % 128;
            int parity3 = step3 % 2;
            return store;
        }
        throw null;
    }

    // Decodes an obfuscated string from the character table.
    private static String decodeString(int length, int start, char mask) {
        // Each output char is the table char XORed with index * shortData and with mask, computed
        // as a long and cut to its low 16 bits. start + length must not exceed the 12 table
        // entries; the calls here use entries 0 to 4, 1 to 2 and 5 to 11.
        char[] chars = new char[length];
        int index = 0;
        while ((index < length ? 56 : 59) == 56) {
            int current = state;
            int step = current + 21;
            counter = step % 128;
            int parity = step % 2;
            chars[index] = (char) (byteData[start + index] ^ index * shortData ^ mask);
            index++;
            int step2 = current + 67;
            counter = step2 % 128;
            int parity2 = step2 % 2;
        }
        return new String(chars);
    }

    @Override
    public void saveAll(List<StoredItem> list) {
        int current = counter;
        int doubled = (current | 0x43) << 1;
        int negated = -(current ^ 0x43);
        int step = ((doubled | negated) << 1) - (negated ^ doubled);
        state = step % 128;
        int parity = step % 2;
        // An empty list stores an empty array; the key is the same five-char string that hasAnyKey
        // reads and that deleteAll removes when its step is even.
        putArrayDefault(decodeString(5, 0, '\u6e0c').intern(), (Serializable[]) list.toArray(new StoredItem[0]));
        int current2 = counter;
        int step2 = (current2 & ~0x11 | ~current2 & 0x11) - ~((current2 & 0x11) << 1) - 1;
        state = step2 % 128;
        int parity2 = step2 % 2;
    }

    @Override
    public List<StoredItem> hasAnyKey() {
        List<StoredItem> list;
        try {
            // Reads the list saved by saveAll; a SnappydbException or PaymentException yields a
            // new empty ArrayList rather than an exception.
            list = getListDefault(decodeString(5, 0, '\u6e0c').intern(), new PaymentException(), StoredItem.class);
        } catch (SnappydbException | PaymentException e) {
            ArrayList<StoredItem> empty = new ArrayList<>();
            int current = counter;
            int mixed = current | 0x4d;
            int step = (mixed << 1) - ~-(~(current & 0x4d) & mixed) - 1;
            state = step % 128;
            int parity = step % 2;
            return empty;
        }
        int current = counter;
        int step = (current ^ 0x69) + ((current & 0x69) << 1);
        state = step % 128;
        int parity = step % 2;
        return list;
    }

    @Override
    public byte[] getSecret() {
        int current = state;
        // step is state + 111; the bytes come from the service locator's secret provider.
        int step = ((current | 0x6f) << 1) - (current ^ 0x6f);
        counter = step % 128;
        byte[] secret;
        if ((step % 2 != 0 ? 2 : 85) != 2) {
            secret = ServiceLocator.getSecretProvider().getSecret();
        } else {
            secret = ServiceLocator.getSecretProvider().getSecret();
            int fault = 67 / 0;
        }
        int current2 = state;
        int low = current2 & 0x6f;
        int step2 = low + (current2 ^ 0x6f | low);
        counter = step2 % 128;
        if ((step2 % 2 != 0 ? 0 : 1) != 1) {
            int fault = 74 / 0;
            return secret;
        }
        return secret;
    }

    @Override
    public void deleteAll() {
        int current = state;
        int low = current & 0x6f;
        int high = current ^ 0x6f | low;
        int step = ((low | high) << 1) - (high ^ low);
        counter = step % 128;
        // step is state + 111, so from a state of 1 it is 112 and even, which removes the
        // five-char list key; an odd step removes the two-char key built from table entries 1 and
        // 2 instead.
        removeWithRetry(((step % 2 != 0 ? 1 : 0) != 0 ? decodeString(2, 1, '\u6e0c') : decodeString(5, 0, '\u6e0c')).intern());
        int current2 = counter;
        int flipped = current2 ^ 1;
        int carry = (current2 & 1) << 1;
        int step2 = (flipped & carry) + (carry | flipped);
        state = step2 % 128;
        int parity = step2 % 2;
    }

    @Override
    public String getStoreName() {
        int current = counter;
        int doubled = (current ^ 0x1f | current & 0x1f) << 1;
        int negated = -(~current & 0x1f | current & ~0x1f);
        int step = (doubled & negated) + (negated | doubled);
        state = step % 128;
        int parity = step % 2;
        // A zero mask leaves each char as the table entry XORed with index * shortData.
        String name = decodeString(7, 5, '\0').intern();
        int step2 = counter + 33;
        state = step2 % 128;
        if ((step2 % 2 == 0 ? 64 : 74) != 64) {
            return name;
        }
        throw null;
    }

    @Override
    public void release() {
        int current = counter;
        int low = current & 0x45;
        int high = -(-(current | 0x45));
        int step = (low ^ high) + ((high & low) << 1);
        state = step % 128;
        int parity = step % 2;
        // Release is delegated to the same secret provider that getSecret reads from.
        ServiceLocator.getSecretProvider().release();
        int current2 = state;
        int sum = (current2 & 0x64) + (current2 | 0x64);
        int step2 = ((sum | 0xffffffff) << 1) - ~sum;
        counter = step2 % 128;
        int parity2 = step2 % 2;
    }
}
