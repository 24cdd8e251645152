/*
 * Holds one string value as a serializable model that writes it to a JSONObject and reads it back
 * under a key produced by decode. Two static counters, flowCounter and flowIndex, are shared by
 * every instance. Most methods advance them modulo 128, and several choose a branch from the
 * parity of the advanced number, so what a method returns can depend on calls made earlier
 * anywhere in the process. Checked exceptions, including those from reflective calls, leave
 * through rethrown without being declared. equals and hashCode reach the value's methods
 * reflectively by a decoded name rather than calling them directly.
 */
package app.payment;

import org.json.JSONException;
import java.io.Serializable;

import org.json.JSONObject;

public class EncodedValue extends BaseModel implements Serializable {

    private static final long serialVersionUID = 7857563499622651882L;
    /**
     * The only instance state. setValue and wrap write it, it starts null, and it may stay null.
     */
    private String value = null;
    private static final String NO_VALUE = null;

    // Opaque-predicate state used to steer control flow
    private static int flowCounter = 1;
    private static int flowIndex = 0;
    /**
     * decodeBytes and decodeChars select decode's input path, and this class never reassigns them,
     * so the byte path is checked first.
     */
    private static boolean decodeChars = true;
    private static boolean decodeBytes = true;
    /**
     * Subtracted from every table lookup in decode.
     */
    private static int charOffset = 100;
    private static char alphabet[] = { };

    // Decodes an obfuscated string constant from bytes, chars or codes
    private static String decode(int codes[], int offset, String byteSource, String charSource)
    {
        try
        {
            // Decoding proceeds only when flowIndex + 91 is odd, i.e. when flowIndex is even; with
            // the initial flowIndex 0 the step is 91 and the decoding branch runs.
            int step = flowIndex + 91;
            flowCounter = step % 128;
            if (step % 2 != 0)
            {
                char sourceChars[] = charSource != null ? charSource.toCharArray() : null;
                byte sourceBytes[] = null;
                if (byteSource != null)
                {
                    flowCounter = (flowIndex + 3) % 128;
                    sourceBytes = byteSource.getBytes("");
                }
                char table[] = alphabet;
                int shift = charOffset;
                int position = 0;
                // Byte path: the output has one char per source byte.
                if (decodeBytes)
                {
                    int length = sourceBytes.length;
                    char result[] = new char[length];
                    while (position < length)
                    {
                        // For each position, the parity of flowCounter + 47 picks the form of
                        // lookup, and flowIndex is updated each time.
                        int next = flowCounter + 47;
                        flowIndex = next % 128;
                        if (next % 2 != 0)
                        {
                            result[position] = (char)(table[sourceBytes[length / 0 << position] - offset] - shift);
                            position += 110;
                            continue;
                        }
                        // Reads the bytes from the end, adds offset, looks the sum up in table and
                        // subtracts charOffset; for length 3, positions 0, 1 and 2 read bytes 2, 1
                        // and 0.
                        result[position] = (char)(table[sourceBytes[length - 1 - position] + offset] - shift);
                        position++;
                    }
                    return new String(result);
                }
                // Char path: the same reversal, but offset is subtracted from each char before the
                // table lookup.
                if (decodeChars)
                {
                    int length = sourceChars.length;
                    char result[] = new char[length];
                    flowIndex = (flowCounter + 115) % 128;
                    for (; position < length; position++)
                    {
                        result[position] = (char)(table[sourceChars[length - 1 - position] - offset] - shift);
                    }
                    return new String(result);
                }
                // Used when neither flag is set: the int codes are reversed and mapped the same
                // way as chars.
                int length = codes.length;
                char result[] = new char[length];
                for (; position < length; position++)
                {
                    flowIndex = (flowCounter + 89) % 128;
                    result[position] = (char)(table[codes[length - 1 - position] - offset] - shift);
                }
                return new String(result);
            }
            // Reached when the parity check fails: throw null raises a NullPointerException, which
            // the outer catch hands to rethrown.
            try {
                throw null;
            } catch (Throwable $ex) {
                throw $ex;
            }
        }
        catch (final Throwable undeclared)
        {
            // rethrown never returns; the throw keyword here only satisfies the compiler's flow
            // analysis.
            throw rethrown(undeclared);
        }
    }

