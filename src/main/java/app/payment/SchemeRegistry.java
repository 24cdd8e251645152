/*
 * Keeps one shared registry that maps each CardOperation to the FeatureFlags handler that
 * ProcessorFactory supplies for it. Entries are built once in the private constructor, the first
 * time getInstance is called. Handlers whose superclass name matches a decoded string are stored
 * under MASTERCARD rather than their own operation. getOperationFor and getSchemeOperation look up
 * a handler and ask it for a ReplenishmentApi, throwing EventCodes when there is none. The schemes
 * list is kept apart from the handler map and is used only by registerScheme and isRegistered.
 */
package app.payment;

import lombok.SneakyThrows;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SchemeRegistry {

    private static long seed = 3539548181948947394L;

    /**
     * Permutes the characters with seed, then XORs each character from index 4 on with one of the
     * first four characters and a seed multiple. It returns only the part after those four
     * characters.
     */
    private static String decodeString(final String input) {
        char[] source = input != null ? input.toCharArray() : null;
        final char[] dest = BitPermutation.permute(seed, source);
        for (int i = 4; i < dest.length; i++) {
            dest[i] = (char) (dest[i] ^ dest[i % 4] ^ ((i - 4) * seed));
        }
        return new String(dest, 4, dest.length - 4);
    }

    private static SchemeRegistry instance = null;

    public static SchemeRegistry getInstance() {
        if (instance == null) {
            instance = new SchemeRegistry();
        }
        return instance;
    }

    /**
     * Because several operations can be stored under MASTERCARD, the handler placed there last, in
     * values() order, is the one kept.
     */
    private Map<CardOperation, FeatureFlags> handlers = new HashMap<>();
    private List<CardOperation> schemes = new ArrayList<>();
    /**
     * Field initializers run before the constructor body, so the factory is ready when the loop
     * calls it.
     */
    private ProcessorFactory factory = ProcessorFactory.getInstance();

    private void initialize() {
    }

    private SchemeRegistry() {
        CardOperation[] values = CardOperation.values();
        int length = values.length;
        for (int i = 0; i < length; i++) {
            CardOperation c = values[i];
            try {
                // When forOperation throws InvalidParameterException, that operation gets no
                // entry, and later lookups for it throw EventCodes.
                FeatureFlags op = factory.forOperation(c);
                // Handlers deriving from the decoded base class are registered under MASTERCARD
                if (op.getClass().getSuperclass().getName().equals(decodeString("").intern())) {
                    handlers.put(CardOperation.MASTERCARD, op);
                } else {
                    handlers.put(c, op);
                }
            } catch (InvalidParameterException p) {
            }
        }
        initialize();
    }

    /**
     * Calls registerHandlers once per map entry, so a handler stored under MASTERCARD is called
     * only once for that key.
     */
    public void resetAll() {
        Set<Map.Entry<CardOperation, FeatureFlags>> entries = handlers.entrySet();
        Iterator<Map.Entry<CardOperation, FeatureFlags>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            iterator.next().getValue().registerHandlers();
        }
    }

    public void registerScheme(CardOperation scheme) {
        schemes.add(scheme);
    }

    @SneakyThrows
    public ReplenishmentApi getOperationFor(CardRecord6 record) {
        FeatureFlags handler = null;
        if (record != null) {
            handler = handlers.get(record.getPaymentMode());
        }
        if (handler == null) {
            throw new EventCodes();
        }
        return handler.createApi(record);
    }

    @SneakyThrows
    public ReplenishmentApi getSchemeOperation(CardOperation scheme) {
        if (!handlers.containsKey(scheme)) {
            throw new EventCodes();
        }
        return handlers.get(scheme).createDefaultApi();
    }

    /**
     * Checks only the list filled by registerScheme, not whether a handler exists in the map.
     */
    public boolean isRegistered(CardOperation scheme) {
        return schemes.contains(scheme);
    }
}
