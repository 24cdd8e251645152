/*
 * Holds one CvmType for a CVM request and configures its base responder through the three-argument
 * constructor, which sets the reference, callback service, cards resolved for CardData.CVM and the
 * CVM channel. equals and hashCode compare and hash that type by invoking public Object methods
 * reflectively, with method names built by decodeString from cipherText and cipherKey. Every
 * method reads and rewrites the two static counters scratch and scratchNext, which are shared by
 * all instances. The parity of the sum it derives picks which branch runs.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.CvmType;

import java.util.Map;

public class CvmRule extends BaseResponder {
    // State counters shuffled on each call; their parity guards the branches that throw.
    private static int scratch = 0;
    private static int scratchNext = 1;
    // Encoded method names for the reflective calls, decoded by decodeString.
    private static char[] cipherText = {'\u3d4d', '\ua944', '\u1567', '\u811e', '\u6d30', '\ud9ca', 'h', '\u947c',
            '\u2849', '\ubc3f', '\u5037', '\ue4fe', '\u78ca', '\u0cae'};
    /**
     * Mixed into each decoded character as index times this key, computed in long and then
     * narrowed to a char.
     */
    private static long cipherKey = -4298932148054289379L;
    /**
     * Stored as given by the three-argument constructor and read through getCvmType. It stays null
     * after the no-argument constructor.
     */
    CvmType cvmType;

    /**
     * Leaves cvmType null and calls none of the base setters.
     */
    public CvmRule() {
    }

    @Override
    public boolean equals(Object obj) {
        try {
            int state = scratchNext;
            // The expression equals state + 0x68, and the next line subtracts one. For example,
            // scratchNext 1 gives sum 105, check 104 and bucket 104, which is even, so the
            // comparison proceeds.
            int sum = ((state | 0x68) << 1) - (state ^ 0x68);
            int check = (sum & ~0) + (sum | 0xffffffff);
            int bucket = check % 128;
            scratch = bucket;
            boolean result = false;
            if (check % 2 == 0) {
                if (obj == this) {
                    // The expression equals bucket + 0x79. With bucket 104 that is 225, which is
                    // odd, so same is true.
                    int next = (bucket & 0x79) - ~(bucket | 0x79) - 1;
                    int nextBucket = next % 128;
                    scratchNext = nextBucket;
                    boolean same = next % 2 != 0 ? true : result;
                    int after = ((nextBucket | 0xf) << 1) - (nextBucket ^ 0xf);
                    scratch = after % 128;
                    return same;
                }
                if (obj instanceof CvmRule) {
                    CvmRule other = (CvmRule) obj;
                    // Asks the other object to accept this one as well, so the check runs from
                    // both sides before the types are compared.
                    if (!other.isInstance(this)) {
                        int current = scratchNext;
                        int next = (current & 0x17) + (current | 0x17);
                        int nextBucket = scratch = next % 128;
                        int after = nextBucket + 15 - 1;
                        int adjusted = (after & ~0) + (after | 0xffffffff);
                        scratchNext = adjusted % 128;
                        return false;
                    }
                    CvmType type = getCvmType();
                    CvmType otherType = other.getCvmType();
                    // Breaking out of this block reaches the code that returns false. Falling
                    // through to its end returns true.
                    differs:
                    {
                        // A null type matches only when the other type is also null.
                        if (type == null) {
                            int current = scratchNext;
                            int next = (current ^ 0x47) + ((current & 0x47) << 1);
                            int nextBucket = next % 128;
                            scratch = nextBucket;
                            if (next % 2 != 0) {
                                throw null;
                            }
                            if (otherType != null) {
                                nextBucket += 30;
                                int adjusted = nextBucket - 1;
                                scratchNext = adjusted % 128;
                                break differs;
                            }
                        } else {
                            int current = scratchNext;
                            int next = ((current | 0x4b) << 1) - (current ^ 0x4b);
                            scratch = next % 128;
                            int common = current & 0x53;
                            int rest = (current | 0x53) & ~common;
                            int carry = -(-(common << 1));
                            // total equals current + 0x53, because rest is the xor and carry is
                            // twice the and. Its parity picks which reflective branch runs.
                            int total = (rest & carry) + (rest | carry);
                            scratch = total % 128;
                            boolean odd = total % 2 != 0;
                            try {
                                if (!odd) {
                                    Object[] arguments = {otherType};
                                    // Invokes on type the public Object method that takes one
                                    // Object, passing otherType. A false result means the types
                                    // differ.
                                    if (!((Boolean) Object.class.getMethod(decodeString(6, 0, '\u3d28').intern(), Object.class)
                                            .invoke(type, arguments)).booleanValue()) {
                                        break differs;
                                    }
                                } else {
                                    Object[] arguments = new Object[1];
                                    arguments[1] = otherType;
                                    Class<Object> objectClass = Object.class;
                                    String name = decodeString(105, 0, '\u3d28').intern();
                                    Class[] parameterTypes = new Class[0];
                                    parameterTypes[0] = Object.class;
                                    if (!((Boolean) objectClass.getMethod(name, parameterTypes).invoke(type, arguments)).booleanValue()) {
                                        break differs;
                                    }
                                }
                            } catch (Throwable e) {
                                // Exceptions thrown inside the invoked method arrive wrapped with
                                // a cause. Unwrapping them rethrows the original exception, and
                                // other failures are rethrown unchanged.
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        }
                        int current = scratch;
                        int next = ((current | 2) << 1) - (current ^ 2);
                        int adjusted = ~next + ((next & ~0) << 1);
                        scratchNext = adjusted % 128;
                        if (adjusted % 2 != 0) {
                            return true;
                        }
                        int zero = 99 / 0;
                        return true;
                    }
                    int current = scratch;
                    int next = ((current ^ 0x2b | current & 0x2b) << 1) - ~-(~current & 0x2b | current & ~0x2b) - 1;
                    scratchNext = next % 128;
                    return false;
                }
                int common = bucket & 0x3b;
                int union = -(-(bucket ^ 0x3b | common));
                int next = ((common | union) << 1) - (common ^ union);
                scratchNext = next % 128;
                // This path is reached when obj is not a CvmRule, including null. after equals
                // bucket + 0x6a - 1, so bucket 104 gives 209, which is odd and returns false.
                int after = (bucket ^ 0x6a) + ((bucket & 0x6a) << 1) - 1;
                scratchNext = after % 128;
                if (after % 2 != 0) {
                    return false;
                }
                throw null;
            }
            throw null;
        } catch (Throwable undeclared) {
            // Lets checked Throwables from reflection leave equals without being declared.
            throw rethrow(undeclared);
        }
    }

    @Override
    public int hashCode() {
        try {
            int state = scratchNext;
            int prime = 59;
            // sum equals state + 0x3b. With state 1 that is 60, which is even, so prime stays 59.
            int sum = ((state | 0x3b) << 1) - (state ^ 0x3b);
            scratch = sum % 128;
            boolean usual = sum % 2 == 0;
            CvmType type = getCvmType();
            int typeHash;
            computed:
            {
                nonNull:
                {
                    if (usual) {
                        if (type != null) {
                            break nonNull;
                        }
                    } else {
                        prime = 51;
                        if (type != null) {
                            break nonNull;
                        }
                    }
                    int next = scratchNext + 37 - 1;
                    int adjusted = (next & ~0) + (next | 0xffffffff);
                    scratch = adjusted % 128;
                    // A null type contributes a fixed 43.
                    typeHash = 43;
                    break computed;
                }
                int next = scratch + 64 - 1;
                int nextBucket = next % 128;
                scratchNext = nextBucket;
                int check = (nextBucket & 0x5d) + (nextBucket | 0x5d);
                scratch = check % 128;
                boolean odd = check % 2 != 0;
                try {
                    // When check is even, the method name comes from decodeString(8, 6, ...), and
                    // the no-argument Object method with that name is invoked on type for its
                    // Integer result.
                    typeHash = odd
                            ? (Integer) Object.class.getMethod(decodeString(50, 46, '\0').intern(), (Class<?>[]) null)
                                    .invoke(type, (Object[]) null)
                            : (Integer) Object.class.getMethod(decodeString(8, 6, '\0').intern(), (Class<?>[]) null)
                                    .invoke(type, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int xor = ~typeHash & prime | ~prime & typeHash;
            int carry = (typeHash & prime) << 1;
            // xor plus the shifted carry is an addition, so hash is typeHash + prime. For example,
            // a null type with prime 59 gives 102.
            int hash = (xor ^ carry) + ((carry & xor) << 1);
            int after = scratchNext + 94;
            // ~after + 2 * after equals after - 1, so adjusted is scratchNext + 93.
            int adjusted = ~after + ((after & ~0) << 1);
            scratch = adjusted % 128;
            if (adjusted % 2 == 0) {
                return hash;
            }
            int zero = 41 / 0;
            return hash;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public CvmType getCvmType() {
        int state = scratchNext;
        // The expression reduces to state + 0x45. State 1 gives 70, which is even, so the stored
        // type is returned.
        int sum = (state & ~0x45 | ~state & 0x45) - ~-(-((state & 0x45) << 1)) - 1;
        int bucket = sum % 128;
        scratch = bucket;
        if (sum % 2 == 0) {
            CvmType type = cvmType;
            int next = (bucket & 0x14) + (bucket | 0x14) - 1;
            scratchNext = next % 128;
            return type;
        }
        throw null;
    }

    public void loadFromMap(Map<AnalyticsKey, Object> data) {
        // Both parity paths call setParameters and then pushState, in that order, before they return or
        // throw.
        int state = scratchNext;
        int common = state & 0x49;
        // sum equals the and plus the or of state and 0x49, which is state + 73. State 1 gives 74,
        // which takes the first path.
        int sum = common - ~(state ^ 0x49 | common) - 1;
        scratch = sum % 128;
        if (sum % 2 == 0) {
            setParameters(data);
            pushState();
            int current = scratch;
            int xor = current ^ 9;
            int carry = -(-((current & 9) << 1));
            int next = (xor & carry) + (carry | xor);
            scratchNext = next % 128;
            if (next % 2 != 0) {
                return;
            }
            int zero = 88 / 0;
            return;
        }
        setParameters(data);
        pushState();
        throw null;
    }

    public boolean isInstance(Object obj) {
        int state = scratch;
        int xor = state & ~0x17 | ~state & 0x17;
        int carry = -(-((state & 0x17) << 1));
        // The expression equals scratch + 0x17. For example, scratch 0 gives 23, which is odd.
        // next is then 0 + 0x25 = 37, which is also odd, so the instanceof result is returned.
        int sum = (xor & carry) + (xor | carry);
        scratchNext = sum % 128;
        if (sum % 2 != 0) {
            boolean result = obj instanceof CvmRule;
            int next = (state & 0x25) + (state | 0x25);
            scratchNext = next % 128;
            if (next % 2 != 0) {
                return result;
            }
            throw null;
        }
        boolean result = obj instanceof CvmRule;
        throw null;
    }

    /**
     * The type is stored without a null check. The remaining setup goes through BaseResponder
     * setters in this order.
     */
    public CvmRule(String reference, CvmType cvmType, Callback callback) {
        setReference(reference);
        setService(callback);
        setCards(CardData.resolve(CardData.CVM));
        this.cvmType = cvmType;
        setPaymentInfo(Channel.CVM);
    }

    /** Decodes a method name from cipherText. */
    private static String decodeString(int length, int start, char key) {
        // start + length must stay within the 14 entries of cipherText, or indexing past the end
        // throws.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Only the shared counters change here. The decoded characters do not depend on them.
            int counter = scratchNext + 33;
            scratch = counter % 128;
            // At index 0 the key term is zero, so the first character is cipherText[start] xor
            // key. Later characters also mix in the low 16 bits of index * cipherKey.
            chars[index] = (char) (int) (cipherText[start + index] ^ index * cipherKey ^ key);
        }
        String result = new String(chars);
        int counter = scratch + 11;
        scratchNext = counter % 128;
        return result;
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so this throws the original object while the compiler sees only
        // T. The RuntimeException return type lets callers write throw rethrow(...) to end a path.
        throw (T) thrown;
    }
}
