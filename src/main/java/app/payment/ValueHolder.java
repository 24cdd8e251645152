package app.payment;

public class ValueHolder extends AbstractValue {
    private String value;
    private Object target;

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

    /** The card the value names (a CardRecord6, CardActionDispatcher). */
    public Object getTarget() {
        return this.target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }
}
