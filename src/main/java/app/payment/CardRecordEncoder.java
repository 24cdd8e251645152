/*
 * Builds byte records from a card's RSA key fields and returns each one passed through a
 * ReflectiveTransform, using the transform source that KEY_TABLE holds for the card's kind byte.
 * getFirstPart checks the card first, then writes a header tag followed by key, salt and parameter
 * fields, adding exponent and signature for RsaKeyMaterial2. getSecondPart writes modulus, MAC key
 * and trailing fields without that check. The static block sets alphabet before decodeText reads
 * it, and checked failures leave as unchecked throws through sneakyThrow.
 */
package app.payment;

import app.util.ArrayCopier;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CardRecordEncoder implements KeyMaterial {

    /**
     * Characters that decodeText copies a slice from; initTables sets it.
     */
    private static char[] alphabet;

    /**
     * get returns null for a kind byte that has no entry, and encrypt passes that null to the
     * transform.
     */
    private static final Map<Byte, ByteTransform.TransformSource> KEY_TABLE;

    private RsaKeyMaterial card;

    static
    {
        // This must run before any decodeText call, because decodeText copies from alphabet.
        initTables();
        KEY_TABLE = new TransformTable();
    }

    /**
     * Null is rejected with a CryptoException thrown unchecked; any other value is cast to
     * RsaKeyMaterial, so a different CryptoTypes fails here with ClassCastException.
     */
    public CardRecordEncoder(CryptoTypes u) {

        if (u == null) {
            String message = decodeText(false, new int[]{}, "").intern();
            throw sneakyThrow(new CryptoException(new IllegalArgumentException(message)));
        }

        this.card = (RsaKeyMaterial) u;
    }

    /**
     * A new transform is made on each call; a GeneralSecurityException is wrapped in
     * CryptoException and leaves unchecked, so callers declare nothing.
     */
    private byte[] encrypt(byte[] key) {

        ByteTransform tr = new ReflectiveTransform();
        byte[] data = null;

        try {
            data = tr.transform(key, KEY_TABLE.get(this.card.getKind()));
        } catch (GeneralSecurityException ex) {
            throw sneakyThrow(new CryptoException(ex));
        }

        return data;
    }

    private void validateCard() {

        try {
            // checkFields declares CryptoException; rethrowing through sneakyThrow keeps this
            // method's throws clause empty.
            checkFields();
        } catch (CryptoException ex) {
            throw sneakyThrow(ex);
        }

        // The checks run in order and the first one that fails ends the call.
        if(this.card.getPublicExponentValue() == null) {
            String message = decodeText(false, new int[]{}, "").intern();
            throw sneakyThrow(new CryptoException(new IllegalArgumentException(message)));
        }

        if(this.card.getTail() == null) {
            String message = decodeText(false, new int[]{}, "").intern();
            throw sneakyThrow(new CryptoException(new IllegalArgumentException(message)));
        }

        if(this.card.version == null) {
            String message = decodeText(true, new int[]{}, "").intern();
            throw sneakyThrow(new CryptoException(new IllegalArgumentException(message)));
        }
    }

    private void checkFields() throws CryptoException {

        // Masking gives 0..255, so only a zero byte fails; a byte of -1 becomes 255 and passes.
        if(((this.card.getOffset() & 0xFF) <= 0)) {
            String message = decodeText(false, new int[]{}, "").intern();
            throw new CryptoException(new IllegalArgumentException(message));
        }

        if((this.card.getExponentLength() & 0xFF) <= 0) {
            String message = decodeText(true, new int[]{}, "").intern();
            throw new CryptoException(new IllegalArgumentException(message));
        }
    }

    @Override
    public byte[] getSecondPart() {

        // Gather card data.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            bos.write(this.card.getModulus());
            // The card must also implement MacKeyCipher, or this cast throws ClassCastException.
            bos.write(((MacKeyCipher) this.card).getMacKey());
            bos.write(this.card.getPublicExponentValue());
            bos.write(this.card.getTail());
            bos.write(this.card.version);
        } catch(IOException ex) {
            Logger.getLogger(CardRecordEncoder.class.getName()).log(Level.SEVERE, ex.getMessage());
            throw sneakyThrow(new CryptoException(ex));
        }

        String text = decodeText(true, new int[]{}, "").intern();
        Logger.getLogger(CardRecordEncoder.class.getName()).log(Level.INFO, text);

        return this.encrypt(bos.toByteArray());
    }

    @Override
    public byte[] getThirdPart() {

        String message = decodeText(false, new int[]{}, "").intern();
        throw new UnsupportedOperationException(message);
    }


    @Override
    public byte[] getFirstPart() {

        // Validation comes before any bytes are written, so a card that fails it yields no record.
        this.validateCard();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            // This write order fixes the record layout: header byte, modulus, second private
            // exponent, salt, then single bytes for kind, mode, offset and exponent length, then
            // public exponent value, tail and version.
            bos.write(new byte[] {RsaKeyMaterial.headerTag});
            bos.write(this.card.getModulus());
            bos.write(this.card.getPrivateExponent2());
            bos.write(this.card.getSalt());
            bos.write(new byte[] {this.card.getKind()});
            bos.write(new byte[] {this.card.getMode()});
            bos.write(new byte[] {this.card.getOffset()});
            bos.write(new byte[] {this.card.getExponentLength()});
            bos.write(this.card.getPublicExponentValue());
            bos.write(this.card.getTail());
            bos.write(this.card.version);

            if(this.card instanceof RsaKeyMaterial2) {

                // The new stream is seeded with the bytes so far, so exponent and signature land
                // after version.
                byte[] data = bos.toByteArray();
                bos = new ByteArrayOutputStream();
                bos.write(data);
                bos.write(((RsaKeyMaterial2) this.card).getExponent());
                bos.write(((RsaKeyMaterial2) this.card).getSignature());
            }

            String text = decodeText(true, new int[]{}, null).intern();
            Logger.getLogger(CardRecordEncoder.class.getName()).log(Level.INFO, text);

            // Exceptions from encrypt are unchecked and pass straight through this try.
            return this.encrypt(bos.toByteArray());
        } catch(IOException ex) {
            Logger.getLogger(CardRecordEncoder.class.getName()).log(Level.SEVERE, ex.getMessage());
            throw sneakyThrow(new CryptoException(ex));
        }
    }

    public static void initTables()
    {
        alphabet = new char[]{};
    }

    private static String decodeText(boolean toggleBits, int[] offsetMeta, String expected)
    {

        byte[] actual;

        try {
            // When expected is null, actual stays null and the key-mixing step below is skipped.
            actual = (expected != null ? expected.getBytes("") : null);
        } catch (UnsupportedEncodingException ex) {
            throw sneakyThrow(ex);
        }

        // offsetMeta needs at least four entries: slice start, length, amount to subtract and
        // split point.
        int offset = offsetMeta[0];
        int workLength = offsetMeta[1];
        int charOffset = offsetMeta[2];
        int splitPoint = offsetMeta[3];

        char[] thisRow = new char[workLength];
        System.arraycopy(alphabet, offset, thisRow, 0, workLength);

        if (actual != null) {

            char[] workRow = new char[workLength];
            char previous = 0x00;
            // Each output char depends on the one before it. For example, with chars {3, 5} and
            // key bytes {1, 0}, 3*2+1-0 gives 7, then 5*2-7 gives 3.
            for (int col=0; col<workLength; ++col) {

                // Double each char, add the low bit from the key bytes and subtract the previous result.
                if (actual[col] == 0x01)
                    workRow[col] = ((char) (((thisRow[col]<<1)+1)-previous));
                else
                    workRow[col] = ((char) ((thisRow[col]<<1)-previous));
                previous = workRow[col];
            }

            thisRow = workRow;
        }

        if (splitPoint > 0) {

            char[] tmp = new char[workLength];
            ArrayCopier.copy(thisRow, 0, tmp, 0, workLength, workLength, splitPoint, tmp, 0, thisRow, splitPoint, tmp, splitPoint, thisRow, 0);
        }

        if (toggleBits) {

            // Reverse the characters.
            char[] tmp = new char[workLength];
            // Reversing happens after mixing and splitting, so it works on their result.
            for (int x=0; x < workLength; ++x)
                tmp[x] = thisRow[workLength-1-x];

            thisRow = tmp;
        }

        if (charOffset > 0) {

            // Char arithmetic wraps modulo 65536, so a value smaller than charOffset wraps to a
            // high char.
            for (int x=0; x < workLength; ++x)
                thisRow[x] -= charOffset;
        }

        return new String(thisRow);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the throwable is thrown as it is. The RuntimeException
        // return type lets callers write throw sneakyThrow(...) so the compiler sees the branch
        // end.
        throw (T) thrown;
    }

}
