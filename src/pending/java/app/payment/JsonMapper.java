package app.payment;

import java.lang.reflect.Type;

public class JsonMapper implements JsonConverter {

    private ec gson;

    /**
     * Instantiates a new Generic mapper.
     */
    public JsonMapper() {
        this.gson = new ec();
    }

    @Override
    public <T, E> E convertToClass(T from, Class<E> to) {
        final eb converter = this.getGson().ʽ();
        return converter.ˊ(converter.ˏ(from), to);
    }

    @Override
    public <T, E> E convertToType(T from, Type to) {
        final eb converter = this.getGson().ʽ();
        return converter.ᐝ(converter.ˏ(from), to);
    }

    @Override
    public <T, E> E convertToTypeWithOptions(T from, Type to, dy... skippableFields) {
        final eb converter = this.getGson().ˊ(skippableFields).ʽ();
        return converter.ᐝ(converter.ˏ(from), to);
    }

    /**
     * Gets gson.
     *
     * @return the gson
     */
    public ec getGson() {
        return this.gson;
    }

    /**
     * Sets gson.
     *
     * @param gson the gson
     */
    public void setGson(ec gson) {
        this.gson = gson;
    }
}
