package app.payment;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import okio.Buffer;

import retrofit2.Converter;

/**
 * The helpers the built-in body converters of {@link ResponseConverterFactory} use.
 */
final class ConverterUtils {

    private ConverterUtils() {
    }

    static boolean hasAnnotation(Annotation[] annotations, Class<? extends Annotation> cls) {
        for (Annotation annotation : annotations) {
            if (cls.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }

    // Reads the whole body so that it can be used after the connection is closed.
    static ResponseBody buffer(ResponseBody body) throws IOException {
        Buffer buffer = new Buffer();
        body.source().readAll(buffer);
        return ResponseBody.create(body.contentType(), body.contentLength(), buffer);
    }

    static Class<?> rawType(Type type) {
        return RawTypes.of(type);
    }

    private static final class RawTypes extends Converter.Factory {
        static Class<?> of(Type type) {
            return getRawType(type);
        }
    }
}
