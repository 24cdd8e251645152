package app.payment;

import app.util.HeaderUtil;
import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

import a.CredentialFactory;
import a.SignedCredential;
import app.util.Telemetry;
import org.apache.commons.lang3.ArrayUtils;

public abstract class RsaKeyMaterial implements CryptoTypes {
   private static final int PART_COUNT = 3;
   protected static final byte headerTag = 106;
   private static final int BYTE_BITS = 8;
   // Counters that drive the opaque branch predicates.
   private static int opIndex = 1;
   private static int opIndexAlt;
   protected static final byte trailerTag = -68;
   private static final int PREFIX_LEN = 2;
   // Encoded string table read by decodeString.
   private static char[] stringTable;
   private static long stringKey;
   protected byte[] tail;
   protected byte[] prefix;
   protected byte[] primeP;
   protected byte[] primeQ;
   public byte[] trailer;
   protected byte[] primeExponentP;
   protected byte[] primeExponentQ;
   protected byte[] crtCoefficient;
   protected KeyPair keyPair;
   protected byte kind;
   protected byte mode;
   protected byte offset;
   protected byte exponentLength;
   protected byte[] version;
   protected byte[] salt;
   protected byte[] publicExponent;
   protected byte[] privateExponent;
   protected byte[] modulus;

   static {
      char[] table = new char[573];
      HeaderUtil.decodeInto("",
            "ISO-8859-1", table, 0, 573);
      stringTable = table;
      stringKey = -612708765979545488L;
   }

   public RsaKeyMaterial() {
      this.keyPair = null;
      this.kind = 1;
      this.mode = 1;
      this.offset = 0;
      this.exponentLength = 0;
   }

   @Override
   public boolean equals(Object object) {
      if (object == this) {
         return true;
      }
      if (object instanceof RsaKeyMaterial) {
         RsaKeyMaterial other = (RsaKeyMaterial) object;
         if (other.canEqual(this)) {
            KeyPair pair = this.getKeyPair();
            KeyPair otherPair = other.getKeyPair();
            if (pair != null) {
               if (!pair.equals(otherPair)) {
                  return false;
               }
            } else if (otherPair != null) {
               int step = opIndex + 71;
               opIndexAlt = step % 128;
               return false;
            }
            if (!Arrays.equals(this.getPrefix(), other.getPrefix())) {
               return false;
            }
            if (!Arrays.equals(this.getSalt(), other.getSalt())) {
               int step = opIndex + 121;
               opIndexAlt = step % 128;
               return step % 2 != 0;
            }
            if (this.getKind() != other.getKind()) {
               return false;
            }
            if (this.getMode() != other.getMode()) {
               return false;
            }
            if (this.getOffset() != other.getOffset()) {
               int step = opIndex + 55;
               opIndexAlt = step % 128;
               return false;
            }
            if (this.getExponentLength() != other.getExponentLength()) {
               return false;
            }
            if (!Arrays.equals(this.getTrailer(),
                  other.getTrailer())) {
               int step = opIndexAlt + 35;
               opIndex = step % 128;
               return false;
            }
            if (!Arrays.equals(this.getModulus(),
                  other.getModulus())) {
               return false;
            }
            if (!Arrays.equals(this.getTail(), other.getTail())) {
               return false;
            }
            if (!Arrays.equals(this.getPublicExponentValue(),
                  other.getPublicExponentValue())) {
               return false;
            }
            if (!Arrays.equals(this.getKeyData(),
                  other.getKeyData())) {
               return false;
            }
            if (!Arrays.equals(this.getPrivateExponent2(),
                  other.getPrivateExponent2())) {
               return false;
            }
            if (!Arrays.equals(this.getPrimeP(),
                  other.getPrimeP())) {
               return false;
            }
            if (!Arrays.equals(this.getPrimeQ(),
                  other.getPrimeQ())) {
               return false;
            }
            if (!Arrays.equals(this.getPrimeExponentP(),
                  other.getPrimeExponentP())) {
               return false;
            }
            if (!Arrays.equals(this.getPrimeExponentQ(),
                  other.getPrimeExponentQ())) {
               return false;
            }
            return Arrays.equals(this.getCrtCoefficient(),
                  other.getCrtCoefficient());
         }
         int step = opIndexAlt + 5;
         opIndex = step % 128;
         return false;
      }
      int step = opIndexAlt + 49;
      opIndex = step % 128;
      return step % 2 == 0;
   }

