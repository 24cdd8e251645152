package app.payment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonCodecs {

    private JsonCodecs() {
    }

    public static final class JsonArrayConverter implements Converter {
        static final JsonArrayConverter INSTANCE = new JsonArrayConverter();

        public JSONArray parseArray(ApiResponse2 res) {
            try {
                JSONArray array = new JSONArray(res.getBody());

                return array;
            } catch (JSONException e) {
                return null;
            }
        }

        @Override
        public Object convert(Object resObj) {
            ApiResponse2 response = (ApiResponse2) resObj;

            JSONArray array = this.parseArray(response);

            return array;
        }
    }

    public static final class JsonObjectConverter implements Converter {
        static final JsonObjectConverter INSTANCE = new JsonObjectConverter();

        public JSONObject parseObject(ApiResponse2 res) {
            try {
                JSONObject obj = new JSONObject(res.getBody());

                return obj;
            } catch (JSONException e) {
                return null;
            }
        }

        @Override
        public Object convert(Object resObj) {
            JSONObject result = this.parseObject((ApiResponse2) resObj);

            return result;
        }
    }
}
