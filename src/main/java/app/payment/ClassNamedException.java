/*
 * Checked exception whose message is assembled when asked for, from three parts: strings rebuilt
 * by a table-lookup decoder, the name of a class obtained by reflection on this object, and the
 * message held by the superclass. Both decode and getMessage read and rewrite the static counters
 * subtypeRect and codeEntity, so the values those counters hold depend on how many calls came
 * before. The decoded text itself depends only on the table, the offset, the shift and the mode
 * flags. Any throwable raised along the way, checked or not, leaves through sneakyThrow without
 * being wrapped.
 */
package app.payment;

import java.lang.reflect.Method;

public class ClassNamedException extends Exception {
   private static int interfaceMax = 113;
   private static boolean placeList = true;
   private static boolean capacityCount = true;
   private static int subtypeRect = 0;
   private static int codeEntity = 1;
   private static char[] dataWhere = new char[0];

   public ClassNamedException() {
   }

   /**
    * Rebuilds a string in reverse order. Output char i comes from the source element at position
    * length-1-i, which is used as an index into dataWhere (plus shift for bytes, minus shift for
    * chars or ints); interfaceMax is then subtracted from the char found there. placeList and
    * capacityCount pick the source, tested in that order: the bytes of byteSource first, then the
    * chars of charSource, then codes. For example, with three bytes the first output char is
    * looked up from the last byte.
    */
   private static String decode(int[] codes, int shift, String byteSource, String charSource) {
      try {
         // These counter steps keep subtypeRect and codeEntity below 128 for non-negative values
         // and have no effect on the decoded text.
         int counter = subtypeRect + 69;
         int next = counter % 128;
         codeEntity = next;
         int parity = counter % 2;
         char[] chars = null;
         if (charSource != null) {
            next += 121;
            subtypeRect = next % 128;
            if (next % 2 != 0) {
               charSource.toCharArray();
               throw null;
            }
            chars = charSource.toCharArray();
         }

         byte[] bytes = null;
         if (byteSource != null) {
            int step = subtypeRect + 51;
            codeEntity = step % 128;
            int stepParity = step % 2;
            bytes = byteSource.getBytes("");
         }

         // The statics are read once into locals, so every loop below works from the same table,
         // offset and mode flags.
         char[] table = dataWhere;
         int offset = interfaceMax;
         boolean useBytes = placeList;
         int index = 0;
         if (useBytes) {
            int length = bytes.length;
            char[] result = new char[length];

            for(; index < length; ++index) {
               // Bytes are signed, so a byte above 127 gives a negative value before shift is
               // added. The table must cover the shifted range, or the lookup throws
               // ArrayIndexOutOfBoundsException, which is rethrown unchanged.
               result[index] = (char)(table[bytes[length - 1 - index] + shift] - offset);
            }

            return new String(result);
         }

         if (capacityCount) {
            int length = chars.length;
            char[] result = new char[length];

            for(; index < length; ++index) {
               result[index] = (char)(table[chars[length - 1 - index] - shift] - offset);
            }

            return new String(result);
         }

         int length = codes.length;
         char[] result = new char[length];

         for(; index < length; ++index) {
            result[index] = (char)(table[codes[length - 1 - index] - shift] - offset);
         }

         String decoded = new String(result);
         int tail = subtypeRect + 41;
         codeEntity = tail % 128;
         int tailParity = tail % 2;
         return decoded;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public String getMessage() {
      try {
         StringBuilder builder = (new StringBuilder()).append(decode((int[])null, 127, "", (String)null).intern());
         // This arithmetic only advances subtypeRect; nothing it computes reaches the message.
         int seed = codeEntity;
         int doubled = (seed | 45) << 1;
         int negated = -(seed & ~45 | ~seed & 45);
         int sum = (doubled ^ negated) + ((doubled & negated) << 1);
         subtypeRect = sum % 128;
         int parity = sum % 2;
         int common = seed & 51;
         int merged = -(-(seed ^ 51 | common));
         int total = ((common | merged) << 1) - (merged ^ common);
         subtypeRect = total % 128;
         int totalParity = total % 2;

         Class type;
         try {
            // A null parameter-type array asks getMethod for the method with no parameters. The
            // method is then invoked on this with no arguments, and its result is cast to Class.
            Method method = Object.class.getMethod(decode((int[])null, 127, "", (String)null).intern(), (Class<?>[])null);
            type = (Class)method.invoke(this, (Object[])null);
         } catch (Throwable thrown) {
            // Reflection wraps exceptions thrown inside the invoked method; rethrowing the cause
            // restores the original exception, while lookup errors that have no cause are rethrown
            // as they are.
            Throwable cause = thrown.getCause();
            if (cause != null) {
               throw cause;
            }

            throw thrown;
         }

         String message = builder.append(type.getName()).append(decode((int[])null, 127, "", (String)null).intern()).append(super.getMessage()).toString();
         int current = subtypeRect;
         int flipped = current ^ 5;
         int shifted = (current & 5 | flipped) << 1;
         int negative = -flipped;
         int result = (shifted & negative) + (shifted | negative);
         codeEntity = result % 128;
         int resultParity = result % 2;
         return message;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The superclass sets its detail message from the cause's toString, or null when the cause is
    * null, and getMessage then appends that text.
    */
   public ClassNamedException(Throwable cause) {
      super(cause);
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
