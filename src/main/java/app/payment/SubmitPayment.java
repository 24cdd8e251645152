/*
 * Payment submission responder whose constructor fills in the component identifier and the
 * inherited responder settings and then calls start(). Equality and hashing rest only on the
 * component identifier, read through getComponentIdentifier, with canEqual limiting equality to
 * SubmitPayment instances. Each method except the constructor and sneakyThrow rewrites the static
 * primaryState and secondaryState with bit arithmetic that works out to additions, so all
 * instances share them and the outcome of one call depends on the calls made before it. Throwables
 * raised inside equals and hashCode leave through sneakyThrow without being declared.
 */
package app.payment;

import app.util.BitOps2;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

public class SubmitPayment extends BaseResponder {
    // Counters stepped on every call; their parity decides which paths throw.
    private static int secondaryState;
    /**
     * Long mask XORed into each decoded char; only the low 16 bits of the result survive the char
     * cast.
     */
    private static long cipherKey = -1706056500592348785L;
    private static int primaryState = 1;

    /**
     * start() runs last, after the identifier and every setter call; the card list is fixed to
     * PRIMARY then SECONDARY, and the channel to PAYMENT.
     */
    public SubmitPayment(ComponentIdentifier identifier, String str, Callback cbkResponder) {
        this.componentIdentifier = identifier;
        setReference(str);
        setCards(new CardData[]{CardData.PRIMARY, CardData.SECONDARY});
        setService(cbkResponder);
        setPaymentInfo(Channel.PAYMENT);
        start();
    }

    /**
     * Package-private and not final, so code in app.payment can replace it after construction,
     * which changes what equals and hashCode report.
     */
    ComponentIdentifier componentIdentifier;

