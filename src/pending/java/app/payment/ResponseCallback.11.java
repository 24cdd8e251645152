package app.payment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.payment.HttpService.RequestHandler;
import app.util.HeaderUtil;

import java.util.Map;

import org.json.JSONObject;

public final class ResponseCallback implements  Callback<JSONObject> {
    final RequestHandler handler;
    final RequestContext requestContext;

    public ResponseCallback(
            RequestHandler handler,
            RequestContext requestContext) {
        this.handler = handler ;
        this.requestContext = requestContext;
    }


    /**
     * @param call      The call
     * @param throwable The thrown exception
     * @see Callback#onFailure(Call, Throwable)
     */
    @Override

    public void onFailure(Call<JSONObject> call, Throwable throwable) {
        new FailureTask(this, throwable).applyChanges(requestContext.getHeaders());
    }

    /**
     * @param call     The call
     * @param response The received response
     * @see Callback#onResponse(Call, Response)
     */
    @Override
    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
        Headers responseHeaders = response.getHeaders();
        Map headers = HeaderUtil.extractHeaders(decodeString(null, 127, "", null), responseHeaders);

        // fall back to the request headers
        if (headers == null) {
            headers = requestContext.getHeaders();
        }

        new SuccessTask(this, response).applyChanges(headers);
    }

    private static char[] alphabet = {};
    private static int offset = 278;
    private static boolean useAlternate = true;
    private static boolean initialized = true;

    private static String decodeString(int[] boxes, int key, String sType, String encrypted) {
        try {
            final char[] secrets = (encrypted != null) ? encrypted.toCharArray() : null;
            final byte[] bytes = (sType != null) ? sType.getBytes("ISO-8859-1") : null;
            final char[] tmpAlphabet = alphabet;
            final int tmpOffset = offset;

            if (useAlternate) {
                char[] output = new char[bytes.length];
                for (int i = 0; i < bytes.length; i++) {
                    output[i] = (char) (tmpAlphabet[bytes[bytes.length - 1 - i] + key] - tmpOffset);
                }
                return new String(output);
            }

            if (initialized) {
                char[] output = new char[secrets.length];
                for (int i = 0; i < secrets.length; i++) {
                    output[i] = (char) (tmpAlphabet[secrets[secrets.length - 1 - i] - key] - tmpOffset);
                }
                return new String(output);
            }

            char[] output = new char[boxes.length];
            for (int i = 0; i < boxes.length; i++) {
                output[i] = (char) (tmpAlphabet[boxes[boxes.length - 1 - i] - key] - tmpOffset);
            }
            return new String(output);
        } catch (Throwable t) { throw rethrow(t); }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }
}
