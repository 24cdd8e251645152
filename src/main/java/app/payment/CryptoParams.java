/*
 * A plain mutable holder: the constructor and setters store the algorithm value, the two flag
 * bytes and the three array references, and the getters return them unchanged.
 */
package app.payment;

/**
 * Holds a key algorithm, two flag bytes and three byte arrays.
 */
public class CryptoParams {
    private CryptoTypes.KeyAlgorithm key;
    private byte flagA;
    private byte flagB;
    private byte[] dataA;
    private byte[] dataB;
    private byte[] dataC;

    /**
     * Arrays are stored by reference, so changes a caller later makes to an array it passed in
     * show up through the getters; no argument is checked for null.
     */
    public CryptoParams(CryptoTypes.KeyAlgorithm key, byte flagA, byte flagB, byte[] dataA, byte[] dataB, byte[] dataC) {
        this.key = key;
        this.flagA = flagA;
        this.flagB = flagB;
        this.dataA = dataA;
        this.dataB = dataB;
        this.dataC = dataC;
    }

    public byte[] getDataC() {
        return dataC;
    }

    public CryptoTypes.KeyAlgorithm getKey() {
        return key;
    }

    public byte getFlagA() {
        return flagA;
    }

    public byte getFlagB() {
        return flagB;
    }

    public byte[] getDataA() {
        return dataA;
    }

    public byte[] getDataB() {
        return dataB;
    }

    public void setKey(CryptoTypes.KeyAlgorithm key) {
        this.key = key;
    }

    public void setFlagB(byte flagB) {
        this.flagB = flagB;
    }

    public void setDataC(byte[] dataC) {
        this.dataC = dataC;
    }

    public void setFlagA(byte flagA) {
        this.flagA = flagA;
    }

    public void setDataB(byte[] dataB) {
        this.dataB = dataB;
    }

    public void setDataA(byte[] dataA) {
        this.dataA = dataA;
    }
}
