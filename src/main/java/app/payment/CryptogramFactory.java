package app.payment;

public class CryptogramFactory extends StatusTableBase {

    public static CryptogramFactory createDefaultTables() {
        cache.clear();
        primaryTable.clear();
        secondaryTable.clear();

        primaryTable.put(StatusField.CODE_A, new StatusEntry(4, 6));
        primaryTable.put(StatusField.CODE_B, new StatusEntry(10, 6));
        primaryTable.put(StatusField.CODE_C, new StatusEntry(16, 2));
        primaryTable.put(StatusField.CODE_D, new StatusEntry(18, 5));
        primaryTable.put(StatusField.CODE_E, new StatusEntry(23, 2));
        primaryTable.put(StatusField.CODE_F, new StatusEntry(25, 3));
        primaryTable.put(StatusField.CODE_G, new StatusEntry(28, 1));
        primaryTable.put(StatusField.CODE_H, new StatusEntry(29, 4));

        secondaryTable.put(StatusField.CODE_I, new StatusEntry(3, 6));
        secondaryTable.put(StatusField.CODE_J, new StatusEntry(0, 32));

        return new CryptogramFactory();
    }
}
