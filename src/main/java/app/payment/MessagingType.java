package app.payment;

/**
 * The push messaging service the SDK registers with; stored in the preferences by its value
 * (MessagingHelper), and its lower-case name picks the service class.
 */
public enum MessagingType {
    DEFAULT(0),
    PRIMARY(1),
    SECONDARY(2);

    private final int value;

    MessagingType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MessagingType fromValue(int value) {
        for (MessagingType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return DEFAULT;
    }
}
