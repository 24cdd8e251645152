/*
 * Retrofit converters that read a ResponseBody's full text and parse it with org.json into a
 * JSONArray or JSONObject. Each converter is a stateless singleton reachable through its INSTANCE
 * field; convert casts its argument to ResponseBody and hands it to the parse method. Parse and
 * I/O errors return null instead of throwing, so callers must check the result.
 */
package app.payment;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class JsonCodecs {

    private JsonCodecs() {
    }

    public static final class JsonArrayConverter implements Converter {
        static final JsonArrayConverter INSTANCE = new JsonArrayConverter();

        public JSONArray parseArray(ResponseBody res) {
            try {
                // ResponseBody.string reads the whole body, which can be consumed only once.
                JSONArray array = new JSONArray(res.string());

                return array;
            } catch (JSONException | IOException e) {
                return null;
            }
        }

        @Override
        public Object convert(Object resObj) {
            // An argument that is not a ResponseBody throws ClassCastException here.
            ResponseBody response = (ResponseBody) resObj;

            JSONArray array = this.parseArray(response);

            return array;
        }
    }

    public static final class JsonObjectConverter implements Converter {
        static final JsonObjectConverter INSTANCE = new JsonObjectConverter();

        public JSONObject parseObject(ResponseBody res) {
            try {
                JSONObject obj = new JSONObject(res.string());

                return obj;
            } catch (JSONException | IOException e) {
                return null;
            }
        }

        @Override
        public Object convert(Object resObj) {
            JSONObject result = this.parseObject((ResponseBody) resObj);

            return result;
        }
    }
}
