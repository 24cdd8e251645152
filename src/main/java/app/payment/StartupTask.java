/*
 * Handles a reset request: it sets the status to STOPPED, posts and clears pending ids, archives
 * card names, resets and re-initialises stores and services, then deletes selected entries from
 * the app's files directory. onResetRequested runs these steps in a fixed order and calls the
 * private helpers. resetPendingIds and archiveIds read the data store before reset() is called on
 * it. deleteLocalFiles runs last, using the filter from createFileFilter and the recursive delete.
 * Two static counters are updated with small arithmetic identities throughout. The parity of each
 * new value picks a branch or decides whether a method returns normally.
 */
package app.payment;

import app.util.ArithmeticUtil;
import app.util.BitOps;

import com.cysafen.cbp.infrastructure.messaging.service.MessagingInterface;
import com.cysafen.cbp.wallet.common.model.MpaStatus;
import com.snappydb.SnappydbException;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Instances handle the reset event. The only state is the two static counters, which every
 * instance shares.
 */
@Marker
public class StartupTask {

    // Control-flow counters; the parity of each update decides which branch runs.
    private static int flowCounter;
    /**
     * flowToken starts at 1 and flowCounter at 0. Each later update stores a value reduced with %
     * 128.
     */
    private static int flowToken = 1;

    /**
     * Shuts down the session service when it reports ready, then requires the data store to report
     * a logged-in user and throws SessionException if it does not. When the service is not ready,
     * neither call is made. Any throwable raised inside, including that SessionException, leaves
     * through sneakyThrow as the same object, so callers receive it without a throws clause.
     */
    private void checkSession() {
        try {
            int base = flowCounter;
            // (a ^ b) + ((a & b) << 1) equals a + b, so step is flowCounter + 13. For flowCounter
            // 0, step is 13 and flowToken becomes 13.
            int step = (base ^ 0xe) + ((base & 0xe) << 1) - 1;
            flowToken = step % 128;
            // The ternary only maps isReady to 80 or 68, so this block runs exactly when the
            // session service is ready.
            if ((ServiceLocator.getSessionService().isReady() ? 80 : 68) != 68) {
                int current = flowCounter;
                int common = current & 0x5b;
                int merged = current ^ 0x5b | common;
                // merged equals current | 0x5b, and twice the OR minus the XOR equals the sum, so
                // next is flowCounter + 91. For 20 that gives 111.
                int next = ((common | merged) << 1) - (merged ^ common);
                flowToken = next % 128;
                ServiceLocator.getSessionService().shutdown();
                // This is checked after shutdown, so the service is already stopped when the login
                // check throws.
                if (!ServiceLocator.getDataStore().isLoggedIn()) {
                    throw new SessionException();
                }
            }
            // last is flowToken + 93, and the method returns normally when last is even. For
            // example, flowToken 13 gives 106.
            int last = flowToken + 94 - 1;
            flowCounter = last % 128;
            if ((last % 2 != 0 ? 11 : 32) != 11) {
                return;
            }
            int trap = 83 / 0;
        } catch (Throwable t) {
            // The caught object is rethrown as is, not wrapped, so the caller sees the original
            // exception type.
            throw sneakyThrow(t);
        }
    }

    /**
     * Deletes a file or a whole directory tree depth first. Children of a directory are deleted
     * before the directory itself, because File.delete fails on a non-empty directory. Results of
     * child deletions are ignored. The returned value is only that of the final delete of file,
     * which is false when anything below it remains.
     */
    private boolean deleteRecursively(File file) {
        int base = flowCounter + 30;
        // (base | -1) << 1 is -2 and ~base is -base - 1, so step is base - 1, which is flowCounter
        // + 29. Its parity chooses which of the two listing branches runs.
        int step = ((base | 0xffffffff) << 1) - ~base;
        flowToken = step % 128;
        children: {
            File[] files;
            if ((step % 2 == 0 ? 0 : 1) != 1) {
                files = file.listFiles();
                int trap = 17 / 0;
                if ((files != null ? 82 : 87) == 87) {
                    break children;
                }
            } else {
                // Taken when step is odd. listFiles is called once and its array is reused by the
                // loop below.
                files = file.listFiles();
                // A null listing means file is not a directory or could not be listed. The child
                // loop is then skipped and the delete below is still tried.
                if ((files != null ? 1 : 0) != 1) {
                    break children;
                }
            }
            int length = files.length;
            int state = flowCounter;
            int common = state & 0x1b;
            int merged = -(-(state ^ 0x1b | common));
            int next = ((common | merged) << 1) - (merged ^ common);
            flowToken = next % 128;
            int index = 0;
            while (true) {
                int branch = 10;
                if ((index < length ? 19 : 10) != 19) {
                    break;
                }
                // The parity of this sum picks which of the two deletion branches below handles
                // the current child and how index moves on.
                int sum = ArithmeticUtil.sum(flowToken, 19, 1, 0, 1);
                flowCounter = sum % 128;
                if (sum % 2 != 0) {
                    branch = 4;
                }
                if (branch != 4) {
                    // The child's result is dropped. If the child survives, the parent's own
                    // delete below fails instead.
                    deleteRecursively(files[index]);
                    int shifted = (index ^ 0x4c) + ((index & 0x4c) << 1);
                    int adjusted = ((shifted | 0xffffffff) << 1) - ~shifted;
                    int masked = adjusted & ~0x49;
                    int high = (adjusted ^ 0xffffffb6 | masked) << 1;
                    int low = -((adjusted | 0xffffffb6) & ~masked);
                    index = (low | high) + (high & low);
                    continue;
                }
                deleteRecursively(files[index]);
                index = ((index | 0x71) << 1) - (index ^ 0x71) - 77 - 1;
            }
        }
        // Runs for a directory after its children have been handled, and directly for anything
        // listFiles could not list.
        boolean deleted = file.delete();
        // The delete result is returned when flowToken + 101 is even. For example, flowToken 1
        // gives 102.
        int last = flowToken + 101;
        flowCounter = last % 128;
        if ((last % 2 != 0 ? 7 : 76) != 7) {
            return deleted;
        }
        throw null;
    }

