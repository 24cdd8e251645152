package app.payment;

import com.cysafen.cbp.application.Failure;

import java.util.Map;

/**
 * The check that a card alias has an entry among the wallet store's cards (WalletStore); where it
 * has none the failure is CARD_NOT_FOUND.
 */
public final class ResultLookup extends FailureResult {

    private final Map<String, ?> entries;
    private final String alias;

    private ResultLookup(Map<String, ?> entries, String alias) {
        this.entries = entries;
        this.alias = alias;
    }

    public static ResultLookup getInstance(Map<String, ?> entries, String alias) {
        return new ResultLookup(entries, alias);
    }

    @Override
    public boolean isValid() {
        return entries.containsKey(alias);
    }

    @Override
    public Object getResult() {
        return Failure.CARD_NOT_FOUND;
    }
}
