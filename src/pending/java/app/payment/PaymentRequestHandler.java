package app.payment;

import java.io.UnsupportedEncodingException;

import util.ArrayCopier;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRequestHandler extends BaseHandler {
    private static int guardState = 1;
    private static int guardIndex;

    @RequestTypes(types = 8)
    public void processRequest(final ValueObject messageObject) {
        int start = guardState + 121;
        guardIndex = start % 128;
        if (start % 2 == 0) {
            final String errorKey = (String) messageObject.getExtras().get(ErrorKey.KEY);
            messageObject.setMessage(errorKey);

            if (hasCardOf(messageObject.getMessage())) {

                AppletSyncManager.getInstance().sendRequest(messageObject.getMessage(),
                        messageObject.getDetail(),
                        new ResponseCallback2() {
                            private static int guardIndex = 1;
                            private static int guardState;
                            private static char[] decodeTable = {};

                            // Rebuilds an obfuscated string from decodeTable.
                            private static String decodeString(final boolean reverse,
                                                               final int[] params,
                                                               final String flags) {
                                Object localObject = flags;
                                int state = guardState;
                                int i = state + 119;
                                guardIndex = i % 128;
                                if (i % 2 != 0)
                                    ;
                                if (flags != null) {
                                    i = state + 3;
                                    guardIndex = i % 128;
                                    if (i % 2 == 0)
                                        ;
                                    try {
                                        localObject = flags.getBytes("");
                                    } catch (UnsupportedEncodingException e) {
                                        throw rethrow(e);
                                    }
                                }
                                byte[] bits = (byte[]) localObject;
                                int offset = params[0];
                                int length = params[1];
                                int delta = params[2];
                                int rotation = params[3];
                                char[] table = decodeTable;
                                char[] chars = new char[length];
                                System.arraycopy(table, offset, chars, 0, length);

                                if (bits != null) {
                                    int current = guardState;
                                    i = current + 1;
                                    guardIndex = i % 128;
                                    if (i % 2 == 0)
                                        ;
                                    char[] decoded = new char[length];
                                    i = current + 103;
                                    guardIndex = i % 128;
                                    if (i % 2 == 0)
                                        ;
                                    char previous = '\0';
                                    for (int k = 0; k < length; k++) {
                                        if (bits[k] == 1) {
                                            decoded[k] = (char) ((chars[k] << 1) + 1 - previous);
                                        } else {
                                            decoded[k] = (char) ((chars[k] << 1) - previous);
                                        }
                                        previous = decoded[k];
                                    }
                                    chars = decoded;
                                }

                                if (rotation > 0) {
                                    char[] rotated = new char[length];
                                    ArrayCopier.copy(chars, 0, rotated, 0, length, length, rotation, rotated, 0, chars, rotation, rotated, rotation, chars, 0);
                                }

                                if (reverse) {
                                    i = guardState + 35;
                                    guardIndex = i % 128;
                                    char[] reversed;
                                    int k;
                                    if (i % 2 == 0) {
                                        reversed = new char[length];
                                        k = 1;
                                    } else {
                                        reversed = new char[length];
                                        k = 0;
                                    }
                                    for (; k < length; k++) {
                                        reversed[k] = chars[length - k - 1];
                                    }
                                    chars = reversed;
                                }

                                if (delta > 0) {
                                    int k = 0;
                                    while (k < length) {
                                        i = guardState + 83;
                                        guardIndex = i % 128;
                                        if (i % 2 == 0) {
                                            chars[k] >>>= params[5];
                                            k += 83;
                                            continue;
                                        }
                                        chars[k] -= params[2];
                                        k++;
                                    }
                                }
                                return new String(chars);
                            }

                            @Override
                            public void onSuccess(final JSONObject params,
                                                  final String cardName) {

                                final ResultHolder<Failure> resultHolder = ServiceLocator.getFailureResult();
                                resultHolder.set(new JsonValue(params, decodeString(true, new int[] {}, "").intern(), String.class));

                                parseFailed: {
                                    valueMissing: {
                                        try {
                                            if (!resultHolder.hasValue()) {
                                                break valueMissing;
                                            }
                                            final String value = params.getString(decodeString(true, new int[] {}, "").intern());
                                            dispatchResult(PaymentRequestHandler.this, cardName, new NamedValue2(value));
                                        } catch (JSONException e) {
                                            break parseFailed;
                                        }
                                        int i = guardState + 99;
                                        guardIndex = i % 128;
                                        if (i % 2 == 0)
                                            ;
                                    }
                                    int j = guardIndex + 35;
                                    guardState = j % 128;
                                    if (j % 2 != 0)
                                        ;
                                }

                                int k = guardState + 23;
                                guardIndex = k % 128;
                                if (k % 2 != 0)
                                    ;

                            }

                            @Override
                            public void onError( Failure failure, String name) {

                                int k = guardIndex + 75;

                                guardState = k % 128;
                                if (k % 2 != 0)
                                    throw null;

                            }
                        }
                );

                int i = guardState + 25;
                guardIndex = i % 128;
                if (i % 2 == 0)
                    ;

            }

            int i = guardIndex + 93;
            guardState = i % 128;
            if (i % 2 != 0)
                return;

            throw null;
        }

        messageObject.setMessage((String) messageObject.getExtras().get(ErrorKey.KEY));
        hasCardOf(messageObject.getMessage());
        throw null;
    }

    public static void dispatchResult(final PaymentRequestHandler handler,
                                      final String cardName,
                                      final BaseFlag flag) {

        int i = guardState + 103;
        guardIndex = i % 128;
        if (i % 2 == 0)
            ;
        handler.collectCardsOf(cardName, flag);

        int j = guardIndex + 73;
        guardState = j % 128;
        if (j % 2 == 0)
            ;
    }

    @RequestTypes(types = {9, 10, 7, 12})
    public void reportFailure( SessionRequest sessionRequest) {
        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.EVENT_TYPE, Failure.UNKNOWN));

        int i = guardIndex + 107;
        guardState = i % 128;
        if (i % 2 != 0)
            return;

        throw null;
    }

    @RequestTypes(types = 8)
    public String lookupValue(final TokenKey3 k) {
        int i = guardState + 15;
        guardIndex = i % 128;
        if (i % 2 == 0)
            ;
        String value = AppletSyncManager.getInstance().findActiveName(k.getReference2());

        int j = guardIndex + 123;
        guardState = j % 128;
        if (j % 2 == 0)
            ;
        return value;
    }

    @RequestTypes(types = {9, 10, 7, 12})
    public String emptyValue(final TokenKey3 k) {

        int i = guardState + 51;
        guardIndex = i % 128;
        if (i % 2 == 0)
            ;
        String val = CardOperation.NONE.getName();

        int j = guardIndex + 119;
        guardState = j % 128;
        if (j % 2 == 0)
            ;
        return val ;
    }

    @RequestTypes(types = 8)
    public void storeResult ( final SessionRequest r) {
        int i = guardState + 31;
        guardIndex = i % 128;
        if (i % 2 == 0)
            ;
        AppletSyncManager.getInstance().syncAppletState(r.getReference2(), r.getResultCode());

        int j = guardState + 71;
        guardIndex = j % 128;
        if (j % 2 == 0)
            ;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    }
