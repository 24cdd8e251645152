package app.payment;

import java.util.Map;

/**
 * Runs a payment's risk-parameter rules (RequestDispatcher): each rule class is made, given the
 * values kept for it and enforced. The first rule a payment breaks is kept for the CVM request
 * ({@link RiskErrorNotifier}) and its exception ends the run.
 */
public final class LimitCheckRegistry {

    private static LimitCheckRegistry instance;

    private LimitCheckRegistry() {
    }

    public static synchronized LimitCheckRegistry getInstance() {
        if (instance == null) {
            instance = new LimitCheckRegistry();
        }
        return instance;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void register(Map<Class, LimitCheck> checks) throws RiskParameterException {
        for (Map.Entry<Class, LimitCheck> entry : checks.entrySet()) {
            LimitCheckBase rule;
            try {
                rule = (LimitCheckBase) entry.getKey().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            rule.setLimitState(entry.getValue());
            try {
                rule.enforceLimit();
            } catch (Exception broken) {
                // The rules raise RiskParameterException without declaring it.
                if (!(broken instanceof RiskParameterException)) {
                    throw (RuntimeException) broken;
                }
                RiskErrorNotifier.notifyError(((RiskParameterException) broken).getError());
                throw (RiskParameterException) broken;
            }
        }
    }
}
