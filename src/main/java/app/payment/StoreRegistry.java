package app.payment;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The names of the databases the SDK's stores open, registered by each store as it is created
 * and forgotten at shutdown.
 */
public final class StoreRegistry {

    private static final StoreRegistry INSTANCE = new StoreRegistry();

    private final Set<String> names = Collections.synchronizedSet(new LinkedHashSet<String>());

    private StoreRegistry() {
    }

    public static StoreRegistry getInstance() {
        return INSTANCE;
    }

    public StoreRegistry register(String name) {
        names.add(name);
        return this;
    }

    public void shutdown() {
        names.clear();
    }
}
