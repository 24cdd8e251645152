/*
 * Models a request that carries string response fields, either empty or filled from a map through
 * setResponseFields. Equality depends only on type: any ByteRequest equals any other ByteRequest,
 * and hashCode returns the constant 1, so equal objects hash alike. The overridden methods also
 * advance the two static counters modulo 128.
 */
package app.payment;

import java.util.Map;

public class ByteRequest extends BaseFlag {
    /**
     * Shared by all instances and threads; it starts at 1, so the first equals call sets lastState
     * to (1 + 23) % 128 = 24.
     */
    private static int counter = 1;
    private static int lastState;

    @Override
    public boolean equals(Object obj) {
        int i = counter + 23;
        int i1 = i % 128;
        lastState = i1;
        if (obj == this) {
            i1 += 35;
            counter = i1 % 128;
            return true;
        }
        if (!(obj instanceof ByteRequest)) {
            return false;
        }
        if (((ByteRequest) obj).canEqual(this)) {
            int i3 = counter + 7;
            lastState = i3 % 128;
            return true;
        }
        int i3 = counter + 107;
        lastState = i3 % 128;
        return false;
    }

    @Override
    public int hashCode() {
        int i = lastState;
        int i1 = i + 49;
        counter = i1 % 128;
        int i3 = i + 59;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            return 1;
        }
        int i4 = 14 / 0;
        return 1;
    }

    public boolean canEqual(Object obj) {
        int i = counter + 27;
        lastState = i % 128;
        if (i % 2 == 0) {
            return obj instanceof ByteRequest;
        }
        boolean z = obj instanceof ByteRequest;
        throw null;
    }

    public ByteRequest() {
    }

    public ByteRequest(Map<String, String> map) {
        setResponseFields(map);
    }
}
