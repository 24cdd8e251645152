package app.payment;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardSummary extends BaseModel implements Serializable {

    // Counters driving the opaque branch checks
    private static int flowIndex = 1;

    private static int flowState;

    // Table and key of the string decoder
    private static char[] keyTable = {};

    private static long decodeKey = -8840081432226320L;

    // Decodes an obfuscated string constant from the key table
    private static String decode(int length, int offset, char mask) {
        int step = flowIndex + 77;
        flowState = step % 128;
        int parity = step % 2;
        char[] chars = new char[length];
        int index = 0;
        while ((index < length ? 0 : 1) == 0) {
            int next = flowIndex + 117;
            flowState = next % 128;
            if ((next % 2 != 0 ? 88 : 49) != 88) {
                chars[index] = (char) (int) (keyTable[offset + index] ^ index * decodeKey ^ mask);
                index++;
                continue;
            }
            chars[index] = (char) (int) (keyTable[offset << index] & (index | decodeKey) | mask);
            index += 125;
        }
        String result = new String(chars);
        int last = flowIndex + 111;
        flowState = last % 128;
        int lastParity = last % 2;
        return result;
    }

    private static final long serialVersionUID = 1L;
    private static final String RESERVED_FIRST = null;
    private static final String RESERVED_SECOND = null;
    private static final String RESERVED_THIRD = null;
    private ThumbnailSpec cardInfo;
    private String label;
    private List<IdentityBundle> items;

    public CardSummary() {}

    public CardSummary(ResponseParser document) {
        this.cardInfo = document.getParent().getName().getKey();
        this.label = document.getName();
        this.items = document.getItems();
    }

    public ThumbnailSpec getCardInfo() {
        int index = flowIndex;
        int low = index & 0x3d;
        int step = low - ~-(-(index ^ 0x3d | low)) - 1;
        flowState = step % 128;
        int marker = step % 2 != 0 ? 65 : 6;
        ThumbnailSpec info = this.cardInfo;
        if (marker == 65) {
            try {
                int crash = 1 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int doubled = (index | 0x6d) << 1;
        int negated = -(index ^ 0x6d);
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        flowState = next % 128;
        int nextParity = next % 2;
        return info;
    }

    public void setCardInfo(ThumbnailSpec cardInfo) {
        int state = flowState;
        int sum = state + 73 - 1;
        int step = ((sum | 0xffffffff) << 1) - ~sum;
        flowIndex = step % 128;
        int even = step % 2 == 0 ? 1 : 0;
        this.cardInfo = cardInfo;
        if (even != 1) {
            int low = state & 0x33;
            int high = -(-(state ^ 0x33 | low));
            int next = (low & high) + (low | high);
            flowIndex = next % 128;
            int nextParity = next % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public String getLabel() {
        int state = flowState;
        int low = state & 9;
        int high = -(-(state ^ 9 | low));
        int step = (low & high) + (high | low);
        flowIndex = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            return this.label;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setLabel(String label) {
        int index = flowIndex;
        int low = index & 0x3f;
        int step = ((index | 0x3f) & ~low) - ~-(-(low << 1)) - 1;
        int state = step % 128;
        flowState = state;
        int marker = step % 2 != 0 ? 15 : 94;
        this.label = label;
        if (marker == 94) {
            state += 3;
            flowIndex = state % 128;
            int stateParity = state % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public List<IdentityBundle> getItems() {
        int state = flowState;
        int mixed = state ^ 0x3b;
        int step = ((state & 0x3b | mixed) << 1) - mixed;
        flowIndex = step % 128;
        if ((step % 2 == 0 ? 46 : 15) == 15) {
            return this.items;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setItems(List<IdentityBundle> items) {
        int state = flowState;
        int mixed = state ^ 0x1f;
        int carry = (state & 0x1f) << 1;
        int step = (mixed & carry) + (mixed | carry);
        flowIndex = step % 128;
        int parity = step % 2;
        this.items = items;
        int next = state + 3;
        flowIndex = next % 128;
        if ((next % 2 == 0 ? 48 : 84) != 84) {
            try {
                int crash = 40 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONArray array = new JSONArray();
            List<IdentityBundle> list = this.items;
            if ((list != null ? 39 : 93) != 93) {
                int step = flowIndex + 118 - 1;
                flowState = step % 128;
                int parity = step % 2;
                Iterator<IdentityBundle> iterator = list.iterator();
                int state = flowState;
                int mixed = state & ~0x51 | ~state & 0x51;
                int carry = (state & 0x51) << 1;
                int next = (mixed & carry) + (carry | mixed);
                flowIndex = next % 128;
                int nextParity = next % 2;
                while ((iterator.hasNext() ? 45 : 7) != 7) {
                    int index = flowIndex;
                    int doubled = ((index | 0x56) << 1) - (index ^ 0x56);
                    int adjusted = ((doubled | 0xffffffff) << 1) - ~doubled;
                    flowState = adjusted % 128;
                    int adjustedParity = adjusted % 2;
                    array.put(this.toJsonOf((IdentityBundle) iterator.next()));
                    int current = flowState;
                    int flipped = current ^ 0x3b;
                    int loopStep = ((current & 0x3b | flipped) << 1) - ~-flipped - 1;
                    flowIndex = loopStep % 128;
                    int loopParity = loopStep % 2;
                }
            }
            JSONObject object = new JSONObject().put(decode(4, 0, '\0').intern(), this.label).put(decode(9, 4, '\0').intern(), this.toJsonOf(this.cardInfo))
                    .put(decode(9, 13, '\ub4f1').intern(), array);
            int index = flowIndex;
            int step = ((index | 0x43) << 1) - (index ^ 0x43);
            flowState = step % 128;
            int parity = step % 2;
            return object;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public BaseModel wrap(JSONObject object) {
        int state = flowState;
        int step = ((state ^ 0x4b | state & 0x4b) << 1) - (~state & 0x4b | state & ~0x4b);
        flowIndex = step % 128;
        int parity = step % 2;
        super.wrap(object);
        this.label = this.getString(decode(4, 0, '\0').intern());
        this.cardInfo = this.getTyped(decode(9, 4, '\0').intern(), true, ThumbnailSpec.class);
        this.items = this.getList(decode(9, 13, '\ub4f1').intern(), false, IdentityBundle.class);
        int index = flowIndex;
        int mixed = index & ~0x41 | ~index & 0x41;
        int carry = (index & 0x41) << 1;
        int next = (mixed ^ carry) + ((carry & mixed) << 1);
        flowState = next % 128;
        int nextParity = next % 2;
        return this;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // The key of the card the summary is about (CardSyncHandler).
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
