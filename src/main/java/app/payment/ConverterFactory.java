/*
 * Supplies Retrofit with converters for org.json types. Response bodies go to
 * PassThroughTransformer when the method carries RuntimeMarker2, otherwise to the JSONObject or
 * JSONArray converter. Request bodies of either JSON type go to ObjectConverter. Returning null
 * for any other type lets Retrofit ask the next registered factory.
 */
package app.payment;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Json converter factory
 *
 */
public class ConverterFactory extends Converter.Factory {

	private ConverterFactory() {

	}

	/**
	 * Each call builds a new factory; none is cached.
	 */
	public static ConverterFactory getInstance() {

		ConverterFactory factory;
		factory = new ConverterFactory();
		return factory;
	}

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

		// The marker scan runs before the type checks, so a marked method gets
		// PassThroughTransformer even when its type is JSONObject or JSONArray.
		int limit = annotations.length;
        int idx = 0;
        while (idx < limit) {
            if (annotations[idx].annotationType() == RuntimeMarker2.class) {
                return PassThroughTransformer.INSTANCE;
            }
            idx++;
        }
		if (type == JSONObject.class) {
			return JsonCodecs.JsonObjectConverter.INSTANCE;
		}
		if (type == JSONArray.class) {
			return JsonCodecs.JsonArrayConverter.INSTANCE;
		}
		return null;
	}

	@Override
	public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {

		Converter<?, RequestBody> converter;
		converter = null;
		// Both JSON types share the single ObjectConverter; any other type leaves the result null.
		if (type != JSONObject.class) {
			if (type == JSONArray.class) {
				converter = ObjectConverter.INSTANCE;
			}
		} else {
			converter = ObjectConverter.INSTANCE;
		}
		return converter;
	}
}
