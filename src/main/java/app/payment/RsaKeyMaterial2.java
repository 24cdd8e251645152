/*
 * Holds RSA key parts as modulus, exponent and signature byte arrays plus an integer flags field
 * and a bit length, layered on RsaKeyMaterial. The first and third constructors check and copy the
 * arrays, then install or generate a key pair, call splitKey and build a trailer from a
 * CardRecordEncoder given the finished object. equals and hashCode cover the same five fields, and
 * encode writes them together with inherited fields into one byte array. Most methods also step
 * two static counters, seed and lastResult, whose parity chooses between branches.
 */
package app.payment;

import app.payment.CryptoTypes.CipherMode;
import app.util.ArrayCopier;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyPair;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

public class RsaKeyMaterial2 extends RsaKeyMaterial {
   /**
    * Shared by all instances; most methods add a constant to one counter and store the result
    * modulo 128 in a counter, and some branch on its parity.
    */
   private static int seed    = 1;
   private static int lastResult;
   private static final int  prefixLen       = 10;
   private static final int  suffixLen       = 2;
   private static final byte pubKeyCode      = 4;
   public static final int  defaultBits    = 128;
   /**
    * First argument that setPublicKey and the key-splitting constructors pass to splitKey.
    */
   public static final int  defaultCode    = 42;

   private byte[] modulus;
   private byte[] exponent;
   private byte[] signature;
   private int    flags;
   /**
    * Stays 128 unless the generating constructor receives a positive value; 0 or -5 keep 128.
    */
   private int    bitLen = 128;

   /**
    * Arrays are checked and copied before the key pair is installed and loaded, and splitKey and
    * the trailer come last, so CardRecordEncoder receives an object whose key fields are already
    * set.
    */
   public RsaKeyMaterial2(byte[] modulus, byte[] prefix, byte[] suffix, CipherMode mode, CryptoParams params, byte[] exponent, byte[] signature, KeyPair pair, int flags) {
      super(prefix, suffix, mode, params);
      initFields(modulus, exponent, signature, flags);
      this.setKeyPair(pair);
      loadFromKeyPair();

      this.splitKey(defaultCode, this.flags);
      this.trailer = new CardRecordEncoder(this).getFirstPart();
   }

   /**
    * Only checks and copies the arrays; no key pair is set and neither splitKey nor the trailer
    * step runs.
    */
   public RsaKeyMaterial2(byte[] modulus, byte[] prefix, byte[] suffix, CipherMode mode, CryptoParams params, byte[] exponent, byte[] signature, int flags) {
      super(prefix, suffix, mode, params);
      initFields(modulus, exponent, signature, flags);
   }

   public RsaKeyMaterial2(byte[] modulus, byte[] prefix, byte[] suffix, CipherMode mode, CryptoParams params, byte[] exponent, byte[] signature, int bitLen, int flags) {
      super(prefix, suffix, mode, params);
      initFields(modulus, exponent, signature, flags);
      // A non-positive bitLen keeps the default, and the kept value sizes the generated key pair.
      if (bitLen > 0) this.bitLen = bitLen;

      this.generateKeyPair(this.bitLen);
      this.splitKey(defaultCode, this.flags);
      this.trailer = new CardRecordEncoder(this).getFirstPart();
   }

   @Override
   public  boolean equals(Object obj) {
      try {
         int state = seed;
         int next = state + 21;
         lastResult = next % 128;
         if (next % 2 == 0) {
            if (obj == null) {
               return false;
            }
            state += 87;
            lastResult = state % 128;
            int odd = state % 2 != 0 ? 1 : 0;
            Object ownClass;
            try {
               // Both branches call the same no-argument Object method, looked up by name, on
               // this; its result is later compared by reference with the same call on obj.
               ownClass = odd != 0
                     ? Object.class
                     .getMethod(decryptString(false, new int[]{}, "").intern(),
                     null).invoke(this, null)
                     : Object.class
                     .getMethod(decryptString(false, new int[]{}, "").intern(),
                     null).invoke(this, null);
            } catch (Throwable t) {
               // Reflection wraps exceptions thrown by the invoked method, so the cause is
               // rethrown to surface the original exception instead of the wrapper.
               Throwable cause = t.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw t;
            }
            int sameClass;
            try {
               sameClass = ownClass != Object.class
                     .getMethod(decryptString(false, new int[]{}, "").intern(),
                     null).invoke(obj, null) ? 0 : 1;
            } catch (Throwable t) {
               Throwable cause = t.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw t;
            }
            if (sameClass != 1) {
               int after = seed + 91;
               lastResult = after % 128;
               int parity = after % 2;
               return false;
            }
            // Fields are compared in turn: bitLen, then array contents with Arrays.equals, so
            // distinct arrays with equal bytes match and two nulls match, and finally flags.
            RsaKeyMaterial2 other = (RsaKeyMaterial2) obj;
            if (bitLen != other.bitLen) {
               int after = seed + 61;
               lastResult = after % 128;
               int parity = after % 2;
               return false;
            }
            if (!Arrays.equals(modulus, other.modulus)) {
               int after = lastResult + 5;
               seed = after % 128;
               int parity = after % 2;
               return false;
            }
            if (!Arrays.equals(exponent, other.exponent)) {
               int after = seed + 35;
               lastResult = after % 128;
               int parity = after % 2;
               return false;
            }
            if (!Arrays.equals(signature, other.signature)) {
               int after = seed + 49;
               lastResult = after % 128;
               if (after % 2 == 0) {
                  return false;
               }
               try {
                  throw null;
               } catch (Throwable t) {
                  throw t;
               }
            }
            return flags == other.flags;
         }
         try {
            throw null;
         } catch (Throwable t) {
            throw t;
         }
      } catch (Throwable undeclared) {
         // Any Throwable, checked ones included, leaves through rethrow unchanged, so equals needs
         // no throws clause.
         throw rethrow(undeclared);
      }
   }

