/*
 * Holds the outcome of a processed command: a CommandType status, message and detail text, and a
 * map of extras keyed by ErrorKey. Every getter and setter also advances the static counters phase
 * and opCount, which all instances share. The parity of those counters picks the branch in
 * isValid, toString and the getters, so the order of calls across instances changes the path
 * taken. toString builds its text from the status name and a format rebuilt by decodeString.
 */
package app.payment;

import java.util.Map;

public class ProcessingRecord extends ApiCall {
    private static int phase = 1;
    private static int opCount;
    private static char[] keyChars = {};
    private static long keySeed = -6277063196755515605L;
    private CommandType status;
    private String message;
    private String detail;
    /**
     * Stored as the very map reference passed to setExtras or the four-argument constructor.
     */
    private Map<ErrorKey, Object> extras;

    @Override
    public boolean isValid() {
        int state = opCount;
        // XOR plus the shifted AND is plain addition, so bucket is opCount + 53 and the result is
        // true only for an even bucket; opCount 0 gives 53 and so false.
        int bucket = (state ^ 0x35) + ((state & 0x35) << 1);
        phase = bucket % 128;
        boolean result = (bucket % 2 == 0 ? 0 : 1) != 1;
        int index = (state ^ 0x25) + ((state & 0x25) << 1);
        phase = index % 128;
        int section = index % 2;
        return result;
    }

    @Override
    public String toString() {
        int pool = opCount;
        int merged = pool | 0x59;
        int line = merged << 1;
        int negated = -(~(pool & 0x59) & merged);
        // line plus negated reduces to opCount + 89; with opCount 0, word is 89, which is odd, so
        // the 36-char format from offset 0 is used, while an even word picks the 11-char format
        // from offset 1.
        int word = (line & negated) + (negated | line);
        phase = word % 128;
        String result;
        if ((word % 2 == 0 ? 29 : 13) != 29) {
            // status must be set beforehand, since getName() is called on it in both branches.
            result = String.format(decodeString(36, 0, '\uf196').intern(), status.getName());
        } else {
            String format = decodeString(11, 1, '\uf196').intern();
            Object[] arguments = new Object[0];
            arguments[0] = status.getName();
            result = String.format(format, arguments);
        }
        return result;
    }

    public void setMessage(String message) {
        int buffer = opCount;
        int masked = buffer & 0x45;
        int merged = buffer ^ 0x45 | masked;
        // map works out to opCount + 69 and instance below to opCount + 97, each reduced into
        // phase.
        int map = ((masked | merged) << 1) - (masked ^ merged);
        phase = map % 128;
        int configuration = map % 2;
        this.message = message;
        int destination = (buffer ^ 0x61 | buffer & 0x61) << 1;
        int state = -(buffer & ~0x61 | ~buffer & 0x61);
        int instance = (destination ^ state) + ((destination & state) << 1);
        phase = instance % 128;
        int data = instance % 2;
    }

