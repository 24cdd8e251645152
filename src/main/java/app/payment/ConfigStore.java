package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;

/**
 * The CVM state of the card in use, beside its credential ({@link CardState#store}): whether the
 * CVM is verified yet ({@code ready}) and whether a CVM is under way ({@code active}). CvmVerifier
 * sets both when it loads a card's credential. The CVM type is that of the credential kept
 * (CardState.store sets it).
 */
public final class ConfigStore {

    private static boolean ready;
    private static boolean active;
    private static boolean primaryActive;
    private static boolean secondaryActive;
    private static byte[] transactionData;
    private static byte[] extraData;
    private static CvmType cvmType = CvmType.NONE;
    private static final ConfigStore INSTANCE = new ConfigStore();

    private ConfigStore() {
    }

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public static void setCvmType(CvmType type) {
        cvmType = type != null ? type : CvmType.NONE;
    }

    /** The CVM type of the credential of the card in use (NONE where none is kept). */
    public CvmType getCvmType() {
        return cvmType;
    }

    public static void setReady(boolean isReady) {
        ready = isReady;
    }

    public static void setActive(boolean isActive) {
        active = isActive;
    }

    /** Whether the first (primary) credential of the card is the one unlocked (UnlockHandler). */
    public static void setPrimaryActive(boolean isActive) {
        primaryActive = isActive;
    }

    /** Whether the second (secondary) credential of the card is the one unlocked (UnlockHandler). */
    public static void setSecondaryActive(boolean isActive) {
        secondaryActive = isActive;
    }

    /** Whether a CVM was started for the payment under way (the GPO then answers without a new key). */
    public static boolean isPrepared() {
        return active;
    }

    /** Whether the CVM of the payment under way is verified. */
    public static boolean isVerified() {
        return ready;
    }

    /** The transaction data of the GPO under way (CardTransactionProcessor). */
    public static void setTransactionData(byte[] data) {
        transactionData = data;
    }

    /** The extra bytes that follow the GPO data of an extended profile (CardTransactionProcessor). */
    public static void setExtraData(byte[] data) {
        extraData = data;
    }
}
