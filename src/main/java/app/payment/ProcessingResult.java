/*
 * Holds the outcome of a processed request: a CommandType status, a message, the Request it
 * answers, an extras map keyed by ErrorKey, and a Transport parsed from those extras. setExtras
 * fills payload when ObjectUtils.containsNull reports false for both the map and its PAYLOAD
 * string, passing the string through Transport.parse to setPayload. Most accessors also step the
 * static counters phase and opCount, which all instances share, and their parity picks branches.
 * decodeString rebuilds text from keyChars through masking, reversal and shift steps driven by a
 * four-entry layout.
 */
package app.payment;

import app.util.ArrayUtil;

import java.util.Map;

public class ProcessingResult extends ApiCall {
    private static int opCount;
    private static int phase = 1;
    private static char[] keyChars = {};
    private CommandType status;
    private String message;
    private Request detail;
    private Map<ErrorKey, Object> extras;
    private Transport payload;

    @Override
    public boolean isValid() {
        int buffer = opCount;
        int stat = buffer ^ 0x6d;
        int page = (buffer & 0x6d | stat) << 1;
        int flag = -stat;
        // page plus flag reduces to opCount + 109, and index below to opCount + 115; isValid
        // returns true on every path whatever they are.
        int slot = ((page | flag) << 1) - (flag ^ page);
        phase = slot % 128;
        int hits = slot % 2;
        int index = (buffer ^ 0x73) + ((buffer & 0x73) << 1);
        phase = index % 128;
        int area = index % 2;
        return true;
    }

    @Override
    public String toString() {
        int original = opCount + 103 - 1;
        // original | 0xffffffff is -1, so power is opCount + 101; opCount 0 gives 101, which is
        // odd, taking the first branch.
        int power = (original & ~0) + (original | 0xffffffff);
        phase = power % 128;
        String result;
        if ((power % 2 == 0 ? 0 : 1) != 0) {
            // status must be set, since getName() is called on it in both branches.
            result = String.format(decodeString(true, new int[]{}, null).intern(), status.getName());
        } else {
            String format = decodeString(true, new int[]{}, null).intern();
            Object[] values = new Object[0];
            values[1] = status.getName();
            result = String.format(format, values);
        }
        int current = phase;
        int masked = current & 0x51;
        int merged = -(-(current ^ 0x51 | masked));
        // point is phase + 81; after phase 101 that makes opCount 54.
        int point = ((masked | merged) << 1) - (merged ^ masked);
        opCount = point % 128;
        int entry = point % 2;
        return result;
    }

    public void setMessage(String detail) {
        int digit = opCount;
        int array = digit + 53;
        phase = array % 128;
        int limit = array % 2;
        this.message = detail;
        // entry is opCount + 103, the value phase keeps after the store.
        int entry = digit + 104 - 1;
        phase = entry % 128;
        int hits = entry % 2;
    }