    public String getMessage() {
        int current = opCount;
        int status = (current ^ 0x47) + ((current & 0x47) << 1);
        phase = status % 128;
        // status here is opCount + 71; the message comes back on an odd value, as with opCount 0
        // (71).
        if ((status % 2 == 0 ? 16 : 43) != 16) {
            return this.message;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setDetail(String detail) {
        int vector = opCount;
        int reference = vector & 0x3b;
        int visit = ~reference & (vector | 0x3b);
        int carry = reference << 1;
        // starter is opCount + 59 and angle below is opCount + 123, each stored into phase modulo
        // 128.
        int starter = ((visit | carry) << 1) - (carry ^ visit);
        phase = starter % 128;
        int state = starter % 2;
        this.detail = detail;
        int angle = ((vector ^ 0x7b | vector & 0x7b) << 1) - (vector & ~0x7b | ~vector & 0x7b);
        phase = angle % 128;
        int data = angle % 2;
    }

    public String getDetail() {
        int kind = opCount;
        int axis = (kind & ~0x3b | ~kind & 0x3b) - ~((kind & 0x3b) << 1) - 1;
        phase = axis % 128;
        // axis is opCount + 59, so with opCount 0 it is 59, which is odd, and detail is returned.
        if ((axis % 2 == 0 ? 83 : 47) == 47) {
            return this.detail;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setStatus(CommandType status) {
        int vertical = opCount;
        int inset = (vertical & 0x39) + (vertical | 0x39);
        int info = inset % 128;
        phase = info;
        int code = inset % 2;
        this.status = status;
        int pop = info & 0x63;
        int propertyValue = info ^ 0x63 | pop;
        int canvas = (pop ^ propertyValue) + ((pop & propertyValue) << 1);
        // This setter rewrites opCount as well as phase: with opCount 0, info is 57 and canvas is
        // 156, so opCount becomes 28 and the even canvas returns normally.
        opCount = canvas % 128;
        if ((canvas % 2 != 0 ? 74 : 59) == 59) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public CommandType getStatus() {
        int snapshot = opCount;
        int result = (snapshot & 0x11) + (snapshot | 0x11);
        int former = result % 128;
        phase = former;
        // result is opCount + 17; on an odd value the status is returned and opCount moves to
        // former + 9, so opCount 0 gives 17 and leaves opCount at 26.
        if ((result % 2 == 0 ? 82 : 27) != 82) {
            CommandType value = this.status;
            int index = former & 9;
            int row = index + (former ^ 9 | index);
            opCount = row % 128;
            int search = row % 2;
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setExtras(Map<ErrorKey, Object> extras) {
        int grid = phase;
        int voice = grid & 0x15;
        int body = grid ^ 0x15 | voice;
        // Reads phase rather than opCount: structure is phase + 21, so with phase 1 it is 22,
        // vector is 0, count below is 59, and the method returns after storing extras.
        int structure = (voice ^ body) + ((body & voice) << 1);
        int event = structure % 128;
        opCount = event;
        int vector = structure % 2 != 0 ? 1 : 0;
        this.extras = extras;
        if (vector != 1) {
            int count = ((event ^ 0x25 | event & 0x25) << 1) - (event & ~0x25 | ~event & 0x25);
            phase = count % 128;
            if ((count % 2 == 0 ? 1 : 0) != 1) {
                return;
            }
            try {
                int fault = 95 / 0;
                return;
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

    public Map<ErrorKey, Object> getExtras() {
        int buffer = opCount;
        int looper = buffer & ~0x49 | ~buffer & 0x49;
        int function = (buffer & 0x49) << 1;
        // configuration is opCount + 73 and mock below adds 95 to its remainder; opCount 0 gives
        // 73, then opCount 40.
        int configuration = (looper & function) + (function | looper);
        int kind = configuration % 128;
        phase = kind;
        int set = configuration % 2 == 0 ? 0 : 1;
        Map<ErrorKey, Object> result = this.extras;
        if (set == 0) {
            try {
                int fault = 19 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int mock = (kind & ~0x5f | ~kind & 0x5f) + ((kind & 0x5f) << 1);
        opCount = mock % 128;
        int parity = mock % 2;
        return result;
    }

    public ProcessingRecord() {
    }

    public ProcessingRecord(CommandType commandType, String message, String data, Map<ErrorKey, Object> extras) {
        this.status = commandType;
        this.message = message;
        this.detail = data;
        this.extras = extras;
    }

    private static String decodeString(int offset, int inset, char dictionary) {
        char[] code = new char[offset];
        int token = phase + 99;
        opCount = token % 128;
        int boundary = token % 2;
        int index = 0;
        while (index < offset) {
            int space = opCount + 65;
            int vertical = phase = space % 128;
            int parity = space % 2;
            // Each char is keyChars[inset + index] XOR index times keySeed XOR dictionary, so
            // offset sets the output length and inset the start position.
            code[index] = (char) (int) (keyChars[inset + index] ^ index * keySeed ^ dictionary);
            index++;
            int java = vertical + 71;
            opCount = java % 128;
            int javaParity = java % 2;
        }
        return new String(code);
    }
}