   @Override
   public int hashCode() {
      int step = opIndex + 83;
      opIndexAlt = step % 128;
      KeyPair pair = this.getKeyPair();
      int pairHash;
      if (pair != null) {
         pairHash = pair.hashCode();
         int next = opIndexAlt + 111;
         opIndex = next % 128;
      } else {
         pairHash = 43;
      }

      int seed = pairHash + 59;
      int result = seed * 59 + Arrays.hashCode(this.getPrefix());
      result = result * 59 + Arrays.hashCode(this.getSalt());
      result = result * 59 + this.getKind();
      result = result * 59 + this.getMode();
      result = result * 59 + this.getOffset();
      result = result * 59 + this.getExponentLength();
      result = result * 59 + Arrays.hashCode(this.getTrailer());
      result = result * 59 + Arrays.hashCode(this.getModulus());
      result = result * 59 + Arrays.hashCode(this.getTail());
      result = result * 59 + Arrays.hashCode(this.getPublicExponentValue());
      result = result * 59 + Arrays.hashCode(this.getKeyData());
      result = result * 59 + Arrays.hashCode(this.getPrivateExponent2());
      result = result * 59 + Arrays.hashCode(this.getPrimeP());
      result = result * 59 + Arrays.hashCode(this.getPrimeQ());
      result = result * 59 + Arrays.hashCode(this.getPrimeExponentP());
      result = result * 59 + Arrays.hashCode(this.getPrimeExponentQ());
      return result * 59 + Arrays.hashCode(this.getCrtCoefficient());
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder()
            .append(decodeString(34, 201, '\u928b').intern())
            .append(this.getKeyPair())
            .append(decodeString(28, 235, '\u39e8').intern())
            .append(Arrays.toString(this.getPrefix()))
            .append(decodeString(26, 263, '\u3ad2').intern())
            .append(Arrays.toString(this.getSalt()))
            .append(decodeString(20, 289, '\u80a0').intern())
            .append(this.getKind())
            .append(decodeString(25, 309, '\u0000').intern())
            .append(this.getMode())
            .append(decodeString(25, 334, '\u0000').intern())
            .append(this.getOffset())
            .append(decodeString(26, 359, '\u1f5f').intern())
            .append(this.getExponentLength())
            .append(decodeString(13, 385, '\u4bd4').intern())
            .append(Arrays.toString(this.getTrailer()))
            .append(decodeString(13, 398, '\ua900').intern())
            .append(Arrays.toString(this.getModulus()))
            .append(decodeString(22, 411, '\u0000').intern())
            .append(Arrays.toString(this.getTail()))
            .append(decodeString(20, 433, '\u0000').intern())
            .append(Arrays.toString(this.getPublicExponentValue()))
            .append(decodeString(26, 453, '\u0000').intern())
            .append(Arrays.toString(this.getKeyData()))
            .append(decodeString(21, 479, '\u0000').intern())
            .append(Arrays.toString(this.getPrivateExponent2()))
            .append(decodeString(14, 500, '\u0000').intern())
            .append(Arrays.toString(this.getPrimeP()))
            .append(decodeString(14, 514, '\u5e78').intern())
            .append(Arrays.toString(this.getPrimeQ()))
            .append(decodeString(15, 528, '\u0000').intern())
            .append(Arrays.toString(this.getPrimeExponentP()))
            .append(decodeString(15, 543, '\u79ff').intern())
            .append(Arrays.toString(this.getPrimeExponentQ()))
            .append(decodeString(14, 558, '\u0000').intern())
            .append(Arrays.toString(this.getCrtCoefficient()));
      String text = Telemetry
            .join(decodeString(1, 572, '\u4326'), builder);
      int step = opIndex + 43;
      opIndexAlt = step % 128;
      if (step % 2 == 0) {
         return text;
      }
      int trap = 43 / 0;
      return text;
   }

   public byte[] getPrivateExponent2() {
      int step = opIndex + 61;
      int next = opIndexAlt = step % 128;
      byte[] value = this.privateExponent;
      next += 63;
      opIndex = next % 128;
      if (next % 2 != 0) {
         return value;
      }
      throw new NullPointerException();
   }

   public void setPublicExponent(byte[] value) {
      int step = opIndexAlt + 15;
      opIndex = step % 128;
      this.publicExponent = value;
      if (step % 2 == 0) {
         int trap = 43 / 0;
      }
   }

