/*
 * Detects signs that the device is rooted and reports the first one found as a PayloadException
 * carrying a DetectionReason. verify drives everything. It calls hasFlaggedValue, _test, te and
 * _su in that order. The first two parse the text output of commands launched through reflection,
 * with readCommandLines and fm supplying the lines. te inspects Build.TAGS, and _su runs another
 * command and checks whether it printed anything. Every method except sneakyThrow reads and
 * rewrites the static counters opCounter and opIndex, including decode, which rebuilds each string
 * from a static character table; many branches and returns depend on the parity of sums of these
 * counters, so the order of calls decides which paths run. Exceptions while launching or reading a
 * command become empty output or false rather than errors.
 */
package app.payment;

import android.content.Context;
import android.os.Build;

import app.util.ArithmeticUtil;
import app.util.BitOps2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;

/**
 * attach stores a Context and verify runs the checks; the private helpers and the public te and
 * _su are the individual checks. All bookkeeping except context lives in static fields, so every
 * instance shares it.
 */
public class RootDetector implements RootChecker {
    /**
     * Starts at 0 and is read and rewritten throughout the class, including by each decode call,
     * so its value depends on the whole history of calls; assignments take a sum modulo 128,
     * keeping it in 0 to 127 while the sums fed in are non-negative.
     */
    private static int opCounter;
    /**
     * Partner counter to opCounter, starting at 1; most steps compute one counter from the other,
     * and many branches test whether such a derived sum is odd or even.
     */
    private static int opIndex = 1;
    /**
     * Character table read by decode; each decoded string comes from the slice starting at
     * decode's offset argument, one entry per requested position.
     */
    private static char[] encodedChars = {};
    /**
     * Per-position key used by decode: position i contributes i times this value, and only its low
     * 16 bits survive the cast to char.
     */
    private static long keyMultiplier = -3356331047940451672L;
    /**
     * Context handed in through attach; it is stored per instance, unlike the counters.
     */
    private Context context;

