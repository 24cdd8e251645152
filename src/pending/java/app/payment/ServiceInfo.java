package app.payment;

import java.io.Serializable;
import org.json.JSONObject;

/**
 * The service a {@link ResponseParser} entry belongs to (its parent), read from and written back to
 * the entry's JSON as a nested model. A card's TLV template carries one too (the merchant part
 * {@link PayloadParser} builds its payload from): its description, tags and order.
 */
public class ServiceInfo extends BaseModel implements Serializable {
    private String description;
    private Tags tags;
    private Order order;
    private Name name;

    public String getDescription() {
        return description;
    }

    public Tags getTags() {
        return tags;
    }

    public Order getOrder() {
        return order;
    }

    public Name getName() {
        return name;
    }

    @Override
    public BaseModel wrap(JSONObject json) {
        super.wrap(json);
        description = getString("description", false);
        tags = getTyped("tags", false, Tags.class);
        order = getTyped("order", false, Order.class);
        name = getTyped("name", false, Name.class);
        return this;
    }

    /** The service's name: the key (thumbnail spec) a card summary shows it by. */
    public static class Name extends BaseModel implements Serializable {
        private ThumbnailSpec key;

        public ThumbnailSpec getKey() {
            return key;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            key = getTyped("key", false, ThumbnailSpec.class);
            return this;
        }
    }

    /** The service's tags: its code and the suffix that follows it. */
    public static class Tags extends BaseModel implements Serializable {
        private String code;
        private String suffix;

        public String getCode() {
            return code;
        }

        public String getSuffix() {
            return suffix;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            code = getString("code", false);
            suffix = getString("suffix", false);
            return this;
        }
    }

    /** The service's order: its details. */
    public static class Order extends BaseModel implements Serializable {
        private OrderInfo info;

        public OrderInfo getInfo() {
            return info;
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            info = getTyped("info", false, OrderInfo.class);
            return this;
        }
    }
}
