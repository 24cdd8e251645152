package app.payment;

/**
 * The four substitution tables of {@link XteaCipher}'s round function. The SDK decrypts its hidden
 * string constants with them; their contents are not in the project, so the tables are empty and
 * a decryption ends where the round function reads them.
 */
public final class CipherTables {

    public static final CipherTables instance = new CipherTables();

    public final int[][] tables = new int[4][0];

    private CipherTables() {
    }
}
