/*
 * Request payload for the wallet component that carries a list of identity bundles on top of the
 * base request fields. The constructor hands the wallet component value to the base class, toJson
 * adds the converted list under a key produced by decode, and equals and hashCode work only on the
 * list after a type check through isTokenInstance. equals, hashCode and toJson take names from
 * decode, a pairwise table lookup over the shared alphabet and key fields, and equals and hashCode
 * use those names to invoke a method on the list by reflection. Any throwable from that work is
 * rethrown unchecked through sneakyThrow. The static counters are shared by all instances and
 * rewritten on most calls.
 */
package app.payment;

import org.json.JSONException;
import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import java.util.List;

import org.json.JSONObject;

public class WalletItemSet extends BaseRequest2 {
    private static int flowCounter = 1;
    private static final String UNSET_VALUE = null;
    /**
     * Shared key passed as the second argument to each CharCipher call in decode.
     */
    private static char cipherKey = 4;
    private static int flowState;
    /**
     * Table that decode indexes with positions from CharCipher.scaleAndAdd.
     */
    private static char[] alphabet = {};
    /**
     * The list that equals, hashCode and toJson act on; it may be null and is held by reference,
     * not copied.
     */
    private List<IdentityBundle> items;

    public WalletItemSet(String str, String str2, String str3, List<IdentityBundle> list) {
        // The base class receives the arguments in the order str, str2, wallet component value,
        // str3.
        super(str, str2, ComponentIdentifier.WALLET.getValue(), str3);
        this.items = list;
    }

    // Decodes an obfuscated string by pairs of characters over the alphabet table.
    private static String decode(byte b, String str, int i) {
        char[] charArray = null;
        if (str != null) {
            int i1 = flowState + 95;
            flowCounter = i1 % 128;
            int i2 = i1 % 2;
            charArray = str.toCharArray();
        }
        char[] cArr = alphabet;
        char c = cipherKey;
        // Output length is the requested i, not the input's length, so the input must hold at
        // least i characters.
        char[] cArr2 = new char[i];
        // An odd length decodes the last character alone by subtracting b, then i drops by one so
        // the loop sees only full pairs. Example: i = 5 decodes index 4 here and pairs 0-1 and 2-3
        // below.
        if (i % 2 != 0) {
            int i1 = flowCounter + 15;
            flowState = i1 % 128;
            int i2 = i1 % 2;
            i--;
            cArr2[i] = (char) (charArray[i] - b);
        }
        // Pairs are processed only when at least two characters remain after the odd tail.
        if (i > 1) {
            int i3 = flowState + 85;
            flowCounter = i3 % 128;
            int i4 = i3 % 2;
            for (int i10 = 0; i10 < i; i10 += 2) {
                int i5 = flowState;
                int i6 = i5 + 71;
                flowCounter = i6 % 128;
                int i7 = i6 % 2;
                char c1 = charArray[i10];
                int i11 = i10 + 1;
                char c2 = charArray[i11];
                // A pair of equal characters is shifted by b, like the odd tail, instead of being
                // looked up in the table.
                if (c1 == c2) {
                    i5 += 83;
                    flowCounter = i5 % 128;
                    int i8 = i5 % 2;
                    cArr2[i10] = (char) (c1 - b);
                    cArr2[i11] = (char) (c2 - b);
                } else {
                    // Each character is split into two coordinates by CharCipher.divide and
                    // CharCipher.remainder with the key; the three branches below choose how those
                    // coordinates are recombined into table indexes.
                    int i15 = CharCipher.divide(c1, c);
                    int i16 = CharCipher.remainder(c1, c);
                    int i17 = CharCipher.divide(c2, c);
                    int i18 = CharCipher.remainder(c2, c);
                    // Same remainder: each character keeps it, and its divide coordinate goes
                    // through wrapIndex before the lookup.
                    if (i16 == i18) {
                        int i19 = CharCipher.wrapIndex(i15, c);
                        int i20 = CharCipher.wrapIndex(i17, c);
                        cArr2[i10] = cArr[CharCipher.scaleAndAdd(i19, i16, c)];
                        cArr2[i11] = cArr[CharCipher.scaleAndAdd(i20, i18, c)];
                    } else if (i15 == i17) {
                        int i21 = flowState + 1;
                        flowCounter = i21 % 128;
                        int i22 = i21 % 2;
                        int i23 = CharCipher.wrapIndex(i16, c);
                        int i24 = CharCipher.wrapIndex(i18, c);
                        cArr2[i10] = cArr[CharCipher.scaleAndAdd(i15, i23, c)];
                        cArr2[i11] = cArr[CharCipher.scaleAndAdd(i17, i24, c)];
                    } else {
                        // Otherwise the two characters swap remainders, each keeping its own
                        // divide coordinate.
                        cArr2[i10] = cArr[CharCipher.scaleAndAdd(i15, i18, c)];
                        cArr2[i11] = cArr[CharCipher.scaleAndAdd(i17, i16, c)];
                    }
                }
            }
        }
        return new String(cArr2);
    }

