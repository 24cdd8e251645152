package app.payment;

import android.text.TextUtils;

import app.util.StringBuilders;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Lazily caches three file-derived values. Each one has its own FileLock, which callers can ask to
 * release.
 */
public final class KnownHashRegistry {
   // Encoded string table read by decode().
   private static byte[] encodedSeeds;
   private static int decodeBase;
   // Rolling counters that decide when the integrity traps below fire.
   private static int lastSlot = 0;
   private static String primaryHash;
   private static final FileUtils.FileLock lock3;
   private static String fullIdentifier;
   private static final FileUtils.FileLock lock1;
   private static Set<BigInteger> knownHashes;
   private static final FileUtils.FileLock lock2;
   static BigInteger trustedHash2;
   static BigInteger trustedHash3;
   private static BigInteger trustedHash1;
   static BigInteger trustedHash4;
   private static BigInteger trustedHash5;
   private static int slot;

   static {
      slot = 1;
      // Must run before any decode call, because decode reads encodedSeeds.
      loadTable();
      byte[] table = encodedSeeds;
      byte seed1 = table[133];
      // Each decoded string is parsed as base 16, so a character outside 0-9a-fA-F throws
      // NumberFormatException during class initialization.
      trustedHash2 = new BigInteger(decode(seed1, (short) (seed1 ^ 0x7f | seed1 & 0x7f), table[32]), 16);
      byte seed2 = table[133];
      trustedHash5 = new BigInteger(decode(seed2, (short) (seed2 | 0xc1), (byte) 63), 16);
      byte seed3 = table[133];
      short offset3 = (short) (seed3 ^ 0x41 | seed3 & 0x41);
      trustedHash1 = new BigInteger(decode(seed3, offset3, (byte) (offset3 - 2 - 1)), 16);
      byte seed4 = table[133];
      trustedHash4 = new BigInteger(decode(seed4, (short) (seed4 ^ 0xea | seed4 & 0xea), table[188]), 16);
      byte seed5 = table[133];
      trustedHash3 = new BigInteger(decode(seed5, (short) (seed5 ^ 0x9e | seed5 & 0x9e), table[16]), 16);
      short offset6 = (short) table[196];
      new BigInteger(decode(table[133], offset6, (byte) (offset6 ^ 0x24 | offset6 & 0x24)), 16);
      primaryHash = null;
      lock1 = new FileUtils.FileLock();
      fullIdentifier = null;
      lock3 = new FileUtils.FileLock();
      knownHashes = null;
      lock2 = new FileUtils.FileLock();
      // An even sum throws here, which fails class initialization. Later uses of the class then
      // throw NoClassDefFoundError.
      int current = lastSlot;
      int sum = ((current | 0x4b) << 1) - (current ^ 0x4b);
      slot = sum % 128;
      if (sum % 2 == 0) {
         throw null;
      }
   }

   // Decodes a string from the seed table.
   private static String decode(short lengthSeed, short offset, byte valueSeed) {
      // Output length is 32 - lengthSeed, and the first byte is written before the end check, so
      // lengthSeed must be below 32. Each later byte is the previous one plus table[index] minus
      // 7, read from offset + 4 onward. For example, valueSeed 10 gives a first byte of 102, and a
      // step of 9 then gives 104.
      int index = offset + 4;
      int value = 112 - valueSeed;
      byte[] table = encodedSeeds;
      int length = 32 - lengthSeed;
      byte[] result = new byte[length];
      int last = length - 1;
      int position = 0;
      if (table == null) {
         int next = lastSlot + 81;
         slot = next % 128;
         if (next % 2 == 0) {
            throw null;
         }
         value = index++ + value - 7;
      }

      while (true) {
         result[position] = (byte) value;
         int following = position + 1;
         if (position == last) {
            // The hibyte constructor maps each byte b to the char (b & 0xff), so no charset is
            // involved.
            String decoded = new String(result, 0);
            // Every completed decode moves lastSlot, so reordering decode calls changes when later
            // traps fire.
            int next = slot + 23;
            lastSlot = next % 128;
            return decoded;
         }

         byte step = table[index];
         index++;
         value = value + step - 7;
         position = following;
      }
   }

