package app.payment;

import java.util.Map;

/**
 * The cards' new statuses (WalletEventHandler.applyCardStatuses): a map of card id to status code
 * under {@link ParamKey#CARD_STATUSES}.
 */
public class CardStatusMapInput extends AbstractValue {

    public Map<ParamKey, Object> getParams() {
        return getValues();
    }
}
