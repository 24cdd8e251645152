package app.payment;

/** Keeps the cache policy (ServiceLocator.getCachePolicyStore()). */
public class CachePolicyStore {

    private static CachePolicyStore instance;

    public static synchronized CachePolicyStore getInstance() {
        if (instance == null) {
            instance = new CachePolicyStore();
        }
        return instance;
    }
}
