package app.payment;

/** Where a {@link StatusField} sits: its offset and its length. */
public final class StatusEntry {
    private final int offset;
    private final int length;

    public StatusEntry(int offset, int length) {
        this.offset = offset;
        this.length = length;
    }

    public int getOffset() {
        return offset;
    }

    public int getLength() {
        return length;
    }
}
