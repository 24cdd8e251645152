/*
 * Settings flag built directly from a map of response fields.
 */
package app.payment;

import java.util.Map;

public class MapSettings extends BaseFlag {

    public MapSettings(Map<String, String> fields) {
        this.setResponseFields(fields);
    }

}
