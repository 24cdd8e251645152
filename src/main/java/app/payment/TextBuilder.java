/*
 * TextBuilder collects the text passed to notifyMessage in a StringBuilder, ending each entry with
 * '\n' or '}' according to the parity of static state. getText3 returns everything collected so
 * far. getCode returns the code field inherited from AppDataPath, and notifyResult ignores its
 * arguments. The static counters mode and lastValue, reduced modulo 128, are shared by all
 * instances and advanced on every call, so one instance's calls change the separator another
 * instance gets.
 */
package app.payment;

import android.content.Context;

import app.util.BitOps2;
import app.util.IntOps;

public class TextBuilder extends AppDataPath {
    private StringBuilder buffer;
    private static int mode = 1;
    private static int lastValue;

    public TextBuilder(Context context, String first, String second) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        super(context, first, second);
        // The buffer starts empty after the superclass has been set up; the superclass constructor
        // can throw reflection exceptions.
        buffer = new StringBuilder();
    }

    @Override
    public void notifyResult(int i, int i2) {
        // Both arguments are ignored; lastValue becomes mode + 125 modulo 128.
        int current = mode;
        int next = (current ^ 0x7d) + ((current & 0x7d) << 1);
        lastValue = next % 128;
        int parity = next % 2;
    }

    public int getCode() {
        int current = mode;
        int next = BitOps2.combine(current ^ 0xc, (current & 0xc) << 1, 0, -1);
        int reduced = next % 128;
        lastValue = reduced;
        int parity = next % 2;
        // The result is always the inherited code field. The surrounding arithmetic only moves
        // mode, to lastValue + 53 modulo 128.
        int i = this.code;
        int step = (reduced & 0x35) - ~-(-(reduced | 0x35)) - 1;
        mode = step % 128;
        int stepParity = step % 2;
        return i;
    }

    @Override
    public void notifyMessage(int value, String text) {
        int next = IntOps.combine(lastValue, 109, 1, 1);
        mode = next % 128;
        boolean even = next % 2 == 0;
        // The separator depends on shared state rather than on the text itself, so entries may end
        // with '}' instead of a newline.
        this.buffer.append(text).append(even ? '}' : '\n');
        int step = lastValue + 72 - 1;
        mode = step % 128;
        int parity = step % 2;
    }

    public String getText3() {
        int current = lastValue;
        int next = ((current | 0x35) << 1) - (current ^ 0x35);
        mode = next % 128;
        int parity = next % 2;
        // Returns a snapshot of the buffer; later appends do not change a string already returned.
        String string = this.buffer.toString();
        int updated = mode;
        int mixed = updated ^ 0x49;
        int carry = -(-((updated & 0x49) << 1));
        int sum = (mixed ^ carry) + ((carry & mixed) << 1);
        lastValue = sum % 128;
        int sumParity = sum % 2;
        return string;
    }
}
