package app.payment;

import java.util.Map;

/**
 * The wallet's new MPA status (WalletEventHandler.applyMpaStatus): the status's name under
 * {@link ParamKey#MPA_STATUS}.
 */
public class MpaStatusInput extends AbstractValue {

    public Map<ParamKey, Object> getParams() {
        return getValues();
    }
}
