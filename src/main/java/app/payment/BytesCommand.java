package app.payment;

import java.util.Arrays;

/**
 * Wraps APDU response bytes and checks their status word.
 */
public final class BytesCommand extends ByteBuffered {

   private static int kindCounter = 0;

   private static int kindIndex = 1;
   /**
     *  Construct a new command from the incoming APDU bytes.
     */
   public BytesCommand(byte[] data) {
      // Construction goes through setData, so the bytes are copied and null input leaves data
      // null.
      this.setData(data);
   }

   /**
     *  Returns a new instance based on the incoming APDU bytes
     *   @param data The incoming APDU bytes
     *   @return The instantiated BytesCommand
     */
   public static BytesCommand of(byte[] data) {
       // The bytes are copied by the constructor, so the caller's array stays independent.
       BytesCommand command = new BytesCommand(data);
       int step = kindCounter + 51;
       kindIndex = step % 128;
       if ((step % 2 == 0 ? 0 : 1) != 0) {
           return command;
       }
       throw null;
   }

   public BuValue getKind() {
      int current = kindCounter;
      int step = current + 109;
      kindIndex = step % 128;
      if ((step % 2 == 0 ? 96 : 83) != 96) {
         current += 103;
         kindIndex = current % 128;
         if ((current % 2 == 0 ? 1 : 0) != 1) {
            return null;
         }
         int quotient = 61 / 0;
         return null;
      }
      throw null;
   }

   @Override
    public boolean isValid() {
       int step = kindIndex + 121;
       int current = step % 128;
       kindCounter = current;
       int parity = step % 2;
       byte[] data = this.data;
       // Null data is never valid.
       if ((data != null ? 1 : 0) != 0) {
          current += 101;
          kindIndex = current % 128;
          int nextParity = current % 2;
          // -28672 is the status word 0x9000
          return Arrays.equals(this.session.lastTwoBytes(data), ObjectUtils.shortToBytes((short) -28672));
       }
       return false;
    }

   @Override
   public Object getResult() {
      int step = kindCounter + 5;
      kindIndex = step % 128;
      int parity = step % 2;
      // Delegates to getKind, so both methods return the same result.
      BuValue kind = this.getKind();
      int next = kindIndex + 63;
      kindCounter = next % 128;
      int nextParity = next % 2;
      return kind;
   }
}