    @Override public JSONObject toJson() throws JSONException {
        try {
            // The field is stored under the key decode returns; org.json's put removes the key
            // instead when the value is null, so a null value yields an object without that entry.
            JSONObject json = new JSONObject().put(decode(null, 127, "", null).intern(), value);
            int step = flowCounter + 71;
            flowIndex = step % 128;
            // Returns only when flowCounter, as the decode call just left it, plus 71 is even,
            // i.e. when that counter is odd.
            if (step % 2 == 0) {
                return json;
            }
            try {
                throw null;
            } catch (Throwable $ex) {
                throw $ex;
            }
        } catch (final Throwable undeclared) {
            throw rethrown(undeclared);
        }
    }

    @Override public BaseModel wrap(JSONObject json) {
        flowCounter = (flowIndex + 5) % 128;
        // super.wrap runs first, then value is read with getString under the key decode gives for
        // the same arguments toJson passes.
        super.wrap(json);
        value = getString(decode(null, 127, "", null).intern());
        flowIndex = (flowCounter + 123) % 128;
        return this;
    }

    public String getValue() {
        int step = flowCounter + 111;
        int index = step % 128;
        flowIndex = index;
        // Returns the field only when flowCounter + 111 is even, i.e. when flowCounter is odd;
        // equals and hashCode both read through this getter, so this parity also governs them.
        if (step % 2 == 0) {
            String result = value;
            flowCounter = (index + 111) % 128;
            return result;
        }
        try {
            throw null;
        } catch (Throwable $ex) {
            throw $ex;
        }
    }

    public void setValue(String value) {
        // Stores any string, null included, without checks; it advances the counters but never
        // branches on them.
        int index = (flowIndex + 25) % 128;
        flowCounter = index;
        this.value = value;
        flowIndex = (index + 57) % 128;
    }

    public boolean canEqual(Object o) {
        int index = flowIndex = (flowCounter + 49) % 128;
        // False for null and for any object that is not an EncodedValue; equals calls this on the
        // other object so that the other side can refuse the comparison.
        boolean result = o instanceof EncodedValue;
        flowCounter = (index + 93) % 128;
        return result;
    }

    @Override
    public boolean equals(Object o) {
        try
        {
            // counter is read once, and the same-object and wrong-type results below are derived
            // from it.
            int counter = flowCounter;
            int index = (counter + 9) % 128;
            flowIndex = index;
            if (o != this)
            {
                if (!(o instanceof EncodedValue))
                {
                    // For a non-EncodedValue the result is whether counter + 111 is odd, which
                    // holds when counter is even; with counter 1 the sum is 112 and false is
                    // returned.
                    int next = counter + 111;
                    flowIndex = next % 128;
                    return next % 2 != 0;
                }
                EncodedValue other = (EncodedValue) o;
                if (!other.canEqual(this))
                {
                    // When canEqual refuses, the result is whether flowIndex + 87 is even, i.e.
                    // whether flowIndex is odd.
                    int next = flowIndex + 87;
                    flowCounter = next % 128;
                    return next % 2 == 0;
                }
                // Both values come through getValue, which advances the shared counters on each
                // call before the comparison.
                final String thisValue = this.getValue();
                final String otherValue = other.getValue();
                check:
                {
                    // A non-null value is compared reflectively, and a null value matches only a
                    // null other value; a match leaves the labelled block by break check, and
                    // falling out of it returns false.
                    if (thisValue != null)
                    {
                        int nextIndex = (flowCounter + 93) % 128;
                        flowIndex = nextIndex;
                        int branch = nextIndex + 99;
                        flowCounter = branch % 128;
                        try
                        {
                            // The parity of nextIndex + 99 picks the branch; the odd case looks up
                            // a one-argument Object method by a decoded name, calls it on
                            // thisValue with otherValue and treats a Boolean true as a match.
                            if (branch % 2 != 0)
                            {
                                Object arguments[] = {otherValue};
                                if ((Boolean) Object.class.getMethod(decode(null, 127, "", null).intern(), Object.class).invoke(thisValue, arguments))
                                {
                                    break check;
                                }
                            }
                            else
                            {
                                Object arguments[] = new Object[1];
                                arguments[1] = otherValue;
                                Class<Object> objectClass = Object.class;
                                String name = decode(null, 75, "", null).intern();
                                Class<?> types[] = new Class<?>[0];
                                types[1] = Object.class;
                                if ((Boolean) objectClass.getMethod(name, types).invoke(thisValue, arguments))
                                {
                                    break check;
                                }
                            }
                        }
                        catch (final Throwable $ex)
                        {
                            // Method.invoke wraps exceptions thrown by the called method in
                            // InvocationTargetException; rethrowing the cause surfaces the
                            // callee's own exception, and exceptions with no cause pass unchanged.
                            Throwable cause = $ex.getCause();
                            if (cause != null)
                            {
                                throw cause;
                            }
                            throw $ex;
                        }
                    }
                    else
                    {
                        int nextIndex = (flowCounter + 115) % 128;
                        flowIndex = nextIndex;
                        if (otherValue == null)
                        {
                            break check;
                        }
                        flowCounter = (nextIndex + 43) % 128;
                    }
                    flowCounter = (flowIndex + 79) % 128;
                    return false;
                }
                // After a match, true is returned only when flowIndex + 51 is odd; otherwise throw
                // null raises a NullPointerException.
                int next = flowIndex + 51;
                flowCounter = next % 128;
                if (next % 2 != 0)
                {
                    return true;
                }
                try {
                    throw null;
                } catch (Throwable $ex) {
                    throw $ex;
                }
            }
            // Same-object case: with counter 1, index is 10 and next is 29, which is odd, so true
            // is returned.
            flowCounter = (index + 31) % 128;
            int next = index + 19;
            flowCounter = next % 128;
            if (next % 2 != 0)
            {
                return true;
            }
            try {
                throw null;
            } catch (Throwable $ex) {
                throw $ex;
            }
        }
        catch (final Throwable undeclared)
        {
            throw rethrown(undeclared);
        }
    }

