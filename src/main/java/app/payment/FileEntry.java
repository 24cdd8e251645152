package app.payment;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class FileEntry
{
    final File primaryFile;
    final File secondaryFile;
    final String label;
    final Set<String> tokens;

    public FileEntry(File primary, File secondary, String label, String tokenList)
    {
        this.primaryFile = primary;
        this.secondaryFile = secondary;
        this.label = label;
        this.tokens = new LinkedHashSet<String>(Arrays.asList(tokenList.split(decodeString("").intern())));
    }

    @Override
    public String toString()
    {
        return String.format(decodeString("").intern(),
            primaryFile, secondaryFile, label, tokens);
    }

    public File getPrimaryFile() {
		return primaryFile;
	}

	public File getSecondaryFile() {
		return secondaryFile;
	}

	public  String getLabel() {
		return label;
	}

	public Set<String> getTokens() {
		return tokens;
	}

	private static long xorKey = 97966438888160835L;

	// Decodes an obfuscated string constant; the first four chars of the permuted data act as the XOR key.
	private static String decodeString(String encoded)
	{
		char[] array = (encoded != null) ? encoded.toCharArray() : null;
		
		array = BitPermutation.permute(xorKey, array);

		for (int i = 4; i < array.length; i++)
		{
			array[i] = (char) (array[i] ^ array[i % 4] ^ (i - 4) * xorKey);
		}
		
		return new String(array, 4, array.length - 4);
	}

}
