package app.payment;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * Writes a JSONObject or JSONArray request parameter as a JSON request body.
 */
final class ObjectConverter implements Converter<Object, RequestBody> {
    static final ObjectConverter INSTANCE = new ObjectConverter();
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    private ObjectConverter() {
    }

    @Override
    public RequestBody convert(Object value) {
        return RequestBody.create(JSON, value.toString());
    }
}
