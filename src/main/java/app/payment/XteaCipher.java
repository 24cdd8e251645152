/*
 * Runs a 16-round Feistel cipher on a 64-bit block held as four 16-bit chars, using an 18-entry
 * subkey array and four lookup tables from CipherTables. For decryption it reverses the subkey
 * array in place before the rounds and again after them, so the key array is modified while the
 * call runs.
 */
package app.payment;

public class XteaCipher {
   public static int[] cryptBlock(char[] block, int[] key, boolean encrypt) {
      int left = (block[0] << 16) + block[1];
      int right = (block[2] << 16) + block[3];

      if (!encrypt) {
         reverseArray(key);
      }

      for(int i = 0; i < 16; ++i) {
         int temp = left ^ key[i];
         left = right ^ roundFunction(temp);
         right = temp;
      }

      int tmp = left ^ key[16];
      left = key[17] ^ right;
      int[] result = new int[]{left, tmp};
      block[0] = (char)(left >>> 16);
      block[1] = (char)left;
      block[2] = (char)(tmp >>> 16);
      block[3] = (char)tmp;
      if (!encrypt) {
         reverseArray(key);
      }

      return result;
   }

   public static int roundFunction(int value) {
      int[][] tables = CipherTables.instance.tables;
      // Each of the four bytes indexes its own table; the top byte needs no mask since >>>24
      // already yields 0 to 255.
      int combined = tables[0][value >>> 24] + tables[1][value >>> 16 & 0xFF] ^ tables[2][value >>> 8 & 0xFF];
      return combined + tables[3][value & 0xFF];
   }

   public static void reverseArray(int[] arr) {
      int n = 0;

      while (n < arr.length / 2) {
         int tmp = arr[n];
         arr[n] = arr[arr.length - n - 1];
         arr[arr.length - n - 1] = tmp;
         ++n;
      }
   }
}
