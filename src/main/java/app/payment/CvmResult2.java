/*
 * Builds a CVM result request from the BaseRequest2 fields (token, command, the MPA component
 * value, reference) plus two entries: the CVM type's string value and the identity bundle's JSON.
 * Both entry keys come from decode at call time. Any exception while building is rethrown through
 * sneakyThrow.
 */
package app.payment;

import org.json.JSONException;
import com.cysafen.cbp.generic.common.model.ComponentIdentifier;
import com.cysafen.cbp.wallet.common.model.CvmType;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

import app.util.ArrayUtil;

public class CvmResult2 extends BaseRequest2 {

    private static final String resultKeyA = null;
    private static final String resultKeyB = null;
    private static char[] resultChars = {};

    private CvmType cvmType;

    private IdentityBundle data;

    public CvmResult2(String token, String cmd,
                      String reference,
                      CvmType cvmType,
                      IdentityBundle data) {
        super(token, cmd,
                ComponentIdentifier.MPA.getValue(), reference);
        this.cvmType = cvmType;
        this.data = data;
    }

    // Decodes a slice of resultChars: bit-driven unfolding, rotation, optional reversal and shift
    private static String decode(boolean reverse, int[] offLenShiftXor, String keyStr) throws UnsupportedEncodingException {
        byte[] key = keyStr != null ? keyStr.getBytes("") : null;
        int off = offLenShiftXor[0];
        int len = offLenShiftXor[1];
        int shift = offLenShiftXor[2];
        int xor = offLenShiftXor[3];
        char[] source = new char[len];
        System.arraycopy(resultChars, off, source, 0, len);
        char[] buff;
        if (key != null) {
            buff = new char[len];
            char prev = '\0';
            for (int i = 0; i < len; ++i) {
                if (key[i] == 1) {
                    buff[i] = (char) ((source[i] << 1) + 1 - prev);
                } else {
                    buff[i] = (char) ((source[i] << 1) - prev);
                }
                prev = buff[i];
            }
        } else {
            buff = source;
        }
        if (xor > 0) {
            char[] buff_i = new char[len];
            ArrayUtil.copyRegion(buff, 0,
                    buff_i, 0, len, len, xor,
                    buff_i, 0, buff, xor, buff_i, xor,
                    buff, 0);
        }
        if (reverse) {
            char[] reversed = new char[len];
            for (int i = 0; i < len; ++i) {
                reversed[i] = buff[len - i - 1];
            }
            buff = reversed;
        }
        if (shift > 0) {
            for (int i = 0; i < len; ++i) {
                buff[i] -= offLenShiftXor[2];
            }
        }
        return new String(buff);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            return super.toJson()
                    .put(decode(false, new int[]{}, "").intern(), cvmType.getValueStr())
                    .put(decode(true, new int[]{}, "").intern(), data.toJson());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The unchecked cast makes the compiler treat the throw as T, so checked exceptions pass
     * through unwrapped. The RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
