package app.payment;

import lombok.Getter;

/**
 * A value flag for text data.
 */
@Getter
public class TextValue extends BaseFlag {

    private String text;

    private static char keyThree = '\udd98';
    private static char keyTwo = '\u553a';
    private static char keyOne = '\uee97';
    private static char keyFour = '\uf477';

    private static String decode(String encoded) {
        char[] source = encoded.toCharArray();
        char[] result = new char[source.length];
        char[] pair = new char[2];

        for (int index = 0; index < source.length; index += 2) {
            pair[0] = source[index];
            pair[1] = source[index + 1];
            CharCipher.decipher(pair, keyThree, keyTwo, keyOne, keyFour);
            result[index] = pair[0];
            result[index + 1] = pair[1];
        }

        // The first decoded char holds the length of the text that follows it.
        return new String(result, 1, result[0]);
    }

    public TextValue() {
    }

    public String getText() {
        return text;
    }

    public TextValue(String reference) {
        super();
        setReference(reference);
        this.text = reference;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextValue)) {
            return false;
        }
        TextValue other = (TextValue) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String thisText = getText();
        String otherText = other.getText();
        if (thisText == null) {
            if (otherText != null) {
                return false;
            }
        } else {
            // The comparison method is looked up by its encoded name.
            try {
                if (!((Boolean) Object.class
                        .getMethod(decode("").intern(), Object.class)
                        .invoke(thisText, otherText))) {
                    return false;
                }
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(e);
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String value = getText();
        int textHash;
        if (value == null) {
            textHash = 43;
        } else {
            // The hash method is looked up by its encoded name.
            try {
                textHash = (Integer) Object.class
                        .getMethod(decode("").intern(), (Class<?>[]) null)
                        .invoke(value, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(e);
            }
        }
        return 59 + textHash;
    }

    public boolean canEqual(Object other) {
        return other instanceof TextValue;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
