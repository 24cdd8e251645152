/*
 * Compares the per-entry attributes of the manifest inside the app's code file with those of a
 * second manifest read from the app assets as MANIFEST.MF, and reports the result as an int. Both
 * entry maps are loaded lazily on first use and cached in fields. computeFlags walks every entry
 * of the code-file manifest, while verifyEntry checks one named entry. Each check returns the
 * caller's flags XORed with a code for the first problem it finds, or the flags unchanged when
 * nothing differs, so callers must already know the flags they passed in.
 */
package app.payment;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class ManifestReader {
    /**
     * Step table for decodeString; entry 25 also seeds the arguments in loadJarManifest, so
     * changing any value changes the names that are rebuilt.
     */
    private static final byte[] lookupBytes = {86, 84, 51, 8, 6, 23, -28, 25, 10, 16, -2, 14, 6, -26, 52, -3, 9, -13, 25, 27, -4,
            21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4};

    private final Context context;

    /**
     * Null means not loaded yet or the last load failed, so the getter tries again on the next
     * call.
     */
    private Map<String, Attributes> assetEntries;


    private Map<String, Attributes> jarEntries;


    public ManifestReader(final Context context) {
        this.context = context;
    }

    /**
     * Gets the code-file path by calling a no-argument method on the context, with class and
     * method names rebuilt by decodeString and looked up through reflection, then parses that JAR
     * file's manifest.
     */
    private static Manifest loadJarManifest(final Context context) throws IOException {
        final String codePath;
        try {
            // Entry 25 is 2, so first is 1, second is 0, and the third argument works out to
            // (0^1)+0 = 1.
            final byte first = (byte) (lookupBytes[25] - 1);
            final byte second = (byte) (first - 1);
            codePath = (String) Class.forName(decodeString(first, second, (byte) ((second ^ 1) + ((second & 1) << 1))))
                    .getMethod(decodeString(0, (short) 1, 0), new Class[0]).invoke(context, new Object[0]);
        } catch (Throwable e2) {
            // Reflective invoke wraps errors thrown by the target, so the cause is unwrapped and
            // rethrown unchecked.
            final Throwable cause = e2.getCause();
            throw rethrow(cause != null ? cause : e2);
        }
        // The manifest is read before the JAR file is closed in finally, which releases the file
        // handle even when reading fails.
        final JarFile jarFile = new JarFile(codePath);
        try {
            return jarFile.getManifest();
        } finally {
            jarFile.close();
        }
    }

    // Rebuilds a string from the lookup table, one byte per step.
    private static String decodeString(final int lookupIndex, final short length, final int bytesPerElement) {
        // The start position in lookupBytes depends on length: a length of 1 starts reading at
        // index 4.
        int offset = 21 - 17 * length;
        int lookupPosition = 103 - 6 * lookupIndex;
        // Output size is 18 bytes plus 5 per bytesPerElement, so 18 for the calls shown.
        final byte[] array2 = new byte[bytesPerElement * 5 + 18];
        final int n = array2.length - 1;
        int byteIndex = 0;
        while (true) {
            // Each byte is stored before the end test, so the last slot is filled; new
            // String(bytes, 0) maps each byte to one char with a zero high byte.
            array2[byteIndex] = (byte) lookupPosition;
            if (byteIndex == n) {
                return new String(array2, 0);
            }
            ++byteIndex;
            // Each byte is the previous one plus a table entry minus 8, a running sum over
            // consecutive entries.
            lookupPosition = lookupPosition + lookupBytes[offset] - 8;
            ++offset;
        }
    }

    /**
     * Starts from flags 0, so the result is the bare problem code, or 0 when the manifests agree.
     */
    public int getManifestFlags() {
        return this.computeFlags(0);
    }

    /**
     * Checks in order: code-file entries present (else XOR 5), asset entries present (6), the
     * named entry in assets (2), then in the code file (1). For example, flags 8 with the name
     * missing from assets gives 8^2 = 10.
     */
    public int verifyEntry(final String name, int flags) {
        final Map<String, Attributes> jarEntries = this.getJarEntries();
        if (jarEntries != null && jarEntries.size() != 0) {
            final Map<String, Attributes> assetEntries = this.getAssetEntries();
            if (assetEntries != null && assetEntries.size() != 0) {
                final Attributes attributes = assetEntries.get(name);
                if (attributes != null && attributes.size() != 0) {
                    final Attributes attributes2 = jarEntries.get(name);
                    if (attributes2 != null && attributes2.size() != 0) {
                        // Only attributes of the code-file entry are compared; extra attributes in
                        // the asset entry are ignored, and the first missing one (4) or differing
                        // one (3) ends the check.
                        for (final Map.Entry<Object, Object> next : attributes2.entrySet()) {
                            final Object key = next.getKey();
                            final Object value = next.getValue();
                            final String value2 = attributes.getValue((Attributes.Name) key);
                            if (value2 == null) {
                                return flags ^ 4;
                            }
                            if (!value2.equals(value)) {
                                return flags ^ 3;
                            }
                        }
                        return flags;
                    }
                    return flags ^ 1;
                }
                return flags ^ 2;
            }
            return flags ^ 6;
        }
        return flags ^ 5;
    }

    public int applyFlags(final int n) {
        return this.computeFlags(n);
    }

    public int checkEntry(final String s) {
        return this.verifyEntry(s, 0);
    }

    public int checkEntryWithFlags(final String s, final int n) {
        return this.verifyEntry(s, n);
    }

    /**
     * Same codes as verifyEntry, but across every code-file entry; the first mismatch found
     * returns at once.
     */
    private int computeFlags(final int flags) {
        final Map<String, Attributes> jarEntries = this.getJarEntries();
        if (jarEntries != null && jarEntries.size() != 0) {
            final Map<String, Attributes> assetEntries = this.getAssetEntries();
            if (assetEntries != null && assetEntries.size() != 0) {
                for (final Map.Entry<String, Attributes> next : jarEntries.entrySet()) {
                    final String key = next.getKey();
                    final Attributes value = next.getValue();
                    final Attributes attributes = assetEntries.get(key);
                    // An entry with no counterpart in assets is skipped rather than reported.
                    if (attributes != null) {
                        for (final Map.Entry<Object, Object> entry : value.entrySet()) {
                            final Object entryKey = entry.getKey();
                            final Object entryValue = entry.getValue();
                            final String assetValue = attributes.getValue((Attributes.Name) entryKey);
                            if (assetValue == null) {
                                return flags ^ 4;
                            }
                            if (!assetValue.equals(entryValue)) {
                                return flags ^ 3;
                            }
                        }
                    }
                }
                return flags;
            }
            return flags ^ 6;
        }
        return flags ^ 5;
    }

    /**
     * Loads the asset manifest once and caches its per-entry section; an IOException leaves the
     * field null.
     */
    private Map<String, Attributes> getAssetEntries() {
        if (this.assetEntries == null) {
            try {
                this.assetEntries = loadAssetManifest(this.context).getEntries();
            }
            catch (IOException ex) {
                // entries stay unset when the manifest cannot be read
            }
        }
        return this.assetEntries;
    }

    private Map<String, Attributes> getJarEntries() {
        if (this.jarEntries == null) {
            try {
                this.jarEntries = loadJarManifest(this.context).getEntries();
            }
            catch (IOException ex) {
                // entries stay unset when the manifest cannot be read
            }
        }
        return this.jarEntries;
    }

    /**
     * Gets the AssetManager by calling getAssets on the context through reflection, then parses
     * MANIFEST.MF from the assets.
     */
    private static Manifest loadAssetManifest(final Context context) throws IOException {
        final AssetManager assetManager;
        try {
            assetManager = (AssetManager)Class.forName("android.content.Context").getMethod("getAssets", (Class[])new Class[0]).invoke(context, new Object[0]);
        }
        catch (Throwable e2) {
            final Throwable cause = e2.getCause();
            throw rethrow(cause != null ? cause : e2);
        }
        // The stream is closed in finally whether or not parsing succeeds.
        final InputStream open = assetManager.open("MANIFEST.MF");
        try {
            return new Manifest(open);
        }
        finally {
            open.close();
        }
    }

    // Throws the given throwable without it having to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // T is inferred as an unchecked type at call sites, so a checked exception passes through
        // without a throws clause; the RuntimeException return type lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
