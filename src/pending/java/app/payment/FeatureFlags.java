package app.payment;

/**
 * A payment scheme's service factory (the scheme's {@code SchemeServiceFactoryImpl}, which
 * ProcessorFactory loads by the scheme's name): its replenishment API for a card, its default API,
 * and the registration of its bus handlers.
 */
public interface FeatureFlags {

    ReplenishmentApi createApi(CardRecord6 request);

    ReplenishmentApi createDefaultApi();

    void registerHandlers();
}
