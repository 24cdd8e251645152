package app.payment;

import java.util.EnumMap;
import java.util.Map;

/**
 * The field tables a cryptogram layout fills ({@link CryptogramFactory#createDefaultTables}):
 * where each {@link StatusField} sits ({@link StatusEntry}), in the primary and the secondary
 * table, and the values read from them.
 */
public abstract class StatusTableBase {
    protected static final Map<StatusField, Object> cache = new EnumMap<>(StatusField.class);
    protected static final Map<StatusField, StatusEntry> primaryTable = new EnumMap<>(StatusField.class);
    protected static final Map<StatusField, StatusEntry> secondaryTable = new EnumMap<>(StatusField.class);
}