   @Override
   public  int hashCode() {
      int next = seed + 111;
      lastResult = next % 128;
      int parity = next % 2;
      // Uses the same fields as equals, multiplied by 83 at each step with int overflow; e.g.
      // bitLen 128 gives (415+128)*83 = 45069, and with three null arrays, each hashing to 0, the
      // final value wraps to 64527 + flags.
      int hc = (415 + bitLen) * 83;
      int hc1 = (Arrays.hashCode(modulus) + hc) * 83;
      int hc2 = (Arrays.hashCode(exponent) + hc1) * 83;
      int result = (Arrays.hashCode(signature) + hc2) * 83 + flags;
      int after = seed + 73;
      lastResult = after % 128;
      if ((after % 2 != 0 ? 1 : 0) == 0) {
         return result;
      }
      try {
         throw null;
      } catch (Throwable t) {
         throw t;
      }
   }

   @Override
   public byte[] getIdentifier() {
      int next = seed + 15;
      lastResult = next % 128;
      // Both branches are the same call: encode with type byte 4 and the modulus.
      byte[] encoded = (next % 2 != 0 ? 84 : 0) != 0 ? encode((byte) 4, modulus) : encode((byte) 4, modulus);
      int after = lastResult + 31;
      seed = after % 128;
      int parity = after % 2;
      return encoded;
   }

   @Override
   public byte getKeyType() {
      int next = lastResult + 101;
      seed = next % 128;
      // Returns 3 when lastResult + 101 is even and 4 when it is odd: lastResult 0 gives 101 and
      // 4, lastResult 1 gives 102 and 3.
      return (next % 2 == 0 ? 0 : 1) != 1 ? (byte) 3 : (byte) 4;
   }

   public byte[] encode() throws IOException {
      // Layout: code byte 4, modulus, version, salt, single bytes kind, mode, offset and
      // exponentLength, then prefix, tail, publicExponent and exponent; a null array among them
      // makes its write fail.
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      bos.write(new byte[] { pubKeyCode });
      bos.write(modulus);
      bos.write(version);
      bos.write(salt);
      bos.write(new byte[] { kind });
      bos.write(new byte[] { mode });
      bos.write(new byte[] { offset });
      bos.write(new byte[] { exponentLength });
      bos.write(prefix);
      bos.write(tail);
      bos.write(publicExponent);
      bos.write(exponent);
      byte[] encoded = bos.toByteArray();
      int next = seed + 59;
      lastResult = next % 128;
      int parity = next % 2;
      return encoded;
   }

   private static char[] CHAR_TABLE = new char[]{};

   /**
    * copyArrays throws before any field is written, so rejected input leaves the arrays unset;
    * ArrayUtils.clone then copies each array so later changes to the caller's arrays do not reach
    * this object.
    */
   private void initFields(byte[] modulus, byte[] exponent, byte[] signature, int flags) {
      int next = seed + 45;
      lastResult = next % 128;
      int parity = next % 2;
      copyArrays(modulus, exponent, signature);
      this.modulus = ArrayUtils.clone(modulus);
      this.exponent = ArrayUtils.clone(exponent);
      this.signature = ArrayUtils.clone(signature);

      this.flags = flags;
      int after = seed + 59;
      lastResult = after % 128;
      if ((after % 2 != 0 ? 43 : 2) != 2) {
         try {
            int trap = 81 / 0;
            return;
         } catch (Throwable t) {
            throw t;
         }
      }
   }

