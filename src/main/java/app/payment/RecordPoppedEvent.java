package app.payment;

/** Posted when the first record of a stored queue has been taken off it. */
public class RecordPoppedEvent {
    private final String name;
    private final Object record;

    public RecordPoppedEvent(String name, Object record) {
        this.name = name;
        this.record = record;
    }
}
