package app.payment;

/**
 * The GET PROCESSING OPTIONS check of StatusBase for the 61-byte command data (tag 83 with 59
 * bytes); CardDataFetcher allows its READ RECORD retries when a command passes it.
 */
public class SignatureParser extends StatusBase {
    private static final int DATA_LENGTH = 61;
    private static final int TAG_LENGTH = DATA_LENGTH - 2;

    private static SignatureParser instance;

    public static SignatureParser create(byte[] bytes) {
        if (instance == null) {
            instance = new SignatureParser();
        }
        instance.setData(bytes);
        return instance;
    }

    @Override
    public int getFirstCode() {
        return TAG_LENGTH;
    }

    @Override
    public int getSecondCode() {
        return DATA_LENGTH;
    }
}
