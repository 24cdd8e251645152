/*
 * Shell command configuration that also carries an Android Context. Every constructor forwards to
 * the matching ShellCommand constructor, then stores the context and sets enabled to true. The
 * overridden hooks update two static counters, reducing each result modulo 128. applyKey throws
 * NullPointerException when its new value is even, and applyName calls the inherited applyName
 * between its two counter updates.
 */
package app.payment;

import android.content.Context;

import app.util.IntMixer;

public class ContextConfig extends ShellCommand {

    /**
     * Static, so all instances read and write the same two counters.
     */
    private static int sequence = 1;
    private static int lastSequence;

    public ContextConfig(int version, Context ctx, String... keys) {
        super(version, keys);
        this.context = ctx;
        this.enabled = true;
    }

    public ContextConfig(int version, boolean forceOverwrite, Context ctx, String... keys) {
        super(version, forceOverwrite, keys);
        this.context = ctx;
        this.enabled = true;
    }

    public ContextConfig(int version, int emptyType, Context ctx, String... keys) {
        super(version, emptyType, keys);
        this.context = ctx;
        this.enabled = true;
    }

    @Override
    public void applyRange(int index, int type) {
        int mixed = IntMixer.mix(lastSequence, 11, -1, -1);
        sequence = mixed % 128;
        if ((mixed + 0) % 2 != 0) {
        }
    }

    @Override
    public void applyKey(int version, String key) {
        // Equivalent to lastSequence + 101.
        sequence = (((lastSequence | 102) << 1) - (lastSequence ^ 102)) - 1;
        sequence = sequence % 128;
        // With lastSequence 0 the value is 101, which is odd, so nothing is thrown. With
        // lastSequence 1 it is 102, and the call throws.
        if ((sequence + 0) % 2 == 0) {
            throw new NullPointerException();
        }
    }

    @Override
    public void applyName(int version, String ctx) {
        // (a ^ b) + ((a & b) << 1) equals a + b, so this is sequence + 103; for example, sequence
        // 1 gives 104.
        lastSequence = ((sequence ^ 103) + ((sequence & 103) << 1));
        lastSequence = lastSequence % 128;
        if ((lastSequence + 0) % 2 != 0) {
        }
        super.applyName(version, ctx);
        int shifted = (sequence ^ 20) + ((sequence & 20) << 1);
        // ~x + (x << 1) equals x - 1, so lastSequence becomes (sequence + 19) mod 128, replacing
        // the value set before super.applyName.
        lastSequence = (~shifted + (shifted << 1)) % 128;
        if ((lastSequence + 0) % 2 == 0) {
        }
    }
}
