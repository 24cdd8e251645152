package app.payment;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@IgnoreJRERequirement
public final class OptionalAdapterFactory extends Converter.Factory
{
    static final Converter.Factory FACTORY = new OptionalAdapterFactory();
    
    @Override
    public Converter<ApiResponse2, ?> responseConverter(final Type type, final Annotation[] array, final ConverterRegistry registry) {
        if (rawType(type) != Optional.class) {
            return null;
        }
        final Converter<ApiResponse2, Object> delegate = registry.lookupResponseConverter(parameterType(0, (ParameterizedType)type), array);
        return new OptionalBodyConverter<Object>(delegate);
    }
    
    @IgnoreJRERequirement
    public static final class OptionalBodyConverter<T> implements Converter<ApiResponse2, Optional<T>>
    {
        final Converter<ApiResponse2, T> delegate;
        
        public OptionalBodyConverter(final Converter<ApiResponse2, T> delegate) {
            this.delegate = delegate;
        }
        
        @Override
        public Optional<T> convert(final ApiResponse2 apiResponse2) throws IOException {
            return Optional.ofNullable(this.delegate.convert(apiResponse2));
        }
    }
}
