package app.payment;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class RsaWrapper implements BinaryCipher {

  // Branch counters; they only steer control flow.
  private static int counter = 1;
  public static final String TAG = null;
  private static long xorKey;
  private static char[] encodedChars;
  public static final Provider PROVIDER;
  private static int state;
  private final KeyPair keyPair;

  static {
    initDecoder();
    PROVIDER = new BouncyCastleProvider();
    state = (counter + 35) % 128;
    if ((state % 2 != 0 ? '(' : '\017') == 40) {
      throw null;
    }
  }

  public RsaWrapper(KeyPair keyPair) {
    this.keyPair = keyPair;
  }

  public static void initDecoder() {
    encodedChars = new char[]{};
    xorKey = -7439255807408328615L;
  }

  private static String decode(int length, int offset, char mask) {
    char[] chars = new char[length];
    counter = (state + 79) % 128;
    int index = 0;
    while ((index < length ? ')' : 'c') != 'c') {
      chars[index] = (char) (((char) (encodedChars[offset + index] ^ (xorKey * index))) ^ mask);
      index++;
    }
    String result = new String(chars);
    counter = (state + 61) % 128;
    return result;
  }

  @Override
  public byte[] encrypt(byte[] data) {
    try {
      try {
        String transformation = decode(17, 0, '\u0000').intern();
        state = (counter + 3) % 128;
        Object cipher;
        try {
          cipher = Class.forName(decode(19, 17, '\u0000').intern())
              .getMethod(decode(11, 36, '\u0000').intern(), String.class, Provider.class)
              .invoke(null, transformation, PROVIDER);
        } catch (Throwable th) {
          Throwable cause = th.getCause();
          if (cause != null) {
            throw cause;
          }
          throw th;
        }
        PrivateKey key = this.keyPair.getPrivate();
        try {
          Class.forName(decode(19, 17, '\u0000').intern())
              .getMethod(decode(4, 47, (char) 64328).intern(), Integer.TYPE, Key.class)
              .invoke(cipher, 1, key);
        } catch (Throwable th) {
          Throwable cause = th.getCause();
          if (cause != null) {
            throw cause;
          }
          throw th;
        }
        state = (counter + 35) % 128;
        try {
          return (byte[]) Class.forName(decode(19, 17, '\u0000').intern())
              .getMethod(decode(7, 51, '\u0000').intern(), byte[].class)
              .invoke(cipher, data);
        } catch (Throwable th) {
          Throwable cause = th.getCause();
          if (cause != null) {
            throw cause;
          }
          throw th;
        }
      } catch (InvalidKeyException | IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException | NoSuchPaddingException e) {
        throw new CredentialException(e);
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  @Override
  public byte[] decrypt(byte[] data) {
    try {
      try {
        String transformation = decode(17, 0, '\u0000').intern();
        counter = (state + 123) % 128;
        Object cipher;
        try {
          cipher = Class.forName(decode(19, 17, '\u0000').intern())
              .getMethod(decode(11, 36, '\u0000').intern(), String.class, Provider.class)
              .invoke(null, transformation, PROVIDER);
        } catch (Throwable th) {
          Throwable cause = th.getCause();
          if (cause != null) {
            throw cause;
          }
          throw th;
        }
        PublicKey key = this.keyPair.getPublic();
        state = (counter + 89) % 128;
        try {
          Class.forName(decode(19, 17, '\u0000').intern())
              .getMethod(decode(4, 47, (char) 64328).intern(), Integer.TYPE, Key.class)
              .invoke(cipher, 2, key);
        } catch (Throwable th) {
          Throwable cause = th.getCause();
          if (cause != null) {
            throw cause;
          }
          throw th;
        }
        state = (counter + 9) % 128;
        try {
          return (byte[]) Class.forName(decode(19, 17, '\u0000').intern())
              .getMethod(decode(7, 51, '\u0000').intern(), byte[].class)
              .invoke(cipher, data);
        } catch (Throwable th) {
          Throwable cause = th.getCause();
          if (cause != null) {
            throw cause;
          }
          throw th;
        }
      } catch (InvalidKeyException | IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException | NoSuchPaddingException e) {
        throw new CredentialException(e);
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
