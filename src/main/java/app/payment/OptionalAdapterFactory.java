/*
 * Adapts Retrofit so a service method can declare Optional<X> as its return type. For any type
 * whose raw class is Optional, the factory asks the Retrofit instance for the converter of X and
 * wraps it. The wrapper turns a null from that converter into Optional.empty(). Any other type
 * gets null, so Retrofit moves on to its next registered factory.
 */
package app.payment;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@IgnoreJRERequirement
public final class OptionalAdapterFactory extends Converter.Factory
{
    /**
     * One shared instance is enough because the factory holds no state.
     */
    static final Converter.Factory FACTORY = new OptionalAdapterFactory();
    
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, final Annotation[] array, final Retrofit registry) {
        if (getRawType(type) != Optional.class) {
            return null;
        }
        // getParameterUpperBound(0, ...) takes X from Optional<X>, or the bound of a wildcard such
        // as Optional<? extends X>. The cast requires a parameterized type, so a raw Optional
        // fails here with ClassCastException.
        final Converter<ResponseBody, Object> delegate = registry.responseBodyConverter(getParameterUpperBound(0, (ParameterizedType)type), array);
        return new OptionalBodyConverter<Object>(delegate);
    }
    
    @IgnoreJRERequirement
    public static final class OptionalBodyConverter<T> implements Converter<ResponseBody, Optional<T>>
    {
        final Converter<ResponseBody, T> delegate;
        
        public OptionalBodyConverter(final Converter<ResponseBody, T> delegate) {
            this.delegate = delegate;
        }
        
        @Override
        public Optional<T> convert(final ResponseBody apiResponse2) throws IOException {
            // Optional.ofNullable means a body that the delegate converts to null yields
            // Optional.empty() rather than an exception.
            return Optional.ofNullable(this.delegate.convert(apiResponse2));
        }
    }
}
