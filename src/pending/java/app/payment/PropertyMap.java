package app.payment;

import java.util.Map;

public class PropertyMap extends AbstractTransaction {

    public PropertyMap() {
    }

    public PropertyMap(Map<String, String> properties) {
        putAll(properties);
    }
}
