/*
 * Parses fields out of a raw response byte array: single header bytes, a payload that follows a
 * five-byte header, and the final two bytes. One shared instance from getInstance keeps most
 * parsed fields in nullable caches. The first read fixes each value, and later calls return it
 * even when given a different array, so reset must run before the next response is parsed.
 * extractPayload takes its length from readByte3, so the two share the cached length byte.
 */
package app.payment;

public final class CryptoHelper {
    
    private static int guardCounter;
    private static int guardState = 1;
    private static final byte NO_VALUE = -1;
    /**
     * The payload begins right after these header bytes, at index 5.
     */
    private static final int HEADER_LENGTH = 5;
    /**
     * Used by shiftRight3 as the bit count of its unsigned right shift.
     */
    private static final byte SHIFT_AMOUNT = 3;
    
    /**
     * Created by getInstance on first use and handed to every caller, so the cached fields below
     * are shared by all of them.
     */
    private static CryptoHelper instance;
    
    /**
     * Each cache field is null until its reader first runs after construction or after reset.
     */
    private Byte classByte;
    private Byte statusByte1;
    private Byte lengthByte;
    private Byte tagByte;
    private Byte sw2Byte;
    private byte[] payload;
    
    private CryptoHelper() {}
    
    public static CryptoHelper getInstance() {
        int next = guardCounter + 35;
        guardState = next % 128;
        if (next % 2 == 0) ; else;
        // Only the first call creates the object; every later call returns that same one.
        if (instance == null) {
            instance = new CryptoHelper();
            int next2 = guardCounter + 89;
            guardState = next2 % 128;
            if (next2 % 2 == 0) ; else;
        }
        return instance;
    }
    
    // Payload length byte at index 4, or 0 when the response has no such byte.
    public byte readByte3(byte[] response) {
        // The array is read only on a cache miss. A response of four bytes or fewer caches 0
        // instead of failing on a missing index.
        if (ObjectUtils.containsNull(sw2Byte)) {
            if (response.length > 4) {
                int next2 = guardState + 57;
                guardCounter = next2 % 128;
                sw2Byte = next2 % 2 != 0 ? response[3] : response[4];
            } else {
                sw2Byte = (byte) 0;
                int next4 = guardCounter + 55;
                guardState = next4 % 128;
                if (next4 % 2 == 0) ; else;
            }
        }
        byte result = sw2Byte;
        int next6 = guardCounter + 87;
        guardState = next6 % 128;
        if (next6 % 2 == 0) ; else;
        return result;
    }
    
    public byte readByte1(byte[] response) {
        int next = guardCounter + 113;
        guardState = next % 128;
        boolean missing;
        if (next % 2 != 0) {
            missing = ObjectUtils.containsNull(statusByte1);
        } else {
            Object[] values = new Object[0];
            values[1] = statusByte1;
            missing = ObjectUtils.containsNull(values);
        }
        if (missing) {
            int next2 = guardState + 115;
            guardCounter = next2 % 128;
            if (next2 % 2 != 0) ; else;
            // Index 1 is read only on a cache miss, so a response shorter than two bytes throws
            // ArrayIndexOutOfBoundsException here.
            statusByte1 = response[1];
        }
        byte result = statusByte1;
        int next3 = guardCounter + 17;
        guardState = next3 % 128;
        if (next3 % 2 != 0) ; else;
        return result;
    }
    
    // Copies the payload that follows the header, if the response holds all of it.
    public byte[] extractPayload(byte[] response) {
        // Runs once per reset. Later calls return the same array object, so a caller that changes
        // it changes what every other caller sees.
        if (ObjectUtils.containsNull(new Object[]{payload})) {
            int rawLength = readByte3(response);
            // The length byte is signed, so masking with 0xFF maps it to 0..255. For example, -1
            // becomes 255 instead of a negative length.
            int unsignedByte = ((rawLength)) & 0xFF;
            int offset = HEADER_LENGTH;
            int length = unsignedByte;
            int availableBytes = response.length - offset;
            int next2;
            if (length > 0) {
                int next = guardCounter + 57;
                guardState = next % 128;
                if (next % 2 == 0) ; else;
                // Example: a 10-byte response leaves 5 bytes after the header. A length of 3
                // copies indexes 5 to 7, while a length of 6 is too long and gives an empty array.
                if (availableBytes >= length) {
                    payload = new byte[length];
                    System.arraycopy(response, offset, payload, 0, length);
                    next2 = guardCounter + 117;
                    guardState = next2 % 128;
                } else {
                    payload = new byte[0];
                    next2 = guardState + 37;
                    guardCounter = next2 % 128;
                }
            } else {
                // A zero length stores an empty array rather than null, so the cache still counts
                // as filled and the length is not read again.
                payload = new byte[0];
                next2 = guardState + 37;
                guardCounter = next2 % 128;
            }
            if (next2 % 2 == 0) ; else;
        }
        return payload;
    }
    
