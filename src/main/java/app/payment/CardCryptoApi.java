package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.TransactionData;

import java.util.Map;

/**
 * The card cryptography of the wallet: cryptograms, MACs, signatures, key blocks and issuer
 * scripts, computed by the native engines.
 */
public interface CardCryptoApi {

    byte[] buildKeyBlock(Map<String, String> keyHierarchy);

    byte[] generateArqc(CvmType cvmType, String applicationType, byte[] sequenceData, byte[] amountData, byte[] miscAmount, byte[] countryData, byte[] verificationData, byte[] currencyData, byte[] dateData, byte[] typeData, byte[] randomData, byte[] structureData, byte[] devicePrefix, byte[] additionalData, byte[] encryptionData);

    byte[] generateAuthCryptogram(CvmType cvmType, byte[] param1, byte[] param2, byte[] param3, byte[] param4, byte[] param5, byte[] param6, byte[] param7, byte[] param8, byte[] param9, byte[] param10, byte[] param11, byte[] param12);

    void encryptData(byte[] salt, byte[] keyData);

    byte[] processScript(byte[] scriptKey, String scriptType, byte[] scriptData);

    byte[] generateArqcFromData(CvmType cvmType, byte[] param1, String paramString, TransactionData transactionData);

    void releaseSession(byte[] data);

    boolean verifyScript(byte[] scriptData);

    byte[] generateCryptogram(byte[] param1, byte[] param2, byte[] param3, byte[] param4, byte[] param5, byte[] param6, byte[] param7, byte[] param8, byte[] param9, byte[] param10, byte[] param11);

    void updateKeys(byte[] param1, byte[] param2);

    byte[] generateAuthMac(CvmType cvmType, byte[] param1, byte[] param2, byte[] param3, byte[] param4, byte[] param5, byte[] param6, byte[] param7, byte[] param8, byte[] param9, byte[] param10, byte[] param11, byte[] param12);

    byte[] computeMdUmdCryptograms(CvmType cvmType, String applicationType, byte[] param1, byte[] param2, byte[] param3, byte[] param4, byte[] param5, byte[] param6, byte[] param7, byte[] param8, byte[] param9, byte[] param10, byte[] param11, byte[] param12, byte[] param13);

    byte[] processBlock(byte[] param1, byte[] param2);

    byte[] generateCryptogramFromData(CvmType cvmType, byte[] param1, String paramString, TransactionData transactionData);

    byte[] computeMac(byte[] param1, byte[] param2, byte[] param3);

    byte[] generateAuthData(CvmType cvmType, byte[] param1, byte[] param2, byte[] param3, byte[] param4, byte[] param5, byte[] param6, byte[] param7, byte[] param8, byte[] param9, byte[] param10, byte[] param11, byte[] param12);

    byte[] generateTransactionCryptogram(CvmType cvmType, String paramString, TransactionData transactionData);

    byte[] transformKey(byte[] param1, byte[] param2, boolean param3);

    byte[] transformBlock(byte[] param1, byte[] param2);
}
