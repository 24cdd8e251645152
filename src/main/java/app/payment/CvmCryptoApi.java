package app.payment;

/**
 * The cardholder verification of the wallet: the mobile PIN and the fingerprint credential set,
 * changed and verified by the native CVM engine (CvmAuthenticator3).
 */
public interface CvmCryptoApi {

    byte[] setMobilePin(String byteKey, byte[] secArg, byte[] cardUid);

    byte[] verifyFingerprint(String byteKey, byte[] secArg);

    byte[] changeMobilePin(String byteKey, byte[] secArg, byte[] cardUid);

    byte[] verifyMobilePin(String byteKey, byte[] secArg, byte[] cardUid);

    byte[] enrollFingerprint(String byteKey, byte[] secArg);
}
