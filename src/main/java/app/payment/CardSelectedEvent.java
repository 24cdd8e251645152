package app.payment;

/**
 * Posted when a card's first stored entry is picked for its CVM options; {@link CommandHandler}
 * hands it on to the card's own bus ({@link #getChannel}).
 */
public class CardSelectedEvent {
    private final String channel;
    private final Object entry;

    public CardSelectedEvent(String channel, Object entry) {
        this.channel = channel;
        this.entry = entry;
    }

    public String getChannel() {
        return channel;
    }
}
