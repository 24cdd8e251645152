package app.payment;

import java.util.ArrayList;
import java.util.List;

/**
 * The PIN requests PinRequestHandler submits while it cannot check them at once; kept in memory,
 * in the order submitted.
 */
public class PinService {
    private static PinService instance;

    private final List<CardRecord6> pending = new ArrayList<>();

    public static synchronized PinService getInstance() {
        if (instance == null) {
            instance = new PinService();
        }
        return instance;
    }

    public synchronized void submit(CardRecord6 request) {
        pending.add(request);
    }
}
