package app.payment;

public class Identity extends AbstractValue {
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Identity)) {
            return false;
        }
        return ((Identity) o).isSameKind(this);
    }

    @Override
    public int hashCode() {
        return 1;
    }

    public boolean isSameKind(Object o) {
        return o instanceof Identity;
    }

}
