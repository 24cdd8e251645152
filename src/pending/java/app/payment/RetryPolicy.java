package app.payment;

/**
 * How long {@link BaseApiCall} waits before it sends a failed request again: the wait grows as the
 * retries left run out.
 */
enum RetryPolicy {
    NONE,
    SHORT,
    MEDIUM,
    LONG;

    static RetryPolicy fromRetryCount(int retriesLeft) {
        if (retriesLeft >= 3) {
            return SHORT;
        }
        if (retriesLeft == 2) {
            return MEDIUM;
        }
        if (retriesLeft == 1) {
            return LONG;
        }
        return NONE;
    }
}
