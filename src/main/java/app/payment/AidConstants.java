package app.payment;

/** The application ids CardDataFetcher answers a SELECT for. */
public final class AidConstants {

    /** The proximity payment system environment, "2PAY.SYS.DDF01". */
    private static final byte[] PRIMARY_AID = {
            0x32, 0x50, 0x41, 0x59, 0x2E, 0x53, 0x59, 0x53, 0x2E, 0x44, 0x44, 0x46, 0x30, 0x31};

    private AidConstants() {
    }

    public static byte[] getPrimaryAid() {
        return PRIMARY_AID.clone();
    }
}
