package app.payment;

import com.google.gson.ExclusionStrategy;

import java.lang.reflect.Type;

/** Converts a value to another class or type through its JSON tree ({@link JsonMapper}). */
public interface JsonConverter {

    <T, E> E convertToClass(T from, Class<E> to);

    <T, E> E convertToType(T from, Type to);

    <T, E> E convertToTypeWithOptions(T from, Type to, ExclusionStrategy... skippableFields);
}
