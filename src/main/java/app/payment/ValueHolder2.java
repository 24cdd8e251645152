/*
 * Gives this BaseResponder subclass type-only equality: instances are equal whenever the other's
 * isSameType accepts this one, and all share hash code 1.
 */
package app.payment;

public class ValueHolder2 extends BaseResponder {
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ValueHolder2)) {
            return false;
        }
        return ((ValueHolder2) o).isSameType(this);
    }

    @Override
    public int hashCode() {
        return 1;
    }

    public boolean isSameType(Object other) {
        return (other instanceof ValueHolder2);
    }
}
