/*
 * Builds a single shared store of error messages for card data fields, some of them kept per card
 * operation. The constructor registers one message per field through the report methods. Each
 * report method formats its text with String.format from strings that decode reads out of
 * charTable, then stores it with the inherited setValue or setValueFor. getInstance creates the
 * store on its first call, and later calls return the same object. The methods also advance two
 * static counters, and a counter's parity picks between alternative format paths inside a method.
 */
package app.payment;

import app.util.HeaderUtil;
import app.util.BitOps2;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.WalletFlags;

public class CardErrorMessages extends ParamStore {
    // Counters updated as a side effect of nearly every call
    private static int primaryCounter;
    private static int secondaryCounter = 1;

    /**
     * Holds the single store built lazily by getInstance; it stays null until the first call.
     */
    private static ParamStore instance;

    // Encoded character table and key used by decode()
    private static char[] charTable;
    private static long decodeKey;

    static {
        // Fills the 847-character table that decode reads slices from; the class initializer runs
        // before any static method, so decode always sees a filled table.
        char[] table = new char[847];
        HeaderUtil.decodeInto("",
                "ISO-8859-1", table, 0, 847);
        charTable = table;
        decodeKey = 7481380957527040710L;
    }

    private CardErrorMessages()
    {
        // Each call pairs a field with a cause string that decode takes from a fixed offset and
        // length of charTable.
        reportExpired(CardData.FIELD_1, decode(12, 0, '\ubc83').intern());
        reportExpired(CardData.FIELD_2, decode(6, 12, '\0').intern());
        reportExpired(CardData.FIELD_3, decode(12, 18, '\0').intern());
        // The FIELD_4 cause depends on WalletFlags.isEnabled() at construction time, so the choice
        // is fixed once the store exists.
        if(WalletFlags.isEnabled())
            reportExpired(CardData.FIELD_4, decode(27, 30, '\0').intern());
        else
            reportExpired(CardData.FIELD_4, decode(14, 57, '\0').intern());
        reportExpired(CardData.FIELD_5, decode(18, 71, '\u1112').intern());
        reportExpired(CardData.FIELD_6, decode(9, 89, '\0').intern());
        reportExpired(CardData.FIELD_7, decode(22, 98, '\0').intern());
        reportExpired(CardData.FIELD_8, decode(9, 120, '\u1708').intern());
        reportExpired(CardData.FIELD_9, decode(9, 129, '\0').intern());
        reportExpired(CardData.FIELD_10, decode(10, 138, '\0').intern());
        reportFailure(CardData.FIELD_11, decode(20, 148, '\0').intern());
        reportFailure(CardData.FIELD_12, decode(19, 168, '\u9651').intern());
        reportUnsupported(CardData.FIELD_13, decode(32, 187, '\0').intern());
        reportExpired(CardData.FIELD_14, decode(14, 219, '\u6bda').intern());
        // FIELD_15 to FIELD_17 are registered only against CardOperation.VTS, through setValueFor.
        reportMissingFor(CardData.FIELD_15, CardOperation.VTS, decode(17, 233, '\0').intern());
        reportMissingFor(CardData.FIELD_16, CardOperation.VTS, decode(19, 250, '\u98ee').intern());
        reportMissingFor(CardData.FIELD_17, CardOperation.VTS, decode(13, 269, '\udf74').intern());

        reportUnsupported(CardData.FIELD_18, decode(31, 282, '\0').intern());
        reportUnsupported(CardData.FIELD_19, decode(21, 313, '\u6887').intern());
        // FIELD_20 gets two separate entries keyed by operation: an invalid message for MASTERCARD
        // and a missing message for VTS.
        reportInvalidFor(CardData.FIELD_20, CardOperation.MASTERCARD, decode(17, 334, '\u9cc1').intern());
        reportMissingFor(CardData.FIELD_20, CardOperation.VTS, decode(24, 351, '\0').intern());
        reportInvalidFor(CardData.FIELD_21, CardOperation.MASTERCARD, decode(19, 375, '\0').intern());
        reportInvalidFor(CardData.FIELD_22, CardOperation.MASTERCARD, decode(15, 394, '\uef36').intern());
        reportMissingFor(CardData.FIELD_21, CardOperation.VTS, decode(29, 409, '\ue8ae').intern());
        reportMissingFor(CardData.FIELD_22, CardOperation.VTS, decode(19, 438, '\u9e43').intern());
        reportUnsupported(CardData.FIELD_23, decode(18, 457, '\0').intern());
        reportUnsupported(CardData.FIELD_24, decode(37, 475, '\uac3b').intern());
        reportMissingFor(CardData.FIELD_25, CardOperation.VTS, decode(16, 512, '\u61ab').intern());
        reportInvalidFor(CardData.FIELD_25, CardOperation.MASTERCARD, decode(6, 528, '\u0c3e').intern());
        reportMissingFor(CardData.FIELD_26, CardOperation.VTS, decode(17, 534, '\u5de0').intern());
        reportMissingFor(CardData.FIELD_27, CardOperation.VTS, decode(21, 551, '\0').intern());
        reportMissingFor(CardData.FIELD_28, CardOperation.VTS, decode(24, 572, '\ud531').intern());
        reportMissingFor(CardData.FIELD_29, CardOperation.VTS, decode(13, 596, '\0').intern());
        reportMissing(CardData.FIELD_30, "");

        // FIELD_31 gets an unsupported message for each of the two operations.
        reportUnsupportedFor(CardData.FIELD_31, CardOperation.VTS, decode(13, 609, '\uc073').intern());
        reportUnsupportedFor(CardData.FIELD_31, CardOperation.MASTERCARD, decode(20, 622, '\udec5').intern());

    }
    public static ParamStore getInstance()
    {
        int counter = secondaryCounter;
        int one = 1;
        // Derives the next counter value from secondaryCounter; only its remainder modulo 128 is
        // kept in primaryCounter.
        int next = BitOps2.mix(counter, 111, 1, 1);
        primaryCounter = next % 128;
        check: {
            // Both parity branches skip construction when an instance already exists, so the
            // constructor runs only while instance is null.
            if ((next % 2 != 0 ? 1 : 0) != 0) {
                ParamStore current = instance;
                try {
                    int unused = 97 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (current != null) {
                    break check;
                }
            } else if (instance != null) {
                break check;
            }
            instance = new CardErrorMessages();
            int created = primaryCounter;
            // (x ^ 0x61) + ((x & 0x61) << 1) is x + 97 written as XOR plus carry; for example
            // created 5 gives 100 + 2 = 102.
            int createdNext = (created ^ 0x61) + ((created & 0x61) << 1);
            secondaryCounter = createdNext % 128;
            int createdParity = createdNext % 2;
        }
        ParamStore result = instance;
        int last = primaryCounter;
        int merged = last | 0x11;
        // Since ~(a & b) & (a | b) equals a ^ b, and 2(a | b) minus (a ^ b) equals a + b, lastNext
        // is last + 17; last 3 gives 38 - 18 = 20.
        int lastNext = (merged << 1) - (~(last & 0x11) & merged);
        secondaryCounter = lastNext % 128;
        if ((lastNext % 2 != 0 ? 0 : one) == 0) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
    public void reportInvalid(final CardData field, final String cause)
    {
        int counter = secondaryCounter;
        int next = BitOps2.mix(counter & 0x38, counter | 0x38, 0, 1);
        primaryCounter = next % 128;
        int parity = next % 2;
        // Formats a decoded template with a decoded text and the caller's cause, and stores it for
        // the field regardless of operation.
        super.setValue(field, String.format(decode(4, 642, '\0').intern(), decode(53, 741, '\0').intern(), cause));
        int after = secondaryCounter;
        int common = after & 0x4b;
        // (a & b) plus ((a ^ b) | (a & b)) is (a & b) + (a | b), which equals a + b, so sum is
        // after + 75; after 2 gives 2 + 75 = 77.
        int sum = common + (after ^ 0x4b | common);
        primaryCounter = sum % 128;
        int sumParity = sum % 2;
    }
    public void reportMissing(final CardData field, final String cause)
    {
        int counter = primaryCounter;
        // Doubling (c | 0x61) and subtracting (c ^ 0x61) yields c + 97.
        int next = ((counter | 0x61) << 1) - (counter ^ 0x61);
        secondaryCounter = next % 128;
        String message;
        // An even next takes the first template and argument array, and an odd one takes the
        // shared four-character template at offset 642; both paths store through setValue.
        if ((next % 2 == 0 ? 0 : 1) != 1)
        {
            String format = decode(4, 16839, '\0').intern();
            Object[] args = new Object[4];
            args[0] = decode(93, 30229, '\0').intern();
            args[1] = cause;
            message = String.format(format, args);
        }
        else
        {
            message = String.format(decode(4, 642, '\0').intern(), decode(40, 646, '\0').intern(), cause);
        }
        super.setValue(field, message);
    }
    public void reportUnsupported(final CardData field, final String cause)
    {
        // Adds 57 to secondaryCounter; the odd or even result then selects the branch below.
        int next = secondaryCounter + 58 - 1;
        primaryCounter = next % 128;
        String message;
        if ((next % 2 != 0 ? 84 : 59) != 59)
        {
            String format = decode(3, 11278, '\0').intern();
            Object[] args = new Object[3];
            args[1] = decode(70, 4494, '\0').intern();
            args[0] = cause;
            message = String.format(format, args);
        }
        else
        {
            message = String.format(decode(4, 642, '\0').intern(), decode(42, 692, '\0').intern(), cause);
        }
        super.setValue(field, message);
        int counter = primaryCounter;
        // The subtracted term is c ^ 0x63, so after is counter + 99.
        int after = ((counter | 0x63) << 1) - (~counter & 0x63 | counter & ~0x63);
        secondaryCounter = after % 128;
        int parity = after % 2;
    }
    public void reportFailure(final CardData field, final String cause)
    {
        int counter = secondaryCounter;
        // Computes secondaryCounter + 13 by the same doubled-OR minus XOR identity.
        int next = ((counter | 0xd) << 1) - (counter ^ 0xd);
        primaryCounter = next % 128;
        int parity = next % 2;
        // Uses the same template and text pair as the odd branch of reportMissing and the
        // constructor's expired messages.
        super.setValue(field, String.format(decode(4, 642, '\0').intern(), decode(42, 692, '\0').intern(), cause));
        int after = BitOps2.mix(primaryCounter, 43, 1, 1);
        secondaryCounter = after % 128;
        int afterParity = after % 2;
    }
    public void reportInvalidFor(final CardData field, final CardOperation operation, final String cause)
    {
        int counter = secondaryCounter;
        int common = counter & 0x5f;
        // (c | 0x5f) with the common bits cleared is c ^ 0x5f, and carry is (c & 0x5f) << 1 after
        // a double negation, so next works out to c + 95.
        int differing = (counter | 0x5f) & ~common;
        int carry = -(-(common << 1));
        int next = ((differing | carry) << 1) - (differing ^ carry);
        primaryCounter = next % 128;
        String message;
        // An even next takes the shared template at offset 642; an odd one builds its own argument
        // array.
        if ((next % 2 != 0 ? 1 : 0) != 1)
        {
            message = String.format(decode(4, 642, '\0').intern(), decode(53, 741, '\0').intern(), cause);
        }
        else
        {
            String format = decode(2, 23116, '\0').intern();
            Object[] args = new Object[4];
            args[1] = decode(26, 30308, '\0').intern();
            args[0] = cause;
            message = String.format(format, args);
        }
        // Stores the message under the pair of field and operation, so the same field can carry
        // different text for each operation.
        super.setValueFor(field, operation, message);
    }
    public void reportMissingFor(final CardData field, final CardOperation operation, final String cause)
    {
        int counter = primaryCounter;
        int differing = counter ^ 5;
        // (c & 5) | (c ^ 5) is c | 5, and (x & y) + (x | y) equals x + y, so next is 2(c | 5) - (c
        // ^ 5), that is c + 5; c 2 gives 14 - 7 = 7.
        int doubled = (counter & 5 | differing) << 1;
        int negated = -differing;
        int next = (doubled & negated) + (doubled | negated);
        secondaryCounter = next % 128;
        String message;
        // An odd next takes the shared template at offset 642, and an even one takes the
        // three-slot argument array.
        if ((next % 2 == 0 ? 78 : 76) != 78)
        {
            message = String.format(decode(4, 642, '\0').intern(), decode(42, 692, '\0').intern(), cause);
        }
        else
        {
            String format = decode(3, 32433, '\0').intern();
            Object[] args = new Object[3];
            args[1] = decode(33, 5882, '\0').intern();
            args[1] = cause;
            message = String.format(format, args);
        }
        super.setValueFor(field, operation, message);
    }
    public void reportUnsupportedFor(final CardData field, final CardOperation operation, final String cause)
    {
        int counter = secondaryCounter;
        int doubled = (counter ^ 0xd | counter & 0xd) << 1;
        int negated = -(~counter & 0xd | counter & ~0xd);
        // (x ^ y) + ((x & y) << 1) is x + y, so next is 2(c | 13) - (c ^ 13), which equals c + 13.
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        primaryCounter = next % 128;
        String message;
        if ((next % 2 != 0 ? 17 : 16) != 17)
        {
            message = String.format(decode(4, 642, '\0').intern(), decode(53, 794, '\ua976').intern(), cause);
        }
        else
        {
            String format = decode(3, 32063, '\0').intern();
            Object[] args = new Object[4];
            args[1] = decode(20, 647, '\ua976').intern();
            args[0] = cause;
            message = String.format(format, args);
        }
        super.setValueFor(field, operation, message);
    }
    public void reportExpired(final CardData field, final String cause)
    {
        int counter = secondaryCounter;
        int differing = counter ^ 0x33;
        int carry = -(-((counter & 0x33) << 1));
        // differing plus carry, written as 2(d | k) - (d ^ k), makes next equal counter + 51.
        int next = ((differing | carry) << 1) - (carry ^ differing);
        primaryCounter = next % 128;
        int parity = next % 2;
        // Unlike the other report methods, this template takes three arguments: two decoded texts
        // and then the cause.
        super.setValue(field,
                String.format(decode(6, 686, '\u9340').intern(), decode(42, 692, '\0').intern(), decode(7, 734, '\u4614').intern(),
                cause));
        int after = secondaryCounter;
        int afterDiffering = after ^ 0xd;
        int afterCarry = (after & 0xd) << 1;
        // Same identity with 0xd, so result is after + 13; after 4 gives 9 + 8... namely (9 | 8) *
        // 2 - (8 ^ 9) = 30 - 1 = 29? No: 4 ^ 13 is 9 and (4 & 13) << 1 is 8, so result is (9 | 8)
        // * 2 - (8 ^ 9) = 34 - 17 = 17, which is 4 + 13.
        int result = ((afterDiffering | afterCarry) << 1) - (afterCarry ^ afterDiffering);
        primaryCounter = result % 128;
        if ((result % 2 != 0 ? 50 : 92) != 50) {
            return;
        }
        try {
            int unused = 18 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes a slice of the character table into a string
    private static String decode(int length, int offset, char key)
    {
        int next = secondaryCounter + 89;
        primaryCounter = next % 128;
        if (next % 2 != 0) {}
        char[] chars = new char[length];
        int index = 0;
        while ((index < length ? 0 : 1) != 1) {
            // secondaryCounter is not changed inside the loop, so step has the same parity on
            // every pass and one call takes the same branch for every character.
            int step = secondaryCounter + 19;
            primaryCounter = step % 128;
            if (step % 2 != 0) {
                long value = charTable[offset << index];
                chars[index] = (char) (int) (index / decodeKey + value + key);
                index += 5;
                continue;
            }
            // Each output character is the table character at offset + index XORed with index *
            // decodeKey and with key, narrowed to char so only the low 16 bits of the long result
            // survive.
            chars[index] = (char) (int) (charTable[offset + index] ^ index * decodeKey ^ key);
            index++;
        }
        return new String(chars);
    }
}