   public void setPrefix(byte[] value) {
      int step = opIndex + 59;
      opIndexAlt = step % 128;
      this.prefix = value;
      if (step % 2 == 0) {
         return;
      }
      throw new NullPointerException();
   }

   public void setPrivateExponent(byte[] value) {
      int step = opIndex + 29;
      opIndexAlt = step % 128;
      this.privateExponent = value;
      if (step % 2 == 0) {
         return;
      }
      throw new NullPointerException();
   }

   public void setPrimeExponentP(byte[] value) {
      int step = opIndex + 67;
      opIndexAlt = step % 128;
      this.primeExponentP = value;
      if (step % 2 != 0) {
         int trap = 58 / 0;
      }
   }

   public void setPrimeExponentQ(byte[] value) {
      int step = opIndexAlt + 63;
      int next = opIndex = step % 128;
      this.primeExponentQ = value;
      next += 109;
      opIndexAlt = next % 128;
   }

   public void setCrtCoefficient(byte[] value) {
      int step = opIndex + 35;
      int next = step % 128;
      opIndexAlt = next;
      this.crtCoefficient = value;
      if (step % 2 != 0) {
         int trap = 99 / 0;
      }
      next += 63;
      opIndex = next % 128;
      if (next % 2 != 0) {
         return;
      }
      throw new NullPointerException();
   }

   public byte[] getPrefix() {
      int step = opIndex + 57;
      int next = opIndexAlt = step % 128;
      byte[] value = this.version;
      next += 87;
      opIndex = next % 128;
      if (next % 2 != 0) {
         return value;
      }
      throw new NullPointerException();
   }

   public void setKind(byte value) {
      int base = opIndex;
      int step = base + 67;
      opIndexAlt = step % 128;
      this.kind = value;
      if (step % 2 == 0) {
         base += 119;
         opIndexAlt = base % 128;
         if (base % 2 == 0) {
            return;
         }
         throw new NullPointerException();
      }
      throw new NullPointerException();
   }

   public void setMode(byte value) {
      int step = opIndexAlt + 95;
      int next = step % 128;
      opIndex = next;
      this.mode = value;
      if (step % 2 != 0) {
         next += 21;
         opIndexAlt = next % 128;
         return;
      }
      throw new NullPointerException();
   }

   public byte[] getSalt() {
      int base = opIndex;
      int step = base + 19;
      opIndexAlt = step % 128;
      if (step % 2 == 0) {
         byte[] value = this.salt;
         base += 85;
         opIndexAlt = base % 128;
         return value;
      }
      throw new NullPointerException();
   }

   public byte getKind() {
      int base = opIndex;
      int step = base + 83;
      opIndexAlt = step % 128;
      byte value = this.kind;
      int next = base + 1;
      opIndexAlt = next % 128;
      if (next % 2 == 0) {
         return value;
      }
      int trap = 15 / 0;
      return value;
   }

   public void setOffset(byte value) {
      int base = opIndex;
      int step = base + 59;
      opIndexAlt = step % 128;
      this.offset = value;
      int next = base + 43;
      opIndexAlt = next % 128;
   }

   public void setExponentLength(byte value) {
      int step = opIndexAlt + 125;
      int next = step % 128;
      opIndex = next;
      this.exponentLength = value;
      if (step % 2 != 0) {
         next += 11;
         opIndexAlt = next % 128;
         if (next % 2 == 0) {
            return;
         }
         throw new NullPointerException();
      }
      throw new NullPointerException();
   }

   public byte getMode() {
      int step = opIndex + 113;
      opIndexAlt = step % 128;
      if (step % 2 == 0) {
         return this.mode;
      }
      throw new NullPointerException();
   }

   public void setPrimeP(byte[] value) {
      int base = opIndex;
      int step = base + 49;
      opIndexAlt = step % 128;
      this.primeP = value;
      if (step % 2 == 0) {
         base += 65;
         opIndexAlt = base % 128;
         return;
      }
      throw new NullPointerException();
   }

   public byte[] getPrimeP() {
      int step = opIndexAlt + 11;
      opIndex = step % 128;
      if (step % 2 != 0) {
         return this.primeP;
      }
      throw new NullPointerException();
   }

