/*
 * Holds a token with optional public key and signature bytes and serialises them into JSON on top
 * of BaseModel's fields. toJson builds each field name with decodeLiteral and hex-encodes each
 * non-null byte array through HexCodec. wipe passes both arrays to ObjectUtils.clearBytes. Two
 * static counters, kept in the range 0 to 127, are advanced on most calls.
 */
package app.payment;

import org.json.JSONException;
import app.util.ArrayUtil;
import app.util.BitOps2;

import org.json.JSONObject;

public class SecureBlob extends BaseModel {
   private static int decodeCounter = 1;
   private static int xorShift = 97;
   private static final String labelA = null;
   private static final String labelB = null;
   private static final String labelC = null;
   private static int blobCounter;
   private String token;
   private byte[] publicKey;
   private byte[] signature;

   /**
    * The caller's arrays are stored by reference rather than copied, so wipe acts on the same
    * arrays the caller holds.
    */
   public SecureBlob(String token, byte[] publicKey, byte[] signature) {
      this.token = token;
      this.publicKey = publicKey;
      this.signature = signature;
   }

   // Decodes an obfuscated literal by shifting, optional segment copy and optional reversal.
   private static String decodeLiteral(int length, int offset, String value, int shift, boolean reverse) {
      char[] chars = value != null ? value.toCharArray() : null;
      // The output length comes from the length argument, not from the input's length.
      char[] result = new char[length];

      int idx = 0;
      while (idx < length) {
         int step = blobCounter + 113;
         decodeCounter = step % 128;
         if (step % 2 == 0) {
            result[idx] = (char)((char)(shift << chars[idx]) >>> xorShift);
            idx += 58;
            continue;
         }
         // Each char is moved by shift and then reduced by xorShift. For example, shift 190 with
         // xorShift 97 adds 93 to each char.
         result[idx] = (char)((char)(chars[idx] + shift) - xorShift);
         idx++;
      }

      if (offset > 0) {
         blobCounter = (decodeCounter + 13) % 128;
         char[] copy = new char[length];
         // When offset is positive, result, a scratch array and offset are handed to
         // ArrayUtil.copySegments.
         ArrayUtil.copySegments(result, 0, copy, 0, length, length, offset, copy, 0, result, offset, copy, offset, result, 0);
         blobCounter = (decodeCounter + 83) % 128;
      }

      if (reverse) {
         char[] reversed = new char[length];

         for(idx = 0; idx < length; ++idx) {
            // Reversal reads from the end, so output index 0 takes result[length - 1].
            reversed[idx] = result[length - idx - 1];
         }

         return new String(reversed);
      } else {
         return new String(result);
      }
   }

   @Override
   public JSONObject toJson() throws JSONException {
      try {
         blobCounter = (decodeCounter + 77) % 128;

         // put returns the same JSONObject, so the token is added to the object super.toJson()
         // produced.
         JSONObject json = super.toJson().put(decodeLiteral(4, 2, "", 190, true).intern(), this.token);
         String publicKeyField = decodeLiteral(8, 5, "", 199, true).intern();
         String encodedSignature = null;
         String encodedPublicKey;
         // With a null publicKey the value put is null, and org.json's put removes the key for a
         // null value, so the field is left out.
         if (this.publicKey != null) {
            int step = decodeCounter + 1;
            blobCounter = step % 128;
            if (step % 2 != 0) {
               HexCodec.encode(this.publicKey);
               throw null;
            }
            encodedPublicKey = HexCodec.encode(this.publicKey);
            int mixed = BitOps2.add(blobCounter ^ 0x3c, (blobCounter & 0x3c) << 1, 0, 1);
            decodeCounter = mixed % 128;
         } else {
            blobCounter = (decodeCounter + 91) % 128;
            encodedPublicKey = null;
         }

         json = json.put(publicKeyField, encodedPublicKey);
         String signatureField = decodeLiteral(11, 9, "", 197, true).intern();
         // A null signature takes the same path, and its field is left out of the JSON.
         if (this.signature == null) {
            blobCounter = (decodeCounter + 49) % 128;
         } else {
            blobCounter = (decodeCounter + 1) % 128;
            encodedSignature = HexCodec.encode(this.signature);
            blobCounter = (decodeCounter + 53) % 128;
         }

         json = json.put(signatureField, encodedSignature);
         int check = blobCounter + 123;
         decodeCounter = check % 128;
         if (check % 2 == 0) {
            int trap = 70 / 0;
         }

         return json;
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   public void wipe() {
      int step = blobCounter + 0x53;
      decodeCounter = step % 128;
      if (step % 2 != 0) {
         // clearBytes receives the arrays themselves, and the fields still refer to them
         // afterwards. A later toJson therefore encodes whatever contents clearBytes leaves.
         ObjectUtils.clearBytes(this.publicKey);
         ObjectUtils.clearBytes(this.signature);
         decodeCounter = (blobCounter + 0x1f) % 128;
         return;
      }

      ObjectUtils.clearBytes(this.publicKey);
      ObjectUtils.clearBytes(this.signature);
      throw null;
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
