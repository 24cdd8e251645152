/*
 * A BaseFlag whose response fields can be set from a string map when it is constructed.
 */
package app.payment;

import java.util.Map;

public class PropertyMap extends BaseFlag {

    public PropertyMap() {
    }

    public PropertyMap(Map<String, String> properties) {
        setResponseFields(properties);
    }
}