   public byte[] getPrimeQ() {
      int base = opIndex;
      int step = base + 89;
      opIndexAlt = step % 128;
      byte[] value = this.primeQ;
      int next = base + 97;
      opIndexAlt = next % 128;
      if (next % 2 != 0) {
         int trap = 96 / 0;
         return value;
      }
      return value;
   }

   public byte getOffset() {
      int base = opIndexAlt;
      int step = base + 1;
      int next = step % 128;
      opIndex = next;
      byte value = this.offset;
      if (step % 2 == 0) {
         int trap = 22 / 0;
      }
      next += 63;
      opIndexAlt = next % 128;
      if (next % 2 == 0) {
         return value;
      }
      throw new NullPointerException();
   }

   public byte[] getPrimeExponentP() {
      int base = opIndexAlt;
      int step = base + 19;
      opIndex = step % 128;
      byte[] value = this.primeExponentP;
      if (step % 2 == 0) {
         int trap = 20 / 0;
      }
      base += 53;
      opIndex = base % 128;
      return value;
   }

   public void setTail(byte[] value) {
      int step = opIndex + 81;
      int next = step % 128;
      opIndexAlt = next;
      this.tail = value;
      if (step % 2 != 0) {
         int trap = 73 / 0;
      }
      next += 17;
      opIndex = next % 128;
      if (next % 2 != 0) {
         return;
      }
      throw new NullPointerException();
   }

   public byte getExponentLength() {
      int base = opIndexAlt;
      int step = base + 87;
      opIndex = step % 128;
      byte value = this.exponentLength;
      int next = base + 39;
      opIndex = next % 128;
      return value;
   }

   public byte[] getTrailer() {
      int step = opIndex + 57;
      int next = opIndexAlt = step % 128;
      byte[] value = this.trailer;
      next += 41;
      opIndex = next % 128;
      return value;
   }

   public byte[] getPrimeExponentQ() {
      int base = opIndex;
      int step = base + 7;
      opIndexAlt = step % 128;
      byte[] value = this.primeExponentQ;
      int next = base + 7;
      opIndexAlt = next % 128;
      return value;
   }

   public byte[] getCrtCoefficient() {
      int base = opIndex;
      int step = base + 79;
      opIndexAlt = step % 128;
      byte[] value = this.crtCoefficient;
      int next = base + 79;
      opIndexAlt = next % 128;
      return value;
   }

   public void setPrimeQ(byte[] value) {
      int step = opIndex + 45;
      int next = opIndexAlt = step % 128;
      this.primeQ = value;
      next += 63;
      opIndex = next % 128;
   }

   public byte[] getModulus() {
      int step = opIndex + 77;
      int next = opIndexAlt = step % 128;
      byte[] value = this.modulus;
      next += 123;
      opIndex = next % 128;
      if (next % 2 != 0) {
         return value;
      }
      throw new NullPointerException();
   }

   @Override
   public boolean isKeyPairMissing() {
      int step = opIndex + 63;
      int next = step % 128;
      opIndexAlt = next;
      if (step % 2 == 0) {
         boolean missing = this.keyPair == null;
         next += 71;
         opIndex = next % 128;
         if (next % 2 != 0) {
            return missing;
         }
         throw new NullPointerException();
      }
      throw new NullPointerException();
   }

   public void loadFromKeyPair() {
      int step = opIndex + 53;
      opIndexAlt = step % 128;
      this.loadPublicKey((RSAPublicKey) this.keyPair.getPublic());
      this.loadPrivateKey(this.keyPair.getPrivate());
      int next = opIndexAlt + 55;
      opIndex = next % 128;
      if (next % 2 != 0) {
         return;
      }
      int trap = 73 / 0;
   }

   public byte[] getTail() {
      int base = opIndex;
      int step = base + 47;
      opIndexAlt = step % 128;
      byte[] value = this.tail;
      int next = base + 59;
      opIndexAlt = next % 128;
      return value;
   }

   @Override
   public KeyPair getKeyPairValue() {
      int step = opIndex + 17;
      int next = opIndexAlt = step % 128;
      KeyPair value = this.keyPair;
      next += 59;
      opIndex = next % 128;
      if (next % 2 != 0) {
         return value;
      }
      throw new NullPointerException();
   }

   @Override
   public byte[] getSaltValue() {
      int base = opIndexAlt;
      int step = base + 91;
      opIndex = step % 128;
      byte[] value = this.primeP;
      int next = base + 9;
      opIndex = next % 128;
      return value;
   }