    /**
     * Builds the filter that deleteLocalFiles passes to listFiles, so only entries it accepts are
     * deleted. Each call creates a new anonymous FileFilter with its own pair of static counters.
     */
    private FileFilter createFileFilter() {
        // Accepts the entries of the files directory that are removed on reset.
        FileFilter filter = new FileFilter() {
            // These fields shadow the outer counters inside the filter, so updates made here never
            // change StartupTask's own flowToken and flowCounter.
            private static int flowToken = 1;
            private static int flowCounter;
            private static char[] charTable = {};
            private static long charKey = 6301438078287659453L;

            // Builds a string of length chars, where char i is charTable[offset + i] XOR (i *
            // charKey) XOR mask. Every name and pattern used in accept comes from one such call
            // and is interned before comparison.
            private static String decodeString(int length, int offset, char mask) {
                int step = flowToken + 103;
                int token = flowCounter = step % 128;
                char[] chars = new char[length];
                int next = token + 111;
                flowToken = next % 128;
                int index = 0;
                while ((index < length ? 68 : 74) != 74) {
                    // index * charKey is a long, so both XORs happen in 64 bits and the char cast
                    // keeps only the low 16 bits.
                    chars[index] = (char) (charTable[offset + index] ^ index * charKey ^ mask);
                    index++;
                    int loopStep = flowToken + 67;
                    flowCounter = loopStep % 128;
                }
                return new String(chars);
            }

            @Override
            public boolean accept(File file) {
                int base = flowCounter;
                int diff = base ^ 0x7d;
                boolean accepted = true;
                int doubled = (base & 0x7d | diff) << 1;
                int negated = -diff;
                // doubled is 2 * (base | 0x7d) and negated is -(base ^ 0x7d). This line computes
                // their sum, which is base + 125, so base 3 gives 128 and flowToken 0.
                int start = ((doubled | negated) << 1) - (doubled ^ negated);
                flowToken = start % 128;
                int namedDir;
                namedDirCheck: {
                    namedDirMiss: {
                        // namedDir becomes 1 for a directory whose name equals either of two
                        // decoded names. Otherwise it stays 0.
                        if ((file.isDirectory() ? 44 : 64) == 44) {
                            int state = flowCounter;
                            int common = state & 0x6b;
                            int mixed = (state | 0x6b) & ~common;
                            int carry = common << 1;
                            int next = (mixed ^ carry) + ((mixed & carry) << 1);
                            flowToken = next % 128;
                            // This name is tried first. The second name is compared only when this
                            // one differs.
                            if (!file.getName().equals(decodeString(14, 0, '\0').intern())) {
                                int inner = flowToken;
                                int innerCommon = inner & 0x21;
                                int innerNext = innerCommon + (inner ^ 0x21 | innerCommon);
                                flowCounter = innerNext % 128;
                                if (!file.getName().equals(decodeString(16, 14, '\0').intern())) {
                                    break namedDirMiss;
                                }
                            }
                            int hit = flowCounter;
                            int hitCommon = hit & 0x29;
                            int hitMixed = -(-(hit ^ 0x29 | hitCommon));
                            int hitNext = (hitCommon ^ hitMixed) + ((hitMixed & hitCommon) << 1);
                            flowToken = hitNext % 128;
                            // Either of the two names sets this same flag, so they count as one
                            // check.
                            namedDir = 1;
                            break namedDirCheck;
                        }
                    }
                    int miss = flowToken;
                    int missOr = miss | 0x15;
                    int missNext = (missOr << 1) - ~-(~(miss & 0x15) & missOr) - 1;
                    flowCounter = missNext % 128;
                    namedDir = 0;
                }
                int shortNamedDir;
                shortNamedDirCheck: {
                    if ((file.isDirectory() ? 0 : 35) == 0) {
                        int state = flowCounter;
                        int mixed = state ^ 0x1f;
                        int next = ((state & 0x1f | mixed) << 1) - ~-mixed - 1;
                        flowToken = next % 128;
                        // The parity of next picks the name. An odd next compares against the
                        // 4-char name at offset 30, an even next against the one at offset 8.
                        if ((next % 2 == 0 ? 1 : 53) != 1 ? file.getName().equals(decodeString(4, 30, '\u6465').intern())
                                : (file.getName().equals(decodeString(4, 8, '\u6465').intern()) ? 80 : 1) != 1) {
                            int hit = flowCounter;
                            int hitNext = (hit ^ 0x17) + ((hit & 0x17) << 1);
                            flowToken = hitNext % 128;
                            shortNamedDir = 1;
                            break shortNamedDirCheck;
                        }
                    }
                    int missNext = flowToken + 93;
                    flowCounter = missNext % 128;
                    shortNamedDir = 0;
                }
                int patternDir;
                // patternDir is 1 for a directory whose name matches a decoded regular expression.
                // String.matches requires the whole name to match, not a substring.
                if ((file.isDirectory() ? 11 : 65) == 11) {
                    int state = flowCounter;
                    int doubledState = (state ^ 3 | state & 3) << 1;
                    int negState = -(~state & 3 | state & ~3);
                    int next = ((doubledState | negState) << 1) - (negState ^ doubledState);
                    flowToken = next % 128;
                    if ((file.getName().matches(decodeString(62, 34, '\u79af').intern()) ? 41 : 46) == 41) {
                        int hit = flowCounter;
                        int hitSum = (hit ^ 0x64) + ((hit & 0x64) << 1);
                        int hitNext = ((hitSum | 0xffffffff) << 1) - ~hitSum;
                        int token = hitNext % 128;
                        flowToken = token;
                        int tokenDoubled = (token ^ 0x3f | token & 0x3f) << 1;
                        int tokenNeg = -(~token & 0x3f | token & ~0x3f);
                        int tokenNext = (tokenDoubled & tokenNeg) + (tokenDoubled | tokenNeg);
                        flowCounter = tokenNext % 128;
                        patternDir = 1;
                    } else {
                        patternDir = 0;
                    }
                } else {
                    patternDir = 0;
                }
                int otherNamedDir;
                if (file.isDirectory()) {
                    int state = flowToken;
                    int mixed = state ^ 0x5f;
                    int carry = (state & 0x5f) << 1;
                    int next = (mixed & carry) + (carry | mixed);
                    flowCounter = next % 128;
                    // The parity of next picks the name. An even next compares with the 10-char
                    // name at offset 96, an odd next with the 71-char string at offset 42.
                    if ((next % 2 != 0 ? 0 : 1) != 0
                            ? (file.getName().equals(decodeString(10, 96, '\u3202').intern()) ? 97 : 95) != 95
                            : (file.getName().equals(decodeString(71, 42, '\u3202').intern()) ? 96 : 38) == 96) {
                        int hit = flowToken;
                        int hitCommon = hit & 0x43;
                        int hitNext = ((hit ^ 0x43 | hitCommon) << 1) - ((hit | 0x43) & ~hitCommon);
                        flowCounter = hitNext % 128;
                        otherNamedDir = 1;
                    } else {
                        otherNamedDir = 0;
                    }
                } else {
                    otherNamedDir = 0;
                }
                int patternFile;
                patternFileCheck: {
                    patternFileMiss: {
                        // For a regular file whose whole name matches the pattern at offset 106,
                        // patternFile becomes 1 only when hitNext is odd. An even hitNext leaves
                        // it 0, as on a miss.
                        if ((file.isFile() ? 49 : 6) == 49) {
                            int state = flowToken;
                            int common = state & 0x7d;
                            int mixed = -(-(state ^ 0x7d | common));
                            int next = ((common | mixed) << 1) - (mixed ^ common);
                            flowCounter = next % 128;
                            if (file.getName().matches(decodeString(15, 106, '\u1647').intern())) {
                                int hit = flowCounter;
                                int hitCommon = hit & 0x6b;
                                int hitNext = hitCommon + (hit ^ 0x6b | hitCommon);
                                flowToken = hitNext % 128;
                                if (hitNext % 2 == 0) {
                                    break patternFileMiss;
                                }
                                patternFile = 1;
                                break patternFileCheck;
                            }
                        }
                        int miss = flowCounter;
                        int missNext = (miss ^ 3) + ((miss & 3) << 1);
                        flowToken = missNext % 128;
                    }
                    patternFile = 0;
                }
                int otherPatternFile;
                if (file.isFile()) {
                    int state = flowCounter;
                    int common = state & 0x37;
                    int mixed = -(-(state ^ 0x37 | common));
                    int next = (common & mixed) + (mixed | common);
                    flowToken = next % 128;
                    // The parity of next picks the pattern. An even next matches against the
                    // 45-char pattern at offset 125, an odd next against the 15-char one at offset
                    // 121.
                    if ((next % 2 == 0 ? 79 : 19) != 19
                            ? (file.getName().matches(decodeString(45, 125, '\u64db').intern()) ? 1 : 53) != 53
                            : file.getName().matches(decodeString(15, 121, '\u64db').intern())) {
                        int hit = flowCounter;
                        int hitCommon = hit & 0x31;
                        int hitMixed = -(-(hit ^ 0x31 | hitCommon));
                        int hitNext = ((hitCommon | hitMixed) << 1) - (hitCommon ^ hitMixed);
                        flowToken = hitNext % 128;
                        // On a match, the flag is 1 when hitNext is odd and 0 when it is even.
                        otherPatternFile = (hitNext % 2 == 0 ? 29 : 37) != 37 ? 0 : 1;
                        hit += 96;
                        int after = hit - 1;
                        flowToken = after % 128;
                    } else {
                        otherPatternFile = 0;
                    }
                } else {
                    otherPatternFile = 0;
                }
                int namedFile;
                if (file.isFile()) {
                    int state = flowToken;
                    int next = ((state | 0x7d) << 1) - (0x7d ^ state);
                    flowCounter = next % 128;
                    // namedFile is 1 for a regular file whose name equals the decoded 7-char name
                    // exactly.
                    if (file.getName().equals(decodeString(7, 136, '\uaf00').intern())) {
                        int hit = flowCounter;
                        int hitCommon = hit & 0x71;
                        int hitMixed = hit ^ 0x71 | hitCommon;
                        int hitSum = ((hitCommon | hitMixed) << 1) - (hitMixed ^ hitCommon);
                        int token = hitSum % 128;
                        flowToken = token;
                        int tokenNext = ((token ^ 0x6f | token & 0x6f) << 1) - ~-(~token & 0x6f | token & ~0x6f) - 1;
                        flowCounter = tokenNext % 128;
                        namedFile = 1;
                    } else {
                        namedFile = 0;
                    }
                } else {
                    namedFile = 0;
                }
                int shortNamedFile;
                shortNamedFileCheck: {
                    if (file.isFile()) {
                        int state = flowCounter;
                        int common = state & 0x41;
                        int next = common - ~(state ^ 0x41 | common) - 1;
                        flowToken = next % 128;
                        // shortNamedFile is 1 for a regular file whose name equals the decoded
                        // 4-char name at offset 143.
                        if (file.getName().equals(decodeString(4, 143, '\0').intern())) {
                            int hit = flowToken;
                            int hitMixed = hit & ~0xb | 0xb & ~hit;
                            int hitCarry = (hit & 0xb) << 1;
                            int hitNext = (hitMixed & hitCarry) + (hitMixed | hitCarry);
                            flowCounter = hitNext % 128;
                            int hitCommon = hit & 0x1b;
                            int hitLast = ((hit | 0x1b) & ~hitCommon) - ~-(-(hitCommon << 1)) - 1;
                            flowCounter = hitLast % 128;
                            shortNamedFile = 1;
                            break shortNamedFileCheck;
                        }
                    }
                    int miss = flowToken;
                    int missMixed = miss & ~0x2f | ~miss & 0x2f;
                    int missCarry = (miss & 0x2f) << 1;
                    int missNext = ((missMixed | missCarry) << 1) - (missCarry ^ missMixed);
                    flowCounter = missNext % 128;
                    shortNamedFile = 0;
                }
                int tinyNamedFile;
                tinyNamedFileCheck: {
                    if (file.isFile()) {
                        int state = flowCounter;
                        int mixed = state & ~0x4d | ~state & 0x4d;
                        int carry = (state & 0x4d) << 1;
                        int next = (mixed ^ carry) + ((carry & mixed) << 1);
                        flowToken = next % 128;
                        // On a name match, the flag is 1 only when the value returned by
                        // BitOps.fold is even.
                        if (file.getName().equals(decodeString(3, 147, '\u53a7').intern())) {
                            int folded = BitOps.fold(flowToken, 24, 0, 1);
                            int token = folded % 128;
                            flowCounter = token;
                            if ((folded % 2 != 0 ? 1 : 0) != 1) {
                                tinyNamedFile = 1;
                            } else {
                                tinyNamedFile = 0;
                            }
                            int tokenCommon = token & 0x27;
                            int tokenNext = ((token | 0x27) & ~tokenCommon) + (tokenCommon << 1);
                            flowToken = tokenNext % 128;
                            break tinyNamedFileCheck;
                        }
                    }
                    int miss = flowCounter;
                    int missNext = (miss & 0x2f) - ~(miss | 0x2f) - 1;
                    flowToken = missNext % 128;
                    tinyNamedFile = 0;
                }
                int lastPatternFile;
                lastPatternFileCheck: {
                    if (file.isFile()) {
                        int state = flowToken;
                        int common = state & 0x2b;
                        int either = state | 0x2b;
                        int next = (common & either) + (either | common);
                        flowCounter = next % 128;
                        // On a full match of the pattern at offset 150, lastPatternFile is 1 when
                        // hitNext, which is flowToken + 33, is even.
                        if (file.getName().matches(decodeString(19, 150, '\0').intern())) {
                            int hit = flowToken;
                            int hitShift = hit + 34;
                            int hitNext = ((hitShift | 0xffffffff) << 1) - ~hitShift;
                            flowCounter = hitNext % 128;
                            lastPatternFile = hitNext % 2 != 0 ? 0 : 1;
                            int hitCommon = hit & 0x2b;
                            int hitMixed = -(-(hit ^ 0x2b | hitCommon));
                            int hitLast = (hitCommon ^ hitMixed) + ((hitMixed & hitCommon) << 1);
                            flowCounter = hitLast % 128;
                            break lastPatternFileCheck;
                        }
                    }
                    int miss = flowCounter;
                    int missNext = (miss & 1) + (miss | 1);
                    flowToken = missNext % 128;
                    lastPatternFile = 0;
                }
                // Rejected only when none of the checks above matched.
                decision: {
                    matched: {
                        // The flags are tested in the order they were computed. Each nested level
                        // continues only while the flag it tests is 0. A flag of 1 at any level
                        // leaves the nest for the fallback below, with accepted still true.
                        if ((namedDir == 0 ? 2 : 96) == 2) {
                            int token = flowToken;
                            int tokenCommon = token & 3;
                            int step = tokenCommon + (token ^ 3 | tokenCommon);
                            flowCounter = step % 128;
                            if ((shortNamedDir == 0 ? 55 : 90) != 90) {
                                int check = (token & 0x2b) + (token | 0x2b);
                                flowCounter = check % 128;
                                if ((check % 2 != 0 ? 1 : 0) != 0) {
                                    throw null;
                                }
                                if ((patternDir ^ 1) != 0) {
                                    int orCommon = token & 0x6f;
                                    int orMixed = -(-(token ^ 0x6f | orCommon));
                                    int orSum = (orCommon & orMixed) + (orMixed | orCommon);
                                    int counter = orSum % 128;
                                    flowCounter = counter;
                                    if (otherNamedDir == 0) {
                                        int counterStep = counter + 38 - 1;
                                        flowToken = counterStep % 128;
                                        if ((counterStep % 2 == 0 ? 69 : 15) != 15) {
                                            throw null;
                                        }
                                        if ((patternFile ^ 1) != 0) {
                                            int counterCheck = ((counter | 9) << 1) - (counter ^ 9);
                                            flowToken = counterCheck % 128;
                                            if (otherPatternFile == 0) {
                                                int counterMixed = counter ^ 0x1f;
                                                int counterSum = ((counter & 0x1f | counterMixed) << 1) - counterMixed;
                                                int nextToken = counterSum % 128;
                                                flowToken = nextToken;
                                                if ((counterSum % 2 == 0 ? 92 : 33) == 92) {
                                                    throw null;
                                                }
                                                if ((namedFile ^ 1) != 0) {
                                                    nextToken += 4;
                                                    int tokenStep = nextToken - 1;
                                                    int nextCounter = tokenStep % 128;
                                                    flowCounter = nextCounter;
                                                    if ((shortNamedFile == 0 ? 40 : 85) == 40) {
                                                        int counterOr = (nextCounter & 0x52) + (nextCounter | 0x52);
                                                        int counterNext = ~counterOr + ((counterOr & ~0) << 1);
                                                        flowToken = counterNext % 128;
                                                        if ((counterNext % 2 == 0 ? 1 : 0) != 0) {
                                                            int trap = 36 / 0;
                                                            if (tinyNamedFile == 1) {
                                                                break matched;
                                                            }
                                                        } else if (tinyNamedFile != 0) {
                                                            break matched;
                                                        }
                                                        int orTotal = (nextCounter & 0x2b) + (nextCounter | 0x2b);
                                                        flowToken = orTotal % 128;
                                                        if (lastPatternFile == 0) {
                                                            int finalDoubled = (nextCounter ^ 0x79 | nextCounter & 0x79) << 1;
                                                            int finalNeg = -(~nextCounter & 0x79 | nextCounter & ~0x79);
                                                            int finalNext = (finalDoubled & finalNeg) + (finalNeg | finalDoubled);
                                                            flowToken = finalNext % 128;
                                                            // Reached only when every flag is 0. The entry is
                                                            // rejected, so listFiles leaves it out and
                                                            // deleteLocalFiles does not delete it.
                                                            accepted = false;
                                                            break decision;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Fallback for an entry that matched one of the checks. Only the counters
                    // change here.
                    int fallback = flowCounter;
                    int fallbackSum = (fallback ^ 0x74) + ((fallback & 0x74) << 1);
                    int fallbackNext = (fallbackSum & ~0) + (fallbackSum | 0xffffffff);
                    flowToken = fallbackNext % 128;
                }
                // The decision is returned when flowToken + 23 is even.
                int last = flowToken + 23;
                flowCounter = last % 128;
                if ((last % 2 != 0 ? 28 : 32) == 32) {
                    return accepted;
                }
                throw null;
            }
        };
        int state = flowCounter;
        int common = state & 0x67;
        // common + (state ^ 0x67 | common) equals state + 103. The filter is returned when that is
        // odd; for flowCounter 0 it is 103.
        int next = common + (state ^ 0x67 | common);
        flowToken = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            return filter;
        }
        throw null;
    }

    /**
     * Reads the pending ids from the data store and posts an event on each id's bus, then removes
     * the whole list from the id registry. A SnappydbException or DataAccessException from these
     * calls is swallowed. If one is raised before the iterator is exhausted, removeNames is never
     * reached.
     */
    private void resetPendingIds() {
        int base = flowCounter;
        int common = base & 0x53;
        int either = base | 0x53;
        // common & either is common, and either | common is either, so start is (base & 0x53) +
        // (base | 0x53), which is base + 83. Base 10 gives 93.
        int start = (common & either) + (either | common);
        flowToken = start % 128;
        try {
            // The same list object is later passed to removeNames, so the registry drops exactly
            // the ids read here.
            List<String> ids = ServiceLocator.getDataStore().getPendingIds();
            Iterator<String> iterator = ids.iterator();
            int state = flowCounter;
            int stateCommon = state & 0x33;
            int loopStep = stateCommon - ~(state ^ 0x33 | stateCommon) - 1;
            flowToken = loopStep % 128;
            while (true) {
                if ((iterator.hasNext() ? 0 : 1) == 1) {
                    // Called once with the full list, and only after every id has been posted.
                    ServiceLocator.getIdRegistry().removeNames(ids);
                    int done = flowToken;
                    int doneSum = (done ^ 0x3e) + ((done & 0x3e) << 1);
                    int doneNext = ((doneSum | 0xffffffff) << 1) - ~doneSum;
                    flowCounter = doneNext % 128;
                    break;
                }
                int token = flowToken;
                int tokenCommon = token & 0x3b;
                int tokenMixed = token ^ 0x3b | tokenCommon;
                int tokenNext = (tokenCommon & tokenMixed) + (tokenMixed | tokenCommon);
                flowCounter = tokenNext % 128;
                int parity = tokenNext % 2;
                MessageBus channel;
                BusEvent event;
                // Odd parity sends event code 5 and even parity sends code 3. The two branches
                // differ in nothing else.
                if ((parity != 0 ? 61 : 19) != 19) {
                    String id = iterator.next();
                    EventBus2.post(id);
                    channel = EventBus2.getBus(id);
                    event = BusEvent.of(5);
                } else {
                    String id = iterator.next();
                    EventBus2.post(id);
                    channel = EventBus2.getBus(id);
                    event = BusEvent.of(3);
                }
                channel.post(event);
                int loopToken = flowToken;
                // Twice the OR minus the XOR is the sum, so loopStep is flowToken + 81.
                loopStep = ((loopToken | 0x51) << 1) - (loopToken ^ 0x51);
                flowCounter = loopStep % 128;
            }
        } catch (SnappydbException | DataAccessException e) {
            // the pending ids are left as they are
        }
        int end = flowCounter;
        int endCommon = end & 0x67;
        int endMixed = end ^ 0x67 | endCommon;
        // endNext is flowCounter + 103, and the method returns normally when it is odd.
        int endNext = ((endCommon | endMixed) << 1) - (endMixed ^ endCommon);
        flowToken = endNext % 128;
        if ((endNext % 2 == 0 ? 4 : 90) != 4) {
            return;
        }
        throw null;
    }

    /**
     * Runs the reset steps strictly in sequence. The first step that throws an Exception ends the
     * sequence, so later services stay as the earlier steps left them. eventId, eventFlags and
     * payload are not read.
     */
    @EventHandler(id = 9, priority = 0)
    public void onResetRequested(int eventId, int eventFlags, EventPayload payload) {
        reset: {
            try {
                // The status is set before any store or service is touched.
                ServiceLocator.getStatusManager().setStatus(MpaStatus.STOPPED);
                resetPendingIds();
                // archiveIds reads card names from the data store, so it and resetPendingIds run
                // before reset() is called on that store.
                archiveIds();
                ServiceLocator.getDataStore().reset();
                ServiceLocator.getCardStore().init();
                ServiceLocator.getKeyStore().init();
                ServiceLocator.getSyncService().start();
                // The listener only calls start on the MessagingInterface it is given. When that
                // happens is up to sendMessage.
                ServiceLocator.sendMessage(new MessageListener() {
                    private static int flowToken = 1;
                    private static int flowCounter;

                    @Override
                    public void handleMessage(MessagingInterface messaging) {
                        int state = flowCounter;
                        int sum = (state ^ 0x5a) + ((state & 0x5a) << 1);
                        // ~sum + (sum << 1) is sum - 1, so next is flowCounter + 89. For 0 that
                        // gives 89.
                        int next = ~sum + ((sum & ~0) << 1);
                        flowToken = next % 128;
                        messaging.start();
                        int token = flowToken;
                        int doubled = (token ^ 0x23 | token & 0x23) << 1;
                        int negated = -(~token & 0x23 | token & ~0x23);
                        // doubled is 2 * (token | 0x23) and negated is -(token ^ 0x23), so after
                        // is token + 35.
                        int after = (doubled ^ negated) + ((negated & doubled) << 1);
                        flowCounter = after % 128;
                    }
                });
                ServiceLocator.getPushService().register();
                ServiceLocator.getDataStore().clear(CachedRecord.class);
                // If checkSession throws an Exception, every later step is skipped, including
                // opening the database and deleting local files.
                checkSession();
                ServiceLocator.getDatabase().openStore();
                AppContext.scheduleWorkers();
                ServiceLocator.getPaymentService().bind();
                ServiceLocator.getLogStore().openStore();
                ServiceLocator.getConfig().startRequest();
                // This is the last step, so files are removed only after every earlier step has
                // succeeded.
                deleteLocalFiles();
            } catch (Exception e) {
                // The failure is swallowed, and the method still ends through the counter update
                // below.
                break reset;
            }
            int step = flowToken + 72 - 1;
            flowCounter = step % 128;
        }
        int token = flowToken;
        int doubled = (token ^ 0x69 | token & 0x69) << 1;
        int negated = -(~token & 0x69 | token & ~0x69);
        // next is flowToken + 105, and the method returns normally when it is even.
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) == 1) {
            return;
        }
        throw null;
    }

    /**
     * Copies the data store's card names into the archive. A SnappydbException or StoreException
     * from either call is swallowed and only skips the counter update inside the block.
     */
    private void archiveIds() {
        int base = flowCounter;
        int diff = base ^ 5;
        int doubled = (base & 5 | diff) << 1;
        int negated = -diff;
        // doubled is 2 * (base | 5) and negated is -(base ^ 5), so start is base + 5.
        int start = ((doubled | negated) << 1) - (doubled ^ negated);
        flowToken = start % 128;
        int fallback = 0;
        archive: {
            try {
                // If reading the names fails, storeIds is never called, so nothing is archived.
                List<String> ids = ServiceLocator.getDataStore().getCardNames();
                ServiceLocator.getArchive().storeIds(ids);
            } catch (SnappydbException | StoreException e) {
                break archive;
            }
            int sum = ArithmeticUtil.sum(flowCounter, 115, 1, 0, 1);
            flowToken = sum % 128;
        }
        int state = flowCounter;
        int next = ((state | 0x71) << 1) - (state ^ 0x71);
        flowToken = next % 128;
        // fallback is 0, so the method returns exactly when next, which is flowCounter + 113, is
        // odd.
        if ((next % 2 != 0 ? 1 : fallback) == 1) {
            return;
        }
        throw null;
    }

    /**
     * Deletes the entries of the app files directory that the filter accepts: directories through
     * deleteRecursively, other entries with File.delete. Failed paths are collected in failed, and
     * allDeleted tracks whether every deletion so far has succeeded. A null listing returns at
     * once without deleting anything.
     */
    private void deleteLocalFiles() {
        ArrayList<String> failed = new ArrayList<>();
        // The filter is applied only to the directory's direct entries. Everything below an
        // accepted directory is removed with it by deleteRecursively.
        File[] files = AppContext.requireContext().getFilesDir().listFiles(createFileFilter());
        if (files == null) {
            int state = flowToken;
            int common = state & 0x1f;
            int next = common - ~(state ^ 0x1f | common) - 1;
            flowCounter = next % 128;
            return;
        }
        int length = files.length;
        int state = flowToken;
        int common = state & 0x6b;
        int either = -(-(state | 0x6b));
        // either is state | 0x6b and common is state & 0x6b, so start is state + 107.
        int start = ((common | either) << 1) - (either ^ common);
        flowCounter = start % 128;
        // allDeleted starts at 1. Once a failure sets it to 0, it stays 0 for the rest of the
        // loop.
        int allDeleted = 1;
        int index = 0;
        while ((index < length ? 0 : 1) != 1) {
            int loopState = flowToken;
            int loopDoubled = (loopState ^ 5 | loopState & 5) << 1;
            int loopNeg = -(~loopState & 5 | loopState & ~5);
            int loopNext = (loopDoubled & loopNeg) + (loopNeg | loopDoubled);
            flowCounter = loopNext % 128;
            File file = files[index];
            boolean deleted;
            deletion: {
                int low;
                int high;
                counted: {
                    failure: {
                        directory: {
                            try {
                                // Directories jump to the recursive branch. Anything else is
                                // deleted directly.
                                if ((file.isDirectory() ? 0 : 1) == 0) {
                                    break directory;
                                }
                                deleted = file.delete();
                            } catch (Exception e) {
                                // An exception from isDirectory or delete counts as a failure for
                                // this entry.
                                break failure;
                            }
                            int fileToken = flowToken;
                            low = fileToken & ~0x6f | ~fileToken & 0x6f;
                            high = fileToken & 0x6f;
                            break counted;
                        }
                        int dirToken = flowToken;
                        int dirCommon = dirToken & 0x73;
                        int dirDoubled = (dirToken ^ 0x73 | dirCommon) << 1;
                        int dirNeg = -((dirToken | 0x73) & ~dirCommon);
                        int dirNext = (dirDoubled & dirNeg) + (dirNeg | dirDoubled);
                        flowCounter = dirNext % 128;
                        try {
                            deleted = deleteRecursively(file);
                        } catch (Exception e) {
                            break failure;
                        }
                        int shifted = flowToken + 79 - 1;
                        low = ~shifted;
                        high = shifted & ~0;
                        break counted;
                    }
                    // Records the path and treats the entry as not deleted.
                    failed.add(file.getAbsolutePath());
                    deleted = false;
                    break deletion;
                }
                // In the file branch, low is t ^ 0x6f and high is t & 0x6f, so merged is t + 111.
                // In the directory branch it is t + 77.
                int merged = low + (high << 1);
                flowCounter = merged % 128;
                int after = flowToken;
                int afterCommon = after & 0x31;
                int afterNext = afterCommon + (after ^ 0x31 | afterCommon);
                flowCounter = afterNext % 128;
            }
            // Every entry left undeleted adds its path to failed here, whichever branch produced
            // the result.
            if ((!deleted ? 56 : 22) == 56) {
                int miss = flowToken;
                int missCommon = miss & 0x3b;
                int missDoubled = (miss ^ 0x3b | missCommon) << 1;
                int missNeg = -((miss | 0x3b) & ~missCommon);
                int missNext = ((missDoubled | missNeg) << 1) - (missNeg ^ missDoubled);
                flowCounter = missNext % 128;
                int check = missNext % 2 != 0 ? 0 : 1;
                failed.add(file.getAbsolutePath());
                if (check == 0) {
                    int trap = 80 / 0;
                }
            }
            allStatus: {
                // allDeleted stays 1 only when it was 1 and this entry was deleted. Every other
                // case sets it to 0.
                if ((allDeleted != 0 ? 0 : 1) == 0) {
                    int token = flowToken;
                    int tokenCommon = token & 0x4f;
                    int tokenSum = tokenCommon - ~-(-(token ^ 0x4f | tokenCommon)) - 1;
                    int tokenNext = tokenSum % 128;
                    flowCounter = tokenNext;
                    if ((tokenSum % 2 != 0 ? 0 : 1) != 1) {
                        throw null;
                    }
                    if ((deleted ? 50 : 3) != 3) {
                        int keep = (tokenNext ^ 0x79) + ((tokenNext & 0x79) << 1);
                        flowToken = keep % 128;
                        allDeleted = 1;
                        break allStatus;
                    }
                }
                int drop = flowCounter + 57;
                flowToken = drop % 128;
                allDeleted = 0;
            }
            // The net step is one, so index moves to the next entry.
            index += 2;
            index--;
            int loopEnd = flowCounter + 105;
            flowToken = loopEnd % 128;
        }
        // The collected paths are visited only when some deletion failed.
        if ((allDeleted == 0 ? 75 : 8) == 75) {
            int report = flowCounter;
            int reportCommon = report & 0x51;
            int reportNext = reportCommon + (report ^ 0x51 | reportCommon);
            flowToken = reportNext % 128;
            Iterator<String> iterator = failed.iterator();
            int iterStep = flowCounter + 32 - 1;
            flowToken = iterStep % 128;
            // The paths that could not be deleted are walked without further action.
            while ((iterator.hasNext() ? 34 : 72) != 72) {
                int entry = flowToken;
                int entryCommon = entry & 0x3f;
                int entryNext = ((entry | 0x3f) & ~entryCommon) + (entryCommon << 1);
                flowCounter = entryNext % 128;
                String path = iterator.next();
                int after = flowCounter;
                int afterMixed = after & ~9 | ~after & 9;
                int afterCarry = (after & 9) << 1;
                int afterNext = ((afterMixed | afterCarry) << 1) - (afterCarry ^ afterMixed);
                flowToken = afterNext % 128;
            }
        }
        int end = flowCounter;
        int endCommon = end & 0x7d;
        int endMixed = end ^ 0x7d | endCommon;
        int endNext = ((endCommon | endMixed) << 1) - (endMixed ^ endCommon);
        flowToken = endNext % 128;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original object is thrown as
        // is. The RuntimeException return type lets callers write throw sneakyThrow(t) to end a
        // method.
        throw (T) thrown;
    }
}