    public String getMessage() {
        int code = opCount;
        int masked = code & 0xf;
        // offset is opCount + 15; an odd offset plus 87 is always even, so the message is returned
        // whenever offset is odd, e.g. opCount 0 gives 15 and leaves opCount 102.
        int offset = masked - ~(code ^ 0xf | masked) - 1;
        int current = offset % 128;
        phase = current;
        if ((offset % 2 == 0 ? 28 : 79) != 28) {
            String result = this.message;
            current += 87;
            opCount = current % 128;
            if ((current % 2 != 0 ? 14 : 98) == 98) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setDetail(Request detail) {
        int kind = opCount;
        int item = kind | 0x3f;
        int page = item << 1;
        int outer = -(item & ~(kind & 0x3f));
        // seek is opCount + 63 and fill below is opCount + 41, each stored into phase.
        int seek = (page & outer) + (outer | page);
        phase = seek % 128;
        int type = seek % 2;
        this.detail = detail;
        int fill = ((kind ^ 0x29 | kind & 0x29) << 1) - ~-(kind & ~0x29 | ~kind & 0x29) - 1;
        phase = fill % 128;
        int area = fill % 2;
    }

    public Request getDetail() {
        int object = phase;
        int pool = object & ~0x45 | ~object & 0x45;
        int method = (object & 0x45) << 1;
        int section = (pool & method) + (pool | method);
        opCount = section % 128;
        int ch = section % 2;
        Request request = this.detail;
        // Reads phase: section is phase + 69 and count is phase + 91, and the request is returned
        // for an even count, so phase 1 gives count 92 and leaves opCount 92.
        int count = (object & 0x5c) + (object | 0x5c) - 1;
        opCount = count % 128;
        if ((count % 2 != 0 ? 0 : 1) != 0) {
            return request;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setStatus(CommandType status) {
        int originator = phase;
        int value = originator & ~0x71 | ~originator & 0x71;
        int carry = -(-((originator & 0x71) << 1));
        // digit is phase + 113; with phase 1 it is 114, which is even, so the store completes and
        // opCount ends at phase + 1, here 2.
        int digit = (value & carry) + (value | carry);
        opCount = digit % 128;
        int data = digit % 2 != 0 ? 1 : 0;
        this.status = status;
        if (data != 0) {
            try {
                int fault = 68 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int area = originator + 1;
        opCount = area % 128;
        int ch = area % 2;
    }

    public CommandType getStatus() {
        int kind = phase;
        int buffer = (kind ^ 0x69) + ((kind & 0x69) << 1);
        int next = buffer % 128;
        opCount = next;
        int hits = buffer % 2;
        CommandType flow = this.status;
        int masked = next & 0x1f;
        // buffer is phase + 105 and low is the new opCount + 31; phase 1 leaves opCount 106 and
        // phase 9.
        int low = masked - ~(next ^ 0x1f | masked) - 1;
        phase = low % 128;
        int offset = low % 2;
        return flow;
    }

    public void setExtras(Map<ErrorKey, Object> extras) {
        int buffer = phase;
        // set is phase + 111; its parity only picks between two arms that both store extras and
        // test ObjectUtils.containsNull the same way, skipping the payload when it reports true.
        int set = ((buffer | 0x6f) << 1) - (~buffer & 0x6f | buffer & ~0x6f);
        opCount = set % 128;
        parse:
        {
            if ((set % 2 != 0 ? 0 : 1) != 1) {
                this.extras = extras;
                if ((!ObjectUtils.containsNull(extras) ? 97 : 71) == 71) {
                    break parse;
                }
            } else {
                this.extras = extras;
                if ((!ObjectUtils.containsNull(extras) ? 1 : 0) != 1) {
                    break parse;
                }
            }
            // The PAYLOAD value is cast to String, so any value of another type throws
            // ClassCastException here.
            String payload = (String) extras.get(ErrorKey.PAYLOAD);
            if ((!ObjectUtils.containsNull(payload) ? 10 : 65) == 10) {
                int current = phase;
                // code is phase + 83; with phase 1 it is 84, which is even, so the parsed payload
                // goes through the plain setPayload call below.
                int code = (current ^ 0x53) - ~-(-((current & 0x53) << 1)) - 1;
                opCount = code % 128;
                if ((code % 2 != 0 ? 94 : 59) != 59) {
                    setPayload(Transport.parse(payload));
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                setPayload(Transport.parse(payload));
            }
        }
        int current = phase;
        int words = current ^ 0xd;
        int carry = -(-((current & 0xd) << 1));
        // phase is unchanged inside setExtras, so offset is the entry phase + 13; phase 1 gives
        // 14, which is even, and the method returns normally.
        int offset = (words & carry) + (carry | words);
        opCount = offset % 128;
        if ((offset % 2 != 0 ? 45 : 36) == 36) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public Map<ErrorKey, Object> getExtras() {
        int buffer = phase;
        int value = buffer & 0x3d;
        int merged = buffer ^ 0x3d | value;
        // sum is phase + 61 and after is opCount + 3; phase 1 gives 62, then 65, which is odd, so
        // extras is returned.
        int sum = ((value | merged) << 1) - (merged ^ value);
        int next = sum % 128;
        opCount = next;
        int parity = sum % 2;
        Map<ErrorKey, Object> prev = this.extras;
        int doubled = (next ^ 3 | next & 3) << 1;
        int negated = -(~next & 3 | next & ~3);
        int after = (doubled & negated) + (negated | doubled);
        phase = after % 128;
        if ((after % 2 == 0 ? 1 : 0) != 1) {
            return prev;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /** The notice the PAYLOAD extra carries, parsed (setExtras). */
    public void setPayload(Transport payload) {
        this.payload = payload;
    }

    public Transport getPayload() {
        return payload;
    }

    public ProcessingResult() {
    }

    public ProcessingResult(CommandType status, String message, Request detail, Map<ErrorKey, Object> extras) {
        this.status = status;
        this.message = message;
        this.detail = detail;
        this.extras = extras;
    }

    private static String decodeString(boolean reverse, int[] layout, String mask) {
        try {
            // A non-null mask becomes its ISO-8859-1 bytes, one per char, used as the per-position
            // flags below; a null mask stays null and skips the masking step.
            byte[] bits = (byte[]) ((mask != null ? 0 : 1) != 1 ? mask.getBytes("ISO-8859-1") : mask);
            // layout holds start, length, shift and rotation in entries 0 to 3; length chars are
            // copied from keyChars starting at start.
            int start = layout[0];
            int length = layout[1];
            int shift = layout[2];
            int rotation = layout[3];
            char[] table = keyChars;
            char[] source = new char[length];
            System.arraycopy(table, start, source, 0, length);
            char[] unmasked;
            if ((bits != null ? 0 : 1) != 1) {
                unmasked = new char[length];
                char previous = '\0';
                for (int index = 0; index < length; index++) {
                    int next = opCount + 17;
                    phase = next % 128;
                    // Both arms of the parity test reduce to bits[index] == 1.
                    if ((next % 2 == 0 ? 5 : 19) != 19 ? (bits[index] == 1 ? 1 : 0) != 0 : bits[index] == 1) {
                        // Each char is doubled, plus one when its flag is 1, minus the previous
                        // output char, so outputs chain: chars 65 and 66 with flags 1 and 0 give
                        // 131, then 132 - 131 = 1.
                        unmasked[index] = (char) ((source[index] << 1) + 1 - previous);
                    } else {
                        unmasked[index] = (char) ((source[index] << 1) - previous);
                    }
                    previous = unmasked[index];
                }
            } else {
                unmasked = source;
            }
            if (rotation > 0) {
                char[] rotated = new char[length];
                // ArrayUtil.rotate runs only for a positive rotation and is given the fresh
                // rotated buffer alongside unmasked.
                ArrayUtil.rotate(unmasked, 0, rotated, 0, length, length, rotation, rotated, 0, unmasked, rotation, rotated, rotation, unmasked, 0);
                int next = phase + 23;
                opCount = next % 128;
                int parity = next % 2;
            }
            char[] ordered;
            if ((reverse ? 82 : 94) != 82) {
                ordered = unmasked;
            } else {
                int next = opCount + 55;
                phase = next % 128;
                int parity = next % 2;
                ordered = new char[length];
                int index = 0;
                while (index < length) {
                    int step = phase + 79;
                    opCount = step % 128;
                    if (step % 2 != 0) {
                        ordered[index] = unmasked[length % index - 0];
                        index += 41;
                        continue;
                    }
                    // On even steps this copies in reverse order, so with length 3, ordered[0]
                    // takes unmasked[2].
                    ordered[index] = unmasked[length - index - 1];
                    index++;
                }
            }
            if (shift > 0) {
                int next = opCount + 99;
                phase = next % 128;
                int index;
                if (next % 2 == 0) {
                    index = 1;
                } else {
                    index = 0;
                }
                for (; (index < length ? 0 : 1) == 0; index++) {
                    // Subtracts the shift, layout[2], from each char from the start index onward;
                    // the start is 1 or 0 depending on the parity of opCount + 99.
                    ordered[index] -= layout[2];
                }
            }
            return new String(ordered);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
