package app.payment;

import java.util.Map;

/** Runs each risk-parameter rule on its values (RequestDispatcher); the first broken one stops. */
public class LimitCheckRegistry {
    private static LimitCheckRegistry instance;

    public static synchronized LimitCheckRegistry getInstance() {
        if (instance == null) {
            instance = new LimitCheckRegistry();
        }
        return instance;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void register(Map<Class, LimitCheck> checks) throws RiskParameterException {
        for (Map.Entry<Class, LimitCheck> entry : checks.entrySet()) {
            LimitCheckBase rule;
            try {
                rule = (LimitCheckBase) entry.getKey().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            rule.setLimitState(entry.getValue());
            rule.enforceLimit();
        }
    }
}
