/*
 * Contract for turning an enum key and a typed value (int, boolean, enum, string, bytes or object)
 * into a string-keyed pair, plus copying a Bundle.
 */
package app.payment;

import android.os.Bundle;

import app.util.Pair2;

public interface BundleKeyMapper {
    Pair2<String, Integer> toIntEntry(Enum key, int val);

    Pair2<String, Boolean> toBooleanEntry(Enum key, boolean val);

    Pair2<String, Enum> toEnumEntry(Enum key, Enum val);

    Pair2<String, String> toStringEntry(Enum key, String val);

    Pair2<String, byte[]> toBytesEntry(Enum key, byte[] val);

    Pair2<String, Object> toObjectEntry(Enum key, Object val);

     Bundle copyBundle(Bundle src);
}
