/*
 * Wraps exactly one java.lang.reflect.Field and answers each query by delegating to it, so callers
 * can inspect and read a field through a small final type.
 */
package app.payment;

import java.util.Objects;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;

public final class ReflectedField {

    private final Field field;

    public ReflectedField(Field field) {
        // A null field fails here with NullPointerException, so no later method needs a null
        // check.
        Objects.requireNonNull(field);
        this.field = field;
    }

    public Class<?> getDeclaringClass() {
        return this.field.getDeclaringClass();
    }

    public Class<?> getType() {
        return this.field.getType();
    }

    public String getName() {
        return this.field.getName();
    }

    public Type getGenericType() {
        return this.field.getGenericType();
    }

    public boolean isSynthetic() {
        return this.field.isSynthetic();
    }

    public Collection<Annotation> getAnnotations() {
        // Arrays.asList gives a fixed-size view, so add or remove on the result throws
        // UnsupportedOperationException.
        return Arrays.asList(this.field.getAnnotations());
    }

    public <T extends Annotation> T getAnnotation(Class<T> annotation) {
        return this.field.getAnnotation(annotation);
    }

    public Object readValue(Object object) throws IllegalAccessException {
        // Field.get ignores the argument for static fields and throws IllegalAccessException when
        // the field isn't accessible.
        return this.field.get(object);
    }

    public boolean hasModifier(int modifier) {
        // This is true if any bit of modifier is set. For example, passing PUBLIC | STATIC matches
        // a field that is only static.
        return (this.field.getModifiers() & modifier) != 0x0;
    }

}
