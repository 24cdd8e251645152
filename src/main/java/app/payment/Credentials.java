/*
 * Holds a payment credential made of a principal, alias, domain and input stream, built through
 * the private constructor via create() and the chainable with methods, which hand each value to
 * its setter. Equality and hashing read all four fields through their getters, and toString
 * assembles labelled text from slices of the character table. Every accessor also advances the two
 * static counters, which are shared by all instances and threads, so the values they hold depend
 * on the whole order of calls across the program.
 */
package app.payment;

import app.util.StringUtil;
import java.io.InputStream;

public class Credentials {
    // Rolling counters; on certain parities a method throws on purpose.
    private static int flagIndex = 1;
    /**
     * Both counters are reduced modulo 128 from non-negative sums, so they stay within 0 to 127;
     * flagIndex starts at 1 and stateIndex at 0.
     */
    private static int stateIndex = 0;
    /**
     * Character table read by decodeString, which takes a slice chosen by an offset and a length.
     */
    private static char[] keyBytes = {};
    /**
     * Multiplied by each character position in decodeString; only the low 16 bits of the combined
     * value survive the cast to char.
     */
    private static long xorKey = -5407085354529675713L;
    private CertNameFactory principal;
    private String alias;
    private String domain = null;
    private InputStream stream = null;

    private Credentials() {
    }

