package app.payment;

/** The card's application identifier and the one the terminal's data names. */
public class KeyCheck implements LimitCheck {
    private final byte[] cardKey;
    private final byte[] terminalKey;

    public KeyCheck(byte[] cardKey, byte[] terminalKey) {
        this.cardKey = cardKey;
        this.terminalKey = terminalKey;
    }

    public byte[] getCardKey() {
        return cardKey;
    }

    public byte[] getTerminalKey() {
        return terminalKey;
    }
}
