package app.payment;

/**
 * The outcome a status check (StatusBase, StatusChecker) gives a response: done, failed, or to retry;
 * each answers the terminal with its ISO 7816 status word (CardDataFetcher).
 */
public enum BuValue {
    DONE((short) 0x6E00),
    FAILED((short) 0x6A86),
    RETRY((short) 0x6700),
    NOT_FOUND((short) 0x6A82),
    // The GPO checks of CardTransactionProcessor: the terminal asks for a CVM first, the card may no
    // longer pay here, the card data the check needs are missing.
    CVM_REQUIRED((short) 0x6986),
    CARD_INVALIDATED((short) 0x6A81),
    DATA_MISSING((short) 0x6A80);

    private final short statusWord;

    BuValue(short statusWord) {
        this.statusWord = statusWord;
    }

    public short getStatusWord() {
        return statusWord;
    }
}
