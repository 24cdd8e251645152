/*
 * Static helpers over collections: return the first item a Predicate accepts, collect all accepted
 * items in iteration order, take the head of a list, and pair two lists index by index into a map.
 * The constructor throws, so the class is used only through its static methods; its message comes
 * from decodeString, which maps input values through a char table. All methods share the static
 * counters state and lastIndex, updated modulo 128.
 */
package app.payment;

import app.util.BitOps2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ListWrapper {
    private static boolean useReverseLookup = true;
    private static int lastIndex;
    /**
     * Starts true and nothing here changes it, so decodeString takes its first branch.
     */
    private static boolean useTable = true;
    private static int keyOffset = 238;
    private static int state = 1;
    /**
     * Looked up by decodeString; each output char is the entry found minus keyOffset.
     */
    private static char[] table = {};

    /**
     * Test used by findFirstMatch and filterMatches; it must be non-null whenever the collection
     * has items, since test is called on it directly.
     */
    public interface Predicate<T> {
        boolean test(T item);
    }

    /**
     * Throws on every call, so no instance can be made; being private, it can only be reached from
     * inside this class.
     */
    private ListWrapper() throws UnsupportedEncodingException {
        throw new UnsupportedOperationException(decodeString(null, 127, "", null).intern());
    }

    /**
     * Walks the iterator and returns the first item for which predicate.test is true, so earlier
     * items win; a null collection or no match yields null, and a matching null item also comes
     * back as null, which callers cannot tell from no match.
     */
    public static <T> T findFirstMatch(Collection<T> collection, Predicate<T> predicate) {
        int i = lastIndex;
        // i4 is lastIndex + 63; with lastIndex at its initial 0 that is 63, an odd value, which
        // selects the search branch.
        int i2 = (i ^ 0x3f | i & 0x3f) << 1;
        int i3 = -(~i & 0x3f | i & ~0x3f);
        int i4 = (i2 & i3) + (i3 | i2);
        int i5 = i4 % 128;
        state = i5;
        if (i4 % 2 != 0) {
            if (collection != null) {
                int i7 = i5 & 0x35;
                int i8 = -(-(i5 ^ 0x35 | i7));
                int i9 = (i7 & i8) + (i8 | i7);
                lastIndex = i9 % 128;
                if (i9 % 2 != 0) {
                    collection.iterator();
                    throw null;
                }
                Iterator<T> iterator = collection.iterator();
                while (iterator.hasNext()) {
                    int i10 = lastIndex;
                    int i11 = ((i10 | 0x7b) << 1) - (~i10 & 0x7b | i10 & ~0x7b);
                    state = i11 % 128;
                    T item = iterator.next();
                    if (predicate.test(item)) {
                        int current = state;
                        int i13 = (current ^ 0x7d) - ~-(-((current & 0x7d) << 1)) - 1;
                        lastIndex = i13 % 128;
                        if (i13 % 2 != 0) {
                            int i14 = 38 / 0;
                        }
                        return item;
                    }
                    int current = state;
                    int i13 = ((current ^ 0x4d | current & 0x4d) << 1) - (~current & 0x4d | current & ~0x4d);
                    lastIndex = i13 % 128;
                }
            }
            int i7 = lastIndex;
            int i8 = i7 & 0x59;
            int i9 = i8 + (i7 ^ 0x59 | i8);
            state = i9 % 128;
            if (i9 % 2 != 0) {
                return null;
            }
            throw null;
        }
        throw null;
    }

    // Decodes a string through the lookup table, reading the input back to front.
    private static String decodeString(int[] iArr, int i, String str, String str2) throws UnsupportedEncodingException {
        Object source = str;
        int i1 = lastIndex + 65;
        state = i1 % 128;
        int index = 0;
        char[] cArr = str2 != null ? str2.toCharArray() : null;
        if (str != null) {
            int i4 = state + 99;
            lastIndex = i4 % 128;
            // ISO-8859-1 turns each char into exactly one byte, so the output has as many chars as
            // str.
            source = str.getBytes("ISO-8859-1");
        }
        byte[] bytes = (byte[]) source;
        char[] cArr2 = table;
        int i3 = keyOffset;
        if (useTable) {
            int i5 = lastIndex + 21;
            state = i5 % 128;
            int length = bytes.length;
            char[] cArr3 = new char[length];
            for (; index < length; index++) {
                int i7 = lastIndex + 77;
                state = i7 % 128;
                // Output position index reads input position length - 1 - index, so the last input
                // value becomes the first output char.
                cArr3[index] = (char) (cArr2[bytes[length - 1 - index] + i] - i3);
            }
            return new String(cArr3);
        }
        if (useReverseLookup) {
            int i5 = state + 115;
            lastIndex = i5 % 128;
            int length = cArr.length;
            char[] cArr3 = new char[length];
            for (int i7 = 0; i7 < length; i7++) {
                cArr3[i7] = (char) (cArr2[cArr[length - 1 - i7] - i] - i3);
            }
            return new String(cArr3);
        }
        int length = iArr.length;
        char[] cArr3 = new char[length];
        while (index < length) {
            int i5 = state + 15;
            lastIndex = i5 % 128;
            if (i5 % 2 == 0) {
                cArr3[index] = (char) (cArr2[iArr[length - 1 - index] - i] - i3);
                index++;
                continue;
            }
            cArr3[index] = (char) (cArr2[iArr[length / 1 >> index] + i] >>> i3);
            index += 87;
        }
        return new String(cArr3);
    }

    /**
     * Returns element 0, or null when get fails for any reason, such as an empty list
     * (IndexOutOfBoundsException) or a null list (NullPointerException); a stored null also comes
     * back as null. i4 below is lastIndex + 47.
     */
    public static <T> T firstOf(List<T> list) {
        int i = lastIndex;
        int i1 = i & 0x2f;
        int i2 = (i | 0x2f) & ~i1;
        int i3 = i1 << 1;
        int i4 = (i2 & i3) + (i2 | i3);
        state = i4 % 128;
        try {
            return list.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns a new ArrayList of the accepted items in iteration order; duplicates are kept, and a
     * null collection yields an empty list rather than null.
     */
    public static <T> List<T> filterMatches(Collection<T> collection, Predicate<T> predicate) {
        ArrayList<T> arrayList = new ArrayList<>();
        if (collection != null) {
            int current = state;
            int i1 = (current & 0x44) + (current | 0x44) - 1;
            lastIndex = i1 % 128;
            if (i1 % 2 != 0) {
                collection.iterator();
                throw null;
            }
            Iterator<T> iterator = collection.iterator();
            int i2 = lastIndex;
            int i3 = (i2 ^ 0x12) + ((i2 & 0x12) << 1);
            int i4 = (i3 & ~0) + (i3 | 0xffffffff);
            state = i4 % 128;
            while (iterator.hasNext()) {
                int current1 = state;
                int i6 = current1 ^ 0x43;
                int i7 = ((current1 & 0x43 | i6) << 1) - i6;
                lastIndex = i7 % 128;
                T item = iterator.next();
                if (predicate.test(item)) {
                    int current2 = state;
                    int combined = BitOps2.combine(current2 & 0x64, current2 | 0x64, 0, 1);
                    lastIndex = combined % 128;
                    arrayList.add(item);
                    int current3 = state;
                    int i10 = current3 & 0x77;
                    int i11 = -(-(current3 ^ 0x77 | i10));
                    int i12 = (i10 & i11) + (i11 | i10);
                    lastIndex = i12 % 128;
                }
                int i9 = lastIndex + 81 - 1;
                int i10 = ~i9 + ((i9 & ~0) << 1);
                state = i10 % 128;
            }
        }
        int i1 = state + 13;
        lastIndex = i1 % 128;
        if (i1 % 2 == 0) {
            return arrayList;
        }
        int i2 = 7 / 0;
        return arrayList;
    }

    /**
     * Builds a HashMap from keys and values at equal positions; unequal sizes throw
     * IllegalStateException before any entry is added, and null lists throw NullPointerException
     * at size(). A repeated key keeps the value at its last position, e.g. keys [a, a] with values
     * [1, 2] map a to 2.
     */
    public static <K, V> Map<K, V> toMap(List<K> list, List<V> list2) {
        int current = state;
        int i = (current ^ 0x3d) + ((current & 0x3d) << 1);
        lastIndex = i % 128;
        if (list.size() != list2.size()) {
            throw new IllegalStateException();
        }
        HashMap<K, V> map = new HashMap<>();
        int current1 = state;
        int i2 = current1 & 0x4b;
        int i3 = (current1 | 0x4b) & ~i2;
        int i4 = i2 << 1;
        int i5 = (i3 & i4) + (i3 | i4);
        lastIndex = i5 % 128;
        int index = 0;
        while (true) {
            if (index >= list.size()) {
                int current2 = state;
                int i8 = (current2 ^ 0x5b | current2 & 0x5b) << 1;
                int i9 = -(~current2 & 0x5b | current2 & ~0x5b);
                int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
                lastIndex = i10 % 128;
                if (i10 % 2 == 0) {
                    return map;
                }
                throw null;
            }
            int i8 = lastIndex + 58;
            int i9 = ~i8 + ((i8 & ~0) << 1);
            state = i9 % 128;
            map.put(list.get(index), list2.get(index));
            // equivalent to index + 1
            index = ((index & 1) << 1) + (index & ~1 | ~index & 1);
            int i11 = lastIndex;
            int i12 = i11 & 0x79;
            int i13 = i11 ^ 0x79 | i12;
            int i14 = (i12 & i13) + (i13 | i12);
            state = i14 % 128;
        }
    }
}
