package app.payment;

import app.util.ArrayCopier;
import app.util.BitOps;

import com.cysafen.cbp.wallet.common.model.CardStatus;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class CardRequest3 extends BaseFlag {

    // Rolling counters; their parity picks the branch taken in each method.
    private static int flag = 1;
    private static int counter = 0;
    private static char[] charTable = {};
    private CardStatus status;

    public CardRequest3(CardRecord6 request, CardStatus cardStatus) {
        super(request);
        status = cardStatus;
    }

    @Override
    public boolean equals(final Object obj) {
        final int start = flag;
        final int mixed = start + 0x79;
        final int counterValue = mixed % 128;
        counter = counterValue;
        if (mixed % 2 == 0) {
            if (obj != this) {
                if (obj instanceof CardRequest3) {
                    final CardRequest3 other = (CardRequest3) obj;
                    if (!other.matchesType(this)) {
                        final int current = flag;
                        counter = (current + 0x4d) % 128;
                        counter = (current + 17) % 128;
                        return false;
                    }
                    final CardStatus status0 = getStatus();
                    final CardStatus status1 = other.getStatus();
                    compare: {
                        if (status0 == null) {
                            final int current = counter;
                            flag = (current + 0x43) % 128;
                            if (status1 == null) {
                                break compare;
                            }
                            flag = (current + 0x57) % 128;
                        } else {
                            final int current = counter;
                            flag = (current + 1) % 128;
                            flag = (current + 0x3f) % 128;
                            final boolean same;
                            try {
                                same = (Boolean) Object.class.getMethod(decodeValue(true, new int[]{}, "").intern(), Object.class)
                                        .invoke(status0, new Object[]{status1});
                            } catch (Throwable th) {
                                final Throwable cause = th.getCause();
                                if (cause != null) {
                                    throw sneakyThrow(cause);
                                }
                                throw sneakyThrow(th);
                            }
                            if (same) {
                                break compare;
                            }
                        }
                        flag = (counter + 0x4f) % 128;
                        return false;
                    }
                    counter = (flag + 0x19) % 128;
                    return true;
                }
                final int next = counterValue + 84 - 1;
                flag = next % 128;
                final int combined = BitOps.combine(next, 2, counterValue, 122, 1);
                flag = combined % 128;
                return false;
            }
            counter = (start + 37) % 128;
            final int next = start + 118 - 1;
            counter = next % 128;
            if (next % 2 != 0) {
                int ignored = 49 / 0;
            }
            return true;
        }
        throw new NullPointerException();
    }

    @Override
    public int hashCode() {
        final int mixed = flag + 0x53;
        counter = mixed % 128;
        final boolean odd = mixed % 2 != 0;
        final CardStatus status0 = getStatus();
        final int tmp = odd ? 16 : 59;
        final int statusHash;
        if (status0 != null) {
            counter = (flag + 0x75) % 128;
            try {
                statusHash = (Integer) Object.class.getMethod(decodeValue(false, new int[]{}, "").intern(), (Class<?>[]) null)
                        .invoke(status0, (Object[]) null);
            } catch (Throwable th) {
                final Throwable cause = th.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(th);
            }
            flag = (counter + 26 - 1) % 128;
        } else {
            counter = (flag + 0x4f) % 128;
            statusHash = 43;
        }
        final int result = tmp + statusHash;
        final int next = flag + 0x73;
        counter = next % 128;
        if (next % 2 != 0) {
            int ignored = 89 / 0;
        }
        return result;
    }

    public CardStatus getStatus() {
        final int current = counter;
        flag = (current + 0x5f) % 128;
        final CardStatus result = this.status;
        final int next = current + 0x3b;
        flag = next % 128;
        if (next % 2 != 0) {
            return result;
        }
        throw new NullPointerException();
    }

    public boolean matchesType(final Object obj) {
        final int current = flag;
        counter = (current + 0x6b) % 128;
        final boolean result = obj instanceof CardRequest3;
        counter = (current + 0x69) % 128;
        return result;
    }

    // Rebuilds a string from charTable using the offset, length, shift and rotation in params.
    private static String decodeValue(final boolean reverse, final int[] params, final String bits) throws UnsupportedEncodingException {
        Object input = bits;
        final int next = counter + 29;
        flag = next % 128;
        if (next % 2 == 0) {
            int ignored = 5 / 0;
            if (bits != null) {
                input = bits.getBytes("ISO-8859-1");
            }
        } else if (bits != null) {
            input = bits.getBytes("ISO-8859-1");
        }

        final byte[] bitBytes = (byte[]) input;
        final int offset = params[0];
        final int length = params[1];
        final int shift = params[2];
        final int rotation = params[3];
        final char[] table = CardRequest3.charTable;
        final char[] source = new char[length];
        System.arraycopy(table, offset, source, 0, length);
        char[] result;
        if (bitBytes == null) {
            result = source;
        } else {
            flag = (counter + 109) % 128;

            final char[] data = new char[length];
            char prevData = 0;
            for (int i = 0; i < length; ++i) {
                counter = (flag + 115) % 128;

                if (bitBytes[i] == 1) {
                    data[i] = (char) ((source[i] << 1) + 1 - prevData);
                } else {
                    data[i] = (char) ((source[i] << 1) - prevData);
                }

                prevData = data[i];
            }
            result = data;
        }

        if (rotation > 0) {
            counter = (flag + 27) % 128;
            final char[] temp = new char[length];
            ArrayCopier.copyRotated(result, 0, temp, 0, length, length, rotation, temp, 0, result, rotation, temp, rotation, result, 0);
        }

        if (reverse) {
            counter = (flag + 71) % 128;

            final char[] temp2 = new char[length];
            for (int j = 0; j < length; ++j) {
                temp2[j] = result[length - j - 1];
            }
            result = temp2;
        }

        if (shift > 0) {
            for (int k = 0; k < length; ++k) {
                result[k] -= params[2];
            }
        }

        return new String(result);
    }

    /** The card's new status, for the transaction of the given reference. */
    public CardRequest3(CardRecord6 request, CardStatus cardStatus, String reference) {
        this(request, cardStatus);
        setReference(reference);
    }

    public CardRequest3(CardRecord6 request, CardStatus cardStatus, Map<String, String> map) {
        super(request);
        status = cardStatus;
        setResponseFields(map);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
