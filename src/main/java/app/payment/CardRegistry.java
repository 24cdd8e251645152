package app.payment;

import com.cysafen.cbp.usecase.enrollment.add.card.model.AddCardInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CardRegistry {
   private static int registryCounter = 1;
   private static char[] keyTable;
   private static char keyChar;
   private static List<AddCardListener> handlers;
   private static int nextCounter;

   static {
      resetTables();
      handlers = new ArrayList<>();
      nextCounter = (registryCounter + 65) % 128;
   }

   public static void resetTables() {
      keyChar = '\u0004';
      keyTable = new char[0];
   }

   public static void register(AddCardListener handler) {
      nextCounter = (registryCounter + 0x37) % 128;
      handlers.add(handler);
      nextCounter = (registryCounter + 125) % 128;
   }

   public static List<AddCardListener> getHandlers() {
      int step = nextCounter + 0x35;
      registryCounter = step % 128;
      if (step % 2 != 0) {
         return handlers;
      }
      throw null;
   }

   // Decodes a literal pairwise through a grid cipher over the key table.
   private static String decryptString(byte key, String encrypted, int length) {
      char[] array = encrypted != null ? encrypted.toCharArray() : null;
      char[] charPool = keyTable;
      char mask = keyChar;
      char[] decrypted = new char[length];
      if (length % 2 != 0) {
         decrypted[--length] = (char)(array[length] - key);
      }

      if (length > 1) {
         for(int k = 0; k < length; k += 2) {
            char ch1 = array[k];
            char ch2 = array[k + 1];
            if (ch1 == ch2) {
               nextCounter = (registryCounter + 23) % 128;
               decrypted[k] = (char)(ch1 - key);
               decrypted[k + 1] = (char)(ch2 - key);
            } else {
               int x1 = IntArithmetic.divide(ch1, mask);
               int y1 = IntArithmetic.remainder(ch1, mask);
               int x2 = IntArithmetic.divide(ch2, mask);
               int y2 = IntArithmetic.remainder(ch2, mask);
               if (y1 == y2) {
                  registryCounter = (nextCounter + 33) % 128;
                  x1 = IntArithmetic.previousIndex(x1, mask);
                  x2 = IntArithmetic.previousIndex(x2, mask);
                  int idx1 = IntArithmetic.multiplyAdd(x1, y1, mask);
                  int idx2 = IntArithmetic.multiplyAdd(x2, y2, mask);
                  decrypted[k] = charPool[idx1];
                  decrypted[k + 1] = charPool[idx2];
               } else if (x1 == x2) {
                  int stride1 = IntArithmetic.previousIndex(y1, mask);
                  int stride2 = IntArithmetic.previousIndex(y2, mask);
                  int pos1 = IntArithmetic.multiplyAdd(x1, stride1, mask);
                  int pos2 = IntArithmetic.multiplyAdd(x2, stride2, mask);
                  decrypted[k] = charPool[pos1];
                  decrypted[k + 1] = charPool[pos2];
                  registryCounter = (nextCounter + 47) % 128;
               } else {
                  int idx1 = IntArithmetic.multiplyAdd(x1, y2, mask);
                  int idx2 = IntArithmetic.multiplyAdd(x2, y1, mask);
                  decrypted[k] = charPool[idx1];
                  decrypted[k + 1] = charPool[idx2];
               }
            }
         }
      }

      return new String(decrypted);
   }

   public static AddCardListener findHandler(AddCardInfo info) {
      registryCounter = (nextCounter + 0x4b) % 128;
      Iterator<AddCardListener> iterator = handlers.iterator();
      registryCounter = (nextCounter + 5) % 128;

      while (iterator.hasNext()) {
         registryCounter = (nextCounter + 0x71) % 128;
         AddCardListener handler = iterator.next();
         if (!handler.tryAddCard(info)) {
            nextCounter = (registryCounter + 9) % 128;
            continue;
         }
         int counter = registryCounter;
         nextCounter = (counter + 0x73) % 128;
         nextCounter = (counter + 0x2f) % 128;
         return handler;
      }

      throw new IllegalArgumentException(decryptString((byte) 125, "", 16).intern());
   }
}