    /**
     * Picks one of two command setups from the parity of opIndex, launches the command through
     * reflection, reads its standard output as one String through a reflectively built reader, and
     * splits that String into lines.
     */
    private final String[] readCommandLines() {
        try {
            // Every bookkeeping step below is seeded from the opIndex value at entry; the first
            // two blocks only rewrite opCounter, which the third block overwrites.
            int seed = opIndex;
            {
                int low = seed & 9;
                int high = -(-(seed | 9));
                // Equals seed + 9, since twice (a | b) minus (a ^ b) is a + b: with seed 1, low is
                // 1 and high is 9, giving 18 - 8 = 10.
                int mixed = ((low | high) << 1) - (low ^ high);
                opCounter = mixed % 128;
                int parity = mixed % 2;
            }
            {
                int low = seed & 0xd;
                int high = seed ^ 0xd | low;
                int mixed = ((low | high) << 1) - (low ^ high);
                opCounter = mixed % 128;
                int parity = mixed % 2;
            }
            // The masked XOR term plus the doubled shared bits add up to seed + 59; with seed 1
            // that is 58 + 2 = 60, which is even, so variant becomes 1. Because 59 is odd, an odd
            // seed always gives variant 1 and an even seed gives variant 0.
            int selector = (seed & ~0x3b | ~seed & 0x3b) + ((seed & 0x3b) << 1);
            opCounter = selector % 128;
            int variant = selector % 2 != 0 ? 0 : 1;
            String output;
            // Labeled blocks stand in for early returns: any failed step breaks to failed, which
            // sets output to the empty string, while success breaks to done with output filled in.
            done: {
                failed: {
                    Object runtime;
                    String command;
                    Exception error;
                    commandReady: {
                        alternate: {
                            try {
                                // Variant 0 loads a different class and static method and later
                                // uses the command decoded at offset 104; variant 1 uses the same
                                // class and method as fm and _su, with the command decoded at
                                // offset 90.
                                if (variant != 1) {
                                    // The static no-argument method is invoked with a null
                                    // receiver, and its result becomes the receiver of the
                                    // launching method below.
                                    runtime = Class.forName(decode(59, 10, '\u1d0c').intern())
                                            .getMethod(decode(54, 74, '\0').intern(), null).invoke(null, null);
                                    break alternate;
                                }
                                runtime = Class.forName(decode(17, 39, '\u1d0c').intern())
                                        .getMethod(decode(10, 56, '\0').intern(), null).invoke(null, null);
                            } catch (Throwable thrown) {
                                try {
                                    // Reflective calls wrap a failure of the target in an
                                    // exception whose cause is the real failure, so the cause is
                                    // rethrown and recorded instead. An Error escapes this inner
                                    // catch, which only takes Exception, and reaches the outer
                                    // handler, which rethrows it.
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                } catch (Exception caught) {
                                    error = caught;
                                    break failed;
                                }
                            }
                            try {
                                // Command for variant 1; break commandReady skips the variant-0
                                // assignment that follows the alternate block.
                                command = decode(7, 90, '\u4a54').intern();
                                break commandReady;
                            } catch (Exception thrown) {
                                error = thrown;
                                break failed;
                            }
                        }
                        try {
                            // Reached only through break alternate, so this command always goes
                            // with the variant-0 receiver.
                            command = decode(65, 104, '\u4a54').intern();
                        } catch (Exception thrown) {
                            error = thrown;
                            break failed;
                        }
                    }
                    {
                        // Sets opCounter to (opIndex + 17) mod 128; with opIndex 1 that is 18.
                        int next = opIndex + 17;
                        opCounter = next % 128;
                        int parity = next % 2;
                    }
                    Process process;
                    try {
                        Object[] arguments = {command};
                        // The one-String method is looked up on the class decoded at offset 39 and
                        // invoked on whichever receiver the variant chose; a result that is not a
                        // Process fails the cast, and the resulting Exception ends in the empty
                        // output.
                        process = (Process) Class.forName(decode(17, 39, '\u1d0c').intern())
                                .getMethod(decode(4, 86, '\0').intern(), String.class).invoke(runtime, arguments);
                    } catch (Throwable thrown) {
                        try {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        } catch (Exception caught) {
                            error = caught;
                            break failed;
                        }
                    }
                    InputStream inputStream;
                    try {
                        inputStream = process.getInputStream();
                    } catch (Exception thrown) {
                        error = thrown;
                        break failed;
                    }
                    {
                        int current = opIndex;
                        int low = current ^ 0x39;
                        int high = -(-((current & 0x39) << 1));
                        // Equals current + 57: low holds the differing bits and high the doubled
                        // shared bits. opIndex then becomes that value mod 128 plus 31, again mod
                        // 128.
                        int mixed = ((low | high) << 1) - (high ^ low);
                        int reduced = opCounter = mixed % 128;
                        int parity = mixed % 2;
                        int next = reduced + 31;
                        opIndex = next % 128;
                        int nextParity = next % 2;
                    }
                    Object streamReader;
                    try {
                        Object[] arguments = {inputStream};
                        // A reader class is constructed reflectively around the stream through its
                        // InputStream constructor; the next two calls use the same class name,
                        // decoded at offset 97, so they must be methods of that class.
                        streamReader = Class.forName(decode(17, 97, '\u7b19').intern())
                                .getDeclaredConstructor(InputStream.class).newInstance(arguments);
                    } catch (Throwable thrown) {
                        try {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        } catch (Exception caught) {
                            error = caught;
                            break failed;
                        }
                    }
                    String delimiter;
                    try {
                        // Delimiter handed to the reader's configuration method, two characters
                        // decoded from offset 114.
                        delimiter = decode(2, 114, '\u7fab').intern();
                    } catch (Exception thrown) {
                        error = thrown;
                        break failed;
                    }
                    {
                        int current = opCounter;
                        int low = current ^ 0x23;
                        int high = (current & 0x23) << 1;
                        // Adds 35 (0x23) to opCounter to form the new opIndex; opCounter then
                        // becomes that reduced value plus 35.
                        int mixed = (low ^ high) + ((high & low) << 1);
                        int reduced = opIndex = mixed % 128;
                        int parity = mixed % 2;
                        int next = reduced + 37 - 1 - 1;
                        opCounter = next % 128;
                        int nextParity = next % 2;
                    }
                    Object delimitedReader;
                    try {
                        Object[] arguments = {delimiter};
                        // The return value of this one-String call, not streamReader itself,
                        // receives the final text-reading call.
                        delimitedReader = Class.forName(decode(17, 97, '\u7b19').intern())
                                .getMethod(decode(12, 116, '\0').intern(), String.class).invoke(streamReader, arguments);
                    } catch (Throwable thrown) {
                        try {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        } catch (Exception caught) {
                            error = caught;
                            break failed;
                        }
                    }
                    {
                        // ArithmeticUtil supplies the sum; its value decides opCounter and, plus
                        // 75, opIndex.
                        int sum = ArithmeticUtil.addAndSubtract(opIndex, 119, 1, 1);
                        int reduced = opCounter = sum % 128;
                        int parity = sum % 2;
                        int next = reduced + 76 - 0 - 1;
                        opIndex = next % 128;
                        int nextParity = next % 2;
                    }
                    try {
                        // A no-argument method of the same reader class returns the String that is
                        // split below; it is the only thing this method uses from the process.
                        output = (String) Class.forName(decode(17, 97, '\u7b19').intern())
                                .getMethod(decode(4, 128, '\u5f5c').intern(), null).invoke(delimitedReader, null);
                    } catch (Throwable thrown) {
                        try {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        } catch (Exception caught) {
                            error = caught;
                            break failed;
                        }
                    }
                    {
                        int current = opCounter;
                        int low = current & 0x29;
                        int high = -(-(current ^ 0x29 | low));
                        // low + high equals current + 41 (0x29), stored as the new opIndex.
                        int mixed = (low ^ high) + ((high & low) << 1);
                        opIndex = mixed % 128;
                        int parity = mixed % 2;
                    }
                    // Skips the empty-string fallback so the text that was read survives.
                    break done;
                }
                // Each recorded failure ends here without being rethrown, so to callers a failure
                // looks the same as a command with no output. Splitting the empty string yields an
                // array holding one empty string, so callers loop once over an empty line.
                output = "";
            }
            // The one-character decoded pattern is treated by String.split as a regular
            // expression, and trailing empty strings are dropped.
            String[] lines = output.split(decode(1, 132, '\0').intern());
            int current = opIndex;
            int low = current & 0x33;
            int high = (current | 0x33) & ~low;
            int shifted = -(-(low << 1));
            // high is current ^ 0x33 and shifted holds the doubled shared bits, so mixed equals
            // opIndex + 51; the lines are returned when that sum is even, which is when opIndex is
            // odd.
            int mixed = ((high | shifted) << 1) - (high ^ shifted);
            opCounter = mixed % 128;
            if ((mixed % 2 != 0 ? 1 : 0) != 1) {
                return lines;
            }
            try {
                int quotient = 50 / 0;
                return lines;
            } catch (Throwable thrown) {
                throw thrown;
            }
        } catch (Throwable undeclared) {
            // Rethrows any Throwable, checked or not, unchanged, so this method needs no throws
            // clause.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Runs the same launch-and-read sequence as readCommandLines, but with a single command
     * decoded at offset 133 and no variant choice, and it returns the split lines without a parity
     * test.
     */
    private final String[] fm() {
        try {
            int seed = opCounter;
            {
                int low = seed & ~0x63 | ~seed & 0x63;
                int high = -(-((seed & 0x63) << 1));
                // low is seed ^ 0x63 and high the doubled shared bits, and (a & b) + (a | b) is a
                // + b, so mixed is seed + 99.
                int mixed = (low & high) + (low | high);
                opIndex = mixed % 128;
                int parity = mixed % 2;
            }
            {
                // (seed & 0x4d) + (seed | 0x4d) is seed + 77, overwriting the opIndex set just
                // above.
                int mixed = (seed & 0x4d) + (seed | 0x4d);
                opIndex = mixed % 128;
                int parity = mixed % 2;
            }
            {
                int sum = (seed & 0x1a) + (seed | 0x1a);
                // (sum | -1) is -1, so this is -2 - ~sum, which is sum - 1; opIndex ends as (seed
                // + 25) mod 128. With seed 0: 26 - 1 = 25.
                int mixed = ((sum | 0xffffffff) << 1) - ~sum;
                opIndex = mixed % 128;
                int parity = mixed % 2;
            }
            String output;
            done: {
                failed: {
                    Object runtime;
                    Exception error;
                    try {
                        // Always uses the class and method that variant 1 of readCommandLines
                        // uses.
                        runtime = Class.forName(decode(17, 39, '\u1d0c').intern())
                                .getMethod(decode(10, 56, '\0').intern(), null).invoke(null, null);
                    } catch (Throwable thrown) {
                        try {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        } catch (Exception caught) {
                            error = caught;
                            break failed;
                        }
                    }
                    String command;
                    try {
                        command = decode(5, 133, '\u38b5').intern();
                    } catch (Exception thrown) {
                        error = thrown;
                        break failed;
                    }
                    {
                        int current = opIndex;
                        int low = current & 0x41;
                        // (current | 0x41) with the shared bits removed is the XOR; adding those
                        // bits doubled gives current + 65.
                        int mixed = ((current | 0x41) & ~low) + (low << 1);
                        opCounter = mixed % 128;
                        int parity = mixed % 2;
                    }
                    Process process;
                    try {
                        Object[] arguments = {command};
                        process = (Process) Class.forName(decode(17, 39, '\u1d0c').intern())
                                .getMethod(decode(4, 86, '\0').intern(), String.class).invoke(runtime, arguments);
                    } catch (Throwable thrown) {
                        try {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        } catch (Exception caught) {
                            error = caught;
                            break failed;
                        }
                    }
                    InputStream inputStream;
                    try {
                        inputStream = process.getInputStream();
                    } catch (Exception thrown) {
                        error = thrown;
                        break failed;
                    }
                    {
                        int current = opIndex;
                        int low = current & ~0x7d | ~current & 0x7d;
                        int high = -(-((current & 0x7d) << 1));
                        int mixed = (low ^ high) + ((low & high) << 1);
                        opCounter = mixed % 128;
                        int parity = mixed % 2;
                        // The first sum, current + 125, is overwritten: opCounter ends as (current
                        // + 95) mod 128, since 0x5f is 95.
                        int next = (current ^ 0x5f) + ((current & 0x5f) << 1);
                        opCounter = next % 128;
                        int nextParity = next % 2;
                    }
                    Object streamReader;
                    try {
                        Object[] arguments = {inputStream};
                        streamReader = Class.forName(decode(17, 97, '\u7b19').intern())
                                .getDeclaredConstructor(InputStream.class).newInstance(arguments);
                    } catch (Throwable thrown) {
                        try {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        } catch (Exception caught) {
                            error = caught;
                            break failed;
                        }
                    }
                    String delimiter;
                    try {
                        delimiter = decode(2, 114, '\u7fab').intern();
                    } catch (Exception thrown) {
                        error = thrown;
                        break failed;
                    }
                    {
                        int current = opCounter;
                        int sum = (current & 2) + (current | 2);
                        // ~sum + 2 times sum equals sum - 1, so mixed is current + 1; the next
                        // computation replaces opIndex with (current + 53) mod 128.
                        int mixed = ~sum + ((sum & ~0) << 1);
                        opIndex = mixed % 128;
                        int parity = mixed % 2;
                        int low = current & 0x35;
                        int high = -(-(current | 0x35));
                        int next = ((low | high) << 1) - (high ^ low);
                        opIndex = next % 128;
                        int nextParity = next % 2;
                    }
                    Object delimitedReader;
                    try {
                        Object[] arguments = {delimiter};
                        delimitedReader = Class.forName(decode(17, 97, '\u7b19').intern())
                                .getMethod(decode(12, 116, '\0').intern(), String.class).invoke(streamReader, arguments);
                    } catch (Throwable thrown) {
                        try {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        } catch (Exception caught) {
                            error = caught;
                            break failed;
                        }
                    }
                    {
                        int current = opIndex;
                        int mixed = (current ^ 0x69) + ((current & 0x69) << 1);
                        opCounter = mixed % 128;
                        int parity = mixed % 2;
                        int sum = (current ^ 0x60) + ((current & 0x60) << 1);
                        // sum is current + 96 and the expression subtracts one, so opCounter
                        // becomes (current + 95) mod 128.
                        int next = ((sum | 0xffffffff) << 1) - ~sum;
                        opCounter = next % 128;
                        int nextParity = next % 2;
                    }
                    try {
                        output = (String) Class.forName(decode(17, 97, '\u7b19').intern())
                                .getMethod(decode(4, 128, '\u5f5c').intern(), null).invoke(delimitedReader, null);
                    } catch (Throwable thrown) {
                        try {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        } catch (Exception caught) {
                            error = caught;
                            break failed;
                        }
                    }
                    {
                        int sum = opCounter + 72;
                        // Gives opCounter + 71.
                        int mixed = ((sum | 0xffffffff) << 1) - ~sum;
                        opIndex = mixed % 128;
                        int parity = mixed % 2;
                    }
                    break done;
                }
                output = "";
            }
            // Splits the same way as readCommandLines; an empty output still yields one empty
            // line.
            String[] lines = output.split(decode(1, 132, '\0').intern());
            int current = opIndex;
            int low = current ^ 1;
            int high = (current & 1 | low) << 1;
            int negated = -low;
            // 2 times (current | 1) minus (current ^ 1) is current + 1; with current 2 that is 6 -
            // 3 = 3.
            int mixed = (high & negated) + (high | negated);
            opCounter = mixed % 128;
            int parity = mixed % 2;
            return lines;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Scans the lines from readCommandLines for two decoded keys. When a line holds a key, it also
     * tests the line for that key's value wrapped in extra decoded text and sets the result from
     * counter parity. found is written only on such a match, and each later match writes it again,
     * so the last match decides the result.
     */
    private final boolean hasFlaggedValue() {
        // Two fixed key-to-value pairs; HashMap iteration order is unspecified, so keys are not
        // necessarily tried in insertion order.
        HashMap map = new HashMap<>();
        int fallback = 0;
        map.put(decode(13, 0, '\u7db2').intern(), decode(1, 13, '\0').intern());
        map.put(decode(9, 14, '\ud03c').intern(), decode(1, 23, '\0').intern());
        // Runs the command once per call; a failed launch gives one empty line, which cannot
        // contain a key of nine or thirteen characters.
        String[] lines = readCommandLines();
        int length = lines.length;
        {
            int current = opCounter;
            int low = current & 0x3b;
            int high = -(-(current | 0x3b));
            // low and high are counter & 0x3b and counter | 0x3b, and their sum is counter + 59.
            int mixed = (low & high) + (high | low);
            opIndex = mixed % 128;
            int parity = mixed % 2;
        }
        int index = 0;
        boolean found = false;
        // Loops while index < length; the constants 25 and 4 only encode that comparison.
        while ((index < length ? 25 : 4) != 4) {
            int current = opIndex;
            // opCounter becomes (opIndex + 25) mod 128, and lines are examined on the branch where
            // that sum is even.
            int mixed = (current & 0x19) + (current | 0x19);
            opCounter = mixed % 128;
            if ((mixed % 2 != 0 ? 1 : 0) == 0) {
                String line = lines[index];
                Iterator iterator = map.keySet().iterator();
                while (iterator.hasNext()) {
                    {
                        int counter = opCounter;
                        int low = counter & 0x29;
                        int high = counter ^ 0x29 | low;
                        int sum = (low ^ high) + ((high & low) << 1);
                        opIndex = sum % 128;
                        int parity = sum % 2;
                    }
                    String key = (String) iterator.next();
                    // contains is a plain substring test, so the key may appear anywhere in the
                    // line.
                    if (line.contains(key)) {
                        String value = (String) map.get(key);
                        StringBuilder builder = new StringBuilder();
                        // ArithmeticUtil.appendPair assembles the probe from a decoded piece and
                        // the key's value; another decoded character completes it.
                        ArithmeticUtil.appendPair(decode(1, 24, '\uc462'), builder, value);
                        // The double negation leaves the plain contains result.
                        if (!!line.contains(builder.append(decode(1, 25, '\0').intern()).toString())) {
                            int counter = opCounter;
                            // (counter | 0x25) doubled minus (counter ^ 0x25) is counter + 37.
                            // found becomes true when that is odd, which is when opCounter is
                            // even, and false otherwise; with counter 0, 37 is odd, so found is
                            // true.
                            int sum = ((counter ^ 0x25 | counter & 0x25) << 1) - (~counter & 0x25 | counter & ~0x25);
                            opIndex = sum % 128;
                            found = (sum % 2 == 0 ? 0 : 1) == 1;
                        }
                    }
                    {
                        int counter = opIndex;
                        int sum = (counter & 0x64) + (counter | 0x64);
                        // Gives counter + 99 as the new opCounter.
                        int next = ((sum | 0xffffffff) << 1) - ~sum;
                        opCounter = next % 128;
                        int parity = next % 2;
                    }
                }
                int lowBit = index & 1;
                int other = index ^ 1 | lowBit;
                // Adds one to index with bit operations: lowBit plus (index | 1) equals index + 1.
                // Index 0 gives 0 + 1 = 1, and index 1 gives 1 + 1 = 2.
                index = ((other & lowBit) << 1) + (lowBit ^ other);
                {
                    int counter = opCounter;
                    int low = counter & 0x21;
                    // - ~x - 1 equals x, so next is (counter ^ 0x21) + 2 times (counter & 0x21),
                    // which is counter + 33.
                    int next = ((counter | 0x21) & ~low) - ~-(-(low << 1)) - 1;
                    opIndex = next % 128;
                    int parity = next % 2;
                }
                continue;
            }
            String line = lines[index];
            map.keySet().iterator();
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
        int current = opCounter;
        int low = current & ~0x2b | ~current & 0x2b;
        int high = -(-((current & 0x2b) << 1));
        // Adds 43 (0x2b); found is returned when opCounter + 43 is odd.
        int mixed = (low & high) + (high | low);
        opIndex = mixed % 128;
        if ((mixed % 2 != 0 ? 1 : fallback) == 1) {
            return found;
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * Reads fm's lines and splits each into fields. For lines with at least four fields, it
     * compares field 1, ignoring case, with each RootIndicators.ENTRIES element; on a match it
     * splits field 3 into values and looks for a decoded two-character token among them. Later
     * lines can reset found, so the last decision made is returned.
     */
    private final boolean _test() {
        int seed = opCounter;
        // x - ~y - 1 equals x + y, so start is seed + 47.
        int start = (seed ^ 0x2f) - ~((seed & 0x2f) << 1) - 1;
        opIndex = start % 128;
        int startParity = start % 2;
        String[] lines = fm();
        int length = lines.length;
        {
            int current = opIndex;
            int high = (current ^ 0x2d | current & 0x2d) << 1;
            int low = -(~current & 0x2d | current & ~0x2d);
            // 2 times (current | 0x2d) minus (current ^ 0x2d) equals current + 45.
            int mixed = ((high | low) << 1) - (low ^ high);
            opCounter = mixed % 128;
            int parity = mixed % 2;
        }
        int index = 0;
        boolean found = false;
        // Declared outside the line loop, which is why it is reset to 0 after each scan of the
        // entries.
        int entryIndex = 0;
        while ((index < length ? 40 : 29) != 29) {
            int counter = opCounter;
            int sum = ArithmeticUtil.addAndSubtract(counter ^ 0x1a, (counter & 0x1a) << 1, 0, 1);
            opIndex = sum % 128;
            int parity = sum % 2;
            // Fields are split on a one-character decoded pattern treated as a regular expression;
            // consecutive separators give empty fields that still count toward the four needed.
            String[] fields = lines[index].split(decode(1, 26, '\0').intern());
            // Lines with fewer than four fields, including the lone empty line left by a failed
            // read, skip the entry scan.
            if (fields.length >= 4) {
                String name = fields[1];
                String options = fields[3];
                String[] entries = RootIndicators.ENTRIES;
                int entryCount = entries.length;
                {
                    int current = opCounter;
                    // (current ^ 0x15) - ~(2 times (current & 0x15)) - 1 is current + 21.
                    int mixed = (current & ~0x15 | ~current & 0x15) - ~((current & 0x15) << 1) - 1;
                    opIndex = mixed % 128;
                    int mixedParity = mixed % 2;
                }
                // Loops while entryIndex < entryCount; scanning continues after a match, so one
                // line can match several entries.
                while ((entryIndex < entryCount ? 0 : 1) == 0) {
                    {
                        int current = opIndex;
                        int low = current ^ 0x69;
                        int high = (current & 0x69) << 1;
                        int mixed = ((low | high) << 1) - (high ^ low);
                        opCounter = mixed % 128;
                        int mixedParity = mixed % 2;
                    }
                    // equalsIgnoreCase returns false for a null entry rather than throwing.
                    if ((name.equalsIgnoreCase(entries[entryIndex]) ? 1 : 0) == 1) {
                        int current = opIndex;
                        // The sum is opIndex + 83, and its parity picks which of two decoded
                        // separators splits the options field.
                        int mixed = ((current ^ 0x53 | current & 0x53) << 1) - (~current & 0x53 | current & ~0x53);
                        opCounter = mixed % 128;
                        String[] values;
                        int valueCount;
                        if ((mixed % 2 != 0 ? 2 : 71) != 71) {
                            values = options.split(decode(0, 35, '\0').intern());
                            valueCount = values.length;
                        } else {
                            values = options.split(decode(1, 27, '\0').intern());
                            valueCount = values.length;
                        }
                        {
                            int latest = opIndex;
                            int upper = latest | 0x27;
                            int doubled = upper << 1;
                            int negated = -(~(latest & 0x27) & upper);
                            // Equals latest + 39 (0x27), since negated is minus (latest ^ 0x27).
                            int combined = (doubled & negated) + (doubled | negated);
                            opCounter = combined % 128;
                            int combinedParity = combined % 2;
                        }
                        int valueIndex = 0;
                        // Loops while valueIndex < valueCount, comparing each value with the
                        // decoded token, ignoring case.
                        while ((valueIndex < valueCount ? 65 : 29) != 29) {
                            {
                                int latest = opIndex;
                                int combined = (latest ^ 0x1d) - ~((0x1d & latest) << 1) - 1;
                                opCounter = combined % 128;
                                int combinedParity = combined % 2;
                            }
                            if ((values[valueIndex].equalsIgnoreCase(decode(2, 28, '\0').intern()) ? 2 : 0) != 0) {
                                int latest = opCounter;
                                int low = latest & ~0xf | ~latest & 0xf;
                                int high = -(-((latest & 0xf) << 1));
                                // Equals latest + 15. found stays true when that sum is odd
                                // (opCounter even) and is reset to false when it is even; with
                                // latest 0, 15 is odd, so found stays true. Either way the value
                                // loop stops, but the remaining entries and later lines are still
                                // scanned.
                                int combined = ((low | high) << 1) - (high ^ low);
                                opIndex = combined % 128;
                                int flag = combined % 2 == 0 ? 1 : 0;
                                found = true;
                                if (flag != 1) {
                                    break;
                                }
                                found = false;
                                break;
                            }
                            // BitOps2.addAndSubtract supplies the next value index.
                            valueIndex = BitOps2.addAndSubtract(valueIndex, 3, 1, 0, 1);
                            int next = opIndex + 111;
                            opCounter = next % 128;
                            int nextParity = next % 2;
                        }
                    }
                    int shifted = (entryIndex ^ 0x1a) + ((entryIndex & 0x1a) << 1) - 24;
                    // shifted is entryIndex + 26 - 24, and adding (shifted | -1), which is -1,
                    // leaves entryIndex + 1; from 0 this gives 2, then 1.
                    entryIndex = (shifted & ~0) + (shifted | 0xffffffff);
                    int current = opCounter;
                    int mixed = ((current | 0x43) << 1) - (current ^ 0x43);
                    opIndex = mixed % 128;
                    int mixedParity = mixed % 2;
                }
                // Restarts the entry scan for the next line.
                entryIndex = 0;
            } else {
                // Lines that are too short only advance the counters, with opIndex becoming
                // opCounter + 81.
                int next = opCounter + 82 - 1;
                opIndex = next % 128;
                int nextParity = next % 2;
            }
            int shifted = (index ^ 0xffffffb5) + ((index & ~0x4a) << 1);
            // 0xffffffb5 is ~0x4a, and the first line works out to index - 75; the second adds 76,
            // so index grows by one. From 0: -75, then -75 + 76 = 1.
            index = (shifted & ~0x4c | ~shifted & 0x4c) - ~-(-((shifted & 0x4c) << 1)) - 1;
            int current = opIndex;
            int low = current ^ 0xd;
            int high = -(-((current & 0xd) << 1));
            int mixed = ((low | high) << 1) - (high ^ low);
            opCounter = mixed % 128;
            int mixedParity = mixed % 2;
        }
        int current = opCounter;
        int lowBit = current & 1;
        // Equals current + 1; found is returned whatever its parity.
        int mixed = ((current | 1) & ~lowBit) + (lowBit << 1);
        opIndex = mixed % 128;
        int parity = mixed % 2;
        return found;
    }

    /**
     * Stores the Context; opIndex becomes (opCounter + 75) mod 128 and opCounter that value plus
     * 65. The context is assigned before either parity test, so it is stored even when the method
     * does not return normally.
     */
    @Override
    public void attach(Context context) {
        int next = opCounter + 75;
        int reduced = next % 128;
        opIndex = reduced;
        int variant = next % 2 == 0 ? 0 : 1;
        this.context = context;
        if (variant != 1) {
            try {
                int quotient = 13 / 0;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
        // Adds 65 (0x41) to the reduced value; normal return comes on the branch where this sum is
        // even.
        int mixed = ((reduced | 0x41) << 1) - (reduced ^ 0x41);
        opCounter = mixed % 128;
        if ((mixed % 2 != 0 ? 72 : 49) != 72) {
            return;
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * Reports whether Build.TAGS contains a nine-character decoded marker; a null TAGS counts as
     * not found.
     */
    public boolean te() {
        int current = opCounter;
        // (current & 5) + (current | 5) is current + 5, and the tags are examined on the branch
        // where that is odd.
        int mixed = (current & 5) + (current | 5);
        opIndex = mixed % 128;
        if ((mixed % 2 == 0 ? 56 : 33) == 33) {
            String tags = Build.TAGS;
            // The first test is true when tags is null, so || stops before contains is called on
            // null.
            if ((tags != null ? 26 : 63) != 26 || (tags.contains(decode(9, 30, '\0').intern()) ? 1 : 0) != 1) {
                int counter = opCounter;
                int low = counter & 0x2b;
                // Adds 43 before returning false.
                int sum = ((counter | 0x2b) & ~low) + (low << 1);
                opIndex = sum % 128;
                int parity = sum % 2;
                return false;
            }
            int counter = opCounter;
            int sum = ((counter | 0x6f) << 1) - (counter ^ 0x6f);
            opIndex = sum % 128;
            int parity = sum % 2;
            int low = counter & 0x39;
            int high = counter ^ 0x39 | low;
            // opIndex ends as counter + 57 (0x39), replacing the earlier + 111 result; true is
            // returned when that sum is odd.
            int next = (low & high) + (high | low);
            opIndex = next % 128;
            if ((next % 2 == 0 ? 83 : 18) != 83) {
                return true;
            }
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
        String tags = Build.TAGS;
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * Launches a two-element command through reflection and reports true when its standard output
     * yields at least one line; launch or read failures and empty output give false. The process
     * is destroyed on each path where process was assigned.
     */
    public boolean _su() {
        int current = opIndex;
        int low = current & 7;
        // 2 times (current | 7) minus (current ^ 7) is current + 7, and the command runs on the
        // branch where that is even.
        int mixed = ((current ^ 7 | low) << 1) - (~low & (current | 7));
        opCounter = mixed % 128;
        int variant = mixed % 2 != 0 ? 87 : 15;
        // Starts as null so the cleanup at the end can tell whether a Process was obtained.
        Process process = null;
        if (variant == 15) {
            // Adds 97 (0x61).
            int sum = (current & ~0x61 | ~current & 0x61) + ((current & 0x61) << 1);
            opCounter = sum % 128;
            int parity = sum % 2;
            // launchFailed sits inside readFailed and both end at the same point, so every failure
            // reaches the shared cleanup below. Unlike in readCommandLines, these handlers catch
            // Throwable, so Errors are absorbed too.
            readFailed: {
                launchFailed: {
                    Object runtime;
                    Throwable error;
                    try {
                        runtime = Class.forName(decode(17, 39, '\u1d0c').intern())
                                .getMethod(decode(10, 56, '\0').intern(), null).invoke(null, null);
                    } catch (Throwable thrown) {
                        try {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        } catch (Throwable caught) {
                            error = caught;
                            break launchFailed;
                        }
                    }
                    String[] command;
                    try {
                        // Two strings decoded from offsets 66 and 84, of lengths 18 and 2.
                        command = new String[]{decode(18, 66, '\0').intern(), decode(2, 84, '\udcf2').intern()};
                    } catch (Throwable thrown) {
                        error = thrown;
                        break launchFailed;
                    }
                    {
                        int counter = opIndex;
                        int next = (counter ^ 0x3f) + ((counter & 0x3f) << 1);
                        opCounter = next % 128;
                        int nextParity = next % 2;
                    }
                    try {
                        // The array is wrapped as the single element of the argument array, so
                        // invoke passes it as one String[] parameter instead of spreading it.
                        Object[] arguments = {command};
                        // The lookup uses a String[] parameter type, unlike the single-String
                        // lookups elsewhere, on the same class and method name.
                        process = (Process) Class.forName(decode(17, 39, '\u1d0c').intern())
                                .getMethod(decode(4, 86, '\0').intern(), String[].class).invoke(runtime, arguments);
                    } catch (Throwable thrown) {
                        try {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        } catch (Throwable caught) {
                            error = caught;
                            break launchFailed;
                        }
                    }
                    int outcome;
                    try {
                        // Only the first line is read. readLine returns null at end of stream, so
                        // a process that prints nothing yields 51 and one that prints anything
                        // yields 60; readLine blocks until a line, end of stream or an error
                        // arrives.
                        outcome = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() != null ? 60
                                : 51;
                    } catch (Throwable thrown) {
                        // A read error skips straight to cleanup, where process is non-null and
                        // gets destroyed.
                        break readFailed;
                    }
                    if (outcome != 51) {
                        int counter = opCounter;
                        int added = (counter & 0x6e) + (counter | 0x6e);
                        // added is counter + 110 and the expression subtracts one, so opIndex
                        // becomes (counter + 109) mod 128.
                        int shifted = ((added | 0xffffffff) << 1) - ~added;
                        int reduced = shifted % 128;
                        opIndex = reduced;
                        int shiftedParity = shifted % 2;
                        int combined = (reduced & 0x14) + (reduced | 0x14);
                        // combined is reduced + 20, and the expression again subtracts one, giving
                        // reduced + 19.
                        int next = ~combined + ((combined & ~0) << 1);
                        opCounter = next % 128;
                        int nextParity = next % 2;
                        // Seeing output is enough, so the process is ended without waiting for it.
                        process.destroy();
                        int latest = opIndex;
                        int masked = latest & 0x65;
                        // masked - ~x - 1 is masked + x, giving latest + 101.
                        int folded = masked - ~(latest ^ 0x65 | masked) - 1;
                        opCounter = folded % 128;
                        int foldedParity = folded % 2;
                        // true is returned when opIndex + 101 is even.
                        int last = opIndex + 102 - 1;
                        opCounter = last % 128;
                        if ((last % 2 != 0 ? 18 : 26) != 18) {
                            return true;
                        }
                        try {
                            int quotient = 14 / 0;
                            return true;
                        } catch (Throwable thrown) {
                            throw thrown;
                        }
                    }
                    int counter = opCounter;
                    int added = (counter & 0x2f) + (counter | 0x2f);
                    // Adds 47 (0x2f).
                    opIndex = added % 128;
                    int addedParity = added % 2;
                    // With no output, the process is ended and the check reports false.
                    process.destroy();
                    int next = opCounter + 83 - 1;
                    // next is opCounter + 82, and ~next + 2 times next is next - 1.
                    int folded = ~next + ((next & ~0) << 1);
                    opIndex = folded % 128;
                    int foldedParity = folded % 2;
                    int latest = opIndex;
                    int high = (latest ^ 0x2b | latest & 0x2b) << 1;
                    int negated = -(~latest & 0x2b | latest & ~0x2b);
                    int combined = (high & negated) + (negated | high);
                    opCounter = combined % 128;
                    if ((combined % 2 != 0 ? 42 : 17) != 17) {
                        try {
                            int quotient = 10 / 0;
                            return false;
                        } catch (Throwable thrown) {
                            throw thrown;
                        }
                    }
                    return false;
                }
            }
            // Cleanup shared by both failure labels; process is still null when the failure came
            // before a Process was assigned.
            if (process != null) {
                process.destroy();
                int counter = opCounter;
                int masked = counter & 0x55;
                int combined = ((counter | 0x55) & ~masked) + (masked << 1);
                opIndex = combined % 128;
                int combinedParity = combined % 2;
            }
            int counter = opCounter;
            int upper = counter | 0x53;
            int doubled = upper << 1;
            int negated = -(~(counter & 0x53) & upper);
            // Equals counter + 83 (0x53).
            int combined = ((doubled | negated) << 1) - (negated ^ doubled);
            opIndex = combined % 128;
            int combinedParity = combined % 2;
            return false;
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * Runs the four checks in a fixed order and throws PayloadException with the matching
     * DetectionReason for the first one that returns true, so later checks do not run. Each check
     * also moves the shared counters, so reordering them changes which parity branches the
     * following checks take.
     */
    @Override
    public void verify() throws PayloadException {
        try {
            int current = opCounter;
            // Adds 19 (0x13); the checks run on the branch where the sum is odd.
            int mixed = (current & 0x13) + (current | 0x13);
            opIndex = mixed % 128;
            if ((mixed % 2 == 0 ? 70 : 42) == 42) {
                // hasFlaggedValue runs first, so its reason wins whenever it fires together with
                // any other check.
                if (hasFlaggedValue()) throw new PayloadException(DetectionReason.VALUE_MATCH);
                if (_test()) throw new PayloadException(DetectionReason.ENTRY_MATCH);
                if (te()) throw new PayloadException(DetectionReason.BUILD_TAGS);
                if (_su()) throw new PayloadException(DetectionReason.COMMAND_OUTPUT);
                int counter = opCounter;
                int low = counter ^ 9;
                int high = (counter & 9) << 1;
                // low is counter ^ 9 and high the doubled shared bits, so sum is counter + 9;
                // verify returns normally when that sum is odd.
                int sum = (low ^ high) + ((high & low) << 1);
                opIndex = sum % 128;
                if ((sum % 2 == 0 ? 10 : 41) != 10) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
            hasFlaggedValue();
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        } catch (Throwable undeclared) {
            // A PayloadException raised above is caught here as a Throwable and rethrown as the
            // same object, so callers still receive it with its reason.
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes an obfuscated string from the shared character table.
    private static String decode(int len, int offset, char xorKey) {
        // The parity of opCounter + 109 picks the first position filled: 0 when odd, 1 when even.
        int next = opCounter + 109;
        opIndex = next % 128;
        char[] buf;
        int i;
        if ((next % 2 == 0 ? 83 : 13) != 13) {
            buf = new char[len];
            i = 1;
        } else {
            buf = new char[len];
            i = 0;
        }
        while (i < len) {
            // opIndex does not change inside the loop, so step has the same parity on every pass
            // and every character goes through the same branch.
            int step = opIndex + 111;
            opCounter = step % 128;
            if ((step % 2 != 0 ? 69 : 68) != 69) {
                // Each character is the table entry at offset + i, XORed with the low 16 bits of i
                // * keyMultiplier and with xorKey. At i = 0 the multiplier term is zero, so the
                // first character depends only on the table entry and xorKey.
                buf[i] = (char) (int) (encodedChars[offset + i] ^ i * keyMultiplier ^ xorKey);
                i++;
                continue;
            }
            buf[i] = (char) (int) (encodedChars[offset / i] - (i & keyMultiplier) - xorKey);
            i += 88;
        }
        return new String(buf);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site written as throw sneakyThrow(...), T is inferred as RuntimeException,
        // so the compiler lets checked exceptions escape; the cast is erased, so the original
        // object is thrown unchanged. The declared return is never reached; it only lets callers
        // put throw in front of the call.
        throw (T) thrown;
    }
}
