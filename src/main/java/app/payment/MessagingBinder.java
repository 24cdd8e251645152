/*
 * Two event handlers, both marked with flags 8 and 4, each give an anonymous MessageListener to
 * ServiceLocator.sendMessage and then finish by calling a method on their argument. The
 * flag-holder listener calls register() on the messaging interface. The session listener passes
 * the session key's detail to handleMessage. On failure, each listener builds a MESSAGING-channel
 * ERROR analytics request, sets its message field to a string from its own decodeString, attaches
 * the failure and sends it. Static flowState and flowCounter pairs, one for the class and one
 * inside each listener, are rewritten modulo 128 throughout, and their parity picks which branch
 * runs.
 */
package app.payment;

import util.ArithOps;
import util.BitOps;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.infrastructure.messaging.service.MessagingInterface;

@Marker
public class MessagingBinder {
    private static int flowState = 1;
    private static int flowCounter;

    @EventHandler(flags = {8, 4})
    public void bindMessagingHandler(FlagHolder flagHolder) {
        ServiceLocator.sendMessage(new MessageListener() {
            private static int flowCounter;
            private static int flowState = 1;
            private static int[] cipherKey = {};

            // Decrypts packed block data into a string of the given length.
            private static String decodeString(int length, int[] data) {
                // The parity of flowCounter + 111 sets the layout. An even step gives an output of
                // data.length >> 1 chars and starts at int index 1. An odd step gives data.length
                // << 1 chars and starts at 0.
                int step = flowCounter + 111;
                flowState = step % 128;
                int parity = step % 2;
                int zero = 0;
                char[] block;
                char[] decoded;
                int[] key;
                int pos;
                if ((parity == 0 ? 0 : 1) != 1) {
                    block = new char[4];
                    decoded = new char[data.length >> 1];
                    // The loop works on a clone of cipherKey, so the static array itself is never
                    // passed to cryptBlock.
                    key = (int[]) cipherKey.clone();
                    pos = 1;
                } else {
                    block = new char[4];
                    decoded = new char[data.length << 1];
                    key = (int[]) cipherKey.clone();
                    pos = 0;
                }
                int nextStep = flowState + 81;
                flowCounter = nextStep % 128;
                int nextParity = nextStep % 2;
                // Each pass reads two ints and splits each into its high and low 16 bits, making a
                // four-char block. For example, data[pos] = 0x00410042 gives block[0] = 'A' and
                // block[1] = 'B'.
                for (; (pos < data.length ? 26 : 71) != 71; pos += 2) {
                    int first = data[pos];
                    block[0] = (char) (first >> 16);
                    block[1] = (char) first;
                    int second = data[pos + 1];
                    block[2] = (char) (second >> 16);
                    block[3] = (char) second;
                    // cryptBlock rewrites the four chars in place. They are then stored from index
                    // pos * 2, so the int pair at index 2 fills chars 4 to 7.
                    XteaCipher.cryptBlock(block, key, false);
                    int offset = pos << 1;
                    decoded[offset] = block[0];
                    decoded[offset + 1] = block[1];
                    decoded[offset + 2] = block[2];
                    decoded[offset + 3] = block[3];
                }
                // Only the first length chars are kept. length must not exceed the decoded array,
                // or the String constructor throws.
                String result = new String(decoded, 0, length);
                int lastStep = flowCounter + 91;
                flowState = lastStep % 128;
                // An odd final step returns the text. An even one reaches throw null, which raises
                // a NullPointerException.
                if ((lastStep % 2 == 0 ? 1 : zero) != 1) {
                    return result;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }

            @Override
            public void handleMessage(MessagingInterface messagingInterface) {
                int state = flowCounter;
                // ((s | 0x5d) << 1) - (s ^ 0x5d) equals s + 0x5d, because twice the OR minus the
                // XOR is the sum. For example, s = 0 gives 93.
                int mixed = ((state | 0x5d) << 1) - (state ^ 0x5d);
                flowState = mixed % 128;
                int parity = mixed % 2;
                messagingInterface.register();
                int current = flowState;
                int common = current & 0x73;
                int next = ((current ^ 0x73 | common) << 1) - ~-((current | 0x73) & ~common) - 1;
                flowCounter = next % 128;
                // The value is computed after register() has run, so an odd value still registers
                // before the division by zero throws ArithmeticException.
                if ((next % 2 != 0 ? 84 : 49) != 49) {
                    try {
                        int trap = 75 / 0;
                        return;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }

            @Override
            public void onFailure(Failure failure) {
                int state = flowState;
                // These three steps add 0x49 to flowState: twice the OR minus the XOR is the sum.
                // For example, 0 becomes 73.
                int shifted = (state ^ 0x49 | state & 0x49) << 1;
                int negated = -(~state & 0x49 | state & ~0x49);
                int mixed = (shifted & negated) + (negated | shifted);
                flowCounter = mixed % 128;
                int parity = mixed % 2;
                EventBuilder.createRequest(Channel.MESSAGING, AnalyticsAction.ERROR)
                        .setField(AnalyticsKey.MESSAGE, decodeString(67, new int[]{}).intern())
                        .withFailure(failure)
                        .prepareRequest()
                        .send();
                int next = ArithOps.apply(flowState, 127, -1, -1);
                flowCounter = next % 128;
                int nextParity = next % 2;
            }
        });
        // The request is sent only after the listener has been handed to ServiceLocator.
        flagHolder.sendRequest();
        int state = flowCounter;
        // These steps give flowCounter + 0x71, again as twice the OR minus the XOR. For example, 0
        // becomes 113.
        int common = state & 0x71;
        int shifted = (state ^ 0x71 | common) << 1;
        int negated = -((state | 0x71) & ~common);
        int mixed = (shifted ^ negated) + ((negated & shifted) << 1);
        flowState = mixed % 128;
        int parity = mixed % 2;
    }

    @EventHandler(flags = {8, 4})
    public void bindSessionHandler(SessionKey sessionKey) {
        ServiceLocator.sendMessage(new MessageListener() {
            private static int flowCounter;
            private static int flowState = 1;
            private static char[] encoded = {};
            private static long xorKey = 160332390206390270L;

            // Decodes a string from the encoded table by XOR with a position-dependent mask.
            private static String decodeString(int length, int offset, char mask) {
                char[] decoded = new char[length];
                int pos = 0;
                while ((pos < length ? 1 : 0) != 0) {
                    int state = flowCounter;
                    int step = state + 87;
                    flowState = step % 128;
                    int parity = step % 2;
                    // Each char is the table entry XOR pos * xorKey XOR mask, narrowed to 16 bits,
                    // so only the low 16 bits of the long product count. At pos 0 it is just the
                    // entry XOR mask. offset + length must stay within encoded.
                    decoded[pos] = (char) (int) (encoded[offset + pos] ^ pos * xorKey ^ mask);
                    pos++;
                    int nextStep = state + 15;
                    flowState = nextStep % 128;
                    int nextParity = nextStep % 2;
                }
                return new String(decoded);
            }

            @Override
            public void handleMessage(MessagingInterface messagingInterface) {
                int state = flowState;
                int common = state & 0x17;
                // merged equals s | 0x17, so mixed is common + merged, which is s + 0x17. For
                // example, 0 becomes 23.
                int merged = -(-(state ^ 0x17 | common));
                int mixed = (common & merged) + (merged | common);
                flowCounter = mixed % 128;
                int branch = mixed % 2 != 0 ? 55 : 75;
                messagingInterface.handleMessage(sessionKey.getDetail());
                // The branch was chosen before forwarding, so on an odd value the detail is still
                // passed on before the division by zero throws.
                if (branch != 75) {
                    try {
                        int trap = 7 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int current = flowState;
                // The AND plus the OR is the sum, so next is flowState + 41. An even value
                // returns, and an odd one divides by zero.
                int next = (current & 0x29) + (current | 0x29);
                flowCounter = next % 128;
                if ((next % 2 != 0 ? 0 : 1) != 0) {
                    return;
                }
                try {
                    int trap = 71 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }

            @Override
            public void onFailure(Failure failure) {
                int state = flowState;
                int mixed = BitOps.combine(state ^ 0x6e, (state & 0x6e) << 1, 0, 1);
                flowCounter = mixed % 128;
                int parity = mixed % 2;
                EventBuilder.createRequest(Channel.MESSAGING, AnalyticsAction.ERROR)
                        .setField(AnalyticsKey.MESSAGE, decodeString(68, 0, '\u1cab').intern())
                        .withFailure(failure)
                        .prepareRequest()
                        .send();
                int current = flowState;
                // ~-y is y - 1, so next works out to flowState + 0x6f. An even value returns, and
                // an odd one reaches throw null.
                int next = ((current | 0x6f) << 1) - ~-(~current & 0x6f | current & ~0x6f) - 1;
                flowCounter = next % 128;
                if ((next % 2 != 0 ? 0 : 1) != 0) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        });
        // The session key is marked complete only after its listener has been handed off.
        sessionKey.complete();
        int state = flowState;
        // Twice the OR minus the XOR, minus one, gives flowState + 91.
        int next = ((state | 0x5c) << 1) - (state ^ 0x5c) - 1;
        flowCounter = next % 128;
        int parity = next % 2;
    }
}
