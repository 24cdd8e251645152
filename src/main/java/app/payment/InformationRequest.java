package app.payment;

import com.cysafen.cbp.generic.common.model.CardData;

import java.util.HashMap;
import java.util.Map;

/** A bus message with a server's information value for an online payment and its values (token) by key. */
public class InformationRequest extends AbstractValue {
    private final String value;
    private final Map<CardData, Object> params = new HashMap<>();

    public InformationRequest(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public Map<CardData, Object> getParams() {
        return params;
    }
}
