package app.payment;

/**
 * Why a root check failed ({@link PayloadException#getPayload()}): the check that matched and, for
 * the checks over a list of names, the index of the entry found.
 */
public final class DetectionReason {

    public static final DetectionReason VALUE_MATCH = new DetectionReason("VALUE_MATCH", -1);
    public static final DetectionReason ENTRY_MATCH = new DetectionReason("ENTRY_MATCH", -1);
    public static final DetectionReason BUILD_TAGS = new DetectionReason("BUILD_TAGS", -1);
    public static final DetectionReason COMMAND_OUTPUT = new DetectionReason("COMMAND_OUTPUT", -1);

    private final String check;
    private final int index;

    private DetectionReason(String check, int index) {
        this.check = check;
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

    @Override
    public String toString() {
        return index < 0 ? check : check + "[" + index + "]";
    }
}
