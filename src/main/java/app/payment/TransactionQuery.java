/*
 * Stores a card identifier through setReference2, yet equality ignores it: any two
 * TransactionQuery objects are equal when the other's isSameType accepts this one.
 */
package app.payment;

public class TransactionQuery extends BaseResponder {

    public TransactionQuery(final String cardId) {
        setReference2(cardId);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TransactionQuery)) {
            return false;
        }
        return ((TransactionQuery) o).isSameType(this);
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, which compares type only.
        return 1;
    }

    public boolean isSameType(Object other) {
        return (other instanceof TransactionQuery);
    }
}
