package app.payment;

public class ResponseVerifier {
    private byte secondByte;
    private byte firstByte;

    public ResponseVerifier(byte[] source) {
        this.firstByte = source[1];
        this.secondByte = source[2];
    }

    public static ResponseVerifier fromBytes(byte[] source) {
        return new ResponseVerifier(source);
    }

    public VerifyResult toFlagSet() {
        return new VerifyResult(hasFirstBit6Set(), hasHighBitSet(), hasSecondBit6Set(), hasBit4Set(), hasBit3Set());
    }

    public boolean hasHighBitSet() {
        if ((byte) (secondByte & 0b10000000) == Byte.MIN_VALUE) {
            return true;
        }
        return false;
    }

    public boolean hasFirstBit6Set() {
        if ((byte) (firstByte & 0b01000000) == 64) {
            return true;
        }

        return false;
    }

    public boolean hasBit3Set() {
        if ((byte) (secondByte & 8) != 8) {
            return false;
        }
        return true;
    }

    public boolean hasBit4Set() {
        if ((byte) (secondByte & 0b00010000) == 16) {
            return true;
        }
        return false;
    }

    public boolean hasSecondBit6Set() {
        if ((byte) (secondByte & 0b01000000) == 0b01000000) {
            return true;
        }
        return false;
    }
}
