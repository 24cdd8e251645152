package app.payment;

/** A command APDU a reader sent to the card (ReplenishmentApi.processCommand). */
public class ApduCommand {

    private final byte[] bytes;

    public ApduCommand(byte[] bytes) {
        this.bytes = bytes;
    }
}
