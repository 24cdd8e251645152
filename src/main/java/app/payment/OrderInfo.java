package app.payment;

import java.io.Serializable;
import org.json.JSONObject;

/**
 * The order details of a card profile ({@link CardProfile.ProfileData#getAccount}), read from the
 * profile's JSON: its media and its cover, each a value.
 */
public class OrderInfo extends BaseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private Asset media;
    private Asset cover;

    public Asset getMedia() {
        return media;
    }

    public Asset getCover() {
        return cover;
    }

    @Override
    public BaseModel wrap(JSONObject json) {
        super.wrap(json);
        media = getTyped("media", false, Asset.class);
        cover = getTyped("cover", false, Asset.class);
        return this;
    }

    /** One value of the order (its media or its cover). */
    public static class Asset extends BaseModel implements Serializable {
        private String value;

        public String getValue() {
            return value;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            value = getString("value", false);
            return this;
        }
    }
}