   private static void loadTable() {
      encodedSeeds = new byte[]{6, -72, 33, 74, 10, -2, 28, -14, -44, 76, -7, 5, 25, 4, -2, 18, 12, -68, 38, 31, 21, 7, -11, 13,
            5, -26, 44, 5, 5, 21, 8, 11, 56, 6, 6, -41, 8, 54, -40, 53, 5, -38, 3, 12, 54, 4, -38, 56, -40, 50, 7,
            -33, 6, -1, 12, 54, 4, 12, -45, 59, 3, 11, 59, 17, -2, 15, 4, 12, -2, 9, 52, 10, -39, 9, 5, 54, 5, -36,
            2, 56, -36, -2, 11, 6, 8, 10, 51, -39, 51, -33, -1, 12, 50, 9, 6, 10, -45, 13, 7, 9, 72, 9, 4, -5, 75,
            13, 1, 8, -8, 15, -55, 58, 26, -5, 10, -1, -47, 73, 9, 4, 8, 12, 5, 5, 21, 8, 72, 9, 4, -5, -45, 5, 8,
            0, 8, 57, 6, -34, 3, 10, 50, -38, 10, 50, -39, 5, 54, 8, -40, 11, 1, 6, 7, 57, 9, 6, 4, 6, 9, 9, 6, 8,
            -38, 6, 4, 12, 5, 53, 7, 9, -45, 56, -35, 4, 50, -33, 47, -33, 0, 59, 4, -40, 53, 8, -36, 53, -39, 1,
            14, -1, 13, 3, 55, 10, -76, 20, 27, 15, 1, 12, 4, 51, 7, 12, 3, 7, -39, 8, 4, 59, -44, 13, 48, -38, 2,
            14, 9, 3, 3, 9, 58, -41, 7, 9, 49, 7, 10, 4, 5, 22, -36, 44, 12, 8, -12, 20, -4, 9, -35, 50, -36, 1, 10,
            7, 56, 6, 4, 8, -38, 52, -40, 9, 50, -39, 57, -42, 6, 54, -40, 10, 10, 0, 7, 10, 54, 8, 6, -42, 57, -2,
            -8};
      decodeBase = 132;
   }

   public static String getCachedKey(FileUtils.FileLock lock) {
      int next = lastSlot + 121;
      int current = next % 128;
      slot = current;
      // A null result is not cached, so the file is read again on the next call.
      if (primaryHash == null) {
         int sum = ((current | 0x3f) << 1) - (current ^ 0x3f);
         lastSlot = sum % 128;
         byte[] table = encodedSeeds;
         primaryHash = FileUtils.loadFile(decode(table[196], (short) (decodeBase | 0x39), table[133]), false, lock1);
         int after = lastSlot;
         slot = ((after ^ 0x3d) + ((after & 0x3d) << 1)) % 128;
      }

      // Only a non-null lock triggers release(lock1). The cached value is returned either way.
      if (lock != null) {
         int after = lastSlot;
         slot = ((after ^ 0x77) + ((after & 0x77) << 1)) % 128;
         lock.release(lock1);
      }

      return primaryHash;
   }

   public static String getFileNames(FileUtils.FileLock lock) {
      int next = lastSlot + 75;
      slot = next % 128;
      if (next % 2 == 0) {
         throw null;
      }

      if (fullIdentifier == null) {
         String[] names = new File(decode(encodedSeeds[196], (short) 96, (byte) 65)).list();
         int count = names.length;
         int current = lastSlot;
         slot = ((current & 0x1b) + (current | 0x1b)) % 128;
         int index = 0;
         while (index < count) {
            String name = names[index];
            StringBuilder builder = new StringBuilder();
            byte[] table = encodedSeeds;
            byte prefixSeed = table[112];
            StringBuilder pathBuilder = builder.append(decode(prefixSeed, (short) (prefixSeed ^ 0x60 | prefixSeed & 0x60), (byte) 65))
                  .append(name);
            byte suffixSeed = table[12];
            String path = pathBuilder.append(decode((byte) (~suffixSeed + ((suffixSeed & ~0) << 1)), (short) table[111], (byte) 65))
                  .toString();
            byte keySeed = table[19];
            short keyOffset = (short) table[133];
            String content = FileUtils.loadFileMatching(path, decode(keySeed, keyOffset, (byte) (keyOffset ^ 0x70 | keyOffset & 0x70)), lock3);
            StringBuilder resultBuilder = new StringBuilder().append(fullIdentifier);
            String entry;
            // TextUtils.isEmpty is true for both null and "", so a file without a match
            // contributes nothing.
            if (!TextUtils.isEmpty(content)) {
               entry = StringBuilders.create(content).append(decode(table[19], (short) table[111], (byte) 102)).toString();
            } else {
               int skipped = slot + 108 - 1;
               lastSlot = skipped % 128;
               entry = "";
            }
            fullIdentifier = resultBuilder.append(entry).toString();
            // Adds 37, then adds ~0x23 (that is, -36), so the net effect is index + 1.
            int stepped = (index ^ 0x25) + ((index & 0x25) << 1);
            index = (stepped ^ 0xffffffdc) + ((stepped & ~0x23) << 1);
            int after = lastSlot;
            slot = ((after ^ 0x5d) + ((after & 0x5d) << 1)) % 128;
         }
      }

      if (lock != null) {
         int current = slot;
         int sum = (current & 0x2b) + (current | 0x2b);
         lastSlot = sum % 128;
         // release(lock3) runs on both branches, so the lock is released before the trap throws.
         if (sum % 2 != 0) {
            lock.release(lock3);
            throw null;
         }
         lock.release(lock3);
         int after = lastSlot;
         slot = (((after | 0x65) << 1) - (after ^ 0x65)) % 128;
      }

      return fullIdentifier;
   }

