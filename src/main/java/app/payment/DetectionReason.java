package app.payment;

/**
 * What a device check (RootDetector, SignatureVerifier) found, carried by the PayloadException it
 * throws: the kind of match and, for the signature checks, the index of the matched entry.
 */
public final class DetectionReason {

    public static final DetectionReason VALUE_MATCH = new DetectionReason("VALUE_MATCH", -1);
    public static final DetectionReason ENTRY_MATCH = new DetectionReason("ENTRY_MATCH", -1);
    public static final DetectionReason BUILD_TAGS = new DetectionReason("BUILD_TAGS", -1);
    public static final DetectionReason COMMAND_OUTPUT = new DetectionReason("COMMAND_OUTPUT", -1);
    public static final DetectionReason EMULATOR = new DetectionReason("EMULATOR", -1);

    private final String kind;
    private final int index;

    private DetectionReason(String kind, int index) {
        this.kind = kind;
        this.index = index;
    }

    public static DetectionReason primary(int index) {
        return new DetectionReason("PRIMARY", index);
    }

    public static DetectionReason secondary(int index) {
        return new DetectionReason("SECONDARY", index);
    }

    public static DetectionReason tertiary(int index) {
        return new DetectionReason("TERTIARY", index);
    }

    public String getMessage() {
        return index < 0 ? kind : kind + "[" + index + "]";
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
