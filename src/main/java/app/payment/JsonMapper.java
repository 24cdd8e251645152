/*
 * Converts an object into another class or generic type by serializing it to a Gson JSON tree and
 * deserializing that tree into the target.
 */
package app.payment;

import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class JsonMapper implements JsonConverter {

    private GsonBuilder gson;

    /**
     * Instantiates a new Generic mapper.
     */
    public JsonMapper() {
        this.gson = new GsonBuilder();
    }

    @Override
    public <T, E> E convertToClass(T from, Class<E> to) {
        // A new Gson is built from the current builder on each call, so a builder passed to
        // setGson applies from the next conversion on.
        final Gson converter = this.getGson().create();
        return converter.fromJson(converter.toJsonTree(from), to);
    }

    @Override
    public <T, E> E convertToType(T from, Type to) {
        final Gson converter = this.getGson().create();
        return converter.fromJson(converter.toJsonTree(from), to);
    }

    @Override
    public <T, E> E convertToTypeWithOptions(T from, Type to, ExclusionStrategy... skippableFields) {
        // setExclusionStrategies registers the strategies on the shared builder itself, so they
        // also apply to every later conversion through this mapper.
        final Gson converter = this.getGson().setExclusionStrategies(skippableFields).create();
        return converter.fromJson(converter.toJsonTree(from), to);
    }

    /**
     * Gets gson.
     *
     * @return the gson
     */
    public GsonBuilder getGson() {
        return this.gson;
    }

    /**
     * Sets gson.
     *
     * @param gson the gson
     */
    public void setGson(GsonBuilder gson) {
        this.gson = gson;
    }
}
