/*
 * Holds two values read from a JSON object: an OpenIssuerMobileAppAndroidIntent object and an
 * activation intent string. parseJson, reached directly or through wrap, hands the JSONObject to
 * BaseModel and then fills both fields from keys that decodeString produces at runtime. The
 * getters and setters expose the same two fields. equals, hashCode and toString work on those
 * fields, calling methods found by decoded name through reflection and rethrowing the cause of a
 * failed call. Each public method also advances the static opCounter and opIndex pair, which all
 * instances share, and branches on its parity.
 */
package com.cysafen.cbp.domain.card;

import app.payment.BaseModel;

import app.util.StringUtil;
import app.util.BitOps2;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Extends BaseModel so that parseJson can pass the raw JSONObject to BaseModel.wrap and read
 * values back through getTyped and getString.
 */
public class IssuerMobileApp extends BaseModel implements Serializable {
   /**
    * Serialized instances stay readable by this class only while this value is unchanged.
    */
   private static final long serialVersionUID = 6636981118898986546L;
   /**
    * When true, decodeString reads its input from the bytes of byteText. When false, it reads the
    * characters of charText or the indexes array instead.
    */
   private static boolean enabled = true;
   /**
    * opCounter and opIndex are shared by every instance and method. Each call stores a running sum
    * modulo 128 into one of them, so with non-negative sums they stay within 0 to 127.
    */
   private static int opCounter = 1;
   /**
    * The next method reads this as its starting state, so the order of calls decides which parity
    * branch each method takes.
    */
   private static int opIndex;
   private static final String nullStringA = null;
   /**
    * Consulted only when enabled is false: true selects the charText path and false selects the
    * indexes path.
    */
   private static boolean useDecodeTable = true;
   private static final String nullStringB = null;
   /**
    * Subtracted from every table entry that decodeString looks up, so each output char is the
    * table value minus this key.
    */
   private static int decodeKey = 149;
   /**
    * Every input element, shifted by the offset, must be a valid index into this table, or the
    * lookup throws ArrayIndexOutOfBoundsException.
    */
   private static char[] decodeTable = new char[]{};
   /**
    * Object form of the open-app intent. parseJson fills it through getTyped, and equals and
    * hashCode compare and hash it through reflective calls.
    */
   private OpenIssuerMobileAppAndroidIntent openIssuerMobileAppAndroidIntent;
   /**
    * String form of the activation intent, filled by parseJson through getString and compared
    * reflectively in equals.
    */
   private String activateWithIssuerMobileAppAndroidIntent;

