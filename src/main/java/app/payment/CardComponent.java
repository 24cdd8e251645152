package app.payment;

import org.json.JSONException;
import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import app.util.StringUtil;

import java.util.List;

import org.json.JSONObject;

public class CardComponent extends BaseRequest2 {

    private static int intMask;
    private static long longMask;
    private static char charMask = '\u584e';

    private List<String> items;
    private ColorGroup payload;

    public CardComponent(String title, String subtitle, String reference, List<String> items, ColorGroup payload) {
        super(title, subtitle, ComponentIdentifier.CARD.getValue(), reference);
        this.items = items;
        this.payload = payload;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public ColorGroup getPayload() {
        return payload;
    }

    public void setPayload(ColorGroup payload) {
        this.payload = payload;
    }

    public static CardBuilder newBuilder() {
        return new CardBuilder();
    }

    @Override
    public boolean isTokenInstance(Object other) {
        return other instanceof CardComponent;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = other == this;
        if (result) {
            result = true;
        } else if (!(other instanceof CardComponent)) {
            result = false;
        } else {
            CardComponent that = (CardComponent) other;
            if (!that.isTokenInstance(this)) {
                result = false;
            } else {
                itemsDiffer: {
                    List<String> ownItems = this.getItems();
                    List<String> otherItems = that.getItems();
                    if (ownItems == null) {
                        if (otherItems != null) {
                            break itemsDiffer;
                        }
                    } else if (!ownItems.equals(otherItems)) {
                        break itemsDiffer;
                    }

                    ColorGroup ownPayload = this.getPayload();
                    ColorGroup otherPayload = that.getPayload();
                    if (ownPayload == null) {
                        if (otherPayload != null) {
                            return false;
                        }
                    } else if (!ownPayload.equals(otherPayload)) {
                        return false;
                    }

                    return true;
                }

                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        byte nullHash = 43;
        List<String> ownItems;
        int itemsHash = (ownItems = this.getItems()) == null ? 43 : ownItems.hashCode();

        int result = 59 + itemsHash;
        ColorGroup ownPayload = this.getPayload();
        int payloadHash = nullHash;
        if (ownPayload != null) {
            payloadHash = ownPayload.hashCode();
        }

        result = result * 59 + payloadHash;
        return result;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            JSONObject object = super.toJson().put(decode('\u7718', 7085372, "", "", "").intern(), fromList(this.items));
            if (this.payload != null) {
                object.put(decode('\0', -1192527583, "", "", "").intern(), this.payload.toJson());
            }

            return object;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an obfuscated string constant using a per-character key stream.
    private static String decode(char key, int offset, String data, String keyStream, String state) {
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] keyChars = keyStream != null ? keyStream.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] keyCopy = keyChars.clone();
        char[] stateCopy = stateChars.clone();
        keyCopy[0] = (char) (key ^ keyCopy[0]);
        stateCopy[2] += (char) offset;
        int length = dataChars.length;
        char[] result = new char[length];
        for (int index = 0; index < length; index++) {
            KeyStream.advance(keyCopy, stateCopy, index);
            result[index] = (char) (int) (dataChars[index] ^ keyCopy[(index + 3) % 4] ^ longMask ^ intMask ^ charMask);
        }
        return new String(result);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class CardBuilder {
        private static char cursor = '\u0006';
        private static char[] alphabet = {};

        private ColorGroup payload;
        private String reference;
        private String subtitle;
        private String title;
        private List<String> items;

        // Decodes an obfuscated string by looking character pairs up in a grid of the alphabet.
        private static String decrypt(byte shift, String data, int length) {
            char[] source = data != null ? data.toCharArray() : null;
            char[] table = alphabet;
            char width = cursor;
            char[] result = new char[length];
            if (length % 2 != 0) {
                --length;
                result[length] = (char) (source[length] - shift);
            }

            if (length > 1) {
                for (int index = 0; index < length; index += 2) {
                    char first = source[index];
                    int next = index + 1;
                    char second = source[next];
                    if (first == second) {
                        result[index] = (char) (first - shift);
                        result[next] = (char) (second - shift);
                    } else {
                        int firstRow = IntArithmetic.divide(first, width);
                        int firstColumn = IntArithmetic.remainder(first, width);
                        int secondRow = IntArithmetic.divide(second, width);
                        int secondColumn = IntArithmetic.remainder(second, width);
                        if (firstColumn == secondColumn) {
                            int shiftedFirstRow = IntArithmetic.previousIndex(firstRow, width);
                            int shiftedSecondRow = IntArithmetic.previousIndex(secondRow, width);
                            result[index] = table[IntArithmetic.multiplyAdd(shiftedFirstRow, firstColumn, width)];
                            result[next] = table[IntArithmetic.multiplyAdd(shiftedSecondRow, secondColumn, width)];
                        } else if (firstRow == secondRow) {
                            int shiftedFirstColumn = IntArithmetic.previousIndex(firstColumn, width);
                            int shiftedSecondColumn = IntArithmetic.previousIndex(secondColumn, width);
                            result[index] = table[IntArithmetic.multiplyAdd(firstRow, shiftedFirstColumn, width)];
                            result[next] = table[IntArithmetic.multiplyAdd(secondRow, shiftedSecondColumn, width)];
                        } else {
                            result[index] = table[IntArithmetic.multiplyAdd(firstRow, secondColumn, width)];
                            result[next] = table[IntArithmetic.multiplyAdd(secondRow, firstColumn, width)];
                        }
                    }
                }
            }

            return new String(result);
        }

        public CardBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CardBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public CardBuilder setReference(String reference) {
            this.reference = reference;
            return this;
        }

        public CardBuilder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        public CardBuilder setPayload(ColorGroup payload) {
            this.payload = payload;
            return this;
        }

        public CardComponent build() {
            return new CardComponent(this.title, this.subtitle, this.reference, this.items, this.payload);
        }

        @Override
        public String toString() {
            return StringUtil.appendAndToString(decrypt((byte) 110, "", 1), (new StringBuilder()).append(decrypt((byte) 41, "", 76).intern()).append(this.title).append(decrypt((byte) 33, "", 16).intern()).append(this.subtitle).append(decrypt((byte) 50, "", 7).intern()).append(this.reference).append(decrypt((byte) 36, "", 18).intern()).append(this.items).append(decrypt((byte) 51, "", 24).intern()).append(this.payload));
        }
    }
}
