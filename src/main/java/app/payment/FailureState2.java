/*
 * Holds one shared validator for an input string and reports a fixed failure code. getInstance
 * creates the instance lazily, stores the given input on it and returns it. isValid then checks
 * that input: null is invalid, empty is valid, and other text is valid only when it matches a
 * pattern string built by decode. getResult and getFailure both yield the invalid-input failure.
 * Most methods advance the static stateIndex and callIndex counters modulo 128, and some branches
 * depend on their parity, so results depend on the order of earlier calls.
 */
package app.payment;

import java.nio.charset.StandardCharsets;

import app.util.ArrayCopier;

import com.cysafen.cbp.application.Failure;

public final class FailureState2 extends FailureResult {
   public static final int MAX_RETRIES = 4;
   private String input;
   /**
    * The single shared instance; every getInstance call overwrites its input, so all callers share
    * one input slot.
    */
   private static FailureState2 instance;
   // Counters that drive the parity checks in every method.
   private static int stateIndex;
   private static int callIndex = 1;
   /**
    * Source characters that decode copies from; it starts empty.
    */
   private static char[] decodeTable = new char[0];

   private FailureState2() {
   }

   public static FailureState2 getInstance(String input) {
      // On the first call stateIndex is 0, so callIndex becomes 63, which is odd, and execution
      // continues.
      if ((callIndex = (stateIndex + 63) % 128) % 2 == 0) {
         throw new NullPointerException();
      }

      if (instance == null) {
         instance = new FailureState2();
         stateIndex = (callIndex + 113) % 128;
      }

      // The input is replaced even when the instance already existed, so a later getInstance call
      // changes what an earlier holder validates.
      instance.setInput(input);
      FailureState2 result = instance;
      callIndex = (stateIndex + 39) % 128;
      return result;
   }

   @Override
   public Object getResult() {
      callIndex = (stateIndex + 55) % 128;
      Failure failure = this.getFailure();
      stateIndex = (callIndex + 101) % 128;
      return failure;
   }

   public void setInput(String input) {
      stateIndex = (callIndex + 43) % 128;
      this.input = input;
      stateIndex = (callIndex + 79) % 128;
   }

   public Failure getFailure() {
      callIndex = (stateIndex + 121) % 128;
      Failure failure = Failure.INVALID_INPUT;
      callIndex = (stateIndex + 63) % 128;
      return failure;
   }

   @Override
   public boolean isValid() {
      callIndex = (stateIndex + 71) % 128;
      String value = this.input;
      boolean valid = false;
      if (value != null) {
         stateIndex = (callIndex + 17) % 128;
         valid = true;
         // An empty input counts as valid; otherwise it has to match the decoded pattern.
         if (!value.isEmpty()) {
            // The parity of the updated stateIndex decides whether decode reverses the characters.
            boolean reverse = (stateIndex = (callIndex + 71) % 128) % 2 == 0;
            // The decoded text is used as a regular expression; String.matches must match the
            // whole input, not just a part of it.
            valid = value.matches(decode(reverse, new int[]{}, null).intern());
         }
      }

      if (valid) {
         stateIndex = (callIndex + 3) % 128;
         stateIndex = (callIndex + 13) % 128;
         return true;
      }

      callIndex = (stateIndex + 1) % 128;
      stateIndex = (callIndex + 13) % 128;
      return false;
   }

   /**
    * Builds a string from decodeTable, with range holding start index, length, a value to subtract
    * and a rotation offset, in that order. With pwd, each character is doubled, plus one where the
    * pwd byte is 1, minus the previous result; the result may then be rotated, reversed and
    * shifted down.
    */
   private static String decode(boolean reverse, int[] range, String pwd) {
      byte[] workspace = pwd != null ? pwd.getBytes(StandardCharsets.ISO_8859_1) : null;
      int index = range[0];
      int encodeWhiteShort = range[1];
      int encodeAgain = range[2];
      int offset = range[3];
      char[] source = decodeTable;
      char[] data = new char[encodeWhiteShort];
      System.arraycopy(source, index, data, 0, encodeWhiteShort);
      char[] seed;
      if (workspace != null) {
         seed = new char[encodeWhiteShort];
         char lastSeed = 0;

         for (int i = 0; i < encodeWhiteShort; i++) {
            stateIndex = (callIndex + 67) % 128;
            if (workspace[i] != 1) {
               // For example, data 'a' (97) with a previous result of 0 and a pwd byte of 0 gives
               // 194.
               seed[i] = (char)((data[i] << 1) - lastSeed);
            } else {
               seed[i] = (char)((data[i] << 1) + 1 - lastSeed);
            }

            lastSeed = seed[i];
         }
      } else {
         seed = data;
      }

      if (offset > 0) {
         char[] temp = new char[encodeWhiteShort];
         ArrayCopier.rotate(seed, 0, temp, 0, encodeWhiteShort, encodeWhiteShort, offset, temp, 0, seed, offset, temp, offset, seed, 0);
      }

      if (reverse) {
         callIndex = (stateIndex + 23) % 128;
         char[] temp = new char[encodeWhiteShort];

         int i = 0;
         while (i < encodeWhiteShort) {
            if ((callIndex = (stateIndex + 79) % 128) % 2 != 0) {
               temp[i] = seed[encodeWhiteShort - i - 1];
               i++;
            } else {
               temp[i] = seed[(encodeWhiteShort << i) / 0];
               i += 52;
            }
         }

         seed = temp;
      }

      if (encodeAgain > 0) {
         stateIndex = (callIndex + 119) % 128;
         for (int i = 0; i < encodeWhiteShort; i++) {
            // Subtracts range[2], the same value read into encodeAgain; for example 'e' (101) less
            // 4 becomes 'a' (97).
            seed[i] = (char)(seed[i] - range[2]);
         }
      }

      return new String(seed);
   }
}