    /**
     * Builds length characters, each being table entry offset+i XORed with i*xorKey and the key
     * character, keeping the low 16 bits. With flagIndex at 1, stateIndex becomes 58 and every
     * loop pass sets flagIndex to 93.
     */
    private static String decodeString(int length, int offset, char key) {
        char[] chars = new char[length];
        stateIndex = (flagIndex + 57) % 128;
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (keyBytes[offset + i] ^ (i * xorKey) ^ key);
            flagIndex = (stateIndex + 35) % 128;
        }
        return new String(chars);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Credentials)) {
            return false;
        }
        Credentials rhs = (Credentials) obj;
        // Asks rhs whether it accepts this object as a peer, so a subclass that narrows
        // matchesType can refuse and keep equality symmetric.
        if (!rhs.matchesType(this)) {
            stateIndex = (flagIndex + 63) % 128;
            return false;
        }
        CertNameFactory this$principal = getPrincipal();
        CertNameFactory rhs$principal = rhs.getPrincipal();
        if (this$principal == null) {
            int next = stateIndex + 15;
            flagIndex = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            if (rhs$principal != null) {
                return false;
            }
        } else if (!this$principal.equals(rhs$principal)) {
            return false;
        }
        final String this$alias = getAlias();
        final String rhs$alias = rhs.getAlias();
        if (this$alias != null) {
            if (!this$alias.equals(rhs$alias)) {
                return false;
            }
        } else {
            stateIndex = (flagIndex + 25) % 128;
            if (rhs$alias != null) {
                return false;
            }
        }
        final String this$domain = getDomain();
        final String rhs$domain = rhs.getDomain();
        // A null domain equals only a null domain; otherwise domains compare by String content.
        if (this$domain == null ? rhs$domain == null : this$domain.equals(rhs$domain)) {
            final InputStream this$stream = getStream();
            final InputStream rhs$stream = rhs.getStream();
            // InputStream does not override equals, so unless a subclass does, streams match only
            // when both fields hold the same object or both are null.
            return this$stream == null ? rhs$stream == null : this$stream.equals(rhs$stream);
        }
        return false;
    }

    @Override
    public int hashCode() {
        final int PRIME_NUMBER = 59;
        int next = stateIndex + 15;
        flagIndex = next % 128;
        // The starting value depends on the counter's parity.
        int result = next % 2 == 0 ? 0 : PRIME_NUMBER;
        final CertNameFactory principal = getPrincipal();
        if (principal != null) {
            result = result + principal.hashCode();
            stateIndex = (flagIndex + 89) % 128;
        }
        final String alias = getAlias();
        int aliasHash = 0;
        if (alias != null) {
            aliasHash = alias.hashCode();
            stateIndex = (flagIndex + 9) % 128;
        }
        // The principal hash was added to the start value without a multiply, so with start 59 and
        // all fields null the result runs 59, 3481, 205379 and finally 12117361 after the three
        // multiply-and-add steps.
        result = result * PRIME_NUMBER + aliasHash;
        final String domain = getDomain();
        result = result * PRIME_NUMBER + (domain == null ? 0 : domain.hashCode());
        final InputStream stream = getStream();
        int streamHash = 0;
        if (stream == null) {
            stateIndex = (flagIndex + 5) % 128;
        } else {
            streamHash = stream.hashCode();
        }
        return result * PRIME_NUMBER + streamHash;
    }

    @Override
    public String toString() {
        // Labels come from consecutive table slices: each offset (0, 35, 54, 77) is the previous
        // offset plus its length (35, 19, 23), and the last slice of 22 ends at 99, where the
        // one-character pattern begins.
        StringBuilder builder = new StringBuilder()
                .append(decodeString(35, 0, '\u32e1').intern()).append(getPrincipal())
                .append(decodeString(19, 35, '\000').intern()).append(getAlias())
                .append(decodeString(23, 54, '\ub889').intern()).append(getDomain())
                .append(decodeString(22, 77, '\u5528').intern()).append(getStream());
        // The assembled builder is the argument handed to StringUtil.format together with the
        // one-character pattern.
        String result = StringUtil.format(decodeString(1, 99, '\u131a'), builder);
        flagIndex = (stateIndex + 15) % 128;
        return result;
    }

    /**
     * Reports whether obj is a Credentials instance; equals calls it on the other object with this
     * as the argument.
     */
    public boolean matchesType(final Object obj) {
        int current = flagIndex;
        stateIndex = (current + 15) % 128;
        boolean matches = obj instanceof Credentials;
        stateIndex = (current + 87) % 128;
        return matches;
    }

    public void setPrincipal(final CertNameFactory principal) {
        int current = stateIndex;
        flagIndex = (current + 25) % 128;
        this.principal = principal;
        flagIndex = (current + 73) % 128;
    }

    public void setAlias(final String alias) {
        int current = stateIndex = (flagIndex + 17) % 128;
        this.alias = alias;
        flagIndex = (current + 47) % 128;
    }

    public void setDomain(final String domain) {
        int current = stateIndex = (flagIndex + 21) % 128;
        this.domain = domain;
        int next = current + 61;
        flagIndex = next % 128;
        if (next % 2 == 0) {
            int fault = 51 / 0;
        }
    }

    public InputStream getStream() {
        int next = stateIndex + 63;
        flagIndex = next % 128;
        if (next % 2 != 0) {
            return stream;
        }
        throw null;
    }

    /**
     * Only way to obtain an instance, since the constructor is private; the principal starts as
     * CertNameFactory.DEFAULT_PRINCIPAL and the other fields stay null until set.
     */
    public static Credentials create() {
        Credentials credentials = new Credentials().withPrincipal(CertNameFactory.DEFAULT_PRINCIPAL);
        stateIndex = (flagIndex + 65) % 128;
        return credentials;
    }

    public void setStream(final InputStream stream) {
        int current = flagIndex = (stateIndex + 73) % 128;
        this.stream = stream;
        int next = current + 115;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public String getAlias() {
        int next = stateIndex + 17;
        flagIndex = next % 128;
        String value = alias;
        if (next % 2 == 0) {
            int fault = 59 / 0;
        }
        return value;
    }

    public String getDomain() {
        int next = flagIndex + 101;
        stateIndex = next % 128;
        String value = domain;
        if (next % 2 != 0) {
            int fault = 84 / 0;
        }
        return value;
    }

    /**
     * Stores the principal through setPrincipal and returns this so calls can be chained, as
     * create does.
     */
    public Credentials withPrincipal(final CertNameFactory principal) {
        int next = flagIndex + 17;
        stateIndex = next % 128;
        setPrincipal(principal);
        if (next % 2 != 0) {
            int fault = 17 / 0;
        }
        return this;
    }

    public CertNameFactory getPrincipal() {
        int next = stateIndex + 59;
        int current = next % 128;
        flagIndex = current;
        CertNameFactory returnee = principal;
        if (next % 2 == 0) {
            int fault = 2 / 0;
        }
        current += 57;
        stateIndex = current % 128;
        if (current % 2 != 0) {
            throw null;
        }
        return returnee;
    }

    /**
     * Stores the domain through setDomain and returns this for chaining.
     */
    public Credentials withDomain(final String domain) {
        stateIndex = (flagIndex + 83) % 128;
        setDomain(domain);
        flagIndex = (stateIndex + 125) % 128;
        return this;
    }

    /**
     * Stores the alias through setAlias and returns this for chaining.
     */
    public Credentials withAlias(final String alias) {
        stateIndex = (flagIndex + 113) % 128;
        setAlias(alias);
        flagIndex = (stateIndex + 93) % 128;
        return this;
    }

    /**
     * Stores the stream through setStream before returning this.
     */
    public Credentials withStream(final InputStream stream) {
        int next = flagIndex + 95;
        stateIndex = next % 128;
        setStream(stream);
        if (next % 2 == 0) {
            return this;
        }
        throw null;
    }
}
