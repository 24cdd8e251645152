package app.payment;

/*
 * Stand-in for a native engine: the SDK's native library is not in this build. The methods are
 * declared native as the SDK's Java side declares them; a call throws UnsatisfiedLinkError.
 */
/**
 * The native reader of CvmConfig: the device serial sent with the CVM data (in the SDK's native
 * library).
 */
public class CardReader {

    public native String readSerial();
}
