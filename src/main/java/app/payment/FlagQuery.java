package app.payment;

/**
 * Bus request for the stored flag under a key (RequestSender.queryFlag); the answer is a Boolean,
 * false when no handler gives one.
 */
public class FlagQuery extends BaseFlag {
    private final String key;

    public FlagQuery(String key) {
        this.key = key;
    }
}
