package app.payment;

import com.cysafen.cbp.wallet.common.model.TransactionData;

/**
 * Transaction Cryptographic API.
 */
public interface TransactionCrypto {
    /**
     * Computes the cryptogram for a transaction.
     *
     * @param credential      Credential.
     * @param header          Message header.
     * @param transactionData Transaction data.
     * @param scheme          Card scheme.
     *
     * @return Cryptogram.
     */
    byte[] encryptForTransaction(CvmCredential credential, String header, TransactionData transactionData, CardOperation scheme);

    /**
     * Combines the credential's key with the given key and stores the result in the credential.
     *
     * @param credential    Credential.
     * @param derivationKey Derivation key.
     *
     * @return The updated credential.
     */
    CvmCredential applyKey(CvmCredential credential, String derivationKey);

    /**
     * Generates a signature or a Cardholder Validation Code depending on the card scheme.
     *
     * @param credential        Credential.
     * @param dataToBeProtected Data to be protected.
     * @param scheme            Card scheme.
     *
     * @return Signature/CVC.
     */
    byte[] protectData(CvmCredential credential, byte[] dataToBeProtected, CardOperation scheme);
}
