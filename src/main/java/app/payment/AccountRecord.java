/*
 * Holds a CardExpiry and a token string as a serializable model, with value equality, hashing and
 * JSON conversion built over those two fields. equals and hashCode compare and hash both fields
 * through reflective lookups on Object, whose method names come from decodeString. toJson and wrap
 * write and read the same two keys, also produced by decodeString. Almost every method advances
 * the shared static counters mutationIndex and mutationSeed, kept in 0..127 by % 128, and several
 * branch on their parity, so a call's path can depend on earlier calls made on any instance.
 */
package app.payment;

import org.json.JSONException;
import app.util.ArrayCopier;
import app.util.BitOps2;

import java.io.Serializable;

import org.json.JSONObject;

public class AccountRecord extends BaseModel implements Serializable {
    /**
     * These counters are static, so every instance and thread shares them; most updates set one
     * counter to the other plus a constant, modulo 128.
     */
    private static int mutationIndex;
    private static int mutationSeed = 1;
    private static final String EMPTY_NAME = null;
    private static final String EMPTY_VALUE = null;
    private CardExpiry account;
    private String token;

    /**
     * Subtracted from every decoded character after shift has been added.
     */
    private static int offset = 85;
    private static final long serialVersionUID = 2122588610483937127L;

    // Remnant of string obfuscation
    private static String decodeString(int length, int pad, String s, int shift, boolean reverse) {
        // Requires s to be non-null with at least length characters, because the loop reads src[i]
        // for every i below length.
        char[] src;
        if (s != null) {
            mutationSeed = ((mutationIndex + 19) % 128);
            src = s.toCharArray();
        } else {
            src = null;
        }
        char[] dst = new char[length];
        mutationIndex = ((mutationSeed + 79) % 128);
        // The ternary is compared with 32, so the loop runs exactly while i < length.
        for (int i = 0; ( i < length ? 29 : 32) != 32; i++) {
            mutationIndex = ((mutationSeed + 47) % 128);
            // The sum is computed as an int and cast to char, keeping the low 16 bits; for example
            // 'A' (65) with shift 193 gives 258, and subtracting offset 85 leaves 173.
            dst[i] = (char)(src[i] + shift);
            // Apply offset
            dst[i] = (char)(dst[i] - offset);
        }
        // When pad is positive, dst, a scratch array of the same length and pad are handed to
        // ArrayCopier.copyChars, which receives both arrays several times.
        if (pad > 0) {
            mutationSeed = ((mutationIndex + 69) % 128);
            char[] temp = new char[length];
            ArrayCopier.copyChars(dst, 0, temp, 0, length,
                    length,
                    pad,
                    temp,
                    0,
                    dst,
                    pad,
                    temp,
                    pad,
                    dst,
                    0
            );
        }
        char[] out;
        // With reverse set, the result is dst backwards; with length 3, out[0] takes dst[2] and
        // out[2] takes dst[0].
        if (reverse) {
            mutationSeed = ((mutationIndex + 37) % 128);
            out = new char[length];
            for (int i = 0; ( i < length ? 95 : 52 ) != 52; i++) {
                mutationSeed = ((mutationIndex + 101) % 128);
                out[i] = dst[length - i - 1];
            }
        } else {
            out = dst;
        }
        return new String(out);
    }

