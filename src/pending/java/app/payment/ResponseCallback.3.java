package app.payment;

import okhttp3.Headers;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ArrayUtil;
import app.util.HeaderUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Callback for payment service responses.
 */
public final class ResponseCallback implements Callback<ResponseBody>
{
  public final PaymentApi3.PaymentCall call;
  public final EventCallback callback;

  public ResponseCallback(PaymentApi3.PaymentCall call, EventCallback callback)
  {
    this.call = call;
    this.callback = callback;
  }

  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t)
  {
    new FailureTask(this, t).applyChanges(callback.getParams());
  }

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
  {
    Map headerResponse;
    Headers headerTemp;
    headerTemp = response.ˎ();
    headerResponse =
            HeaderUtil.parseHeaders(decode(true,
    new int[]{},
    ""), headerTemp);
    if (headerResponse == null)
      headerResponse = callback.getParams();
    new SuccessTask(this, response).applyChanges(headerResponse);
  }

  private static String decode(boolean encodeFlag,
                               int[] encodeParams,
                               String encoded)
  {
    final byte[] encodeString;
    if (encoded != null) {
      try {
        encodeString = encoded.getBytes("");
      } catch (UnsupportedEncodingException e) {
        throw rethrow(e);
      }
    } else {
      encodeString = null;
    }
    int encodeGenId = encodeParams[0];
    int encodeID = encodeParams[1];
    int encodeClass = encodeParams[2];
    int encodeHiddenClass = encodeParams[3];

    // Copies a slice of the table into a mutable buffer.
    char[] encodeAccessor = encodeOffset
            , encodeMaximum = new char[encodeID];
    System.arraycopy(
            encodeAccessor , encodeGenId, encodeMaximum, 0,
            encodeID
    );

    // If the encoded bytes are available, this will unpack the
    // buffer by using deltas of the prior index.
    if (encodeString != null) {
      char[] encodeModule = new char[encodeID];
      char encodeGlobalId = 0;
      for (int encodeFive = 0; encodeFive < encodeID; encodeFive++) {
        if (encodeString[encodeFive] == 1) {
          encodeModule[encodeFive] = (char)
                  ((encodeMaximum[encodeFive] << 1) + 1 - encodeGlobalId);
        } else {
          encodeModule[encodeFive] = (char) (
                  (encodeMaximum[encodeFive] << 1) - encodeGlobalId);
        }
        encodeGlobalId = encodeModule[encodeFive];
      }
      encodeMaximum = encodeModule;
    }

    // when positive, the buffer is mixed around this offset
    if (encodeHiddenClass > 0) {
      char encodeHiddenClass0[] = new char[encodeID];

      // the buffer is copied with a starting offset
      ArrayUtil.copyMixed(encodeMaximum, 0, encodeHiddenClass0, 0,
              encodeID, encodeID,
              encodeHiddenClass, encodeHiddenClass0, 0, encodeMaximum,
              encodeHiddenClass, encodeHiddenClass0, encodeHiddenClass, encodeMaximum, 0);
    }

    // if true, the characters are reversed
    if (encodeFlag) {
      char encodeReversedClass[] = new char[encodeID];
      for (int encodeFive = 0; encodeFive < encodeID; encodeFive++) {
        encodeReversedClass[encodeFive] = encodeMaximum[encodeID - encodeFive - 1];
      }
      encodeMaximum = encodeReversedClass;
    }

    // when positive, the offset is subtracted from every character
    if (!(encodeClass <= 0)) {
      for (int encodeFive = 0;
           encodeFive < encodeID
              ; encodeFive++)
      {
        encodeMaximum[encodeFive] -= encodeParams[2];
      }
    }

    return new String(encodeMaximum);
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static char[] encodeOffset = {};
}
