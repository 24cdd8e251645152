/*
 * Implements TransactionCrypto behind a lazily created shared instance. Each operation first
 * decodes the credential's name into token bytes and then delegates: cryptograms and signatures go
 * to the WalletCryptoService2 object, and key mixing goes to DataCipher. The card scheme decides
 * which service call is used, with VTS taking its own path in both encryptForTransaction and
 * protectData.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.TransactionData;
import com.cysafen.cbp.wallet.common.model.WalletModelFlags;

/**
 * Concrete Transaction Crypto Service.
 */
public class TransactionCryptoImpl implements TransactionCrypto {
    private static int stateIndex = 1;
    private static int stateNext;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static TransactionCrypto instance;
    private static final String emptyString = "";
    private static final CryptoTransform dataCodec;
    private static final CardCryptoApi cvmEncoder;

    static {
        // Service objects are fetched once when the class loads and shared by every call.
        dataCodec = NativeLoader.getInstance();
        cvmEncoder = WalletCryptoService2.getInstance();
        hasher = new DataCipher();
        int counter = stateIndex + 25;
        stateNext = counter % 128;
        if (counter % 2 != 0) {
            int ignored = 99 / 0;
        }
    }

    private static final DataCipher hasher;

    public static TransactionCrypto getInstance() {
        stateNext = (stateIndex + 99) % 128;
        if (instance == null) {
            instance = new TransactionCryptoImpl();
            stateNext = (stateIndex + 63) % 128;
        }
        TransactionCrypto transientCredential = instance;
        int counter = stateIndex + 105;
        stateNext = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return transientCredential;

    }

    @Override
    public byte[] encryptForTransaction(CvmCredential credential, String transactionId, TransactionData transactionData, CardOperation cardScheme) {
        int counter = stateIndex + 119;
        stateNext = counter % 128;
        if (counter % 2 != 0) {
            Codec.stripAndDecodeHex(credential.getName());
            CardOperation.VTS.equals(cardScheme);
            throw null;
        }
        byte[] encodedToken = Codec.stripAndDecodeHex(credential.getName());
        byte[] transactionCryptogram;
        // For VTS, an ARQC is built from the token bytes when WalletModelFlags reports support,
        // and otherwise a cryptogram is built without them. Every other scheme uses
        // generateCryptogramFromData with the token bytes.
        if (CardOperation.VTS.equals(cardScheme)) {
            if (WalletModelFlags.isSupported()) {
                transactionCryptogram = cvmEncoder.generateArqcFromData(credential.getCvmType(), encodedToken, transactionId, transactionData);
                stateNext = (stateIndex + 9) % 128;
            } else {
                transactionCryptogram = cvmEncoder.generateTransactionCryptogram(credential.getCvmType(), transactionId, transactionData);
            }
        } else {
            transactionCryptogram = cvmEncoder.generateCryptogramFromData(credential.getCvmType(), encodedToken, transactionId, transactionData);
        }
        return transactionCryptogram;

    }

    @Override
    public CvmCredential applyKey(CvmCredential credential, String derivationKey) {
        stateIndex = stateNext + 25;
        stateIndex %= 128;
        // The derivation key's bytes, in the platform default charset, are XORed with the decoded
        // credential name by DataCipher.xorBlocks.
        byte[] transformedKey = derivationKey.getBytes();
        byte[] encodedToken = Codec.stripAndDecodeHex(credential.getName());
        byte[] transientCredential = hasher.xorBlocks(encodedToken, transformedKey);
        // The credential is changed in place and the same object is returned.
        credential.setName(Codec.bytes2s(transientCredential));
        stateNext = stateIndex + 41;
        stateNext %= 128;
        if (stateNext % 2 != 0) {
            throw null;
        }
        return credential;

    }

    @Override
    public byte[] protectData(CvmCredential credential, byte[] dataToBeProtected, CardOperation cardScheme) {
        byte[] tokenRef = Codec.stripAndDecodeHex(credential.getName());
        // The CVM type is read from the global ConfigStore rather than from the credential.
        CvmType cvmType = ConfigStore.getInstance().getCvmType();
        byte[] signature;
        // Other schemes pass transformKey a flag that is true whenever the configured CVM type is
        // anything but NONE.
        if (CardOperation.VTS.equals(cardScheme)) {
            stateIndex = stateNext + 125;
            stateIndex %= 128;
            signature = cvmEncoder.transformBlock(tokenRef, dataToBeProtected);
        } else {
            boolean isCvm = (cvmType != CvmType.NONE);
            if (isCvm) {
                stateIndex = stateNext + 51;
                stateIndex %= 128;
            }
            signature = cvmEncoder.transformKey(tokenRef, dataToBeProtected, isCvm);
        }
        return signature;

    }
}
