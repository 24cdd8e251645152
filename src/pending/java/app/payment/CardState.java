package app.payment;

public final class CardState
extends ByteBuffered {
    // Rolling counters that steer a few branches below.
    private static int flowSeed = 1;
    private static int flowState;
    private static final byte REQUIRED_TYPE = 4;
    private static CardState instance;
    private static final byte FLAG_CLEAR = 0;
    private static final byte FLAG_SET = 2;
    private Command state;
    private static CvmCredential credential;

    /** Keeps the CVM credential of the card in use (CardEnrollmentHandler/CardActionHandler reset). */
    public static void store(CvmCredential cvmCredential) {
        credential = cvmCredential;
    }

    /** The CVM credential kept by {@link #store}. */
    public static CvmCredential currentCredential() {
        return credential;
    }

    /** Whether a contactless exchange is under way (SecureConfig holds its command). */
    public static boolean isReady() {
        return SecureConfig.getData() != null;
    }

    /** Ends the exchange under way: forgets its command and its cards. */
    public static void reset() {
        SecureConfig.setData(null);
        SecureConfig.setPendingConfig(null);
        SecureConfig.applyConfig(null);
    }

    public static CardState getInstance(byte[] data) {
        int step = flowState + 27;
        flowSeed = step % 128;
        if (instance == null) {
            instance = new CardState();
        }
        instance.setData(data);
        CardState result = instance;
        int next = flowSeed + 63;
        flowState = next % 128;
        return result;
    }

    @Override
    public boolean isValid() {
        this.state = null;
        byte flagA = this.session.readByte0(data);
        if (flagA != 0) {
            this.state = Command.ERROR;
        } else {
            byte flagB = this.session.readByte2Or4(data);
            byte flagC = this.session.readByte3Alt(data);
            if (flagB == REQUIRED_TYPE && (flagC == FLAG_CLEAR || flagC == FLAG_SET)) {
                int step = flowSeed + 109;
                flowState = step % 128;
                return true;
            }
            this.state = Command.DEFAULT;
        }

        return this.state == null;
    }

    public Command getState() {
        int step = flowState + 31;
        int seed = step % 128;
        flowSeed = seed;
        Command current = this.state;
        if (step % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        seed += 73;
        flowState = seed % 128;
        if (seed % 2 != 0) {
            throw new NullPointerException();
        }
        return current;
    }

    @Override
    public Object getResult() {
        int step = flowSeed + 65;
        flowState = step % 128;
        Command current = this.getState();
        if (step % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        int next = flowSeed + 99;
        flowState = next % 128;
        return current;
    }
}
