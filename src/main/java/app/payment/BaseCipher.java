/*
 * Wraps a subclass-supplied cipher routine in many convenience overloads for encrypting and
 * decrypting byte arrays. Every path funnels into the abstract doCipher, with mode 1 for
 * encryption and mode 2 for decryption. Overloads without a key argument use the key field, and
 * those without a spec use getDefaultSpec. The checked JCE exceptions from doCipher are wrapped
 * into an unchecked TextException. The variants that take a caller exception catch that
 * TextException, attach it as suppressed and rethrow the caller's exception instead; the cipher
 * cache and provider are static and shared by all instances, while the key and key factories
 * belong to each instance.
 */
package app.payment;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public abstract class BaseCipher implements CryptoProvider, ExceptionAwareCryptoProvider
{
  

  /**
   * Static, so one map is shared by every instance of every subclass; entries are keyed by a
   * string.
   */
  protected static final Map<String, Cipher> cipherCache = new HashMap<>();
  
  /**
   * One provider object held statically and shared by all instances; the field is not final, so
   * replacing it affects every instance at once.
   */
  protected static Provider provider = new BouncyCastleProvider();
  
  /**
   * Key used by every overload that takes no key argument, such as transform(data, spec) and
   * encryptDefault.
   */
  protected byte[] key;
  
  /**
   * Per-instance map of key factories keyed by string, unlike the static cipher cache.
   */
  protected Map<String, SecretKeyFactory> keyFactories = new HashMap<>();
  
  @Override
  public byte[] transform(byte[] data, AlgorithmSpec spec)
  {

    // Decrypts with the stored key; failures surface as TextException from the three-argument
    // transform.
    return transform(this.key, data, spec);
  }
  
  @Override
  public byte[] encrypt(byte[] data, AlgorithmSpec spec)
  {

    return encryptData(this.key, data, spec);
  }
  
  @Override
  public byte[] encryptDefault(byte[] data)
  {

    return encryptData(this.key, data, getDefaultSpec());
  }
  
  @Override
  public byte[] transform(byte[] key, byte[] data)
  {

    return transform(key, data, getDefaultSpec());
  }
  
  @Override
  public byte[] encryptWithKey(byte[] key, byte[] data)
  {

    return encryptData(key, data, getDefaultSpec());
  }
  
  @Override
  public byte[] transform(byte[] key, byte[] data, AlgorithmSpec spec)
  {
    try
    {

      // 2 = Cipher.DECRYPT_MODE
      return runCipher(data, key, spec.getName(), 2);
    }
    catch (NoSuchAlgorithmException|NoSuchPaddingException|InvalidKeySpecException|InvalidKeyException|InvalidAlgorithmParameterException|IllegalBlockSizeException|BadPaddingException e)
    {

      // TextException is thrown here without a throws clause, so it is unchecked; the original
      // exception becomes its cause and keeps its message.
      throw new TextException(e.getMessage(), e);
    }
  }
  
  @Override
  public byte[] encryptData(byte[] key, byte[] data, AlgorithmSpec spec)
  {
    try
    {

      // 1 = Cipher.ENCRYPT_MODE
      return runCipher(data, key, spec.getName(), 1);
    }
    catch (NoSuchAlgorithmException|NoSuchPaddingException|InvalidKeySpecException|InvalidKeyException|InvalidAlgorithmParameterException|IllegalBlockSizeException|BadPaddingException e)
    {

      throw new TextException(e.getMessage(), e);
    }
  }
  
  @Override
  public byte[] transform(byte[] key, byte[] data, AlgorithmSpec spec, byte[] params)
      throws TextException
  {
    try
    {

      // Mode 2 decrypts, passing params straight to doCipher rather than via runCipher, which
      // would replace them with null.
      return doCipher(data, key, spec.getName(), 2, params);
    }
    catch (NoSuchAlgorithmException|NoSuchPaddingException|InvalidKeySpecException|InvalidKeyException|InvalidAlgorithmParameterException|IllegalBlockSizeException|BadPaddingException e)
    {

      throw new TextException(e.getMessage(), e);
    }
  }
  
  @Override
  public byte[] encryptWithKeyAndParams(byte[] key, byte[] data, AlgorithmSpec spec, byte[] params)
      throws TextException
  {
    try
    {

      return doCipher(data, key, spec.getName(), 1, params);
    }
    catch (NoSuchAlgorithmException|NoSuchPaddingException|InvalidKeySpecException|InvalidKeyException|InvalidAlgorithmParameterException|IllegalBlockSizeException|BadPaddingException e)
    {

      throw new TextException(e.getMessage(), e);
    }
  }
  
  private byte[] runCipher(byte[] data, byte[] key, String algorithm, int mode)
      throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeySpecException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException
  {

    // Null params tell doCipher that no extra parameters were supplied; how null is handled is up
    // to the subclass.
    return doCipher(data, key, algorithm, mode, null);
  }
  
  /**
   * Subclass hook that does the actual cipher work; mode is 1 to encrypt and 2 to decrypt, and
   * params is null whenever the call comes through runCipher.
   */
  public abstract byte[] doCipher(byte[] data, byte[] key, String algorithm, int mode, byte[] params)
      throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeySpecException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException;
  
  @Override
  public byte[] hash(byte[] data)
  {

    // Runs the same decrypt path as transform(data, spec) with the default spec, so the result is
    // the decryption of data under the stored key.
    return transform(this.key, data, getDefaultSpec());
  }
  
  /**
   * Spec used by every overload that takes no AlgorithmSpec.
   */
  public abstract AlgorithmSpec getDefaultSpec();
  
  @Override
  public <T extends Exception> byte[] transform(byte[] data, T exception)
  {
    try
    {

      // Goes through hash rather than a transform overload, so the default spec and the stored key
      // apply.
      return hash(data);
    }
    catch (TextException e)
    {

      // The caller's exception object is mutated, so reusing one instance across calls accumulates
      // one suppressed TextException per failure.
      exception.addSuppressed(e);
      // The throw keyword lets the compiler see that this branch ends; sneakyThrow itself never
      // returns.
      throw sneakyThrow(exception);
    }
  }
  
  @Override
  public <T extends Exception> byte[] encryptDefaultOrThrow(byte[] data, T exception)
  {
    try
    {

      return encryptDefault(data);
    }
    catch (TextException e)
    {

      exception.addSuppressed(e);
      throw sneakyThrow(exception);
    }
  }
  
  @Override
  public <T extends Exception> byte[] transform(byte[] data, AlgorithmSpec spec, T exception)
  {
    try
    {

      return transform(data, spec);
    }
    catch (TextException e)
    {

      exception.addSuppressed(e);
      throw sneakyThrow(exception);
    }
  }
  
  @Override
  public <T extends Exception> byte[] encryptOrThrow(byte[] data, AlgorithmSpec spec, T exception)

  {
    try
    {

      return encrypt(data, spec);
    }
    catch (TextException e)
    {

      exception.addSuppressed(e);
      throw sneakyThrow(exception);
    }
  }
  
  @Override
  public <T extends Exception> byte[] transform(byte[] key, byte[] data, T exception)
  {
    try
    {

      return transform(key, data);
    }
    catch (TextException e)
    {

      exception.addSuppressed(e);
      throw sneakyThrow(exception);
    }
  }
  
  @Override
  public <T extends Exception> byte[] encryptWithKeyOrThrow(byte[] key, byte[] data, T exception)
  {
    try
    {

      return encryptWithKey(key, data);
    }
    catch (TextException e)
    {

      exception.addSuppressed(e);
      throw sneakyThrow(exception);
    }
  }
  
  @Override
  public <T extends Exception> byte[] transform(byte[] key, byte[] data, AlgorithmSpec spec, T exception)
  {
    try
    {

      return transform(key, data, spec);
    }
    catch (TextException e)
    {

      exception.addSuppressed(e);
      throw sneakyThrow(exception);
    }
  }
  
  @Override
  public <T extends Exception> byte[] encryptDataOrThrow(byte[] key, byte[] data, AlgorithmSpec spec, T exception)
  {
    try
    {

      return encryptData(key, data, spec);
    }
    catch (TextException e)
    {

      exception.addSuppressed(e);
      throw sneakyThrow(exception);
    }
  }
  
  @Override
  public byte[] transform(byte[] data, AlgorithmSpec spec, byte[] params)
      throws TextException
  {

    // Same as the four-argument transform but with the stored key; params reach doCipher
    // unchanged.
    return transform(this.key, data, spec, params);
  }
  
  @Override
  public byte[] encryptWithParams(byte[] data, AlgorithmSpec spec, byte[] params)
      throws TextException
  {

    return encryptWithKeyAndParams(this.key, data, spec, params);
  }
  
  @Override
  public <T extends Exception> byte[] transform(byte[] key, byte[] data, AlgorithmSpec spec, byte[] params, T exception)
  {
    try
    {
      return transform(key, data, spec, params);
    }
    catch (TextException e)
    {
      exception.addSuppressed(e);
      throw sneakyThrow(exception);
    }
  }
  
  @Override
  public <T extends Exception> byte[] encryptWithKeyAndParamsOrThrow(byte[] key, byte[] data, AlgorithmSpec spec, byte[] params, T exception)
  {
    try
    {
      return encryptWithKeyAndParams(key, data, spec, params);
    }
    catch (TextException e)
    {
      exception.addSuppressed(e);
      throw sneakyThrow(exception);
    }
  }
  
  @Override
  public <T extends Exception> byte[] transform(byte[] data, AlgorithmSpec spec, byte[] params, T exception)
  {
    try
    {
      return transform(this.key, data, spec, params);
    }
    catch (TextException e)
    {
      exception.addSuppressed(e);
      throw sneakyThrow(exception);
    }
  }
  
  @Override
  public <T extends Exception> byte[] encryptWithParamsOrThrow(byte[] data, AlgorithmSpec spec, byte[] params, T exception)
  {
    try
    {
      return encryptWithKeyAndParams(this.key, data, spec, params);
    }
    catch (TextException e)
    {
      exception.addSuppressed(e);
      throw sneakyThrow(exception);
    }
  }
  
  // Rethrows the given throwable unchanged without declaring it.
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E
  {
    // Because E is erased, this cast is never checked at runtime, so a checked exception escapes
    // without a throws clause; the RuntimeException return type exists only so callers can write
    // throw sneakyThrow(...).
    throw (E) throwable;
  }
}
