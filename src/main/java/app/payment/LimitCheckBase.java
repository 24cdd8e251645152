package app.payment;

/**
 * A risk-parameter rule: checks the transaction's values ({@link #getLimitState}) and raises a
 * {@code RiskParameterException} when they break it.
 */
public abstract class LimitCheckBase<T extends LimitCheck> {

    private T limitState;

    public T getLimitState() {
        return limitState;
    }

    public void setLimitState(T limitState) {
        this.limitState = limitState;
    }

    public abstract void enforceLimit();
}
