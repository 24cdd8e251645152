/*
 * Holds a metadata key and a metadata object inside a responder, and gives entries equality and
 * hashing based on those two fields. The constructor fills the inherited reference, card and
 * payment-channel settings next to the two fields. equals and hashCode compare and hash the fields
 * by calling, through reflection on Object, methods whose names decodeString builds from packed
 * ints and the static cipherKey table. Every method also advances the shared static counters
 * stateIndex and stateCounter modulo 128, and their parity picks which branch runs. Results
 * therefore depend on the counter values left by earlier calls on any instance.
 */
package app.payment;

import util.BitOps;

import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.usecase.lifecycle.provide.metadata.model.Metadata;
import com.cysafen.cbp.usecase.lifecycle.provide.metadata.model.MetadataKey;

public class MetadataEntry extends BaseResponder {

    // Counters that drive the parity checks in every method of this class.
    private static int stateIndex = 0;
    private static int stateCounter = 1;
    /**
     * Key table for XteaCipher.cryptBlock; decodeString works on a clone, so any change made to
     * the table during a decode does not reach this array.
     */
    private static int[] cipherKey = new int[]{
        1799374621, 1473103140, -2076538747, 1912129816, 2064717811, 1587782317,
        -867255801, -1975319510, 295040052, -1079445340, 1804966591, -1269496923,
        -95711115, 1700997625, -1517974258, -622606084, 1944717338, -959917933
    };

    public MetadataKey metadataKey;

    public Metadata metadata;

    public MetadataEntry(String ref,
                         MetadataKey metadataKey,
                         Metadata metadata) {
        // ref goes to the inherited reference; key and metadata are stored as given, including
        // null, which equals and hashCode both accept.
        setReference(ref);
        this.metadataKey = metadataKey;
        this.metadata = metadata;
        // Cards come from CardData.fromCode(CardData.CODE) and the channel is fixed to
        // SERVICE_METADATA, so every entry built here carries the same card code and channel.
        setCards(CardData.fromCode(CardData.CODE));
        setPaymentInfo(Channel.SERVICE_METADATA);
    }

    // Decodes a string packed as two chars per int, four chars per block.
    private static String decodeString(int length, int[] data) {
        char[] key = new char[4];
        // Two chars per input int. data needs an even length, since each pass reads data[index +
        // 1]; four ints give eight chars, and a length of 6 keeps the first six.
        char[] result = new char[data.length << 1];
        int[] table = cipherKey.clone();
        stateCounter = (stateIndex + 21) % 128;
        // The condition reduces to index < data.length; index steps by one two-int block, and each
        // block's output lands at index * 2 in result.
        for (int index = 0; true ^ !(index < data.length); index += 2) {
            stateCounter = (stateIndex + 33) % 128;
            // Each int yields its high 16 bits and then its low 16 bits as chars.
            key[0] = (char) (data[index] >> 16);
            key[1] = (char) (data[index]);
            key[2] = (char) (data[index + 1] >> 16);
            key[3] = (char) (data[index + 1]);
            // Transforms the four chars in place with the copied table and the flag false; the
            // chars are then copied out.
            XteaCipher.cryptBlock(key, table, false);
            result[index << 1] = key[0];
            result[(index << 1) + 1] = key[1];
            result[(index << 1) + 2] = key[2];
            result[(index << 1) + 3] = key[3];
        }
        // Only the first length chars are kept, which drops padding from the last block; length
        // must not exceed twice data.length.
        return new String(result, 0, length);
    }