   // Hashes each line of the file and keeps only the trusted hashes.
   public static Set<BigInteger> loadKnownHashes(FileUtils.FileLock lock) {
      if (knownHashes == null) {
         // The set is assigned before reading, so a failed read is not retried on later calls.
         knownHashes = new HashSet<>();
         try {
            File file = FileUtils.locateFile(decode(encodedSeeds[188], (short) 100, (byte) 65), lock2);
            BufferedReader reader = null;
            try {
               reader = new BufferedReader(new FileReader(file));
               int current = lastSlot;
               slot = (((current | 7) << 1) - (current ^ 7)) % 128;
               String line;
               while ((line = reader.readLine()) != null) {
                  // Signum 1 keeps every hash non-negative. An empty digest becomes zero.
                  knownHashes.add(new BigInteger(1, hashDigest(line)));
                  slot = (lastSlot + 85) % 128;
               }
            } catch (Throwable e) {
               // Closes the reader on any failure before rethrowing. If the FileReader failed to
               // open, reader is still null and nothing is closed.
               if (reader != null) {
                  try {
                     reader.close();
                     slot = (lastSlot + 100 - 1) % 128;
                  } catch (IOException ignored) {
                  }
               }
               throw e;
            }

            try {
               reader.close();
               int current = lastSlot;
               slot = ((current ^ 0x21) + ((current & 0x21) << 1)) % 128;
            } catch (IOException ignored) {
            }

            // Keeps only the intersection with the five trusted values, so after a full read the
            // set holds at most five entries.
            knownHashes.retainAll(Arrays.asList(new BigInteger[]{trustedHash2, trustedHash5, trustedHash1, trustedHash4, trustedHash3}));
            slot = (lastSlot + 119) % 128;
         } catch (Exception e) {
            // a missing or unreadable file leaves the set as read so far
         }
      }

      if (lock != null) {
         lastSlot = (slot + 72 - 1) % 128;
         lock.release(lock2);
         int current = slot;
         lastSlot = ((current ^ 0xb) + ((current & 0xb) << 1)) % 128;
      }

      Set<BigInteger> result = knownHashes;
      int current = slot;
      lastSlot = ((current ^ 0x45) + ((current & 0x45) << 1)) % 128;
      return result;
   }

   private static byte[] hashDigest(String text) {
      try {
         int current = lastSlot;
         slot = ((current & 0x47) + (current | 0x47)) % 128;
         byte[] table = encodedSeeds;
         String algorithm = decode((byte) (table[6] + 1), (short) 265, (byte) -table[172]);
         int after = slot;
         lastSlot = (after + 101) % 128;
         lastSlot = (((after | 0x47) << 1) - (after ^ 0x47)) % 128;
         Object digest;
         try {
            digest = Class.forName(decode(table[11], (short) table[106], table[0]))
                  .getMethod(decode(table[20], (short) 224, table[69]), String.class).invoke(null, algorithm);
         } catch (Throwable e) {
            try {
               // Reflection wraps failures in InvocationTargetException. Unwrapping the cause lets
               // NoSuchAlgorithmException reach the catch below, which returns an empty digest.
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            } catch (NoSuchAlgorithmException unavailable) {
               return new byte[0];
            }
         }

         try {
            // getBytes() uses the platform default charset, so lines with non-ASCII characters
            // hash differently under different defaults.
            byte[] bytes = text.getBytes();
            try {
               Class.forName("java.security.MessageDigest").getMethod("update", byte[].class).invoke(digest, bytes);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
         } catch (NoSuchAlgorithmException unavailable) {
            return new byte[0];
         }

         int before = slot;
         lastSlot = (before + 16 - 1) % 128;
         lastSlot = (before + 40 - 1) % 128;
         try {
            return (byte[]) Class.forName(decode(table[11], (short) table[106], table[0]))
                  .getMethod(decode(table[112], (short) 117, table[16]), (Class<?>[]) null).invoke(digest, (Object[]) null);
         } catch (Throwable e) {
            try {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            } catch (NoSuchAlgorithmException unavailable) {
            }
         }
         return new byte[0];
      } catch (Throwable thrown) {
         // Any other failure, checked or not, propagates unchanged.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so checked exceptions escape without being
      // declared. The RuntimeException return type lets callers write throw rethrow(x).
      throw (T) thrown;
   }
}
