package app.payment;

/** Posted to release a stored reference (a credential, a key) of a card or account; delivered on that one's bus. */
public class ReleaseRequest {
    private final String channel;
    private final String reference;

    public ReleaseRequest(String channel, String reference) {
        this.channel = channel;
        this.reference = reference;
    }

    public String getChannel() {
        return channel;
    }
}