    public byte readByte0(byte[] response) {
        if (ObjectUtils.containsNull(classByte)) {
            int next3 = guardCounter + 63;
            guardState = next3 % 128;
            // Like the other header readers, it caches on the first read and returns the cached
            // byte afterwards.
            classByte = next3 % 2 != 0 ? response[0] : response[1];
        }
        byte result = classByte;
        int next5 = guardCounter + 15;
        guardState = next5 % 128;
        if (next5 % 2 == 0) ; else;
        return result;
    }
    
    public byte[] lastTwoBytes(byte[] response) {
        int current = guardCounter;
        int next = current + 85;
        guardState = next % 128;
        if (next % 2 != 0) ; else;
        // Not cached: every call copies fresh from the given array. A 9-byte response yields
        // indexes 7 and 8, and a response under two bytes yields an empty array.
        int length = response.length;
        if (length >= 2) {
            current += 59;
            guardState = current % 128;
            if (current % 2 == 0) ; else;
            byte[] result = new byte[2];
            System.arraycopy(response, length - 2, result, 0, 2);
            int next3 = guardState + 117;
            guardCounter = next3 % 128;
            if (next3 % 2 == 0) {
                return result;
            }
            throw null;
        }
        return new byte[0];
    }
    
    public byte readByte3Alt(byte[] response) {
        int next = guardCounter + 31;
        guardState = next % 128;
        if (next % 2 == 0) ; else;
        if (ObjectUtils.containsNull(tagByte)) {
            int next2 = guardState + 19;
            guardCounter = next2 % 128;
            if (next2 % 2 == 0) ; else;
            // Kept in its own field, apart from readByte3's cache, so the two readers can hold
            // different values for the same response.
            tagByte = response[3];
        }
        byte result = tagByte;
        int next3 = guardState + 7;
        guardCounter = next3 % 128;
        if (next3 % 2 != 0) {
            int trap = 65 / 0;
        }
        return result;
    }
    
    public byte readByte2Or4(byte[] response) {
        int next = guardState + 83;
        guardCounter = next % 128;
        // Unlike the other readers, it checks no cache: it reads the array on every call and
        // overwrites lengthByte.
        byte result = lengthByte = next % 2 == 0 ? response[2] : response[4];
        int next2 = guardCounter + 21;
        guardState = next2 % 128;
        if (next2 % 2 == 0) {
            int trap = 83 / 0;
        }
        return result;
    }
    
    public void reset() {
        int next = guardState + 117;
        guardCounter = next % 128;
        // Every cache is cleared together. Clearing payload without sw2Byte would let the next
        // extractPayload use a stale length from the previous response.
        sw2Byte = null;
        payload = null;
        tagByte = null;
        lengthByte = null;
        statusByte1 = null;
        classByte = null;
        if (next % 2 != 0) {
            throw null;
        }
    }
    
    public int toUnsignedInt(byte value) {
        int next = guardState + 39;
        int next1 = next % 128;
        guardCounter = next1;
        int result = next % 2 != 0 ? ~value : value & 0xFF;
        next1 += 111;
        guardState = next1 % 128;
        if (next1 % 2 == 0) {
            throw null;
        }
        return result;
    }
    
    public int shiftRight3(byte value) {
        int next = guardState + 47;
        int next1 = guardCounter = next % 128;
        if (next % 2 == 0) ; else;
        int next2 = next1 + 87;
        guardState = next2 % 128;
        if (next2 % 2 == 0) ; else;
        // The byte is sign-extended to int before the unsigned shift, so -8 (0xFFFFFFF8) gives
        // 0x1FFFFFFF while 16 gives 2. The mask with -1 leaves the result unchanged.
        return value >>> SHIFT_AMOUNT & NO_VALUE;
    }
}
