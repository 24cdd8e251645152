/*
 * Holds a byte array for subclasses, beside the shared CryptoHelper each instance takes at
 * construction; setData and getData also advance two static counters, kept below 128 and shared by
 * every instance.
 */
package app.payment;

public abstract class ByteBuffered extends ResultBase<BuValue> {

    private static int setupCounter = 0;
    private static int setupIndex = 1;
    /**
     * Each instance takes the shared response parser when it is constructed.
     */
    protected CryptoHelper session = CryptoHelper.getInstance();
    protected byte[] data;
    
    public void setData(byte[] data) {
        int step = setupCounter + 99;
        setupIndex = step % 128;
        if ((step % 2 == 0 ? 64 : 69) != 64) {
            if (data != null) {
                // Storing a clone keeps later writes by the caller out of the stored bytes; a null
                // argument leaves the previous array in place.
                this.data = data.clone();
            }
            int next = setupCounter + 101;
            setupIndex = next % 128;
            int parity = next % 2;
            return;
        }
        throw null;
   }
   
    public byte[] getData() {
        int step = setupCounter + 7;
        int index = setupIndex = step % 128;
        int parity = step % 2;
        // The stored array itself is returned, not a copy, so changes by the caller reach this
        // object.
        byte[] data = this.data;
        int next = index + 91;
        setupCounter = next % 128;
        int nextParity = next % 2;
        return data;
   }
}