    /**
     * Both checks depend only on the parity of secondaryState: the first sum is secondaryState +
     * 63 and step is secondaryState + 109. With secondaryState 0 they are 63 and 109, both odd, so
     * neither exception path runs and the field is returned; an odd secondaryState leads both
     * checks to the throwing branches.
     */
    public ComponentIdentifier getComponentIdentifier() {
        int state = secondaryState;
        int xored = state & ~0x3f | ~state & 0x3f;
        int doubled = -(-((state & 0x3f) << 1));
        int sum = (xored & doubled) + (xored | doubled);
        primaryState = sum % 128;
        int marker = sum % 2 == 0 ? 13 : 70;
        ComponentIdentifier identifier = this.componentIdentifier;
        if (marker == 13) {
            try {
                int zeroDivision = 63 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        state += 110;
        int step = state - 1;
        primaryState = step % 128;
        if ((step % 2 == 0 ? 96 : 71) != 96) {
            return identifier;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Equality: same object, or a SubmitPayment that accepts this one with an equal component identifier.
    @Override
    public boolean equals(Object obj) {
        // A single outer try passes every throwable, including causes unwrapped from the
        // reflective call, through sneakyThrow.
        try {
            int state = secondaryState;
            int xored = state ^ 0x49;
            int doubled = (state & 0x49 | xored) << 1;
            int negated = -xored;
            // sum works out to secondaryState + 73, e.g. 73 for secondaryState 0.
            int sum = (doubled ^ negated) + ((doubled & negated) << 1);
            int next = sum % 128;
            primaryState = next;
            int parity = sum % 2;
            boolean falseFlag = false;
            // The same reference skips the type and identifier checks and is answered by the block
            // after this if.
            if ((obj == this ? 0 : 1) != 0) {
                // Also covers null, since instanceof is false for null.
                if (!(obj instanceof SubmitPayment)) {
                    next += 104;
                    int step = next - 1;
                    int stepState = step % 128;
                    secondaryState = stepState;
                    int stepParity = step % 2;
                    int stepXor = stepState ^ 0x21;
                    int stepSum = ((stepState & 0x21 | stepXor) << 1) - ~-stepXor - 1;
                    primaryState = stepSum % 128;
                    int sumParity = stepSum % 2;
                    return false;
                }
                SubmitPayment other = (SubmitPayment) obj;
                // The other object's canEqual is asked so that a subclass overriding it can refuse
                // equality even where this side would accept.
                if (!other.canEqual(this)) {
                    int step = secondaryState + 38;
                    int stepSum = ((step | 0xffffffff) << 1) - ~step;
                    int stepState = stepSum % 128;
                    primaryState = stepState;
                    int stepParity = stepSum % 2;
                    int common = stepState & 0x45;
                    int diff = (stepState | 0x45) & ~common;
                    int carry = common << 1;
                    int total = ((diff | carry) << 1) - (diff ^ carry);
                    secondaryState = total % 128;
                    int totalParity = total % 2;
                    return false;
                }
                ComponentIdentifier thisIdentifier = getComponentIdentifier();
                ComponentIdentifier otherIdentifier = other.getComponentIdentifier();
                int notEqualMarker = 99;
                int finalStep;
                // 99 marks a null thisIdentifier: equal only when the other identifier is null
                // too, otherwise control reaches the final return false.
                if ((thisIdentifier == null ? 99 : 89) != 89) {
                    int current = primaryState;
                    int common = current & 0x21;
                    int diff = ~common & (current | 0x21);
                    int carry = common << 1;
                    int total = ((diff | carry) << 1) - (carry ^ diff);
                    secondaryState = total % 128;
                    int totalParity = total % 2;
                    if (otherIdentifier == null) {
                        finalStep = primaryState + 48 - 1;
                        secondaryState = finalStep % 128;
                        int stepParity = finalStep % 2;
                        return true;
                    }
                    int common2 = current & 0x2d;
                    int shiftedSum = (current ^ 0x2d | common2) << 1;
                    int negatedSum = -((current | 0x2d) & ~common2);
                    int mixedSum = (shiftedSum ^ negatedSum) + ((negatedSum & shiftedSum) << 1);
                    secondaryState = mixedSum % 128;
                    int mixedParity = mixedSum % 2;
                } else {
                    int current = primaryState;
                    int combined = BitOps2.combine(current, 12, 0, 1);
                    secondaryState = combined % 128;
                    int combinedParity = combined % 2;
                    int common = current & 0x41;
                    int total = common - ~(current ^ 0x41 | common) - 1;
                    secondaryState = total % 128;
                    int totalParity = total % 2;
                    int comparison;
                    try {
                        Object[] args = {otherIdentifier};
                        // With a non-null thisIdentifier, a one-parameter Object method looked up
                        // by a decoded name is invoked on it with otherIdentifier; a false Boolean
                        // result maps to 66 and true to 99.
                        comparison = !((Boolean) Object.class
                                .getMethod(decryptString("").intern(), Object.class)
                                .invoke(thisIdentifier, args)).booleanValue() ? 66 : notEqualMarker;
                    } catch (Throwable th) {
                        // Reflection wraps exceptions thrown by the invoked method in
                        // InvocationTargetException; rethrowing the cause passes the method's own
                        // exception to the caller.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    if (comparison != 66) {
                        finalStep = primaryState + 48 - 1;
                        secondaryState = finalStep % 128;
                        int stepParity = finalStep % 2;
                        return true;
                    }
                }
                // Reached when only the other identifier is non-null, or when the invoked method
                // returned false.
                int tail = primaryState + 121;
                secondaryState = tail % 128;
                int tailParity = tail % 2;
                return false;
            }
            int flipped = next & ~0x69 | ~next & 0x69;
            int carry = -(-((next & 0x69) << 1));
            int result = ((flipped | carry) << 1) - (flipped ^ carry);
            int resultState = result % 128;
            secondaryState = resultState;
            // result is next + 105, and same is true exactly when result is even. Example with
            // secondaryState 0: next 73, result 178, same true, resultState 50, check 50 + 37 =
            // 87, odd, so true is returned.
            boolean same = !(result % 2 != 0 ? true : falseFlag);
            int check = ((resultState | 0x25) << 1) - (resultState ^ 0x25);
            primaryState = check % 128;
            if ((check % 2 == 0 ? 47 : 4) == 4) {
                return same;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public int hashCode() {
        try {
            int current = primaryState;
            int common = current & 0x7d;
            int one = 1;
            int shifted = (current ^ 0x7d | common) << 1;
            int negated = -((current | 0x7d) & ~common);
            int sum = (shifted ^ negated) + ((negated & shifted) << 1);
            secondaryState = sum % 128;
            int sumParity = sum % 2;
            // The hash depends only on the identifier; sum above is primaryState + 125 and only
            // feeds the counter.
            ComponentIdentifier identifier = getComponentIdentifier();
            int fieldHash;
            if ((identifier == null ? 1 : 0) != 1) {
                int branchState = primaryState;
                int branchCommon = branchState & 0x5d;
                int branchMixed = branchState ^ 0x5d | branchCommon;
                int branchSum = (branchCommon & branchMixed) + (branchMixed | branchCommon);
                secondaryState = branchSum % 128;
                int branchParity = branchSum % 2;
                try {
                    // A no-argument Object method looked up by a decoded name is invoked on the
                    // non-null identifier, and its Integer result is unboxed into fieldHash.
                    fieldHash = (Integer) Object.class
                            .getMethod(decryptString("").intern(), null)
                            .invoke(identifier, null);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int step = primaryState + 17;
                secondaryState = step % 128;
                int stepParity = step % 2;
            } else {
                int branchState = primaryState;
                int branchCommon = branchState & 0x4d;
                int branchSum = ((branchState ^ 0x4d | branchCommon) << 1) - ((branchState | 0x4d) & ~branchCommon);
                secondaryState = branchSum % 128;
                if ((branchSum % 2 != 0 ? 52 : 12) != 52) {
                    // branchSum is primaryState + 77; when it is even, fieldHash is 43, e.g.
                    // primaryState 1 gives 78, so the method's result is 43 + 59 = 102.
                    fieldHash = 43;
                } else {
                    fieldHash = 83;
                }
            }
            // fieldHash + 59
            int result = (~fieldHash & 0x3b | fieldHash & ~0x3b) - ~-(-((fieldHash & 0x3b) << 1)) - 1;
            int tailState = primaryState;
            int shiftedTail = (tailState | 0x3f) << 1;
            int negatedTail = -(~tailState & 0x3f | tailState & ~0x3f);
            // tail is primaryState + 63, and an even tail returns result, so primaryState 1 gives
            // 64 and returns.
            int tail = ((shiftedTail | negatedTail) << 1) - (negatedTail ^ shiftedTail);
            secondaryState = tail % 128;
            if ((tail % 2 != 0 ? 0 : one) != 0) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Accepts any SubmitPayment or subclass and rejects null. The first sum is secondaryState +
     * 119 and total is secondaryState + 47; an odd total returns, e.g. 47 for secondaryState 0.
     */
    public boolean canEqual(Object obj) {
        int state = secondaryState;
        int xored = state & ~0x77 | ~state & 0x77;
        int doubled = (state & 0x77) << 1;
        int sum = (xored ^ doubled) + ((xored & doubled) << 1);
        primaryState = sum % 128;
        int sumParity = sum % 2;
        boolean accepted = obj instanceof SubmitPayment;
        int shifted = (state | 0x2f) << 1;
        int negated = -(state ^ 0x2f);
        int total = ((shifted | negated) << 1) - (negated ^ shifted);
        primaryState = total % 128;
        if ((total % 2 == 0 ? 94 : 36) != 94) {
            return accepted;
        }
        try {
            int zeroDivision = 51 / 0;
            return accepted;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Decodes only when secondaryState + 39 is odd. The first input char serves as the per-string
     * key and yields no output, which is why ret is one char shorter than s.
     */
    private static String decryptString(String s) {
        Object source = s;
        int seq = secondaryState + 39;
        primaryState = seq % 128;
        if (seq % 2 != 0) {
            char[] chars = (char[]) ((s != null ? 75 : 32) == 75 ? s.toCharArray() : source);
            char first = chars[0];
            int length = chars.length;
            int index = 1;
            char[] ret = new char[length - 1];
            int step = primaryState + 27;
            secondaryState = step % 128;
            int stepParity = step % 2;
            while (index < chars.length) {
                int loopStep = secondaryState + 59;
                primaryState = loopStep % 128;
                if (loopStep % 2 == 0) {
                    ret[index / 1] = (char) (int) ((chars[index] ^ index >>> first) * cipherKey);
                    index += 62;
                    continue;
                }
                // The char at position index goes to ret[index - 1], XORed with index * first and
                // with cipherKey; e.g. position 2 is masked with 2 * first.
                ret[index - 1] = (char) (int) (chars[index] ^ index * first ^ cipherKey);
                index++;
            }
            return new String(ret);
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked and the original throwable propagates
        // unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(th).
        throw (T) thrown;
    }
}