   @Override
   public byte[] getPrimeExponentQValue() {
      int base = opIndexAlt;
      int step = base + 41;
      opIndex = step % 128;
      byte[] value = this.primeExponentQ;
      int next = base + 87;
      opIndex = next % 128;
      return value;
   }

   @Override
   public byte[] getCrtCoefficientValue() {
      int step = opIndexAlt + 79;
      int next = opIndex = step % 128;
      byte[] value = this.crtCoefficient;
      next += 111;
      opIndexAlt = next % 128;
      if (next % 2 == 0) {
         return value;
      }
      int trap = 15 / 0;
      return value;
   }

   public KeyPair getKeyPair() {
      int step = opIndex + 65;
      int next = opIndexAlt = step % 128;
      KeyPair value = this.keyPair;
      next += 59;
      opIndex = next % 128;
      if (next % 2 == 0) {
         int trap = 85 / 0;
         return value;
      }
      return value;
   }

   public void setKeyPair(KeyPair pair) {
      int step = opIndexAlt + 9;
      int next = opIndex = step % 128;
      this.keyPair = pair;
      next += 77;
      opIndexAlt = next % 128;
      if (next % 2 == 0) {
         return;
      }
      throw new NullPointerException();
   }

   public void setSalt(byte[] value) {
      int step = opIndexAlt + 73;
      opIndex = step % 128;
      this.salt = value;
      if (step % 2 == 0) {
         int trap = 25 / 0;
      }
   }

   public void setModulus(byte[] value) {
      int step = opIndexAlt + 73;
      int next = step % 128;
      opIndex = next;
      this.trailer = value;
      if (step % 2 == 0) {
         int trap = 38 / 0;
      }
      next += 5;
      opIndexAlt = next % 128;
      if (next % 2 == 0) {
         return;
      }
      int trap = 6 / 0;
   }

   public void setExponentLengthValue(byte[] value) {
      int step = opIndexAlt + 9;
      opIndex = step % 128;
      this.modulus = value;
      if (step % 2 != 0) {
         return;
      }
      throw new NullPointerException();
   }

   @Override
   public byte[] getTrailerValue() {
      int step = opIndex + 59;
      opIndexAlt = step % 128;
      byte[] value = this.primeQ;
      if (step % 2 != 0) {
         int trap = 27 / 0;
      }
      return value;
   }

   @Override
   public byte[] getPrimeExponentQCopy() {
      int step = opIndex + 79;
      opIndexAlt = step % 128;
      if (step % 2 == 0) {
         return this.primeExponentQ;
      }
      throw new NullPointerException();
   }

   // Decodes an entry of the encoded string table.
   private static String decodeString(int length, int start, char key) {
      int step = opIndexAlt + 45;
      opIndex = step % 128;
      char[] chars = new char[length];
      int index = 0;
      while (index < length) {
         chars[index] = (char) (int) (stringTable[start + index] ^ index * stringKey ^ key);
         index++;
         int next = opIndex + 85;
         opIndexAlt = next % 128;
      }
      return new String(chars);
   }

   public void setVersion(byte[] value) {
      int step = opIndexAlt + 79;
      opIndex = step % 128;
      this.version = value;
      if (step % 2 != 0) {
         return;
      }
      throw new NullPointerException();
   }

   public void loadPublicKey(RSAPublicKey key) {
      int step = opIndex + 13;
      opIndexAlt = step % 128;
      int length;
      if (step % 2 != 0) {
         modulus = key.getModulus().toByteArray();
         publicExponent = key.getPublicExponent().toByteArray();
         offset = (byte) (modulus.length + 1);
         length = publicExponent.length;
      } else {
         modulus = key.getModulus().toByteArray();
         publicExponent = key.getPublicExponent().toByteArray();
         offset = (byte) (modulus.length - 1);
         length = publicExponent.length;
      }

      exponentLength = (byte) length;
   }

   @Override
   public byte[] getPublicExponentValue() {
      int base = opIndex;
      int step = base + 71;
      opIndexAlt = step % 128;
      byte[] value = this.publicExponent;
      int next = base + 53;
      opIndexAlt = next % 128;
      if (next % 2 != 0) {
         int trap = 47 / 0;
         return value;
      }
      return value;
   }

   public boolean canEqual(Object object) {
      int step = opIndexAlt + 53;
      int next = step % 128;
      opIndex = next;
      if (step % 2 != 0) {
         boolean result = object instanceof RsaKeyMaterial;
         next += 33;
         opIndexAlt = next % 128;
         return result;
      }
      throw new NullPointerException();
   }

