/*
 * Holds a card credential, a holder name and a card number on top of BaseRequest2, and gives them
 * value equality, a combined hash and JSON output that adds the name and number to the parent's
 * JSON. Most methods first update the two static counters from each other; these are shared by
 * every instance and thread, and the parity of the new value picks which path runs. Field
 * comparisons and hashes call methods looked up on Object by names that decrypt builds at call
 * time. These are invoked reflectively, and any exception they raise is unwrapped and rethrown
 * through sneakyThrow.
 */
package app.payment;

import org.json.JSONException;
import util.BitOps;
import app.util.BitOps2;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import org.json.JSONObject;

public class CardRecord3 extends BaseRequest2 {
    // Control-flow counters: every call updates them and their parity selects the live branch.
    private static int counter = 1;
    /**
     * Partner of counter. Most updates set one from the other plus a constant modulo 128, so the
     * equals, hashCode and getter paths depend on the order of all earlier calls on any instance.
     */
    private static int mirror = 0;
    private static final String UNSET_TEXT = null;
    private static final String UNSET_LABEL = null;
    // Key material used by decrypt().
    private static char cipherChar = '\uf964';
    private static long cipherLong = 0;
    private static int cipherInt = 0;
    /**
     * Compared first in equals and hashed first in hashCode. A null value is allowed, and both
     * methods treat it as matching only another null.
     */
    private CardOperation credential;
    private String holderName;
    private String cardNumber;

    public CardRecord3() {
    }