    @Override
    public int hashCode() {
        try
        {
            int step = flowIndex + 81;
            flowCounter = step % 128;
            // parity is 1 when flowIndex + 81 is even, i.e. when flowIndex is odd; it selects the
            // base that is added to the value's hash.
            int parity = step % 2 == 0 ? 1 : 0;
            final String thisValue = getValue();
            int prime;
            int valueHash;
            compute:
            {
                hashed:
                {
                    // Parity 0 gives base 59 and parity 1 gives 102; a null value skips the
                    // reflective call and uses 43 as its hash.
                    if (parity != 1)
                    {
                        prime = 59;
                        if (thisValue != null)
                        {
                            break hashed;
                        }
                    }
                    else
                    {
                        prime = 102;
                        if (thisValue != null)
                        {
                            break hashed;
                        }
                    }
                    flowIndex = (flowCounter + 47) % 128;
                    valueHash = 43;
                    break compute;
                }
                int index = flowIndex;
                flowCounter = (index + 15) % 128;
                flowCounter = (index + 5) % 128;
                try
                {
                    // A no-argument Object method found by a decoded name is invoked on the value,
                    // and its Integer result becomes the value's hash; exceptions are unwrapped as
                    // in equals.
                    valueHash = (Integer) Object.class.getMethod(decode(null, 127, "", null).intern(), null).invoke(thisValue, null);
                }
                catch (final Throwable $ex)
                {
                    Throwable cause = $ex.getCause();
                    if (cause != null)
                    {
                        throw cause;
                    }
                    throw $ex;
                }
                flowCounter = (flowIndex + 1) % 128;
            }
            // For a null value, parity 0 gives 59 + 43 = 102 and parity 1 gives 102 + 43 = 145.
            int result = prime + valueHash;
            flowIndex = (flowCounter + 79) % 128;
            return result;
        }
        catch (final Throwable undeclared)
        {
            throw rethrown(undeclared);
        }
    }

    /**
     * Casting to the caller-inferred T becomes an unchecked throw after erasure, so checked
     * exceptions escape without a throws clause; the RuntimeException return type lets callers
     * write throw rethrown(...) as a statement that ends control flow.
     */
    private static <T extends Throwable> RuntimeException
        rethrown(final Throwable undeclared)
        throws T
    {
        throw (T) undeclared;
    }
}
