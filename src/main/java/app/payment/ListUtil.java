package app.payment;

import java.util.ArrayList;
import java.util.List;

/** Lists as text, for the analytics of the pending credentials a replenishment reports. */
public final class ListUtil {

    private ListUtil() {
    }

    /** Each item as text: a {@link StringPair} by its first value (the id), anything else as it prints. */
    public static List<String> toStringList(List<?> items) {
        List<String> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        for (Object item : items) {
            result.add(item instanceof StringPair ? ((StringPair) item).getFirst() : String.valueOf(item));
        }
        return result;
    }
}
