/*
 * Retrofit converter factory that handles only raw body types. ResponseBody responses are passed
 * through when the method is marked @Streaming and buffered otherwise. Void and Kotlin Unit
 * responses close the body and yield null or Unit, and RequestBody parameters go out unchanged.
 * Any other type gets null, so Retrofit moves on to the next registered factory.
 */
package app.payment;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Streaming;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.Unit;

public final class ResponseConverterFactory extends Converter.Factory {
    /**
     * Set to false once referencing Unit fails with NoClassDefFoundError, so later lookups skip
     * the Unit check instead of failing again.
     */
    private boolean dependencyAvailable = true;

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                          Retrofit retrofit) {
        // Identity comparison, so only the exact ResponseBody class matches here.
        if (type == ResponseBody.class) {
            return ConverterUtils.hasAnnotation(annotations, Streaming.class)
                ? IdentityConverter.INSTANCE : ResponseBodyReader.INSTANCE;
        }

        if (type == Void.class) {
            return VoidConverter.INSTANCE;
        }

        // Referencing Unit.class can throw NoClassDefFoundError when Kotlin is absent from the
        // runtime classpath, and the catch then turns this branch off for good.
        if (dependencyAvailable) {
            try {
                if (type == Unit.class) {
                    return ResultConverter.INSTANCE;
                }
            } catch (NoClassDefFoundError ignored) {
                dependencyAvailable = false;
            }
        }

        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                        Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
                                                        Retrofit retrofit) {
        // isAssignableFrom accepts RequestBody and any subtype of it, unlike the exact match used
        // for responses.
        if (RequestBody.class.isAssignableFrom(ConverterUtils.rawType(type))) {
            return PassThroughConverter.INSTANCE;
        }

        return null;
    }


    /**
     * Turns any value into text through toString, and a null value throws NullPointerException.
     */
    public static final class StringConverter implements Converter<Object, String> {
        static final StringConverter INSTANCE = new StringConverter();

        @Override public String convert(Object value) {
            return value.toString();
        }
    }

    public static final class PassThroughConverter implements Converter<RequestBody, RequestBody> {
        static final PassThroughConverter INSTANCE = new PassThroughConverter();

        @Override
        public RequestBody convert(RequestBody value) {
            return value;
        }
    }

    public static final class ResponseBodyReader implements Converter<ResponseBody, ResponseBody> {
        static final ResponseBodyReader INSTANCE = new ResponseBodyReader();

        @Override
        public ResponseBody convert(ResponseBody response) throws IOException {
            try {
                // The finally block closes the original response even if buffering throws, so it
                // is released either way.
                return ConverterUtils.buffer(response);
            } finally {
                response.close();
            }
        }
    }

    public static final class IdentityConverter implements Converter<ResponseBody, ResponseBody> {
        static final IdentityConverter INSTANCE = new IdentityConverter();

        @Override
        public ResponseBody convert(ResponseBody response) {
            return response;
        }
    }

    public static final class VoidConverter implements Converter<ResponseBody, Void> {
        static final VoidConverter INSTANCE = new VoidConverter();

        @Override
        public Void convert(ResponseBody response) {
            // The body is closed without being read, and its content is discarded.
            response.close();
            return null;
        }
    }

    public static final class ResultConverter implements Converter<ResponseBody, Unit> {
        static final ResultConverter INSTANCE = new ResultConverter();

        @Override
        public Unit convert(ResponseBody response) {
            response.close();
            return Unit.INSTANCE;
        }
    }
}