    @Override
    public boolean equals(Object obj) {
        try {
            int i = flowState;
            int i1 = (i & 65) + (i | 65);
            flowCounter = i1 % 128;
            int i2 = i1 % 2;
            boolean z = false;
            if (i2 == 0) {
                int i3 = 63 / 0;
            }
            if (obj == this) {
                int i3 = i & 47;
                int i4 = (i ^ 47) | i3;
                int i5 = (i3 & i4) + (i3 | i4);
                flowCounter = i5 % 128;
                if (i5 % 2 != 0) {
                    return true;
                }
                throw null;
            }
            if (!(obj instanceof WalletItemSet)) {
                int i3 = ((i & ~81) | (~i & 81)) - ~((i & 81) << 1) - 1;
                flowCounter = i3 % 128;
                return i3 % 2 == 0 ? true : z;
            }
            WalletItemSet walletItemSet = (WalletItemSet) obj;
            // The other object's isTokenInstance is asked about this one, so a subclass overriding
            // it can refuse equality with a plain WalletItemSet.
            if (walletItemSet.isTokenInstance(this)) {
                List<IdentityBundle> items = getItems();
                List<IdentityBundle> items2 = walletItemSet.getItems();
                boolean same;
                // Only the lists are compared; base-class fields play no part in the result.
                if (items != null) {
                    int i3 = flowState + 58 - 1;
                    flowCounter = i3 % 128;
                    int i4 = i3 % 2;
                    // Reflective call on the list, by a decoded method name.
                    try {
                        // Looks up a one-argument method declared on Object by a decoded name,
                        // invokes it on this list with the other list, and unboxes its Boolean as
                        // the result.
                        same = ((Boolean) Object.class.getMethod(decode((byte) 33, "", 6).intern(), Object.class).invoke(items, items2)).booleanValue();
                    } catch (Throwable th) {
                        // Method.invoke wraps exceptions from the invoked method, so the cause is
                        // rethrown when present, letting callers see the original exception.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                } else {
                    int i3 = flowState;
                    int i4 = i3 & 47;
                    int i5 = i4 - ~((i3 ^ 47) | i4) - 1;
                    flowCounter = i5 % 128;
                    int i6 = i5 % 2;
                    // A null list matches only when the other object's list is also null.
                    same = items2 == null;
                    if (!same) {
                        int i7 = i3 & 117;
                        int i8 = ((i3 | 117) & ~i7) + (i7 << 1);
                        flowCounter = i8 % 128;
                        int i9 = i8 % 2;
                    }
                }
                if (!same) {
                    int i3 = flowCounter;
                    int i4 = ((i3 ^ 125) | (i3 & 125)) << 1;
                    int i5 = -((~i3 & 125) | (i3 & ~125));
                    int i6 = (i4 & i5) + (i5 | i4);
                    flowState = i6 % 128;
                    int i7 = i6 % 2;
                    return false;
                }
                int i3 = flowCounter;
                int i4 = (i3 & 23) + (i3 | 23);
                flowState = i4 % 128;
                int i5 = i4 % 2;
                return true;
            }
            int i3 = flowCounter;
            int i4 = i3 + 26 - 1;
            flowState = i4 % 128;
            boolean z1 = i4 % 2 != 0;
            int i5 = (i3 & ~3) | (~i3 & 3);
            int i6 = (i3 & 3) << 1;
            int i7 = (i5 & i6) + (i6 | i5);
            flowState = i7 % 128;
            if (i7 % 2 == 0) {
                return z1;
            }
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        try {
            int i = flowState;
            int i1 = i & 5;
            int i2 = i1 - ~((i ^ 5) | i1) - 1;
            flowCounter = i2 % 128;
            int i3 = i2 % 2;
            int i4 = 0;
            int i5 = i3 == 0 ? 0 : 1;
            List<IdentityBundle> items = getItems();
            int i6;
            int hashCode;
            if (items == null) {
                // A null list skips the reflective call and uses one of two small constants as its
                // hash.
                i6 = i5 != 0 ? 59 : 0;
                int i7 = flowState;
                int i8 = (i7 & 99) + (i7 | 99);
                int i9 = i8 % 128;
                flowCounter = i9;
                hashCode = (i8 % 2 != 0 ? 1 : i4) != 1 ? 17 : 43;
                int i10 = ((i9 ^ 53) | (i9 & 53)) << 1;
                int i11 = -((~i9 & 53) | (i9 & ~53));
                int i12 = ((i10 | i11) << 1) - (i11 ^ i10);
                flowState = i12 % 128;
                int i13 = i12 % 2;
            } else {
                if (i5 != 0) {
                    i4 = 59;
                }
                int i7 = flowCounter;
                int i8 = i7 ^ 125;
                int i9 = ((i7 & 125) | i8) << 1;
                int i10 = -i8;
                int i11 = (i9 ^ i10) + ((i10 & i9) << 1);
                flowState = i11 % 128;
                int i12 = i11 % 2;
                int i13 = i7 & 21;
                int i14 = (i7 ^ 21) | i13;
                int i15 = (i13 & i14) + (i14 | i13);
                flowState = i15 % 128;
                int i16 = i15 % 2;
                // Reflective call on the list, by a decoded method name.
                try {
                    // Invokes on the list a no-argument method declared on Object, found by a
                    // decoded name, and takes its Integer result as the list's hash.
                    hashCode = ((Integer) Object.class.getMethod(decode((byte) 99, "", 8).intern(), new Class[0]).invoke(items, new Object[0])).intValue();
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int i18 = flowCounter + 97;
                flowState = i18 % 128;
                int i19 = i18 % 2;
                i6 = i4;
            }
            int i20 = i6 & hashCode;
            // (a|b)&~(a&b) is a xor b, and adding twice a&b turns it into a + b. Example: i6 = 59,
            // hashCode = 1: xor 58, and 1, result 58 + 2 = 60.
            int result = ((hashCode | i6) & ~i20) + (i20 << 1);
            int i21 = flowState;
            int i22 = i21 | 53;
            int i23 = i22 << 1;
            int i24 = -(~(i21 & 53) & i22);
            int i25 = ((i23 | i24) << 1) - (i24 ^ i23);
            flowCounter = i25 % 128;
            int i26 = i25 % 2;
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void setItems(List<IdentityBundle> list) {
        int i = flowCounter;
        int i1 = i & 59;
        int i2 = -(-((i ^ 59) | i1));
        int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
        flowState = i3 % 128;
        int i4 = i3 % 2 != 0 ? 74 : 16;
        // Replaces the reference only; the list is neither copied nor checked for null.
        this.items = list;
        if (i4 == 16) {
            int i5 = (i & 21) + (i | 21);
            flowState = i5 % 128;
            int i6 = i5 % 2;
            return;
        }
        throw null;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            int i = flowCounter;
            int i1 = 9;
            int i2 = ((i | 9) << 1) - (i ^ 9);
            flowState = i2 % 128;
            JSONObject put;
            int i3;
            // Both branches call super.toJson(); they differ only in the byte and length passed to
            // decode for the key.
            if (i2 % 2 == 0) {
                put = super.toJson();
                i3 = 96;
            } else {
                put = super.toJson();
                i3 = 112;
                i1 = 3;
            }
            // JSONObject.put returns the same object, so the base JSON with the list converted by
            // fromWrappers added is what gets returned.
            return put.put(decode((byte) i3, "", i1).intern(), fromWrappers(this.items));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public List<IdentityBundle> getItems() {
        int i = flowCounter;
        int i1 = i & 41;
        int i2 = -(-((i ^ 41) | i1));
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        int i4 = flowState = i3 % 128;
        int i5 = i3 % 2;
        // Returns the stored reference, so a caller changing the list also changes what equals and
        // hashCode see.
        List<IdentityBundle> list = this.items;
        int i6 = i4 + 42;
        int i7 = ~i6 + (i6 << 1);
        flowCounter = i7 % 128;
        int i8 = i7 % 2;
        return list;
    }

    @Override
    public boolean isTokenInstance(Object obj) {
        int i = flowCounter;
        int i1 = (i & 48) + (i | 48);
        int i2 = (i1 & ~0) + (i1 | -1);
        flowState = i2 % 128;
        if (i2 % 2 == 0) {
            return obj instanceof WalletItemSet;
        }
        boolean z = obj instanceof WalletItemSet;
        throw null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as it is; the RuntimeException
        // return type lets callers write throw sneakyThrow(e) so code after it counts as
        // unreachable.
        throw (T) thrown;
    }
}
