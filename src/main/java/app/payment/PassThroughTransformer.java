/*
 * Acts as a Retrofit Converter that hands back the OkHttp ResponseBody it is given, without
 * reading, buffering or wrapping it. convert casts the incoming item and delegates to identity.
 * The shared INSTANCE lets callers reuse one converter, because the converter keeps no data per
 * item.
 */
package app.payment;

import app.util.BitOps2;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * An implementation of {@link Converter} that performs an identity transform, items are left
 * unchanged.
 */
public final class PassThroughTransformer implements Converter {
    private static int sequence = 1;
    private static int checksum;
    /**
     * The single shared converter, created when the class loads.
     */
    static final PassThroughTransformer INSTANCE = new PassThroughTransformer();

    static {
        // scrambles the call counters
        int state = sequence;
        int mix = (state & ~81) | (~state & 81);
        int mix2 = -(-((state & 81) << 1));
        int calc = (mix & mix2) + (mix2 | mix);
        checksum = calc % 128;
        if ((calc % 2 != 0 ? 8 : 19) != 19) {
            throw null;
        }
    }

    @Override
    public Object convert(final Object item) {
        int mixed = BitOps2.mix(checksum, 65, 1, 1);
        sequence = mixed % 128;
        // Because of the cast, an item that is not a ResponseBody fails with ClassCastException
        // instead of passing through unchanged.
        ResponseBody result = identity((ResponseBody) item);
        int state = checksum;
        int flipped = state & ~5 | ~state & 5;
        int carry = (state & 5) << 1;
        int next = (flipped ^ carry) + ((carry & flipped) << 1);
        sequence = next % 128;
        if ((next % 2 != 0 ? 0 : 1) == 0) {
            return result;
        }
        throw null;
    }

    /**
     * Returns the given item.
     */
    public ResponseBody identity(ResponseBody item) {
        int state = sequence;
        int next = (state ^ 41) + ((state & 41) << 1);
        checksum = next % 128;
        int low = state & 15;
        int merged = -(-(state ^ 15 | low));
        int result = ((low | merged) << 1) - (merged ^ low);
        checksum = result % 128;
        return item;
    }
}