   private void checkLengths(byte[] version, byte[] salt) {
      try {
         if (version == null || version.length != 2) {
            throw new CryptoException(new IllegalArgumentException(
                  decodeString(60, 0, '\u35b9').intern()));
         }
         if (salt != null) {
            int step = opIndex + 23;
            int next = step % 128;
            opIndexAlt = next;
            if (salt.length == 3) {
               next += 99;
               opIndex = next % 128;
               if (next % 2 == 0) {
                  int trap = 43 / 0;
                  return;
               }
               return;
            }
         }
         throw new CryptoException(new IllegalArgumentException(
               decodeString(58, 60, '\ua4f8').intern()));
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   public RsaKeyMaterial(byte[] version, byte[] salt, CipherMode cipherMode,
         CryptoParams params) {
      this();
      this.checkLengths(version, salt);
      this.checkArgs(cipherMode, params.getKey());
      this.version = ArrayUtils.clone(version);
      this.salt = ArrayUtils.clone(salt);
      this.kind = cipherMode.getCode();
      this.mode = params.getKey().getCode();
      this.offset = params.getFlagA();
      this.exponentLength = params.getFlagB();
      this.publicExponent = params.getDataB();
      this.privateExponent = params.getDataC();
      this.modulus = params.getDataA();
      this.copyArrays(this.publicExponent, this.privateExponent,
            this.modulus);
   }

   public void generateKeyPair(int keySizeBytes) {
      keyMaterial: {
         if (modulus != null) {
            int step = opIndex + 47;
            opIndexAlt = step % 128;
            if (step % 2 != 0) {
               throw new NullPointerException();
            }
            if (publicExponent != null && privateExponent != null) {
               break keyMaterial;
            }
         }
         SignedCredential generator = new CredentialFactory();
         generator.generate(keySizeBytes * 8);
         this.keyPair = new KeyPair(generator.getPublicKey(),
               generator.getPrivateKey());
         this.loadFromKeyPair();
         int step = opIndexAlt + 89;
         opIndex = step % 128;
      }
      int next = opIndex + 29;
      opIndexAlt = next % 128;
      if (next % 2 == 0) {
         return;
      }
      throw new NullPointerException();
   }

   @Override
   public byte[] getKeyBytes() {
      int step = opIndex + 5;
      int next = step % 128;
      opIndexAlt = next;
      if (step % 2 == 0) {
         byte[] value = this.tail;
         next += 31;
         opIndex = next % 128;
         if (next % 2 == 0) {
            int trap = 81 / 0;
            return value;
         }
         return value;
      }
      throw new NullPointerException();
   }

   @Override
   public void setPublicKey(RSAPublicKey key) {
      int step = opIndex + 41;
      opIndexAlt = step % 128;
      this.loadPublicKey(key);
      int next = opIndex + 15;
      opIndexAlt = next % 128;
   }

   public void loadPrivateKey(PrivateKey key) {
      int step = opIndexAlt + 105;
      opIndex = step % 128;
      if (step % 2 == 0
            ? ((RSAPrivateKey) key).getPrivateExponent().toByteArray()[1] == 0
            : ((RSAPrivateKey) key).getPrivateExponent().toByteArray()[0] == 0) {
         RSAPrivateKey rsaKey = (RSAPrivateKey) key;
         privateExponent = ArrayUtils.subarray(
               rsaKey.getPrivateExponent().toByteArray(), 1,
               rsaKey.getPrivateExponent().toByteArray().length);
      } else {
         privateExponent = ((RSAPrivateKey) key).getPrivateExponent()
               .toByteArray();
      }

      RSAPrivateCrtKey crtKey = (RSAPrivateCrtKey) key;
      if (crtKey.getPrimeP().toByteArray()[0] != 0) {
         primeP = crtKey.getPrimeP().toByteArray();
      } else {
         int next = opIndex + 23;
         opIndexAlt = next % 128;
         primeP = ArrayUtils.subarray(crtKey.getPrimeP().toByteArray(), 1,
               crtKey.getPrimeP().toByteArray().length);
      }

      if (crtKey.getPrimeQ().toByteArray()[0] != 0) {
         primeQ = crtKey.getPrimeQ().toByteArray();
      } else {
         primeQ = ArrayUtils.subarray(crtKey.getPrimeQ().toByteArray(), 1,
               crtKey.getPrimeQ().toByteArray().length);
      }

      if (crtKey.getPrimeExponentP().toByteArray()[0] == 0) {
         primeExponentP = ArrayUtils.subarray(
               crtKey.getPrimeExponentP().toByteArray(), 1,
               crtKey.getPrimeExponentP().toByteArray().length);
         int next = opIndex + 57;
         opIndexAlt = next % 128;
      } else {
         primeExponentP = crtKey.getPrimeExponentP().toByteArray();
      }

      if (crtKey.getPrimeExponentQ().toByteArray()[0] != 0) {
         primeExponentQ = crtKey.getPrimeExponentQ().toByteArray();
      } else {
         int next = opIndex + 107;
         opIndexAlt = next % 128;
         primeExponentQ = ArrayUtils.subarray(
               crtKey.getPrimeExponentQ().toByteArray(), 1,
               crtKey.getPrimeExponentQ().toByteArray().length);
      }

      if (crtKey.getCrtCoefficient().toByteArray()[0] == 0) {
         crtCoefficient = ArrayUtils.subarray(crtKey.getCrtCoefficient().toByteArray(),
               1, crtKey.getCrtCoefficient().toByteArray().length);
      } else {
         crtCoefficient = crtKey.getCrtCoefficient().toByteArray();
      }
   }

   public void splitKey(int first, int last) {
      int step = opIndex + 47;
      opIndexAlt = step % 128;
      if (step % 2 == 0) {
         int end = last - first + 1;
         prefix = ArrayUtils.subarray(modulus, 1, end);
         tail = ArrayUtils.subarray(modulus, end, modulus.length);
      } else {
         prefix = ArrayUtils.subarray(modulus, 0, last + first - 1);
         tail = ArrayUtils.subarray(modulus, (last << first) + 0, modulus.length);
      }

      int next = opIndex + 43;
      opIndexAlt = next % 128;
      if (next % 2 == 0) {
         return;
      }
      throw new NullPointerException();
   }

   public byte[] encode(byte type, byte[] payload) {
      try {
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         stream.write(new byte[]{106});
         stream.write(new byte[]{type});
         stream.write(payload);
         stream.write(version);
         stream.write(salt);
         stream.write(new byte[]{kind});
         stream.write(new byte[]{mode});
         stream.write(new byte[]{offset});
         stream.write(new byte[]{exponentLength});
         stream.write(prefix);
         stream.write(trailer);
         stream.write(new byte[]{-68});
         byte[] encoded = stream.toByteArray();
         int step = opIndexAlt + 15;
         opIndex = step % 128;
         return encoded;
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   private void copyArrays(byte[] exponent, byte[] privateValue, byte[] modulusValue) {
      if (exponent != null) {
         int step = opIndexAlt + 67;
         opIndex = step % 128;
         if (step % 2 == 0) {
            publicExponent = ArrayUtils.clone(exponent);
            int trap = 63 / 0;
         } else {
            publicExponent = ArrayUtils.clone(exponent);
         }
      }

      if (privateValue != null) {
         privateExponent = ArrayUtils.clone(privateValue);
      }

      if (modulusValue != null) {
         int step = opIndex + 91;
         opIndexAlt = step % 128;
         if (step % 2 != 0) {
            modulus = ArrayUtils.clone(modulusValue);
            throw new NullPointerException();
         }
         modulus = ArrayUtils.clone(modulusValue);
         int next = opIndexAlt + 123;
         opIndex = next % 128;
      }
   }

   private void checkArgs(CipherMode cipherMode, KeyAlgorithm algorithm) {
      try {
         int base = opIndex;
         int step = base + 67;
         opIndexAlt = step % 128;
         if (cipherMode == null) {
            throw new CryptoException(new IllegalArgumentException(
                  decodeString(39, 118, '\u61cd').intern()));
         }
         if (algorithm == null) {
            throw new CryptoException(new IllegalArgumentException(
                  decodeString(44, 157, '\u0724').intern()));
         }
         base += 53;
         opIndexAlt = base % 128;
         if (base % 2 == 0) {
            return;
         }
         throw new NullPointerException();
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   @Override
   public abstract byte getKeyType();

   @Override
   public abstract byte[] getIdentifier();

   @Override
   public abstract byte[] getKeyData();

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
