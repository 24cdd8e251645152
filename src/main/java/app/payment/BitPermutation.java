/*
 * Reorders a char array by a bit mask, moving characters whose mask bit is set into the first four
 * slots.
 */
package app.payment;

public class BitPermutation {
   public static char[] permute(long mask, char[] input) {
      int n = input.length;
      char[] output = new char[n];
      int highIdx = 4;
      int lowIdx = 0;
      int i = 0;

      while (true) {
         if (!(i < input.length)) {
            break;
         }

         // Selected characters fill the first four slots, the rest go after them
         boolean bitSet = ((mask >>> i) & 1L) == 1L;
         // Example: mask 0b0101 on "abcdef" gives "acefbd"; once the back slots are full,
         // remaining characters go to the front.
         if (bitSet && lowIdx < 4 || highIdx >= n) {
            output[lowIdx] = input[i];
            ++lowIdx;
            i++;
            continue;
         }

         output[highIdx] = input[i];
         ++highIdx;
         i++;
      }

      return output;
   }
}