    @Override
    public boolean equals(Object obj) {
        try {
            int counter = stateIndex;
            boolean result = true;
            // doubled plus negated equals stateIndex + 19, so step is that sum; from stateIndex 0
            // it is 19, which is odd and takes the first branch below.
            int doubled = (counter ^ 0x13 | counter & 0x13) << 1;
            int negated = -(counter & ~0x13 | ~counter & 0x13);
            int step = ((doubled | negated) << 1) - (doubled ^ negated);
            int stepCounter = step % 128;
            stateCounter = stepCounter;
            sameCheck: {
                // In both branches, obj == this ends sameCheck and jumps to the code after the
                // block, where the counter parity decides the outcome.
                if ((step % 2 == 0 ? 87 : 0) != 87) {
                    if ((obj == this ? 0 : 1) == 0) {
                        break sameCheck;
                    }
                } else {
                    int marker;
                    int fault = 71 / 0;
                    marker = obj == this ? 54 : 79;
                    if (marker == 54) {
                        break sameCheck;
                    }
                }
                // Anything that is not a MetadataEntry runs to the end of sameCheck; otherwise the
                // other entry's isEntry must accept this before any field is compared.
                if (obj instanceof MetadataEntry) {
                    MetadataEntry entry = (MetadataEntry) obj;
                    if (!entry.isEntry(this)) {
                        int next = stateCounter + 46 - 1;
                        stateIndex = next % 128;
                        return (next % 2 != 0 ? 20 : 72) != 20 ? false : result;
                    }
                    MetadataKey thisKey = this.metadataKey;
                    MetadataKey otherKey = entry.metadataKey;
                    keyCheck: {
                        // A non-null key is compared by invoking, on thisKey with otherKey as
                        // argument, the one-argument Object method named by a six-char decoded
                        // string; a true result moves on to the metadata.
                        if ((thisKey == null ? 0 : 1) != 0) {
                            int base = stateCounter;
                            int masked = base & 5;
                            // The bit expression reduces to base + 5, and shifted below reduces to
                            // nextCounter + 101.
                            int next = masked - ~-(-(base ^ 5 | masked)) - 1;
                            int nextCounter = next % 128;
                            stateIndex = nextCounter;
                            int shifted = (nextCounter & 0x65) + (nextCounter | 0x65);
                            stateCounter = shifted % 128;
                            boolean matches;
                            // Compares the keys through a reflectively looked-up method.
                            try {
                                Object[] args = {otherKey};
                                matches = (Boolean) Object.class
                                        .getMethod(decodeString(6, new int[]{1390159012, 1935221481, -2084369034, -1159493782})
                                        .intern(), Object.class).invoke(thisKey, args);
                            } catch (Throwable e) {
                                // Reflection wraps exceptions from the invoked method, so
                                // rethrowing getCause() surfaces the method's own exception;
                                // failures of the lookup itself are rethrown unchanged.
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (matches) {
                                break keyCheck;
                            }
                        } else {
                            // With thisKey null, the keys match only when otherKey is null too.
                            int base = stateCounter;
                            int next = BitOps.combine(base ^ 0x4a, (base & 0x4a) << 1, 0, 1);
                            stateIndex = next % 128;
                            if (otherKey == null) {
                                break keyCheck;
                            }
                            // shifted is base + 26 and adjusted subtracts one, which gives base +
                            // 25.
                            int shifted = (base & 0x1a) + (base | 0x1a);
                            int adjusted = ((shifted | 0xffffffff) << 1) - ~shifted;
                            stateIndex = adjusted % 128;
                        }
                        // Reached only when the keys differ; stateCounter moves on by 21 and
                        // inequality is reported.
                        int base = stateIndex;
                        int masked = base & 0x15;
                        int next = masked + (base ^ 0x15 | masked);
                        stateCounter = next % 128;
                        return false;
                    }
                    Metadata thisMetadata = this.metadata;
                    Metadata otherMetadata = entry.metadata;
                    metadataCheck: {
                        // Metadata follows the same rule as the key: a non-null value is compared
                        // through the reflected method, and null matches only null.
                        if ((thisMetadata == null ? 1 : 0) != 1) {
                            int base = stateCounter;
                            // next is base + 114 and adjusted takes one off, so stateIndex becomes
                            // base + 113 mod 128; shifted then adds 51, and its parity picks which
                            // invocation form below runs.
                            int next = (base ^ 0x72) + ((base & 0x72) << 1);
                            int adjusted = ~next + ((next & ~0) << 1);
                            int nextCounter = adjusted % 128;
                            stateIndex = nextCounter;
                            int masked = nextCounter & 0x33;
                            int shifted = masked - ~(nextCounter ^ 0x33 | masked) - 1;
                            stateCounter = shifted % 128;
                            int marker = shifted % 2 == 0 ? 72 : 0;
                            try {
                                // An odd shifted uses the same six-char name and direct argument
                                // array as the key comparison.
                                if (marker != 72) {
                                    Object[] args = {otherMetadata};
                                    if ((!((Boolean) Object.class
                                            .getMethod(decodeString(6,
                                            new int[]{1390159012, 1935221481, -2084369034, -1159493782}).intern(),
                                            Object.class).invoke(thisMetadata, args)).booleanValue() ? 20 : 55) != 20) {
                                        break metadataCheck;
                                    }
                                } else {
                                    Object[] args = new Object[1];
                                    args[1] = otherMetadata;
                                    Class<Object> type = Object.class;
                                    String methodName = decodeString(118, new int[]{1390159012, 1935221481, -2084369034, -1159493782})
                                            .intern();
                                    Class[] parameterTypes = new Class[1];
                                    parameterTypes[1] = Object.class;
                                    if ((Boolean) type.getMethod(methodName, parameterTypes).invoke(thisMetadata, args)) {
                                        break metadataCheck;
                                    }
                                }
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        } else {
                            // The doubled-or plus negated-xor sum equals base + 119.
                            int base = stateIndex;
                            int doubledOr = (base ^ 0x77 | base & 0x77) << 1;
                            int negatedXor = -(base & ~0x77 | ~base & 0x77);
                            int next = (doubledOr & negatedXor) + (doubledOr | negatedXor);
                            stateCounter = next % 128;
                            if (otherMetadata == null) {
                                break metadataCheck;
                            }
                            base += 57;
                            stateCounter = base % 128;
                        }
                        // Reached when the metadata differs; adjusted works out to stateIndex +
                        // 13, and an odd value returns false.
                        int next = stateIndex + 15 - 1;
                        int adjusted = (next & ~0) + (next | 0xffffffff);
                        stateCounter = adjusted % 128;
                        if ((adjusted % 2 == 0 ? 92 : 91) != 92) {
                            return false;
                        }
                        throw null;
                    }
                    // All checks passed; next is stateCounter + 101, and an even value returns
                    // true.
                    int base = stateCounter;
                    int masked = base & 0x65;
                    int rest = (base | 0x65) & ~masked;
                    int twice = masked << 1;
                    int next = (rest & twice) + (rest | twice);
                    stateIndex = next % 128;
                    if ((next % 2 != 0 ? 64 : 22) != 64) {
                        return true;
                    }
                    throw null;
                }
                // flipped plus carry equals stepCounter + 53, which becomes stateIndex before the
                // parity-based return.
                int flipped = stepCounter & ~0x35 | ~stepCounter & 0x35;
                int carry = -(-((stepCounter & 0x35) << 1));
                int next = (flipped ^ carry) + ((flipped & carry) << 1);
                stateIndex = next % 128;
                return (next % 2 != 0 ? 48 : 38) == 38 ? false : result;
            }
            // counter still holds the value stateIndex had on entry; an odd counter + 75 returns
            // true.
            counter += 75;
            stateCounter = counter % 128;
            if ((counter % 2 == 0 ? 76 : 60) != 76) {
                return true;
            }
            throw null;
        } catch (Throwable thrown) {
            // Every throwable, including checked ones from reflection, leaves through sneakyThrow
            // unwrapped, so callers see the original exception without a declared throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        try {
            // Adding 100 and then or-ing with all ones subtracts one, so step is counter + 99.
            int counter = stateCounter;
            int raised = counter + 100;
            int step = (raised & ~0) + (raised | 0xffffffff);
            int stepCounter = step % 128;
            stateIndex = stepCounter;
            MetadataKey key = this.metadataKey;
            int keyHash;
            int tail;
            // A null key takes the first branch and gets a fixed hash: 43 when counter + 25 is
            // even and 88 when it is odd.
            if ((key == null ? 9 : 62) != 62) {
                counter += 25;
                int next = counter % 128;
                stateIndex = next;
                keyHash = (counter % 2 != 0 ? 99 : 16) != 16 ? 88 : 43;
                // tail reduces to next + 45.
                tail = (next ^ 0x2d) - ~((next & 0x2d) << 1) - 1;
                stateCounter = tail % 128;
            } else {
                // next is stepCounter + 1, and shifted adds 17 to it.
                int next = (stepCounter & 1) - ~(stepCounter | 1) - 1;
                int nextCounter = next % 128;
                stateCounter = nextCounter;
                int masked = nextCounter & 0x11;
                int merged = -(-(nextCounter ^ 0x11 | masked));
                int shifted = (masked ^ merged) + ((masked & merged) << 1);
                stateIndex = shifted % 128;
                // Hashes the key through a reflectively looked-up method.
                try {
                    keyHash = (Integer) Object.class
                            .getMethod(decodeString(8, new int[]{877484137, 378106040, -1445237610, 688178105}).intern(), null)
                            .invoke(key, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int raisedAgain = stateCounter + 42;
                tail = (raisedAgain & ~0) + (raisedAgain | 0xffffffff);
                stateIndex = tail % 128;
            }
            // negated is keyHash + 1 and shifted is keyHash + 60; product takes one off and
            // multiplies, so product = (keyHash + 59) * 59, wrapping on int overflow.
            int negated = -~-(-keyHash);
            int shifted = (negated ^ 0x3b) + ((negated & 0x3b) << 1);
            Metadata data = this.metadata;
            int product = (((shifted | 0xffffffff) << 1) - ~shifted) * 59;
            int metadataHash;
            // Non-null metadata is hashed by the same reflected no-argument method as the key, and
            // null metadata uses 43.
            if ((data == null ? 1 : 0) != 1) {
                int base = stateCounter;
                int next = (base ^ 0x7c) + ((base & 0x7c) << 1);
                int adjusted = ((next | 0xffffffff) << 1) - ~next;
                stateIndex = adjusted % 128;
                // This stateIndex write replaces the one just made; combined equals base + 121.
                int masked = base & 0x79;
                int merged = -(-(base ^ 0x79 | masked));
                int combined = (masked & merged) + (merged | masked);
                stateIndex = combined % 128;
                try {
                    metadataHash = (Integer) Object.class
                            .getMethod(decodeString(8, new int[]{877484137, 378106040, -1445237610, 688178105}).intern(), null)
                            .invoke(data, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int current = stateCounter;
                int advanced = (current & ~0x3d | ~current & 0x3d) + ((current & 0x3d) << 1);
                stateIndex = advanced % 128;
            } else {
                int base = stateIndex;
                int next = (base ^ 0x4b) - ~-(-((base & 0x4b) << 1)) - 1;
                int nextCounter = stateCounter = next % 128;
                int advanced = nextCounter + 13 - 1 - 1;
                stateIndex = advanced % 128;
                metadataHash = 43;
            }
            // The carry and negation steps add product and metadataHash, so hash = (keyHash + 59)
            // * 59 + metadataHash; keyHash 1 and metadataHash 2 give 60 * 59 + 2 = 3542.
            int value = -(-metadataHash);
            int mixed = product ^ value;
            int carry = (value & product | mixed) << 1;
            int negatedMix = -mixed;
            int hash = ((carry | negatedMix) << 1) - (carry ^ negatedMix);
            int current = stateIndex;
            // finalStep is stateIndex + 41, and only an odd value returns hash.
            int raisedFinal = (current & 0x2a) + (current | 0x2a);
            int finalStep = ((raisedFinal | 0xffffffff) << 1) - ~raisedFinal;
            stateCounter = finalStep % 128;
            if ((finalStep % 2 == 0 ? 92 : 60) == 60) {
                return hash;
            }
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void setMetadata(Metadata metadata) {
        // step is counter + 85 and next is counter + 87; the field is assigned before the parity
        // test, so the new value is kept whatever follows.
        int counter = stateIndex;
        int flipped = counter & ~0x55 | ~counter & 0x55;
        int carry = -(-((counter & 0x55) << 1));
        int step = (flipped & carry) + (flipped | carry);
        stateCounter = step % 128;
        this.metadata = metadata;
        int next = (counter & 0x57) + (counter | 0x57);
        stateCounter = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            int fault = 31 / 0;
        }
    }

    public void setMetadataKey(MetadataKey metadataKey) {
        // step reduces to counter + 75 and next to stepCounter + 97; the key is stored before next
        // is computed, and only an odd next returns normally.
        int counter = stateCounter;
        int flipped = counter ^ 0x4b;
        int carry = (counter & 0x4b | flipped) << 1;
        int negated = -flipped;
        int step = ((carry | negated) << 1) - (carry ^ negated);
        int stepCounter = step % 128;
        stateIndex = stepCounter;
        this.metadataKey = metadataKey;
        int next = ((stepCounter ^ 0x61 | stepCounter & 0x61) << 1) - ~-(stepCounter & ~0x61 | ~stepCounter & 0x61) - 1;
        stateCounter = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        throw null;
    }

    public boolean isEntry(Object o) {
        // step is counter + 25 and next adds 7; the instanceof result comes back only when step is
        // odd and next is even. With stateIndex 0, step is 25 and next is 32, so a MetadataEntry
        // argument gives true.
        int counter = stateIndex;
        int step = ((counter | 0x1a) << 1) - (counter ^ 0x1a) - 1;
        int stepCounter = step % 128;
        stateCounter = stepCounter;
        if ((step % 2 == 0 ? 44 : 45) == 45) {
            boolean matches = o instanceof MetadataEntry;
            int next = (stepCounter ^ 7) + ((stepCounter & 7) << 1);
            stateIndex = next % 128;
            if ((next % 2 != 0 ? 1 : 0) != 1) {
                return matches;
            }
            throw null;
        }
        throw null;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is rethrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
