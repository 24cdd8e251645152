package app.payment;

import retrofit2.http.Body;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Map;

import org.json.JSONObject;

public interface HttpService {
    @POST
    Call<JSONObject> post(@Url String url, @HeaderMap Map<String, String> headerMap, @Body JSONObject body);
    class RequestHandler extends BaseApiCall {
        public static RequestHandler.HandlerFactory createFactory() {
            return new RequestHandler.HandlerFactory();
        }
        public static class HandlerFactory {

            @Override
            public String toString() {
                return unscramble("").intern();
            }

            private static char keyA = '\u9c71';
            private static char keyD = '\uf0fb';
            private static char keyC = '\u2b61';
            private static char keyB = '\u5a10';

            private static String unscramble(String obfuscatedFactoryString) {
                char[] src = obfuscatedFactoryString != null ? obfuscatedFactoryString.toCharArray() : null;
                char[] resultBuffer = new char[src.length];
                char[] pair = new char[2];

                for (int i = 0; i < src.length; i += 2){
                    pair[0] = src[i];
                    pair[1] = src[i + 1];
                    CharPairMixer.mixPair(pair, keyD, keyC, keyB, keyA);
                    resultBuffer[i] = pair[0];
                    resultBuffer[i + 1] = pair[1];
                }

                // the first decoded char holds the length of the result
                char len = resultBuffer[0];
                return new String(resultBuffer, 1, len);
            }

            public RequestHandler create(){
                RequestHandler handler = new RequestHandler();
                return handler;
            }
        }

        public void sendRequest(RequestContext context, JSONObject payload) {
            prepare(context);

            try {
                HttpService api = ServiceLocator.getServiceFactory().getService(HttpService.class);
                String url = path(CardData.TYPE);
                Map<String, String> headers = mergeHeaders(payload, context.getHeaders());

                api.post(url, headers, payload).enqueue(new ResponseCallback(this, context));

            } catch (NetworkException e) {
                new Task() {
                    @Override
                    public void commit() {
                        context.reportFailure((RequestHandler.mapError(RequestHandler.this, e)));
                    }
                }.applyChanges(context.getHeaders());
            }
        }

        public static Failure mapError(RequestHandler handler, Throwable throwable) {
            return handler.fromThrowable(throwable);
        }

        public static Failure mapResponseFailure(RequestHandler handler, Response response) {
            return handler.handleResponse(response);
        }

        public static Failure mapThrowable(RequestHandler handler, Throwable throwable) {
            return handler.fromThrowable(throwable);
        }
    }
}
