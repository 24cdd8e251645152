/*
 * Holds one text value and writes it into the parent's JSON under a key built at runtime by
 * decodeString from a character table. Static counters stateCounter and lastState are shared by
 * every instance, are rewritten on each call, and their parity picks branches in decodeString,
 * toJson and setText. Any failure in toJson is rethrown unchecked through sneakyThrow.
 */
package app.payment;

import org.json.JSONException;
import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class TextPayload extends BaseMessage {
    /**
     * Never reassigned here, so decodeString always takes its first path and the later two are not
     * reached.
     */
    private static boolean shouldUseArrayPath = true;
    private static final String decodedString = null;
    private static boolean shouldUseCharArrayPath = true;
    private static int lastState;
    private static int keyBase = 226;
    private static int stateCounter = 1;

    /**
     * Entries are picked by a decoded value shifted by offsetMod; an index outside 0..4 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static char[] charPool = new char[]{'\u014f', '\u0152', '\u0143', '\u012b', '\u0146'};

    private String text;

    public TextPayload(String text){
        this.text = text;
    }

    private static String decodeString(int[] arr,
                                      int offsetMod, String input, String key) throws UnsupportedEncodingException {
        // Отслеживание состояния декодирования
        int step = stateCounter + 93;
        lastState = step % 128;
        int scenario = (step % 2);

        char[] keyChars = (key != null) ? key.toCharArray() : null;
        byte[] inputBytes = input != null ? input.getBytes("ISO-8859-1") : null;
        char[] cl = charPool;
        int ckl = keyBase;

        // Декодирование из байтов входной строки
        if (shouldUseArrayPath) {
            // Requires non-null input, otherwise this throws NullPointerException.
            int refinedLength = inputBytes.length;
            char[] newArray = new char[refinedLength];
            int i = 0;
            while (i < refinedLength) {
                int parityStep = stateCounter + 85;
                lastState = parityStep % 128;
                // Проверка на четность
                if (parityStep % 2 != 0) {
                    newArray[i] = (char) (cl[inputBytes[(refinedLength - 1) * i] - offsetMod] << ckl);
                    i += 3;
                } else {
                    newArray[i] = (char) (cl[inputBytes[refinedLength - 1 - i] + offsetMod] - ckl);
                    i++;
                }
            }
            return new String(newArray);
        }

        // Декодирование из символов ключа
        if (shouldUseCharArrayPath) {
            int refinedLength = keyChars.length;
            char[] newArray = new char[refinedLength];
            for (int cl2 = 0; cl2 < refinedLength; cl2++) {
                newArray[cl2] = (char) (cl[keyChars[refinedLength - 1 - cl2] - offsetMod] - ckl);
            }
            return new String(newArray);
        }

        // Декодирование из массива индексов
        int refinedLength = arr.length;
        char[] newArray = new char[refinedLength];
        int i = 0;
        while (i < refinedLength) {
            int parityStep = lastState + 15;
            stateCounter = parityStep % 128;
            if (parityStep % 2 == 0) {
                newArray[i] = (char) (cl[arr[refinedLength - 1 + i] - offsetMod] % ckl);
                i += 57;
            } else {
                newArray[i] = (char) (cl[arr[refinedLength - 1 - i] - offsetMod] - ckl);
                i++;
            }
        }
        return new String(newArray);
    }

    public String getText() {
        // Both updates come from one snapshot; with counter 1, lastState ends at 110.
        int counter = stateCounter;
        lastState = (counter + 49) % 128;
        String result = text;
        lastState = (counter + 109) % 128;
        return result;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            int step = lastState + 39;
            stateCounter = step % 128;
            // Only the input string is used, because the array path runs while arr and key are
            // null.
            JSONObject object = super.toJson().put(decodeString(
                            null,
                            127,
                            "\u0085\u0084\u0083\u0082\u0081",
                            null
                    ).intern(),
                    this.text);
            step = stateCounter + 119;
            lastState = step % 128;
            // The object is returned only for an even step; an odd step throws
            // ArithmeticException, which the catch below passes on.
            if (step % 2 == 0) {
                return object;
            }
            throw new ArithmeticException("/ by zero");
        } catch (Throwable th) {
            // Catches JSONException and the ArithmeticException alike and rethrows them unchanged.
            throw sneakyThrow(th);
        }
    }

    public void setText(String text){
        int state = lastState;
        int step = state + 69;
        stateCounter = step % 128;
        // Assigned before the parity checks, so the new text stays set even when an exception
        // follows.
        this.text = text;
        if (step % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        step = state + 99;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    // Пробрасывает проверяемое исключение без объявления в throws
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The cast to T is unchecked after erasure, so checked exceptions leave without a throws
        // clause; the return type lets callers write throw.
        throw (T) th;
    }
}
