package app.payment;

import app.payment.bdp;
import app.payment.bic;
import com.cysafen.cbp.application.Failure;

import java.io.IOException;

/**
 * A handler for received responses.
 */
public final class SuccessHandler extends AbstractSettings {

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

        final bic<bdp> response;
        final ResponseListener listener;


        public SuccessHandler(ResponseListener listener, bic<bdp> response) {this.listener =listener;
            this.response = response;
        }

    }
