/*
 * Checked exception for credential failures; RsaWrapper wraps key, padding, block size and
 * algorithm errors from its cipher in it.
 */
package app.payment;

public class CredentialException extends Exception {
  public CredentialException() {
  }

  public CredentialException(String message) {
    super(message);
  }

  public CredentialException(Throwable cause) {
    super(cause);
  }

  public CredentialException(String message, Throwable cause) {
    super(message, cause);
  }
}
