/*
 * Default BundleKeyMapper behaviour: each toXxxEntry pairs an enum key's name() with the given
 * value in a Pair2, and copyBundle hands back the bundle it receives.
 */
package app.payment;

import android.os.Bundle;

import app.util.Pair2;

public abstract class BundleEntryMapper implements BundleKeyMapper {
    @Override
    public Bundle copyBundle(Bundle bundle) {
        // Returns the same instance rather than a copy, so later changes made through the result
        // also show in the caller's bundle.
        return bundle;
    }

    @Override
    public Pair2<String, Boolean> toBooleanEntry(Enum key, boolean value) {
        // Keys come from name(), so equally named constants of different enum types give the same
        // key, and a null key throws NullPointerException.
        return new Pair2<>(key.name(), value);
    }

    @Override
    public Pair2<String, byte[]> toBytesEntry(Enum key, byte[] bytes) {
        return new Pair2<>(key.name(), bytes);
    }

    @Override
    public Pair2<String, Enum> toEnumEntry(Enum key, Enum value) {
        return new Pair2<>(key.name(), value);
    }

    @Override
    public Pair2<String, Integer> toIntEntry(Enum key, int value) {
        return new Pair2<>(key.name(), value);
    }

    @Override
    public Pair2<String, Object> toObjectEntry(Enum key, Object obj) {
        return new Pair2<>(key.name(), obj);
    }

    @Override
    public Pair2<String, String> toStringEntry(Enum key, String str) {
        return new Pair2<>(key.name(), str);
    }
}