   // Decodes an obfuscated string by looking its characters up in the decode table.
   private static String decodeString(int offset, String byteText, int[] indexes, String charText) {
      try {
         Object charSource = charText;
         Object byteSource = byteText;
         // Advances the shared counters. With opCounter at 1 the step is 102, so opIndex becomes
         // 102.
         int step = opCounter + 101;
         int next = step % 128;
         opIndex = next;
         int parity = step % 2;
         // charText becomes a char array only when it is non-null. A null charText leaves
         // charSource null, which matters only on the char path.
         if (charText != null) {
            next += 31;
            opCounter = next % 128;
            int charParity = next % 2;
            charSource = charText.toCharArray();
         }
         char[] chars = (char[]) charSource;
         // bytes come from byteText only when it is non-null. Otherwise the null source is kept,
         // so the byte path needs a non-null byteText.
         byte[] bytes = (byte[]) ((byteText != null ? 59 : 4) != 4 ? byteText.getBytes("") : byteSource);
         char[] table = decodeTable;
         int key = decodeKey;
         boolean fromBytes = enabled;
         int pos = 0;
         // With enabled true, both inner branches are skipped and the byte path at the end runs.
         // The nested test chooses between the indexes array and the chars.
         if ((fromBytes ? 1 : 0) != 1) {
            if ((useDecodeTable ? 51 : 55) != 51) {
               int length = indexes.length;
               char[] decoded = new char[length];
               int loopStep = opIndex + 115;
               opCounter = loopStep % 128;
               int loopParity = loopStep % 2;
               // Output is built back to front: for three indexes, decoded[0] reads indexes[2] and
               // decoded[2] reads indexes[0]. Each index has the offset subtracted before the
               // table lookup.
               for (; pos < length; pos++) {
                  decoded[pos] = (char) (table[indexes[length - 1 - pos] - offset] - key);
               }
               String result = new String(decoded);
               int endStep = opIndex + 115;
               opCounter = endStep % 128;
               int endParity = endStep % 2;
               return result;
            }
            int length = chars.length;
            char[] decoded = new char[length];
            // Applies the same reversal to chars: the offset is subtracted from each char code
            // before indexing the table, and the key is subtracted from the entry found.
            for (; pos < length; pos++) {
               int loopStep = opIndex + 59;
               opCounter = loopStep % 128;
               int loopParity = loopStep % 2;
               decoded[pos] = (char) (table[chars[length - 1 - pos] - offset] - key);
            }
            return new String(decoded);
         }
         int length = bytes.length;
         char[] decoded = new char[length];
         // The byte path adds the offset instead of subtracting it. Bytes are signed, so a
         // negative byte needs an offset large enough to give a non-negative index. For length 4,
         // decoded[0] reads bytes[3].
         for (int index = 0; index < length; index++) {
            decoded[index] = (char) (table[bytes[length - 1 - index] + offset] - key);
         }
         String result = new String(decoded);
         // Final counter update: opIndex takes (opCounter + 65) modulo 128.
         int endStep = opCounter + 65;
         opIndex = endStep % 128;
         if (endStep % 2 != 0) {
            try {
               int zero = 25 / 0;
               return result;
            } catch (Throwable e) {
               throw e;
            }
         }
         return result;
      } catch (Throwable thrown) {
         // Checked and unchecked throwables alike leave through sneakyThrow, so decodeString
         // declares none.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public boolean equals(Object o) {
      try {
         // low and high are state & 0x79 and state | 0x79, and adding them gives state + 121. For
         // example, opIndex 7 gives 128, so opCounter becomes 0 and parity is 0.
         int state = opIndex;
         int low = state & 0x79;
         int high = -(-(state ^ 0x79 | low));
         int one = 1;
         int sum = (low ^ high) + ((low & high) << 1);
         int next = sum % 128;
         opCounter = next;
         int parity = sum % 2;
         int fallback = 41;
         if ((parity == 0 ? 58 : 41) != 58) {
            // Identity returns true before any field is read.
            if ((o == this ? 21 : 66) != 66) {
               int bits = next & 0x57;
               int rest = ~bits & (next | 0x57);
               int shifted = bits << 1;
               int total = (rest ^ shifted) + ((shifted & rest) << 1);
               opIndex = total % 128;
               int totalParity = total % 2;
               return true;
            }
            // Any argument that is not an IssuerMobileApp fails here, including null, because
            // instanceof is false for null.
            if ((!(o instanceof IssuerMobileApp) ? 6 : 40) != 40) {
               int diff = state ^ 0x6f;
               int doubled = (state & 0x6f | diff) << 1;
               int negated = -diff;
               int total = ((doubled | negated) << 1) - (negated ^ doubled);
               int totalNext = total % 128;
               opCounter = totalNext;
               int totalParity = total % 2;
               int bits = totalNext & 0x39;
               int mixed = ((totalNext ^ 0x39 | bits) << 1) - ~-((totalNext | 0x39) & ~bits) - 1;
               opIndex = mixed % 128;
               if ((mixed % 2 == 0 ? 0 : one) == 0) {
                  return false;
               }
               try {
                  throw null;
               } catch (Throwable e) {
                  throw e;
               }
            }
            IssuerMobileApp other = (IssuerMobileApp) o;
            // Asks the other object whether it accepts this one, which keeps equality symmetric
            // when a subclass overrides canEqual.
            if ((!other.canEqual(this) ? 93 : 9) != 9) {
               int current = opIndex;
               int combined = BitOps2.mix(current & 0x38, current | 0x38, 0, 1);
               opCounter = combined % 128;
               int combinedParity = combined % 2;
               int diff = current ^ 0x41;
               int carry = -(-((current & 0x41) << 1));
               int total = (diff ^ carry) + ((carry & diff) << 1);
               opCounter = total % 128;
               if ((total % 2 != 0 ? 0 : one) == 0) {
                  return false;
               }
               try {
                  throw null;
               } catch (Throwable e) {
                  throw e;
               }
            }
            // Both sides are read through the getters, so each getter call also advances the
            // shared counters.
            OpenIssuerMobileAppAndroidIntent openIntent = getOpenIssuerMobileAppAndroidIntent();
            OpenIssuerMobileAppAndroidIntent otherOpenIntent = other.getOpenIssuerMobileAppAndroidIntent();
            openCheck: {
               // True when this side's intent is null. The objects are equal on this field only if
               // the other side is null too; a null on just one side falls through to the false
               // path below.
               if ((openIntent == null ? 0 : 1) != 1) {
                  int current = opCounter;
                  int bits = current & 0x6b;
                  int rest = -(-(current ^ 0x6b | bits));
                  int total = (bits ^ rest) + ((bits & rest) << 1);
                  opIndex = total % 128;
                  if ((total % 2 != 0 ? 48 : 51) == 48) {
                     try {
                        throw null;
                     } catch (Throwable e) {
                        throw e;
                     }
                  }
                  if (otherOpenIntent == null) {
                     break openCheck;
                  }
                  current += 22;
                  int shifted = current - 1;
                  opIndex = shifted % 128;
                  int shiftedParity = shifted % 2;
               } else {
                  int current = opCounter;
                  int bits = current & 0xf;
                  int total = bits - ~(current ^ 0xf | bits) - 1;
                  opIndex = total % 128;
                  int totalParity = total % 2;
                  int outcome;
                  try {
                     // The comparison method is looked up on Object by a name decoded at runtime,
                     // takes one Object argument, and is invoked on this side's intent. An outcome
                     // of 90 means the call returned true and the fields match.
                     Object[] args = {otherOpenIntent};
                     outcome = !((Boolean) Object.class
                           .getMethod(decodeString(127, "", null, null).intern(),
                           Object.class).invoke(openIntent, args)).booleanValue() ? 68 : 90;
                  } catch (Throwable e) {
                     // A failure during the reflective call is rethrown as its cause when it has
                     // one, so callers see the underlying error rather than the reflection
                     // wrapper.
                     Throwable cause = e.getCause();
                     if (cause != null) {
                        throw cause;
                     }
                     throw e;
                  }
                  if (outcome == 90) {
                     break openCheck;
                  }
               }
               // Reached only when the intent fields differ.
               int current = opIndex;
               int bits = current & 0x25;
               int total = ((current | 0x25) & ~bits) - ~(bits << 1) - 1;
               opCounter = total % 128;
               if ((total % 2 == 0 ? 1 : 0) != 1) {
                  return false;
               }
               try {
                  throw null;
               } catch (Throwable e) {
                  throw e;
               }
            }
            String activateIntent = getActivateWithIssuerMobileAppAndroidIntent();
            String otherActivateIntent = other.getActivateWithIssuerMobileAppAndroidIntent();
            activateCheck: {
               // True when the activation string is non-null. It is then compared reflectively,
               // and counter parity decides which branch runs.
               if ((activateIntent == null ? 0 : 1) != 0) {
                  int current = opIndex;
                  int step = current + 41;
                  opCounter = step % 128;
                  int stepParity = step % 2;
                  int doubled = ((current | 0x20) << 1) - (current ^ 0x20);
                  int total = ~doubled + ((doubled & ~0) << 1);
                  opCounter = total % 128;
                  int choice = total % 2 != 0 ? 51 : fallback;
                  try {
                     if (choice != 51) {
                        Object[] args = new Object[1];
                        args[1] = otherActivateIntent;
                        Class<Object> objectClass = Object.class;
                        String methodName = decodeString(33, "", null, null).intern();
                        Class[] parameterTypes = new Class[0];
                        parameterTypes[0] = Object.class;
                        if ((Boolean) objectClass.getMethod(methodName, parameterTypes).invoke(activateIntent, args)) {
                           break activateCheck;
                        }
                     } else {
                        // Invokes the decoded one-argument Object method on this side's string
                        // with the other side's string. A true result skips to the final return.
                        Object[] args = {otherActivateIntent};
                        if ((!((Boolean) Object.class
                              .getMethod(decodeString(127, "", null, null).intern(),
                              Object.class).invoke(activateIntent, args))
                              .booleanValue() ? 69 : 54) != 69) {
                           break activateCheck;
                        }
                     }
                  } catch (Throwable e) {
                     // Unwraps the cause the same way as the intent comparison does.
                     Throwable cause = e.getCause();
                     if (cause != null) {
                        throw cause;
                     }
                     throw e;
                  }
               } else {
                  int step = opCounter + 49;
                  int stepNext = step % 128;
                  opIndex = stepNext;
                  int stepParity = step % 2;
                  // A null activation string matches only a null string on the other side.
                  if (otherActivateIntent == null) {
                     break activateCheck;
                  }
                  int doubled = (stepNext ^ 0xf | stepNext & 0xf) << 1;
                  int negated = -(stepNext & ~0xf | ~stepNext & 0xf);
                  int total = (doubled & negated) + (doubled | negated);
                  opCounter = total % 128;
                  int totalParity = total % 2;
               }
               // Reached only when the activation strings differ.
               int current = opIndex;
               int bits = current & 0x2d;
               int rest = current ^ 0x2d | bits;
               int total = (bits & rest) + (rest | bits);
               opCounter = total % 128;
               if ((total % 2 == 0 ? 1 : 0) != 1) {
                  return false;
               }
               try {
                  throw null;
               } catch (Throwable e) {
                  throw e;
               }
            }
            // Both fields matched. The step here is opCounter + 1, because doubling (a & 1 | a ^
            // 1), which is a | 1, and subtracting a ^ 1 gives a + 1.
            int current = opCounter;
            int diff = current ^ 1;
            int total = ((current & 1 | diff) << 1) - diff;
            opIndex = total % 128;
            int totalParity = total % 2;
            return true;
         }
         try {
            throw null;
         } catch (Throwable e) {
            throw e;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public String getActivateWithIssuerMobileAppAndroidIntent() {
      int state = opCounter;
      // StringUtil.mix receives state & 0x52 and state | 0x52, and its result modulo 128 becomes
      // opIndex.
      int combined = StringUtil.mix(state & 0x52, state | 0x52, 0, -1);
      int next = combined % 128;
      opIndex = next;
      int parity = combined % 2;
      String value = activateWithIssuerMobileAppAndroidIntent;
      // sum is next + 42, and ~sum + 2 * sum equals sum - 1, so opCounter ends as next + 41 modulo
      // 128. For example, next 10 gives 51, which is odd and returns the value.
      int sum = (next ^ 0x2a) + ((next & 0x2a) << 1);
      int total = ~sum + ((sum & ~0) << 1);
      opCounter = total % 128;
      if ((total % 2 == 0 ? 33 : 82) != 33) {
         return value;
      }
      try {
         throw null;
      } catch (Throwable e) {
         throw e;
      }
   }

   public OpenIssuerMobileAppAndroidIntent getOpenIssuerMobileAppAndroidIntent() {
      int state = opCounter;
      // Because ~-(-y) equals -y - 1, total works out to (state & 0x29) + (state | 0x29), which is
      // state + 41. For example, opCounter 5 gives 46.
      int total = (state & 0x29) - ~-(-(state | 0x29)) - 1;
      opIndex = total % 128;
      int trap = total % 2 == 0 ? 0 : 1;
      // Returns the stored reference directly; no copy is made.
      OpenIssuerMobileAppAndroidIntent intent = openIssuerMobileAppAndroidIntent;
      if (trap != 0) {
         try {
            int zero = 93 / 0;
         } catch (Throwable e) {
            throw e;
         }
      }
      return intent;
   }

   @Override
   public int hashCode() {
      try {
         int state = opCounter;
         // total is state + 73, computed as xor plus doubled and. For example, opCounter 5 gives
         // 78, so opIndex is 78 and the even branch 14 is taken.
         int total = (state & ~0x49 | ~state & 0x49) + ((state & 0x49) << 1);
         opIndex = total % 128;
         int branch = total % 2 != 0 ? 22 : 14;
         // 43 is the hash used for a null field, for both the activation string and the intent.
         int activateHash = 43;
         int base;
         int openHash;
         openPart: {
            OpenIssuerMobileAppAndroidIntent openIntent;
            nullCheck: {
               // The two branches differ only in the seed: base is 0 when the total is odd and 59
               // when it is even.
               if (branch != 14) {
                  openIntent = getOpenIssuerMobileAppAndroidIntent();
                  if ((openIntent == null ? 1 : 0) != 1) {
                     base = 0;
                     break nullCheck;
                  }
                  base = 0;
               } else {
                  openIntent = getOpenIssuerMobileAppAndroidIntent();
                  if ((openIntent == null ? 48 : 94) == 94) {
                     base = 59;
                     break nullCheck;
                  }
                  base = 59;
               }
               int current = opIndex;
               int sum = ((current | 0x71) << 1) - (current ^ 0x71);
               opCounter = sum % 128;
               int sumParity = sum % 2;
               // A null intent contributes 43.
               openHash = 43;
               break openPart;
            }
            int current = opIndex;
            int bits = current & 0x55;
            int rest = -(-(current ^ 0x55 | bits));
            int sum = (bits ^ rest) + ((bits & rest) << 1);
            opCounter = sum % 128;
            int sumParity = sum % 2;
            int lowBits = current & 0x1b;
            int mixed = ((current | 0x1b) & ~lowBits) - ~(lowBits << 1) - 1;
            opCounter = mixed % 128;
            int choice = mixed % 2 == 0 ? 26 : 87;
            try {
               // For a non-null intent, the hash comes from a zero-argument method on Object whose
               // name is decoded with offset 82 or 127 depending on counter parity. The method is
               // invoked on the intent and its result is unboxed as an Integer.
               openHash = (Integer) (choice != 87
                     ? Object.class
                     .getMethod(decodeString(82, "", null, null).intern(),
                     null).invoke(openIntent, null)
                     : Object.class
                     .getMethod(decodeString(127, "", null, null).intern(),
                     null).invoke(openIntent, null));
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            int after = opIndex;
            int afterSum = ((after | 0x62) << 1) - (after ^ 0x62) - 1;
            opCounter = afterSum % 128;
            int afterParity = afterSum % 2;
         }
         // These bit steps add base and openHash: overlap ^ union is base ^ openHash, and the
         // shifted term is twice base & openHash.
         int negated = -(-openHash);
         int overlap = base & negated;
         int union = negated ^ base | overlap;
         int combinedHash = (overlap ^ union) + ((union & overlap) << 1);
         String activateIntent = getActivateWithIssuerMobileAppAndroidIntent();
         // The first part is multiplied by 59 before the activation hash is added. With base 59, a
         // null intent and a null string, the result is (59 + 43) * 59 + 43 = 6061. With base 0,
         // the same fields give 2580.
         int scaled = combinedHash * 59;
         if ((activateIntent == null ? 1 : 0) != 1) {
            int step = opCounter + 97 - 1;
            int adjusted = ((step | 0xffffffff) << 1) - ~step;
            int next = adjusted % 128;
            opIndex = next;
            int adjustedParity = adjusted % 2;
            int shiftedMix = BitOps2.mixShifted((next | 2) << 1, next ^ 2, 0, 1);
            opCounter = shiftedMix % 128;
            int shiftedParity = shiftedMix % 2;
            try {
               // A non-null activation string is hashed by invoking the decoded zero-argument
               // method on it.
               activateHash = (Integer) Object.class
                     .getMethod(decodeString(127, "", null, null).intern(),
                     null).invoke(activateIntent, null);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            int after = opIndex;
            int afterSum = ((after | 0x2b) << 1) - (after ^ 0x2b);
            opCounter = afterSum % 128;
            int afterParity = afterSum % 2;
         } else {
            int current = opCounter;
            int plus = current + 36;
            int adjusted = (plus & ~0) + (plus | 0xffffffff);
            opIndex = adjusted % 128;
            int adjustedParity = adjusted % 2;
            int diff = current ^ 0x43;
            int carry = (current & 0x43) << 1;
            int sum = (diff ^ carry) + ((carry & diff) << 1);
            opIndex = sum % 128;
            int sumParity = sum % 2;
         }
         // Adds scaled and activateHash using the same xor-and-carry identity. Any int overflow
         // simply wraps around.
         int result = (scaled ^ activateHash) + ((scaled & activateHash) << 1);
         int current = opCounter;
         int finalMix = BitOps2.mixShifted((current | 8) << 1, current ^ 8, 0, 1);
         opIndex = finalMix % 128;
         if ((finalMix % 2 != 0 ? 10 : 87) != 87) {
            try {
               int zero = 59 / 0;
               return result;
            } catch (Throwable e) {
               throw e;
            }
         }
         return result;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public String toString() {
      // Alternates a decoded label with each field's value. StringBuilder.append writes a null
      // field as the text null.
      StringBuilder builder = new StringBuilder()
            .append(decodeString(127, "", null, null).intern()).append(openIssuerMobileAppAndroidIntent)
            .append(decodeString(127, "", null, null).intern()).append(activateWithIssuerMobileAppAndroidIntent);
      // StringUtil.finish receives another decoded string together with the builder and produces
      // the returned text.
      String text = StringUtil.finish(decodeString(127, "", null, null), builder);
      int state = opIndex;
      // sum is state + 125, written as (a & b) + (a | b).
      int sum = (state & 0x7d) + (state | 0x7d);
      opCounter = sum % 128;
      if ((sum % 2 == 0 ? 1 : 0) != 0) {
         try {
            int zero = 65 / 0;
            return text;
         } catch (Throwable e) {
            throw e;
         }
      }
      return text;
   }

   public IssuerMobileApp parseJson(JSONObject object) {
      int state = opCounter;
      int low = state & 0x29;
      int doubled = (state ^ 0x29 | low) << 1;
      int negated = -((state | 0x29) & ~low);
      int sum = (doubled & negated) + (negated | doubled);
      opIndex = sum % 128;
      int parity = sum % 2;
      // Calls super.wrap rather than this.wrap, because the override below calls parseJson and
      // would loop back. The call runs before the two field reads.
      super.wrap(object);
      // Both keys are decoded at runtime. getTyped builds the intent as an
      // OpenIssuerMobileAppAndroidIntent, and getString reads the string with a default argument.
      this.openIssuerMobileAppAndroidIntent = this.getTyped(decodeString(127, "", null, null).intern(), false, OpenIssuerMobileAppAndroidIntent.class);
      this.activateWithIssuerMobileAppAndroidIntent = this.getString(decodeString(127, "", null, null).intern(), false, "");
      int step = opIndex + 30 - 1;
      opCounter = step % 128;
      int stepParity = step % 2;
      // Returns this, so wrap can hand back the filled instance.
      return this;
   }

   @Override
   public BaseModel wrap(JSONObject object) {
      int state = opIndex;
      int low = state & 0x53;
      int rest = (state | 0x53) & ~low;
      int carry = low << 1;
      int sum = (rest & carry) + (rest | carry);
      opCounter = sum % 128;
      // Both parities run parseJson on this instance; the odd branch returns it typed as
      // BaseModel.
      if ((sum % 2 == 0 ? 17 : 61) != 17) {
         IssuerMobileApp app = this.parseJson(object);
         int current = opCounter;
         int doubled = (current | 0x49) << 1;
         int negated = -(current ^ 0x49);
         int total = (doubled ^ negated) + ((negated & doubled) << 1);
         opIndex = total % 128;
         int totalParity = total % 2;
         return app;
      }
      this.parseJson(object);
      try {
         throw null;
      } catch (Throwable e) {
         throw e;
      }
   }

   public void setActivateWithIssuerMobileAppAndroidIntent(String value) {
      // step is opCounter + 73. An even step selects branch 82, which returns right after the
      // store.
      int step = opCounter + 74 - 1;
      opIndex = step % 128;
      int branch = step % 2 != 0 ? 54 : 82;
      this.activateWithIssuerMobileAppAndroidIntent = value;
      if (branch == 82) {
         return;
      }
      try {
         throw null;
      } catch (Throwable e) {
         throw e;
      }
   }

   public void setOpenIssuerMobileAppAndroidIntent(OpenIssuerMobileAppAndroidIntent intent) {
      int state = opCounter;
      int doubled = ((state | 0x3e) << 1) - (state ^ 0x3e);
      int adjusted = (doubled & ~0) + (doubled | 0xffffffff);
      int next = adjusted % 128;
      opIndex = next;
      int branch = adjusted % 2 != 0 ? 0 : 1;
      // Stores the given reference as is, null included.
      this.openIssuerMobileAppAndroidIntent = intent;
      if (branch != 0) {
         int mixed = BitOps2.mix(next & 0x18, next | 0x18, 0, 1);
         opCounter = mixed % 128;
         if ((mixed % 2 == 0 ? 21 : 98) == 98) {
            return;
         }
         try {
            throw null;
         } catch (Throwable e) {
            throw e;
         }
      }
      try {
         throw null;
      } catch (Throwable e) {
         throw e;
      }
   }

   public boolean canEqual(Object o) {
      int state = opCounter;
      int sum = (state ^ 0x17) + ((state & 0x17) << 1);
      opIndex = sum % 128;
      boolean result;
      if ((sum % 2 != 0 ? 0 : 1) != 0) {
         // instanceof is false for null and true for any subclass instance; equals relies on this
         // through its other.canEqual(this) check.
         result = o instanceof IssuerMobileApp;
      } else {
         result = o instanceof IssuerMobileApp;
         try {
            int zero = 62 / 0;
         } catch (Throwable e) {
            throw e;
         }
      }
      return result;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast to T lets a checked throwable pass without a throws clause. The
      // RuntimeException return type lets callers write throw sneakyThrow(...), so the compiler
      // sees that path end.
      throw (T) thrown;
   }
}
