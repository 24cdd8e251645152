/*
 * Keeps string values per card in a map, keyed either by the bare card name or by a key formatted
 * from the card name and an operation name. getValue delegates to getValueFor with
 * CardOperation.NONE, which tries the operation's key, then a key built from its alternate, and on
 * a miss may yield an empty string. The key format comes from decodeString, which builds text from
 * static tables. The static ints counter and guardState are shared by every instance, rewritten on
 * each call as sums modulo 128, and their parity picks branches.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.CardData;

import java.util.HashMap;

public abstract class ParamStore {

   /**
    * Per-instance store; setValue writes under the bare card name, while setValueFor and
    * getValueFor use formatted keys.
    */
   private final HashMap<String, String> values;
   /**
    * Static, so every instance shares it; each method overwrites it with a sum modulo 128.
    */
   private static int counter = 1;
   private static int guardState;
   private static byte[] byteTable = new byte[]{-41, 29, -31, 29};
   private static short[] shortTable;
   private static int baseOffset = 45;
   private static int keyOffset = -1493830417;
   private static int charKey = 1348293683;

   public ParamStore() {
      this.values = new HashMap();
   }

   public String getValue(CardData card) {
      int count = counter;
      int common = count & 121;
      // common + (count ^ 121 | common) equals count + 121, so with counter at 1 this gives 122,
      // guardState becomes 122 and the even branch runs.
      count = common + (count ^ 121 | common);
      guardState = count % 128;
      String val;
      if (count % 2 != 0) {
         val = this.getValueFor(card, CardOperation.NONE);
         // Odd guard state ends in an ArithmeticException
         int trap = 39 / 0;
      } else {
         val = this.getValueFor(card, CardOperation.NONE);
      }

      int state = guardState;
      // These three steps add 31 to guardState: count is state ^ 31, state becomes twice the
      // shared bits, and the carry sum adds them, so 122 gives 153 and counter becomes 25.
      count = state & ~31 | ~state & 31;
      state = (state & 31) << 1;
      count = (count ^ state) + ((count & state) << 1);
      counter = count % 128;
      int parity = count % 2;
      return val;
   }

   public void setValue(CardData card, String value) {
      int count = guardState;
      int carry = count & 115;
      // These steps compute guardState + 115 as xor plus doubled and-bits; the counter write below
      // replaces this one.
      count = (count | 115) & ~carry;
      carry = -(carry << 1);
      carry = -carry;
      count = (count ^ carry) + ((count & carry) << 1);
      counter = count % 128;
      int parity = count % 2;
      // Stored under the bare card name, not under a formatted key.
      this.values.put(card.name(), value);
      count = guardState;
      carry = count & 53;
      count = (count | 53) & ~carry;
      // counter ends as (guardState + 53) modulo 128.
      count += carry << 1;
      counter = count % 128;
      if (count % 2 == 0) {
         throw null;
      }
   }

   // Looks up the value stored for the operation, then the one stored for its alternate
   public String getValueFor(CardData card, CardOperation operation) {
      int count = counter + 87;
      guardState = count % 128;
      int parity = count % 2;
      // Format taking the card name and a suffix; the same decodeString call also builds the
      // fallback key and the setValueFor key.
      String keyFormat = decodeString((short) 0, (byte) 83, 1493830417, -46, -1348293646).intern();
      String suffix;
      // NONE adds an empty suffix; any other operation adds its own name.
      if (!(operation == CardOperation.NONE)) {
         suffix = operation.name();
         int state = counter;
         int common = state & 101;
         int doubled = (state ^ 101 | common) << 1;
         int diff = -(~common & (state | 101));
         // Equals state + 101: doubled is 2 * (state | 101), diff is -(state ^ 101), and their sum
         // is the or plus the and.
         int sum = (doubled & diff) + (diff | doubled);
         guardState = sum % 128;
         parity = sum % 2;
      } else {
         int state = counter;
         int common = state & 113;
         int sum = ((state ^ 113 | common) << 1) - (~common & (state | 113));
         guardState = sum % 128;
         parity = sum % 2;
         // Replaces the previous write, so guardState becomes (counter + 107) modulo 128.
         sum = state + 108 - 1;
         guardState = sum % 128;
         parity = sum % 2;
         suffix = "";
      }

      String key = String.format(keyFormat, new Object[]{card.name(), suffix});
      // A hit returns at once, so the alternate key is built only on a miss.
      if (this.values.containsKey(key)) {
         int state = counter;
         int sum = ((state | 39) << 1) - (state ^ 39);
         guardState = sum % 128;
         boolean trap = sum % 2 != 0;
         String val = this.values.get(key);
         if (trap) {
            int crash = 34 / 0;
         }

         return val;
      }

      String fallbackFormat = decodeString((short) 0, (byte) 83, 1493830417, -46, -1348293646).intern();
      String alternateSuffix;
      if (!(operation == CardOperation.NONE)) {
         // The second lookup uses the alternate operation's name; for NONE the suffix stays empty.
         alternateSuffix = operation.getAlternate().name();
         int state = counter;
         int common = state & 31;
         int sum = common + (state ^ 31 | common);
         guardState = sum % 128;
         parity = sum % 2;
      } else {
         int state = counter;
         int sum = (state & ~117 | ~state & 117) + ((state & 117) << 1);
         guardState = sum % 128;
         if (sum % 2 != 0) {
            throw null;
         }

         alternateSuffix = "";
      }

      String key2 = String.format(fallbackFormat, new Object[]{card.name(), alternateSuffix});
      if (!this.values.containsKey(key2)) {
         int state = guardState;
         // (state & 101) + (state | 101) is state + 101; an odd sum makes a miss return an empty
         // string.
         int sum = (state & 101) + (state | 101);
         counter = sum % 128;
         if (sum % 2 != 0) {
            return "";
         }

         throw null;
      }

      int state = counter;
      int common = state & 71;
      int merged = state ^ 71 | common;
      // common plus merged equals state + 71; an even result returns the value under the alternate
      // key.
      int sum = (common ^ merged) + ((merged & common) << 1);
      guardState = sum % 128;
      if (sum % 2 == 0) {
         return this.values.get(key2);
      }

      this.values.get(key2);
      throw null;
   }

   /**
    * Stores under the key formatted from the card name and operation.name(), so NONE gets its name
    * as the suffix rather than an empty one.
    */
   public void setValueFor(CardData card, CardOperation operation, String value) {
      int count = counter;
      int common = count & 117;
      int merged = count ^ 117 | common;
      count = (common ^ merged) + ((merged & common) << 1);
      guardState = count % 128;
      int parity = count % 2;
      this.values.put(String.format(decodeString((short) 0, (byte) 83, 1493830417, -46, -1348293646).intern(), new Object[]{card.name(), operation.name()}), value);
      count = guardState;
      // 2 * (count | 29) - (count ^ 29) equals count + 29; an odd result returns normally.
      count = ((count | 29) << 1) - (count ^ 29);
      counter = count % 128;
      if (count % 2 != 0) {
         return;
      }

      int crash = 84 / 0;
   }

   // Decodes an obfuscated string constant from the lookup tables
   private static String decodeString(short key, byte ivParamSpec, int offset, int offset2, int offset3) {
      StringBuilder sb = new StringBuilder();
      int base = baseOffset;
      // With baseOffset at 45, an offset2 of -46 makes this -1, which switches the length to a
      // table lookup.
      int length = offset2 + base;
      int fromTable;
      if (length == -1) {
         int count = counter + 7;
         guardState = count % 128;
         int parity = count % 2;
         fromTable = 1;
      } else {
         fromTable = 0;
      }

      if (fromTable != 0) {
         // byteTable is read whenever it is set; shortTable is used only when byteTable is null.
         if (byteTable == null) {
            length = (short) (shortTable[keyOffset + offset] + base);
         } else {
            length = (byte) (byteTable[keyOffset + offset] + base);
         }
      }

      if (length > 0) {
         // Starting table index; it moves to next after each character, going down by one on the
         // add branches.
         int i = offset + length - 2 + keyOffset + (fromTable != 0 ? 1 : 0);
         // The first character comes straight from offset3 + charKey, and each later one is
         // derived from the one before.
         char keyChar = (char) (offset3 + charKey);
         sb.append(keyChar);

         for (int pos = 1; pos < length; ++pos) {
            int next;
            if (byteTable != null) {
               // The per-character branch depends on the shared guardState, so the loop also
               // rewrites counter.
               int count = guardState + 11;
               counter = count % 128;
               if (count % 2 == 0) {
                  next = i + 43;
                  keyChar <<= (byte) (byteTable[i] >>> key) & ivParamSpec;
               } else {
                  next = i - 1;
                  keyChar += (byte) (byteTable[i] + key) ^ ivParamSpec;
               }
            } else {
               next = i - 1;
               keyChar += (short) (shortTable[i] + key) ^ ivParamSpec;
            }

            i = next;
            sb.append(keyChar);
         }
      }

      return sb.toString();
   }
}