   // Checks the key parts and throws when one is missing or has the wrong length.
   private void copyArrays(byte[] modulus, byte[] exponent, byte[] signature) {
      try {
         // Accepts only a non-null modulus of length 10 when seed + 7 is even, or 63 when odd, a
         // non-null exponent and a non-null 2-byte signature; with seed 1 the sum is 8, so a
         // 10-byte modulus is needed. Any other input ends in a CryptoException that wraps an
         // IllegalArgumentException.
         if ((modulus != null ? 81 : 69) == 81) {
            int state = seed;
            int next = state + 7;
            lastResult = next % 128;
            if ((next % 2 != 0 ? 1 : 0) != 1 ? modulus.length == 10 : modulus.length == 63) {
               if (exponent == null) {
                  throw new CryptoException(new IllegalArgumentException(decryptString(false, new int[]{},
                        "")
                        .intern()));
               }
               if ((signature != null ? 51 : 44) != 44) {
                  state += 41;
                  lastResult = state % 128;
                  int parity = state % 2;
                  if (signature.length == 2) return;
               }
               throw new CryptoException(new IllegalArgumentException(decryptString(false, new int[]{},
                     "")
                     .intern()));
            }
         }
         throw new CryptoException(new IllegalArgumentException(decryptString(true, new int[]{},
               "")
               .intern()));
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   @Override
   public byte[] getModulus() {
      int next = seed + 123;
      int mod = lastResult = next % 128;
      int parity = next % 2;
      // Returns the stored array itself, so a caller writing into it changes this object.
      byte[] value = modulus;
      int after = mod + 43;
      seed = after % 128;
      int afterParity = after % 2;
      return value;
   }

   public void setModulus2(byte[] modulus) {
      int state = lastResult;
      int next = state + 97;
      seed = next % 128;
      int parity = next % 2;
      // Stores the caller's array without copying or length checks and leaves the inherited
      // modulus as it was.
      this.modulus = modulus;
      int after = state + 63;
      seed = after % 128;
      int afterParity = after % 2;
   }

   public int getFlags() {
      int next = seed + 87;
      int mod = lastResult = next % 128;
      int parity = next % 2;
      int value = flags;
      int after = mod + 1;
      seed = after % 128;
      int afterParity = after % 2;
      return value;
   }

   public void setFlags(int flags) {
      int next = seed + 71;
      lastResult = next % 128;
      int odd = next % 2 != 0 ? 1 : 0;
      // Only stores the value; it reaches splitKey and the trailer when setPublicKey next runs.
      this.flags = flags;
      if (odd == 0) {
         return;
      }
      try {
         throw null;
      } catch (Throwable t) {
         throw t;
      }
   }

   @Override
   public void setPublicKey(RSAPublicKey publicKey) {
      // The key is split again and the trailer rebuilt after the parent stores the new public key,
      // so both follow that key and the current flags.
      super.setPublicKey(publicKey);
      splitKey(defaultCode, this.flags);
      this.trailer = new CardRecordEncoder(this).getFirstPart();
      int next = seed + 49;
      lastResult = next % 128;
      int parity = next % 2;
   }

   // Decodes an obfuscated string from CHAR_TABLE.
   private static String decryptString(boolean reverse, int[] spec, String mask)
         throws UnsupportedEncodingException {
      // spec holds start, length, shift and rotation in that order, and length characters are
      // copied from CHAR_TABLE starting at start.
      Object source = mask;
      if ((mask != null ? 62 : 66) == 62) {
         source = mask.getBytes("");
         int next = lastResult + 121;
         seed = next % 128;
         int parity = next % 2;
      }
      byte[] maskBytes = (byte[]) source;
      int index = 0;
      int start = spec[0];
      int length = spec[1];
      int shift = spec[2];
      int rotation = spec[3];
      char[] table = CHAR_TABLE;
      char[] chars = new char[length];
      System.arraycopy(table, start, chars, 0, length);
      char[] decoded;
      // With mask bytes, each character becomes twice the table character, plus 1 where the mask
      // byte is 1, minus the previous result; e.g. chars 3 and 5 with mask 1 and 0 give 7, then 10
      // - 7 = 3.
      if ((maskBytes != null ? 54 : 29) != 29) {
         decoded = new char[length];
         char previous = '\0';
         for (int j = 0; j < length; j++) {
            if ((maskBytes[j] == 1 ? 0 : 1) != 1) {
               decoded[j] = (char) ((chars[j] << 1) + 1 - previous);
            } else {
               decoded[j] = (char) ((chars[j] << 1) - previous);
            }
            previous = decoded[j];
         }
         int next = lastResult + 29;
         seed = next % 128;
         int parity = next % 2;
      } else {
         decoded = chars;
      }

      if (rotation > 0) {
         char[] rotated = new char[length];
         ArrayCopier.copyBlocks(decoded, 0, rotated, 0, length, length, rotation, rotated, 0, decoded, rotation, rotated, rotation, decoded, 0);
      }

      // On the branch taken when lastResult + 9 is odd, the characters are mirrored, so position j
      // takes the character at length - j - 1.
      if (reverse) {
         char[] reversed = new char[length];
         int j = 0;
         while (j < length) {
            int next = lastResult + 9;
            seed = next % 128;
            if (next % 2 == 0) {
               reversed[j] = decoded[length % j + 0];
               j += 25;
               continue;
            }
            reversed[j] = decoded[length - j - 1];
            j++;
         }

         decoded = reversed;
      }

      // Each character is lowered by spec[2], e.g. 'd' with shift 3 becomes 'a'.
      if (shift > 0) {
         for (; index < length; index++) {
            decoded[index] -= spec[2];
         }
      }

      return new String(decoded);
   }

   public byte[] getModulusBytes() {
      int next = seed + 89;
      int mod = next % 128;
      lastResult = mod;
      int even = next % 2 != 0 ? 0 : 1;
      // Hands back the same stored array as getModulus, without a copy.
      byte[] value = modulus;
      if (even != 1) {
         try {
            int trap = 14 / 0;
         } catch (Throwable t) {
            throw t;
         }
      }
      mod += 69;
      seed = mod % 128;
      int parity = mod % 2;
      return value;
   }

   public byte[] getExponent() {
      int state = lastResult;
      int next = state + 89;
      seed = next % 128;
      int parity = next % 2;
      // The stored array itself is returned, not a copy.
      byte[] value = exponent;
      int after = state + 57;
      seed = after % 128;
      if ((after % 2 == 0 ? 17 : 42) == 42) {
         return value;
      }
      try {
         throw null;
      } catch (Throwable t) {
         throw t;
      }
   }

   public byte[] getSignature() {
      int next = lastResult + 25;
      int mod = seed = next % 128;
      int parity = next % 2;
      byte[] value = signature;
      int after = mod + 57;
      lastResult = after % 128;
      int afterParity = after % 2;
      return value;
   }

   public void setExponent(byte[] exponent) {
      int state = seed;
      int next = state + 125;
      lastResult = next % 128;
      int parity = next % 2;
      // Stores the caller's array directly, without the checks copyArrays applies in the
      // constructors.
      this.exponent = exponent;
      int after = state + 121;
      lastResult = after % 128;
      if ((after % 2 != 0 ? 0 : 1) == 1) {
         return;
      }
      try {
         throw null;
      } catch (Throwable t) {
         throw t;
      }
   }

   public void setSignature(byte[] signature) {
      int next = seed + 87;
      int mod = lastResult = next % 128;
      int parity = next % 2;
      this.signature = signature;
      int after = mod + 49;
      seed = after % 128;
      int afterParity = after % 2;
   }

   @Override
   public byte[] getKeyData() {
      int next = seed + 39;
      lastResult = next % 128;
      int marker = next % 2 != 0 ? 23 : 63;
      // Returns the inherited prefix array.
      byte[] value = prefix;
      if (marker != 63) {
         try {
            int trap = 87 / 0;
         } catch (Throwable t) {
            throw t;
         }
      }
      return value;
   }

   public int getBitLength() {
      int state = lastResult;
      int next = state + 65;
      seed = next % 128;
      if ((next % 2 == 0 ? 0 : 1) == 1) {
         // Yields bitLen, 128 unless the generating constructor set a positive value.
         int value = bitLen;
         int after = state + 79;
         seed = after % 128;
         if ((after % 2 == 0 ? 0 : 1) != 1) {
            try {
               int trap = 79 / 0;
               return value;
            } catch (Throwable t) {
               throw t;
            }
         }
         return value;
      }
      try {
         throw null;
      } catch (Throwable t) {
         throw t;
      }
   }

   /**
    * Sets both the inherited modulus and this class's modulus to the same caller array; nothing is
    * checked or copied, flags stays 0, bitLen 128, exponent and signature stay null, and no split
    * or trailer is computed.
    */
   public RsaKeyMaterial2(byte[] modulus, byte[] publicExponent, byte[] tail, byte[] primeP, byte[] primeQ,
                          byte[] primeExponentP, byte[] primeExponentQ, byte[] crtCoefficient) {
      super.modulus        = modulus;
      this.modulus         = modulus;
      this.publicExponent  = publicExponent;
      this.primeP          = primeP;
      this.primeQ          = primeQ;
      this.primeExponentP  = primeExponentP;
      this.primeExponentQ  = primeExponentQ;
      this.crtCoefficient  = crtCoefficient;
      this.tail = tail;
   }

   /**
    * The unchecked cast to T lets any Throwable be thrown without a throws clause; the
    * RuntimeException return type lets callers write throw rethrow(...), though the method never
    * returns.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
