package app.payment;

public class ValueHolder extends AbstractValue {
    private String value;

    public ValueHolder() {
    }

    public ValueHolder(String value) {
        this.value = value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
