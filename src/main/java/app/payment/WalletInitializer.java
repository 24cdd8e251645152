package app.payment;

/**
 * Posts the initial set of events when a {@link RegistrationRequest} arrives.
 */
@Marker
public class WalletInitializer {

    @Guard(level = {8})
    public void registerHandlers(RegistrationRequest event) {
        EventBus2.getOrCreateDefaultBus().post(new FlagHolder());
        EventBus2.getOrCreateDefaultBus().post(new ConfigHolder());
        EventBus2.getOrCreateDefaultBus().post(
                new SpanContextHolder(RequestMode.DEFAULT, event.getRequestData()));
    }
}
