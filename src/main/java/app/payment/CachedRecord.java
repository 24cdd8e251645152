package app.payment;

import java.io.Serializable;

/**
 * A value the SDK keeps in the card index (CardIndex) only as a cache; StartupTask's reset clears
 * every one of them (CardIndex.clear).
 */
public class CachedRecord implements Serializable {
}
