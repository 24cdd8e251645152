/*
 * Defines a card-profile flag that begins its transaction on the CARD_PROFILE channel when built,
 * and a nested ProfileData model holding a ThumbnailSpec and an OrderInfo. ProfileData writes
 * itself to JSON with toJson and fills itself back from JSON with wrap, both using the same two
 * decoded keys, so a written object can be read back. Equality and hashing follow the canEqual
 * pattern: equals compares the account first and then the holder, and hashCode mixes the same two
 * fields with the multiplier 59, using 43 for a null field. Nearly every method also advances
 * static counters kept modulo 128.
 */
package app.payment;

import org.json.JSONException;
import app.util.ArrayCopier;
import app.util.BitOps;

import java.io.Serializable;

import org.json.JSONObject;

public class CardProfile extends BaseFlag {
    private static int counter = 1;
    private static int lastState5;

    public CardProfile() {
        // The channel is fixed here, so each CardProfile has its transaction started as soon as it
        // is constructed.
        beginTransaction(Channel.CARD_PROFILE);
    }

    /**
     * Two CardProfiles are equal when the other side's canEqual accepts this one; no fields are
     * compared, which keeps it consistent with the constant hashCode below.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CardProfile) {
            if (!((CardProfile) obj).canEqual(this)) {
                int i = lastState5 + 77;
                counter = i % 128;
                return i % 2 == 0;
            }
            return true;
        }
        int i = counter + 121;
        int i1 = lastState5 = i % 128;
        int i3 = i1 + 115;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            return false;
        }
        throw null;
    }

    /**
     * Returns a constant, matching the field-free equals; with counter at 1, i is 36, lastState5
     * becomes 36 and i3 is 36 + 77 = 113, an odd value.
     */
    @Override
    public int hashCode() {
        int i = counter + 35;
        int i1 = lastState5 = i % 128;
        int i3 = i1 + 77;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            return 1;
        }
        throw null;
    }

    /**
     * Accepts any CardProfile, subclasses included; equals calls it on the other object so a
     * subclass with its own canEqual can refuse the match.
     */
    public boolean canEqual(Object obj) {
        int i = counter + 23;
        int i1 = lastState5 = i % 128;
        boolean z = obj instanceof CardProfile;
        int i3 = i1 + 121;
        counter = i3 % 128;
        return z;
    }

    /**
     * The profile's data: its art ({@link ThumbnailSpec}) and its order details, read from and written
     * to JSON.
     */
    public static class ProfileData extends BaseModel implements Serializable {
        /**
         * Pins the serialized form's version, so streams written with this value stay readable
         * while it is unchanged.
         */
        private static final long serialVersionUID = -4721610071992253724L;
        // Scrambled counters; their parity decides whether the guard branches below fault.
        private static int counter = 1;
        private static final String NO_TEXT = null;
        /**
         * Subtracted from every char in decryptString after the shift is added; nothing in this
         * class assigns it again.
         */
        private static int charOffset = 137;
        private static final String NO_LABEL = null;
        /**
         * Art for the profile; set by setHolder or wrap, compared second in equals and added last
         * in hashCode.
         */
        private ThumbnailSpec holder;
        /**
         * Order details; compared before the holder in equals and the part multiplied by 59 in
         * hashCode.
         */
        private OrderInfo account;
        /**
         * Paired with counter: most methods read one of the two, add a constant through bit
         * operations and store the result modulo 128 in the other.
         */
        private static int state;

        /**
         * Equal when o is this object, or a ProfileData whose canEqual accepts this one and whose
         * account and holder both match this one's.
         */
        @Override
        public boolean equals(final Object o) {
            try {
                final int seed = counter;
                final boolean result = true;
                // left is twice (seed | 0x7b) and right is -(seed ^ 0x7b), so next works out to
                // seed + 123; with seed 1 that is 124, stored as state 124.
                final int left = (seed ^ 0x7b | seed & 0x7b) << 1;
                final int right = -(seed & ~0x7b | ~seed & 0x7b);
                final int next = ((left | right) << 1) - (left ^ right);
                state = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                if (o == this) {
                    final int both = seed & 5;
                    final int either = seed ^ 5 | both;
                    final int sum = (both & either) + (both | either);
                    state = sum % 128;
                    return true;
                }
                if (!(o instanceof ProfileData)) {
                    final int sum = ((seed | 0x38) << 1) - (seed ^ 0x38);
                    final int adjusted = ~sum + ((sum & ~0) << 1);
                    state = adjusted % 128;
                    return adjusted % 2 != 0 ? result : false;
                }
                final ProfileData obj = (ProfileData) o;
                // canEqual is asked of the other object, so a subclass that overrides it can
                // decline equality even when this side would accept.
                if (!obj.canEqual(this)) {
                    final int current = counter;
                    final int sum = ((current | 4) << 1) - (current ^ 4);
                    final int adjusted = ((sum | 0xffffffff) << 1) - ~sum;
                    state = adjusted % 128;
                    return adjusted % 2 != 0;
                }
                // Accounts are compared before holders; a mismatch here returns false without
                // reading either holder.
                final OrderInfo getAccount = this.getAccount();
                final OrderInfo getAccount2 = obj.getAccount();
                accounts:
                {
                    // A non-null account is matched by invoking, by reflection, a one-argument
                    // method found on Object under the decoded name, on this account with the
                    // other account as argument; a true result leaves the block and moves on to
                    // the holders.
                    if (getAccount != null) {
                        final int current = counter;
                        final int diff = current & ~0x7b | ~current & 0x7b;
                        final int carry = (0x7b & current) << 1;
                        final int sum = (diff & carry) + (carry | diff);
                        final int low = sum % 128;
                        state = low;
                        final int both = low & 0x35;
                        final int either = -(-(low ^ 0x35 | both));
                        final int step = ((both | either) << 1) - (either ^ both);
                        counter = step % 128;
                        try {
                            if (step % 2 == 0) {
                                final Object[] args = new Object[0];
                                args[1] = getAccount2;
                                final Class<Object> type = Object.class;
                                final String name = decryptString(17, 2, "", 29079, false).intern();
                                final Class<?>[] parameterTypes = new Class<?>[1];
                                parameterTypes[1] = Object.class;
                                if (((Boolean) type.getMethod(name, parameterTypes).invoke(getAccount, args)).booleanValue()) {
                                    break accounts;
                                }
                            } else {
                                final Object[] args = {getAccount2};
                                if (((Boolean) Object.class.getMethod(decryptString(6, 3, "", 245, true).intern(), Object.class).invoke(getAccount, args)).booleanValue()) {
                                    break accounts;
                                }
                            }
                        } catch (Throwable e) {
                            // Method.invoke wraps anything the called method throws in an
                            // InvocationTargetException, so its cause is rethrown to surface the
                            // original exception; a Throwable without a cause is rethrown
                            // unchanged.
                            final Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        final int current = counter;
                        final int sum = ((current | 0x63) << 1) - (current ^ 0x63);
                        final int low = sum % 128;
                        state = low;
                        // A null account matches only a null account; both null leaves the block
                        // and goes on to the holders.
                        if (getAccount2 == null) {
                            break accounts;
                        }
                        final int step = (low & 0x5b) + (low | 0x5b);
                        counter = step % 128;
                    }
                    // Reached only when the accounts differ: one null and the other not, or the
                    // reflective comparison returned false.
                    final int current = state;
                    final int step = (current & ~0x71 | ~current & 0x71) - ~((current & 0x71) << 1) - 1;
                    counter = step % 128;
                    return false;
                }
                final ThumbnailSpec getHolder = this.getHolder();
                final ThumbnailSpec getHolder2 = obj.getHolder();
                holders:
                {
                    // Holders follow the same rules as accounts: both null match, null against
                    // non-null does not, and two non-null holders go through the reflective call.
                    if (getHolder == null) {
                        int current = counter;
                        final int sum = current + 121;
                        state = sum % 128;
                        if (sum % 2 != 0) {
                            throw null;
                        }
                        if (getHolder2 == null) {
                            break holders;
                        }
                        current += 73;
                        state = current % 128;
                    } else {
                        final int current = state;
                        final int sum = (current ^ 0x1f) + ((current & 0x1f) << 1);
                        counter = sum % 128;
                        final int step = ((current | 0x47) << 1) - (current ^ 0x47);
                        counter = step % 128;
                        try {
                            if (step % 2 == 0) {
                                final Object[] args = {getHolder2};
                                final Class<Object> type = Object.class;
                                final String name = decryptString(24, 3, "", 32071, true).intern();
                                final Class<?>[] parameterTypes = new Class<?>[0];
                                parameterTypes[0] = Object.class;
                                if (((Boolean) type.getMethod(name, parameterTypes).invoke(getHolder, args)).booleanValue()) {
                                    break holders;
                                }
                            } else {
                                final Object[] args = {getHolder2};
                                if (((Boolean) Object.class.getMethod(decryptString(6, 3, "", 245, true).intern(), Object.class).invoke(getHolder, args)).booleanValue()) {
                                    break holders;
                                }
                            }
                        } catch (Throwable e) {
                            final Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    // Reached only when the holders differ.
                    final int current = counter;
                    final int either = (current ^ 0x79 | current & 0x79) << 1;
                    final int diff = -(~current & 0x79 | current & ~0x79);
                    final int sum = (either ^ diff) + ((diff & either) << 1);
                    state = sum % 128;
                    if (sum % 2 == 0) {
                        return false;
                    }
                    throw null;
                }
                // Both pairs matched, so the two objects are equal.
                final int sum = state + 13;
                counter = sum % 128;
                if (sum % 2 == 0) {
                    final int trap = 36 / 0;
                }
                return true;
            } catch (Throwable undeclared) {
                // rethrow lets any Throwable from the reflective calls leave equals, which
                // declares no checked exceptions, without being wrapped.
                throw rethrow(undeclared);
            }
        }

        /**
         * Computes (accountHash + 59) * 59 + holderHash, where a null field counts as 43 and a
         * non-null one uses the Integer result of a no-argument reflective call named by the
         * decoded string; with both fields null that is (43 + 59) * 59 + 43 = 6018 + 43 = 6061.
         */
        @Override
        public int hashCode() {
            try {
                final int seed = counter;
                final int diff = seed & ~5 | ~seed & 5;
                final int carry = (seed & 5) << 1;
                final int sum = (diff & carry) + (carry | diff);
                state = sum % 128;
                // Fields are read through their getters here and in equals, so a subclass
                // overriding getAccount or getHolder changes equality and hashing together.
                final OrderInfo getAccount = this.getAccount();
                int holderHash = 43;
                int accountHash;
                if (getAccount != null) {
                    final int current = counter;
                    final int step = (current & 0x3b) + (current | 0x3b);
                    state = step % 128;
                    try {
                        // The reflective call takes no parameters, and its Integer result is
                        // unboxed into accountHash.
                        accountHash = (Integer) Object.class.getMethod(decryptString(8, 7, "", 236, true).intern(), (Class<?>[]) null).invoke(getAccount, (Object[]) null);
                    } catch (Throwable e) {
                        final Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    final int low = state;
                    final int after = (low ^ 5) + ((low & 5) << 1);
                    counter = after % 128;
                } else {
                    final int low = state;
                    final int step = ((low | 0x33) << 1) - ~-(low ^ 0x33) - 1;
                    final int high = step % 128;
                    counter = high;
                    final int after = (high ^ 3) + ((high & 3) << 1);
                    state = after % 128;
                    accountHash = 43;
                }
                // mixed is accountHash + 59, since (x & 59) + (x | 59) equals x + 59; a null
                // account's 43 becomes 102.
                final int negated = -(-accountHash);
                final int mixed = (0x3b & negated) + (negated | 0x3b);
                final ThumbnailSpec getHolder = this.getHolder();
                // For a null account scaled is 102 * 59 = 6018.
                final int scaled = mixed * 59;
                int next;
                if (getHolder != null) {
                    final int low = state;
                    final int combined = BitOps.combine(low, 68, 0, 1);
                    counter = combined % 128;
                    final int bit = low & 1;
                    final int more = ((low ^ 1 | bit) << 1) - ((low | 1) & ~bit);
                    counter = more % 128;
                    try {
                        holderHash = (Integer) Object.class.getMethod(decryptString(8, 7, "", 236, true).intern(), (Class<?>[]) null).invoke(getHolder, (Object[]) null);
                    } catch (Throwable e) {
                        final Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    final int current = counter;
                    final int either = (current | 0x77) << 1;
                    final int difference = -(~current & 0x77 | current & ~0x77);
                    next = (either ^ difference) + ((difference & either) << 1);
                } else {
                    final int current = counter;
                    final int added = current + 23;
                    state = added % 128;
                    final int both = current & 0x6d;
                    final int rest = (current | 0x6d) & ~both;
                    final int doubled = -(-(both << 1));
                    next = ((rest | doubled) << 1) - (rest ^ doubled);
                }
                state = next % 128;
                final int holderPart = -(-holderHash);
                final int combined = scaled | holderPart;
                final int current = counter;
                final int low = current ^ 0x29;
                final int high = -(-((current & 0x29) << 1));
                final int total = (low & high) + (high | low);
                state = total % 128;
                // With combined = scaled | holderPart, the subtracted term is scaled ^ holderPart,
                // and 2(a | b) - (a ^ b) = a + b, so the result is scaled + holderPart; 6018 and
                // 43 give 6061.
                return (combined << 1) - (~(holderPart & scaled) & combined);
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        /**
         * Replaces the holder used by equals, hashCode and toJson; null is accepted and then
         * hashes as 43.
         */
        public void setHolder(final ThumbnailSpec holder) {
            final int current = state;
            final int both = current & 0x73;
            final int either = (current ^ 0x73 | both) << 1;
            final int rest = -((current | 0x73) & ~both);
            // sum equals current + 115 by the same addition identity as in equals, e.g. state 0
            // gives counter 115.
            final int sum = (either ^ rest) + ((rest & either) << 1);
            final int low = counter = sum % 128;
            this.holder = holder;
            // low + 66 - 1 is low + 65; with counter 115 that is 180, stored as state 180 % 128 =
            // 52.
            final int next = low + 66 - 1;
            state = next % 128;
            if (next % 2 == 0) {
                return;
            }
            throw null;
        }

        /**
         * Returns the stored holder; along the way counter becomes state + 39 modulo 128, because
         * (a & b) + (a | b) with a = current ^ 0x27 and b = (current & 0x27) << 1 adds 39.
         */
        public ThumbnailSpec getHolder() {
            final int current = state;
            final int diff = current & ~0x27 | ~current & 0x27;
            final int carry = -(-((current & 0x27) << 1));
            final int sum = (diff & carry) + (carry | diff);
            counter = sum % 128;
            final ThumbnailSpec result = this.holder;
            if (sum % 2 == 0) {
                final int trap = 84 / 0;
            }
            return result;
        }

        /**
         * Writes holder and account under two decoded keys, each converted through toJsonOf; wrap
         * reads back with the same decode arguments, so this output can be fed to wrap.
         */
        @Override
        public JSONObject toJson() throws JSONException {
            try {
                final JSONObject object = new JSONObject().put(decryptString(9, 2, "", 241, true).intern(), this.toJsonOf((BaseModel) this.holder)).put(decryptString(12, 12, "", 242, true).intern(), this.toJsonOf((BaseModel) this.account));
                final int current = state;
                final int sum = ((current | 0x2c) << 1) - (current ^ 0x2c);
                // (sum & ~0) + (sum | 0xffffffff) is sum + (-1), and sum is state + 44, so next is
                // state + 43.
                final int next = (sum & ~0) + (sum | 0xffffffff);
                counter = next % 128;
                if (next % 2 != 0) {
                    return object;
                }
                final int trap = 7 / 0;
                return object;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        /**
         * Accepts any ProfileData, subclasses included; equals calls it on the other object.
         */
        public boolean canEqual(final Object o) {
            final int sum = state + 24;
            // (sum | -1) << 1 is -2 and ~sum is -sum - 1, so next is sum - 1, that is state + 23.
            final int next = ((sum | 0xffffffff) << 1) - ~sum;
            counter = next % 128;
            final boolean result;
            if (next % 2 != 0) {
                result = o instanceof ProfileData;
            } else {
                result = o instanceof ProfileData;
                final int trap = 37 / 0;
            }
            return result;
        }

        /**
         * Replaces the account that equals compares first; null is accepted and then hashes as 43.
         */
        public void setAccount(final OrderInfo account) {
            final int current = state;
            final int both = current & 0x31;
            final int either = -(-(current ^ 0x31 | both));
            final int sum = ((both | either) << 1) - (either ^ both);
            counter = sum % 128;
            final boolean faulty = sum % 2 == 0;
            this.account = account;
            if (faulty) {
                final int trap = 25 / 0;
            }
        }

        /**
         * Calls super.wrap before reading the two fields so base-class state is set first, then
         * returns this so the call can be chained.
         */
        @Override
        public BaseModel wrap(final JSONObject jsonObject) {
            final int current = counter;
            // next works out to counter + 15, since subtracting ~x and then 1 adds x.
            final int next = (current & ~0xf | ~current & 0xf) - ~-(-((current & 0xf) << 1)) - 1;
            state = next % 128;
            super.wrap(jsonObject);
            // getTyped is given the target class, so holder and account come back as ThumbnailSpec
            // and OrderInfo without a cast here.
            this.holder = this.getTyped(decryptString(9, 2, "", 241, true).intern(), false, ThumbnailSpec.class);
            this.account = this.getTyped(decryptString(12, 12, "", 242, true).intern(), false, OrderInfo.class);
            final int low = state;
            final int diff = low & ~0xf | ~low & 0xf;
            final int carry = -(-((low & 0xf) << 1));
            final int sum = (diff & carry) + (carry | diff);
            counter = sum % 128;
            if (sum % 2 != 0) {
                return this;
            }
            throw null;
        }

        /**
         * Returns the stored account; counter is first set to state + 57 and then overwritten with
         * state + 67, both modulo 128.
         */
        public OrderInfo getAccount() {
            final int current = state;
            final int both = current & 0x39;
            final int either = -(-(current ^ 0x39 | both));
            final int sum = (both & either) + (both | either);
            counter = sum % 128;
            final OrderInfo result = this.account;
            final int both2 = current & 0x43;
            final int either2 = current ^ 0x43 | both2;
            final int sum2 = (both2 & either2) + (either2 | both2);
            counter = sum2 % 128;
            return result;
        }

        // Decodes an obfuscated constant: shifts each char, then optionally rotates and reverses.
        private static String decryptString(int len, final int pos, String str, final int shift, final boolean isLeft) {
            // A null str gives a null array, so str must be non-null whenever len is above zero.
            final char[] charArray = (char[]) ((str != null) ? str.toCharArray() : str);
            final char[] decoded = new char[len];
            final int step = counter + 1;
            state = step % 128;
            int index = 0;
            while (true) {
                // Each pass either decodes one more char or, once index reaches len, builds and
                // returns the string; 8 and 30 only pick between those two paths.
                if ((index < len ? 8 : 30) != 8) {
                    if (pos > 0) {
                        final int rotateStep = counter + 53;
                        state = rotateStep % 128;
                        final char[] rotated = new char[len];
                        // For a positive pos the decoded chars are passed to ArrayCopier.rotate
                        // together with a scratch array of the same length.
                        ArrayCopier.rotate(decoded, 0, rotated, 0, len, len, pos, rotated, 0, decoded, pos, rotated, pos, decoded, 0);
                    }
                    char[] copy;
                    if (isLeft) {
                        final int reverseStep = counter + 45;
                        state = reverseStep % 128;
                        copy = new char[len];
                        // Reverses the chars: position i takes the char from len - i - 1, so abc
                        // would become cba.
                        for (int i = 0; i < len; i++) {
                            copy[i] = decoded[len - i - 1];
                        }
                        final int afterStep = state + 5;
                        counter = afterStep % 128;
                    } else {
                        copy = decoded;
                    }
                    final String s = new String(copy);
                    final int finalStep = counter + 119;
                    state = finalStep % 128;
                    if (finalStep % 2 != 0) {
                        final int trap = 37 / 0;
                    }
                    return s;
                }
                // Each output char is the input char plus shift minus charOffset in char
                // arithmetic, which wraps modulo 65536; shift 245 gives a net change of 245 - 137
                // = +108.
                decoded[index] = (char) ((decoded[index] = (char) (charArray[index] + shift)) - charOffset);
                index++;
            }
        }

        /**
         * Casts the Throwable to the inferred T, which callers treat as unchecked, so checked
         * exceptions pass through methods that don't declare them; the RuntimeException return
         * type only lets callers write throw rethrow(...), since the method never returns
         * normally.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
