package app.payment;

/**
 * A payment scheme's factory, as {@link ProcessorFactory} loads it by name for each scheme: the
 * card-level API for a card of the scheme, the scheme's own API, and the bus handlers it adds.
 */
public interface FeatureFlags {

    ReplenishmentApi createApi(CardRecord6 request);

    ReplenishmentApi createDefaultApi();

    void registerHandlers();
}