    // Decodes an obfuscated string from its seed character, offset, data and key.
    private static String decrypt(char seed, int offset, String data, String key, String iv) {
        char[] ivChars = iv != null ? iv.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] chars = null;
        if (data != null) {
            int i = mirror + 113;
            counter = i % 128;
            chars = data.toCharArray();
            if (i % 2 == 0) {
                int crash = 16 / 0;
            }
        }
        // Key and iv must be non-null, and data must be non-null too because chars is read below.
        // Otherwise cloning or taking the length dereferences null.
        char[] keyCopy = keyChars.clone();
        char[] ivCopy = ivChars.clone();
        // Seed and offset perturb the copied key and iv before any output is made. Callers pass
        // the same data and key with offset 0 or 1 on different parity paths, which yields
        // different strings.
        keyCopy[0] = (char) (seed ^ keyCopy[0]);
        ivCopy[2] += (char) offset;
        int length = chars.length;
        char[] result = new char[length];
        int i = mirror + 95;
        counter = i % 128;
        int index = 0;
        // Mirror is not written inside the loop, so step has the same parity on every pass and the
        // whole call stays on one branch.
        while (index < length) {
            int step = mirror + 99;
            counter = step % 128;
            if (step % 2 != 0) {
                KeyStream.advance(keyCopy, ivCopy, index);
                // On this branch the key index cycles through the copy: index 0 reads keyCopy[3],
                // index 1 reads keyCopy[0], index 2 reads keyCopy[1], and so on modulo 4.
                result[index] = (char) (chars[index] ^ keyCopy[(index + 3) % 4] ^ cipherLong ^ cipherInt ^ cipherChar);
                index++;
                continue;
            }
            KeyStream.advance(keyCopy, ivCopy, index);
            result[index] = (char) (((chars[index] ^ keyCopy[(index % 4) << 4]) + cipherLong) / cipherInt - cipherChar);
            index += 18;
        }
        return new String(result);
    }

    /**
     * Checks, in order, identity, type, the other side's isTokenInstance, then credential, holder
     * name and card number. It stops at the first mismatch.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            int i = mirror + 73;
            int flow = i % 128;
            counter = flow;
            // Leaving this block on identity skips every field check. The result is then taken
            // from the parity of flow plus one.
            identical:
            {
                if (i % 2 == 0) {
                    int crash = 52 / 0;
                    if (obj == this) {
                        break identical;
                    }
                } else if (obj == this) {
                    break identical;
                }
                if (!(obj instanceof CardRecord3)) {
                    mirror = (flow + 99) % 128;
                    int k = flow + 15;
                    mirror = k % 128;
                    if (k % 2 == 0) {
                        return false;
                    }
                    throw null;
                }
                CardRecord3 cardRecord3 = (CardRecord3) obj;
                // The check is asked of the other object with this as argument, so a subclass
                // overriding isTokenInstance decides whether it accepts a plain CardRecord3.
                if (!cardRecord3.isTokenInstance(this)) {
                    int k = counter + 59;
                    mirror = k % 128;
                    if (k % 2 == 0) {
                        return false;
                    }
                    int crash = 17 / 0;
                    return false;
                }
                CardOperation credential = getCredential();
                CardOperation credential2 = cardRecord3.getCredential();
                // Breaking out of this block means the credentials match and the holder check
                // follows. Both credentials null counts as a match; one null and one not does not.
                sameCredential:
                {
                    if (credential != null) {
                        int k = mirror + 77;
                        counter = k % 128;
                        int m = counter + 119;
                        mirror = m % 128;
                        // Reflective comparison of the two credentials.
                        try {
                            if (m % 2 == 0) {
                                Object[] args = {credential2};
                                if ((Boolean) Object.class.getMethod(decrypt('\ub974', 0, "\u112e\uc469\u2b4b\uf83a\uafa2\u3e4d", "\u0167\ucd53\u748e\ue2b9", "\0\0\0\0").intern(), Object.class).invoke(credential, args)) {
                                    break sameCredential;
                                }
                            } else {
                                Object[] args = new Object[1];
                                args[1] = credential2;
                                if ((Boolean) Object.class.getMethod(decrypt('\ub974', 1, "\u112e\uc469\u2b4b\uf83a\uafa2\u3e4d", "\u0167\ucd53\u748e\ue2b9", "\0\0\0\0").intern(), Object.class).invoke(credential, args)) {
                                    break sameCredential;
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
                        int k = counter + 77;
                        mirror = k % 128;
                        if (credential2 == null) {
                            break sameCredential;
                        }
                        counter = (mirror + 15) % 128;
                    }
                    int k = counter + 63;
                    mirror = k % 128;
                    if (k % 2 == 0) {
                        return false;
                    }
                    throw null;
                }
                String holderName = getHolderName();
                String holderName2 = cardRecord3.getHolderName();
                // Same rule as for credentials: breaking out means equal names, including both
                // null.
                sameHolder:
                {
                    if (holderName == null) {
                        int previous = mirror;
                        int k = previous + 125;
                        counter = k % 128;
                        if (k % 2 == 0) {
                            int crash = 23 / 0;
                            if (holderName2 == null) {
                                break sameHolder;
                            }
                        } else if (holderName2 == null) {
                            break sameHolder;
                        }
                        counter = (previous + 101) % 128;
                    } else {
                        int k = counter + 69;
                        mirror = k % 128;
                        counter = (mirror + 95) % 128;
                        try {
                            Object[] args = {holderName2};
                            if ((Boolean) Object.class.getMethod(decrypt('\ub974', 0, "\u112e\uc469\u2b4b\uf83a\uafa2\u3e4d", "\u0167\ucd53\u748e\ue2b9", "\0\0\0\0").intern(), Object.class).invoke(holderName, args)) {
                                break sameHolder;
                            }
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    mirror = (counter + 101) % 128;
                    return false;
                }
                String cardNumber = getCardNumber();
                String cardNumber2 = cardRecord3.getCardNumber();
                // Inverted compared with the blocks above. Breaking out means the numbers differ.
                // Falling through, on both null or a true comparison, reaches the final result for
                // a full match.
                differentNumber:
                {
                    if (cardNumber == null) {
                        int previous = counter;
                        mirror = (previous + 91) % 128;
                        if (cardNumber2 != null) {
                            mirror = (previous + 111) % 128;
                            break differentNumber;
                        }
                    } else {
                        counter = (mirror + 31) % 128;
                        try {
                            Object[] args = {cardNumber2};
                            if (!((Boolean) Object.class.getMethod(decrypt('\ub974', 0, "\u112e\uc469\u2b4b\uf83a\uafa2\u3e4d", "\u0167\ucd53\u748e\ue2b9", "\0\0\0\0").intern(), Object.class).invoke(cardNumber, args))) {
                                break differentNumber;
                            }
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    int k = mirror + 53;
                    counter = k % 128;
                    if (k % 2 != 0) {
                        return true;
                    }
                    throw null;
                }
                int k = mirror + 107;
                counter = k % 128;
                if (k % 2 != 0) {
                    return false;
                }
                throw null;
            }
            int k = flow + 1;
            mirror = k % 128;
            boolean same = k % 2 == 0;
            int m = flow + 55;
            mirror = m % 128;
            if (m % 2 != 0) {
                int crash = 27 / 0;
                return same;
            }
            return same;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Combines the three field hashes with multiplier 59, in the same order as equals compares
     * them. For null fields it substitutes a constant chosen by counter parity.
     */
    @Override
    public int hashCode() {
        try {
            counter = (mirror + 53) % 128;
            CardOperation credential = getCredential();
            int credentialHash;
            if (credential == null) {
                int previous = mirror;
                int k = previous + 89;
                counter = k % 128;
                if (k % 2 == 0) {
                    credentialHash = 83;
                } else {
                    credentialHash = 43;
                }
                counter = (previous + 3) % 128;
            } else {
                // The blend and fold results only feed the counters and pick which decrypt offset
                // names the method called below.
                int blended = BitOps2.blend(counter, 71, 1, 1);
                int folded = BitOps.fold(blended, 2, mirror = blended % 128, 68, 1);
                counter = folded % 128;
                // Reflective hash of the credential.
                try {
                    credentialHash = (Integer) (folded % 2 == 0
                            ? Object.class.getMethod(decrypt('\0', 1, "\ub4e9\udeb9\u7fac\u6b71\u8d43\u60ab\ub98e\u38d7", "\u60b0\u44c4\u46a8\ue7b9", "\0\0\0\0").intern(), (Class<?>[]) null).invoke(credential, (Object[]) null)
                            : Object.class.getMethod(decrypt('\0', 0, "\ub4e9\udeb9\u7fac\u6b71\u8d43\u60ab\ub98e\u38d7", "\u60b0\u44c4\u46a8\ue7b9", "\0\0\0\0").intern(), (Class<?>[]) null).invoke(credential, (Object[]) null));
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int current = counter;
                int blended2 = BitOps2.blend(current & 0xc, current | 0xc, 0, 1);
                mirror = blended2 % 128;
            }
            // The total is ((credentialHash + 59) * 59 + holderHash) * 59 + numberHash in int
            // arithmetic, so large values wrap silently. Example with all three fields null and 43
            // chosen each time: 102, then 6018, then 6061, then 357599, then 357642.
            int partial = credentialHash + 59;
            String holderName = getHolderName();
            int scaled = partial * 59;
            int holderHash;
            if (holderName != null) {
                counter = (mirror + 119) % 128;
                try {
                    holderHash = (Integer) Object.class.getMethod(decrypt('\0', 0, "\ub4e9\udeb9\u7fac\u6b71\u8d43\u60ab\ub98e\u38d7", "\u60b0\u44c4\u46a8\ue7b9", "\0\0\0\0").intern(), (Class<?>[]) null).invoke(holderName, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                counter = (mirror + 43) % 128;
            } else {
                int k = counter + 123;
                mirror = k % 128;
                holderHash = k % 2 != 0 ? 60 : 43;
            }
            int combined = scaled + holderHash;
            String cardNumber = getCardNumber();
            int scaled2 = combined * 59;
            int numberHash;
            if (cardNumber != null) {
                mirror = (counter + 35) % 128;
                counter = (mirror + 9) % 128;
                try {
                    numberHash = (Integer) Object.class.getMethod(decrypt('\0', 0, "\ub4e9\udeb9\u7fac\u6b71\u8d43\u60ab\ub98e\u38d7", "\u60b0\u44c4\u46a8\ue7b9", "\0\0\0\0").intern(), (Class<?>[]) null).invoke(cardNumber, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                mirror = (counter + 121) % 128;
            } else {
                int k = counter + 53;
                mirror = k % 128;
                numberHash = k % 2 != 0 ? 51 : 43;
                counter = (mirror + 57) % 128;
            }
            int hash = scaled2 + numberHash;
            mirror = (counter + 23) % 128;
            return hash;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the stored number only when counter plus 111 is even, after writing that sum modulo
     * 128 into mirror.
     */
    public String getCardNumber() {
        int i = counter + 111;
        mirror = i % 128;
        if (i % 2 == 0) {
            return this.cardNumber;
        }
        throw null;
    }

    /**
     * Extends the parent's JSON with the holder name and card number under keys built by decrypt.
     * With org.json, putting a null value removes the key instead of storing it, so null fields
     * are simply absent.
     */
    @Override // payment.BaseRequest2
    public JSONObject toJson() throws JSONException {
        try {
            counter = (mirror + 113) % 128;
            JSONObject put = super.toJson().put(decrypt('\0', 0, "\uc587\u3257\u865b\u7f04\ucde0\u8734\u80b7\ufa2f\ua3ce\ue8c1", "\uf704\u75bf\u0cd9\u1fc8", "\0\0\0\0").intern(), this.holderName).put(decrypt('\ua81e', 0, "\u07e2\uf84d\u032d\u6f5e\u3621\u6548", "\u73cf\uc233\u1ec7\u1ca8", "\0\0\0\0").intern(), this.cardNumber);
            mirror = (counter + 3) % 128;
            return put;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Reads the field between two counter updates, and the second update's parity decides whether
     * it is returned.
     */
    public CardOperation getCredential() {
        int i = counter + 123;
        mirror = i % 128;
        CardOperation cardOperation = this.credential;
        int i3 = mirror + 125;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            return cardOperation;
        }
        throw null;
    }

    /**
     * Stores str as the holder name, which is the field getHolderName, equals, hashCode and toJson
     * read. The field is set before the parity check that follows.
     */
    public void decodeString(String str) {
        int i = counter + 77;
        mirror = i % 128;
        boolean odd = i % 2 != 0;
        this.holderName = str;
        if (odd) {
            int crash = 17 / 0;
        }
    }

    /**
     * Returns the stored name only when counter plus 9 is even.
     */
    public String getHolderName() {
        int i = counter + 9;
        mirror = i % 128;
        if (i % 2 == 0) {
            return this.holderName;
        }
        throw null;
    }

    /**
     * Stores the credential before any parity check, so the field is updated whichever way the
     * method exits.
     */
    public void setCredential(CardOperation cardOperation) {
        int previous = mirror;
        int i = previous + 81;
        counter = i % 128;
        boolean even = i % 2 == 0;
        this.credential = cardOperation;
        if (!even) {
            previous += 103;
            counter = previous % 128;
            if (previous % 2 != 0) {
                return;
            }
            throw null;
        }
        throw null;
    }

    /**
     * Sets only the three card fields; the parent is built through its no-argument constructor.
     */
    public CardRecord3(CardOperation credential, String holderName, String cardNumber) {
        this.credential = credential;
        this.holderName = holderName;
        this.cardNumber = cardNumber;
    }

    /**
     * Passes the CARD component identifier's value as the parent's third argument, between str2
     * and str3, then sets the card fields.
     */
    public CardRecord3(String str, String str2, String str3, CardOperation cardOperation, String str4, String str5) {
        super(str, str2, ComponentIdentifier.CARD.getValue(), str3);
        this.credential = cardOperation;
        this.holderName = str4;
        this.cardNumber = str5;
    }

    /**
     * Like setCredential, assigns the field first, so the new number is in place even when a later
     * parity check does not return normally.
     */
    public void setCardNumber(String str) {
        int previous = mirror;
        int i = previous + 19;
        counter = i % 128;
        this.cardNumber = str;
        if (i % 2 != 0) {
            int k = previous + 35;
            counter = k % 128;
            if (k % 2 != 0) {
                return;
            }
            throw null;
        }
        throw null;
    }

    @Override // payment.BaseRequest2
    public boolean isTokenInstance(Object obj) {
        // For any int, (a & b) + (a | b) equals a + b, so this is counter plus 77. For example,
        // counter 5 gives 5 + 77 = 82, and 82 is even, so the instanceof result is returned.
        int i = (counter & 77) + (counter | 77);
        mirror = i % 128;
        if (!(i % 2 != 0)) {
            return obj instanceof CardRecord3;
        }
        boolean matches = obj instanceof CardRecord3;
        throw null;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