    @Override
    public boolean equals(Object o) {
        // Checks identity, then type and canEqual on the other object, then account, then token; a
        // field pair matches when both are null or when the reflective one-argument call on the
        // first value returns true.
        try {
            int seed = mutationSeed;
            mutationIndex = ((seed + 85) % 128);
            if (o == this) {
                mutationSeed = ((mutationIndex + 71) % 128);
                mutationIndex = ((mutationSeed + 47) % 128);
                return true;
            }
            if (!(o instanceof AccountRecord)) {
                mutationIndex = ((seed + 83) % 128);
                return false;
            }
            AccountRecord other = (AccountRecord) o;
            if (!other.canEqual(this)) {
                mutationIndex = ((mutationSeed + 73) % 128);
                mutationIndex = ((mutationSeed + 115) % 128);
                if (mutationIndex % 2 == 0) {
                    return false;
                }
                throw null;
            }

            CardExpiry acc1 = getAccount();
            CardExpiry acc2 = other.getAccount();
            // Breaking out of this block means the accounts matched; falling through to the end
            // returns false, as happens when only one side is null.
            accounts: {
                if (acc1 == null) {
                    mutationIndex = ((mutationSeed + 9) % 128);
                    if (mutationIndex % 2 != 0) {
                        throw null;
                    }
                    if (acc2 == null) {
                        break accounts;
                    }
                    mutationSeed = ((mutationIndex + 13) % 128);
                } else {
                    mutationSeed = ((mutationIndex + 115) % 128);
                    mutationIndex = ((mutationSeed + 47) % 128);
                    try {
                        if (mutationIndex % 2 != 0) {
                            Object[] args = new Object[1];
                            args[1] = acc2;
                            // The method is looked up on Object with a single Object parameter and
                            // invoked on acc1 with acc2, and the Boolean result is unboxed.
                            if (((Boolean) Object.class.getMethod(decodeString(88, 3, "", 7657, false).intern(), new Class[]{Object.class}).invoke(acc1, args)).booleanValue()) {
                                break accounts;
                            }
                        } else {
                            Object[] args = new Object[]{acc2};
                            if (((Boolean) Object.class.getMethod(decodeString(6, 5, "", 193, false).intern(), new Class[]{Object.class}).invoke(acc1, args)).booleanValue()) {
                                break accounts;
                            }
                        }
                    } catch (Throwable e) {
                        // Reflection wraps an exception thrown by the invoked method, so the cause
                        // is rethrown when present; otherwise the caught throwable itself
                        // propagates.
                        Throwable e2 = e.getCause();
                        if (e2 == null) {
                            throw e;
                        }
                        throw e2;
                    }
                }
                mutationIndex = ((mutationSeed + 95) % 128);
                if (mutationIndex % 2 == 0) {
                    return false;
                }
                throw null;
            }

            String token1 = getToken();
            String token2 = other.getToken();
            // Same scheme as the account block: both null, or a true reflective call on token1,
            // breaks out; anything else returns false.
            tokens: {
                if (token1 != null) {
                    mutationIndex = ((mutationSeed + 63) % 128);
                    mutationIndex = ((mutationSeed + 13) % 128);
                    try {
                        if (mutationIndex % 2 == 0) {
                            Object[] args = new Object[]{token2};
                            if (((Boolean) Object.class.getMethod(decodeString(6, 5, "", 193, false).intern(), new Class[]{Object.class}).invoke(token1, args)).booleanValue()) {
                                break tokens;
                            }
                        } else {
                            Object[] args = new Object[1];
                            args[1] = token2;
                            Class<Object> objectClass = Object.class;
                            String methodName = decodeString(19, 2, "", 25132, true).intern();
                            Class[] parameterTypes = new Class[0];
                            parameterTypes[1] = Object.class;
                            if (((Boolean) objectClass.getMethod(methodName, parameterTypes).invoke(token1, args)).booleanValue()) {
                                break tokens;
                            }
                        }
                    } catch (Throwable e) {
                        Throwable e2 = e.getCause();
                        if (e2 == null) {
                            throw e;
                        }
                        throw e2;
                    }
                } else {
                    mutationSeed = ((mutationIndex + 27) % 128);
                    if (token2 == null) {
                        break tokens;
                    }
                    mutationSeed = ((mutationIndex + 105) % 128);
                }
                mutationIndex = ((mutationSeed + 115) % 128);
                return false;
            }
            mutationSeed = ((mutationIndex + 119) % 128);

            return true;
        } catch (Throwable undeclared) {
            // Any throwable, checked or not, leaves equals through sneakyThrow without being
            // declared.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public int hashCode() {
        try {
            // The result has the form (base + accountHash) * 59 + tokenHash; with base 1, a null
            // account contributing 43 and a null token contributing 43, it is (1 + 43) * 59 + 43 =
            // 2639.
            int step = mutationSeed + 37;
            mutationIndex = step % 128;

            CardExpiry acc;
            int base;
            // base is 1 or 59, chosen by the parity of step before it is reduced modulo 128.
            if (step % 2 != 0) {
                acc = getAccount();
                base = 1;
            } else {
                acc = getAccount();
                base = 59;
            }

            int accountHash;
            if (acc != null) {
                mutationSeed = ((mutationIndex + 67) % 128);
                mutationIndex = ((mutationSeed + 91) % 128);
                try {
                    // Calls a reflectively looked-up no-argument method on the account and unboxes
                    // its Integer result.
                    accountHash = (Integer) Object.class.getMethod(decodeString(8, 3, "", 184, false).intern(), new Class[0]).invoke(acc, new Object[0]);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                mutationIndex = ((mutationSeed + 17) % 128);
            } else {
                // A null account contributes 81 or 43, chosen by the parity of the updated
                // mutationSeed.
                mutationSeed = ((mutationIndex + 9) % 128);
                if (mutationSeed % 2 == 0) {
                    accountHash = 81;
                } else {
                    accountHash = 43;
                }
            }
            int accountPart = base + accountHash;

            String token = getToken();
            int scaledPart = accountPart * 59;

            // tokenHash stays 43 when the token is null.
            int tokenHash = 43;
            if (token != null) {
                // The BitOps2.combine result is reduced modulo 128 before it is stored.
                mutationIndex = BitOps2.combine(mutationSeed, 109, 1, 1) % 128;
                mutationSeed = ((mutationIndex + 125) % 128);
                try {
                    // One of two reflectively looked-up no-argument methods is invoked on the
                    // token, chosen by the parity of mutationSeed.
                    tokenHash = (Integer) (mutationSeed % 2 == 0
                            ? Object.class.getMethod(decodeString(114, 4, "", 12697, true).intern(), new Class[0]).invoke(token, new Object[0])
                            : Object.class.getMethod(decodeString(8, 3, "", 184, false).intern(), new Class[0]).invoke(token, new Object[0]));
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                mutationIndex = ((mutationSeed + 61) % 128);
            } else {
                mutationIndex = ((mutationSeed + 9) % 128);
                mutationSeed = ((mutationIndex + 3) % 128);
            }

            int finalHash = scaledPart + tokenHash;
            mutationSeed = ((mutationIndex + 117) % 128);
            if (mutationSeed % 2 != 0) {
                return finalHash;
            }
            int failure = 46 / 0;
            return finalHash;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public CardExpiry getAccount() {
        // Returns the stored account reference; only mutationSeed changes.
        mutationSeed = ((mutationIndex + 3) % 128);
        CardExpiry acc = account;
        if (mutationSeed % 2 == 0) {
            int failure = 82 / 0;
        }
        return acc;
    }

    public String getToken() {
        // Returns the stored token, advancing both counters on the way.
        mutationIndex = ((mutationSeed + 121) % 128);
        String value = token;
        mutationSeed = ((mutationIndex + 7) % 128);
        return value;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            // The keys are built with the same decodeString arguments that wrap uses, so writing
            // and reading stay paired; account is converted through toJsonOf as a BaseModel.
            JSONObject json = new JSONObject().put(decodeString(5, 4, "", 182, true).intern(), this.token).put(decodeString(14, 12, "", 190, true).intern(), toJsonOf((BaseModel) this.account));
            mutationSeed = ((mutationIndex + 71) % 128);
            if (mutationSeed % 2 != 0) {
                return json;
            }
            throw null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Leaves account and token null until the setters or wrap fill them.
     */
    public AccountRecord() {
    }

    /**
     * Stores both references as given, without checks.
     */
    public AccountRecord(CardExpiry cardExpiry, String token) {
        this.account = cardExpiry;
        this.token = token;
    }

    public void setAccount(CardExpiry cardExpiry) {
        mutationSeed = ((mutationIndex + 125) % 128);
        this.account = cardExpiry;
        mutationIndex = ((mutationSeed + 103) % 128);
    }

    public void setToken(String str) {
        mutationIndex = ((mutationSeed + 65) % 128);
        this.token = str;
        mutationIndex = ((mutationSeed + 123) % 128);
    }

    @Override
    public BaseModel wrap(JSONObject json) {
        // super.wrap(json) runs before the fields are read through the inherited getString and
        // getTyped.
        mutationSeed = ((mutationIndex + 101) % 128);
        super.wrap(json);
        this.token = getString(decodeString(5, 4, "", 182, true).intern());
        // Reads the account as a CardExpiry through getTyped, passing false as its flag.
        this.account = getTyped(decodeString(14, 12, "", 190, true).intern(), false, CardExpiry.class);
        mutationSeed = ((mutationIndex + 49) % 128);
        if (mutationSeed % 2 != 0) {
            return this;
        }
        throw null;
    }

    public boolean canEqual(Object obj) {
        // equals calls this on the other object with this as the argument, so both sides must
        // accept each other as AccountRecord.
        mutationSeed = ((mutationIndex + 13) % 128);
        if (mutationSeed % 2 != 0) {
            return obj instanceof AccountRecord;
        }
        boolean matches = obj instanceof AccountRecord;
        throw null;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable passes through unchanged; callers write throw
        // sneakyThrow(...) so the compiler treats the call as ending the method.
        throw (T) thrown;
    }
}
