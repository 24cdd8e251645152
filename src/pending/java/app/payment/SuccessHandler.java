package app.payment;

import okhttp3.ResponseBody;
import retrofit2.Response;

import com.cysafen.cbp.application.Failure;

import java.io.IOException;

/**
 * A handler for received responses.
 */
public final class SuccessHandler extends Task {

        @Override
        public void commit() {
            try {
                if (!response.ˋ()) {
                    listener.callback.onError(PaymentApi.Dispatcher.mapResponseFailure(listener.dispatcher, response));
                } else {
                    listener.callback.onResponse(response.ͺ().ᐝ());
                }
            } catch (final IOException ex) {
                listener.callback.onError(Failure.IO_ERROR);
            }
        }

        final Response<ResponseBody> response;
        final ResponseListener listener;


        public SuccessHandler(ResponseListener listener, Response<ResponseBody> response) {this.listener =listener;
            this.response = response;
        }

    }
