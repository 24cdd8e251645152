package app.payment;

import com.google.gson.Gson;

/**
 * Turns the card metadata request and the stored card metadata to and from their JSON text
 * (CardMetadataApi, CardMetadataProvider).
 */
public class CardQuery {

    private final Gson gson = new Gson();

    public String serialize(Object value) {
        return gson.toJson(value);
    }

    public <T> T parse(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
