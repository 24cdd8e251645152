package app.payment;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.util.Unit;

public final class ResponseConverterFactory extends Converter.Factory {
    private boolean dependencyAvailable = true;

    @Override
    public Converter<ApiResponse2, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                          Retrofit retrofit) {
        if (type == ApiResponse2.class) {
            return ConverterUtils.hasAnnotation(annotations, Streaming.class)
                ? IdentityConverter.INSTANCE : ResponseBodyReader.INSTANCE;
        }

        if (type == Void.class) {
            return VoidConverter.INSTANCE;
        }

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
        if (RequestBody.class.isAssignableFrom(ConverterUtils.rawType(type))) {
            return PassThroughConverter.INSTANCE;
        }

        return null;
    }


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

    public static final class ResponseBodyReader implements Converter<ApiResponse2, ApiResponse2> {
        static final ResponseBodyReader INSTANCE = new ResponseBodyReader();

        @Override
        public ApiResponse2 convert(ApiResponse2 response) {
            try {
                return ConverterUtils.buffer(response);
            } finally {
                response.close();
            }
        }
    }

    public static final class IdentityConverter implements Converter<ApiResponse2, ApiResponse2> {
        static final IdentityConverter INSTANCE = new IdentityConverter();

        @Override
        public ApiResponse2 convert(ApiResponse2 response) {
            return response;
        }
    }

    public static final class VoidConverter implements Converter<ApiResponse2, Void> {
        static final VoidConverter INSTANCE = new VoidConverter();

        @Override
        public Void convert(ApiResponse2 response) {
            response.close();
            return null;
        }
    }

    public static final class ResultConverter implements Converter<ApiResponse2, Unit> {
        static final ResultConverter INSTANCE = new ResultConverter();

        @Override
        public Unit convert(ApiResponse2 response) {
            response.close();
            return Unit.INSTANCE;
        }
    }
}
