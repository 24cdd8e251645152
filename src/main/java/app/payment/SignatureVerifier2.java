/*
 * Checks whether any signing signature of the running app's package matches an expected value
 * built at call time. hasValidSignature first creates the expected object by reflection and
 * obtains a helper object from the Context. It then asks the helper for the package info of
 * context.getPackageName() with flag 64. For each signature, it reads the encoded bytes through a
 * stream into a parsed object, derives a value from that object and compares the value with the
 * expected object. Every class and method name comes from decodeString, which XORs a slice of the
 * static indexMode table with a position-dependent key and also advances mFileBlocks and
 * messageCount.
 */
package app.payment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateException;

public abstract class SignatureVerifier2 {
   private static final String tag = null;
   private static int mFileBlocks = 1;
   private static int messageCount = 0;
   private static char[] indexMode = new char[0];
   private static long initCode = 4681147216528289617L;

   /**
    * Returns true at the first signature whose derived value equals the expected object, and false
    * when none does. A decoded string is stored through SharedValue.setValue before the check
    * starts, so that side effect happens on every call.
    */
   public static boolean hasValidSignature(Context context) {
      try {
         boolean matched = false;
         SharedValue.setValue(decodeString(6, 0, (char)0).intern());
         String argument = decodeString(31, 6, (char)0).intern();
         Object expected;
         try {
            // The expected object comes from the one-String constructor of a class named by a
            // decoded string, called with a decoded argument.
            Object[] arguments = new Object[]{argument};
            expected = Class.forName(decodeString(38, 37, (char)5317).intern()).getDeclaredConstructor(String.class).newInstance(arguments);
         } catch (Throwable thrown) {
            Throwable cause = thrown.getCause();
            if (cause != null) {
               throw cause;
            }

            throw thrown;
         }

         Object infoProvider;
         try {
            // A parameterless method invoked on the Context supplies the object that is later
            // asked for the package info.
            infoProvider = Class.forName(decodeString(23, 75, (char)3956).intern()).getMethod(decodeString(17, 98, (char)179).intern(), (Class<?>[])null).invoke(context, (Object[])null);
         } catch (Throwable thrown) {
            // NameNotFoundException and CertificateException from this step yield false; any other
            // throwable propagates through sneakyThrow.
            try {
               Throwable cause = thrown.getCause();
               if (cause != null) {
                  throw cause;
               }

               throw thrown;
            } catch (PackageManager.NameNotFoundException | CertificateException e) {
               return matched;
            }
         }

         try {
            String packageName = context.getPackageName();
            PackageInfo info;
            try {
               // The two arguments fill a method that takes a String and an int: the package name
               // and the flag 64.
               Object[] arguments = new Object[]{packageName, 64};
               info = (PackageInfo)Class.forName(decodeString(33, 115, (char)52786).intern()).getMethod(decodeString(14, 148, (char)0).intern(), String.class, int.class).invoke(infoProvider, arguments);
            } catch (Throwable thrown) {
               Throwable cause = thrown.getCause();
               if (cause != null) {
                  throw cause;
               }

               throw thrown;
            }

            Signature[] signatures = info.signatures;
            // If the signatures array is empty, the loop below does not run and the method returns
            // false.
            matched = false;

            // (i & 1) + (i | 1) equals i + 1, because (a & b) + (a | b) is always a + b. For
            // example, i = 2 gives 0 + 3 = 3.
            for(int i = 0; i < signatures.length; i = (i & 1) + (i | 1)) {
               String name = decodeString(5, 162, (char)0).intern();
               Object instance;
               try {
                  Object[] arguments = new Object[]{name};
                  // Each pass fetches a fresh parser instance from a static method (invoked with a
                  // null target) that takes a decoded name.
                  instance = Class.forName(decodeString(37, 167, (char)0).intern()).getMethod(decodeString(11, 204, (char)0).intern(), String.class).invoke((Object)null, arguments);
               } catch (Throwable thrown) {
                  Throwable cause = thrown.getCause();
                  if (cause != null) {
                     throw cause;
                  }

                  throw thrown;
               }

               Signature signature = signatures[i];
               byte[] encoded;
               try {
                  encoded = (byte[])Class.forName(decodeString(28, 215, (char)0).intern()).getMethod(decodeString(11, 243, (char)44495).intern(), (Class<?>[])null).invoke(signature, (Object[])null);
               } catch (Throwable thrown) {
                  Throwable cause = thrown.getCause();
                  if (cause != null) {
                     throw cause;
                  }

                  throw thrown;
               }

               // The encoded bytes of the signature are wrapped in a stream so the parser instance
               // can read them through its InputStream method.
               ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
               Object parsed;
               try {
                  Object[] arguments = new Object[]{stream};
                  parsed = Class.forName(decodeString(37, 167, (char)0).intern()).getMethod(decodeString(19, 254, (char)24111).intern(), InputStream.class).invoke(instance, arguments);
               } catch (Throwable thrown) {
                  Throwable cause = thrown.getCause();
                  if (cause != null) {
                     throw cause;
                  }

                  throw thrown;
               }

               Object derived;
               try {
                  derived = Class.forName(decodeString(34, 273, (char)4226).intern()).getMethod(decodeString(23, 307, (char)4936).intern(), (Class<?>[])null).invoke(parsed, (Object[])null);
               } catch (Throwable thrown) {
                  Throwable cause = thrown.getCause();
                  if (cause != null) {
                     throw cause;
                  }

                  throw thrown;
               }

               try {
                  Object[] arguments = new Object[]{expected};
                  // An Object-parameter method of the expected object's class is invoked on the
                  // derived value, with expected as the argument; its Boolean result is unboxed
                  // into matched.
                  matched = (Boolean)Class.forName(decodeString(38, 37, (char)5317).intern()).getMethod(decodeString(6, 330, (char)0).intern(), Object.class).invoke(derived, arguments);
               } catch (Throwable thrown) {
                  Throwable cause = thrown.getCause();
                  if (cause != null) {
                     throw cause;
                  }

                  throw thrown;
               }

               if (matched) {
                  return true;
               }
            }
         } catch (PackageManager.NameNotFoundException | CertificateException e) {
            // Falls through and reports the last match result.
         }

         // matched can only be false here, because a true comparison returns at once.
         return matched;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Builds length chars from indexMode[start] to indexMode[start+length-1], XORing each with
    * i*initCode and with key, then truncating to 16 bits. Position 0 is therefore masked by key
    * alone; for example, start 6 with key 0 gives indexMode[6] unchanged as the first char.
    */
   private static String decodeString(int length, int start, char key) {
      // The counter updates keep mFileBlocks and messageCount below 128 and do not affect the
      // chars produced.
      int step = messageCount + 35;
      int next = mFileBlocks = step % 128;
      int parity = step % 2;
      char[] result = new char[length];
      int after = next + 29;
      messageCount = after % 128;
      int afterParity = after % 2;

      for(int i = 0; i < length; ++i) {
         result[i] = (char)(indexMode[start + i] ^ (long)i * initCode ^ (long)key);
      }

      return new String(result);
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
