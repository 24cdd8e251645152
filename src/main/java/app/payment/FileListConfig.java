/*
 * Holds two files, a name, and a set of entries split out of one delimited string. The split
 * delimiter and the toString format are embedded strings that are decoded at runtime.
 */
package app.payment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class FileListConfig {
    private static long cipherKey = -8782868291537682944L;
    protected final File primaryFile;
    protected final File secondaryFile;
    protected final String name;
    protected final Set<String> entries;

    public FileListConfig(File primaryFile, File secondaryFile, String name, String entries) {
        this.primaryFile = primaryFile;
        this.secondaryFile = secondaryFile;
        this.name = name;
        // The HashSet drops duplicate entries and loses their order. A null entries string throws
        // NullPointerException.
        this.entries = new HashSet<>(Arrays.asList(entries.split(decode("").intern())));
    }

    @Override
    public String toString() {
        return String.format(decode("").intern(), this.primaryFile, this.secondaryFile, this.name, this.entries);
    }


    public File getPrimaryFile() {
        return this.primaryFile;
    }

    public File getSecondaryFile() {
        return this.secondaryFile;
    }

    public String getName() {

        return this.name;
    }

    /**
     * This returns the live set, so changes made by a caller show up in this object.
     */
    public Set<String> getEntries() {

        return this.entries;
    }

    // Decodes an embedded string; the first four characters are the seed.
    private static String decode(String s) {
        char[] chars = s != null ? s.toCharArray() : null;
        // The chars are permuted with the static key first. Then each char from index 4 on is
        // XORed with one of the first four chars, cycling by i % 4, and with (i - 4) times the
        // key, cut to its low 16 bits. For example, index 5 uses decoded[1] and 1 * cipherKey. The
        // four seed chars are left out of the result.
        char[] decoded = BitPermutation.permute(cipherKey, chars);
        for (int i = 4; i < decoded.length; i++) {
            decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * cipherKey);
        }
        return new String(decoded, 4, decoded.length - 4);
    }
}
