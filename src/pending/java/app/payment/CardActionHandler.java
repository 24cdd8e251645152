package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.usecase.enrollment.add.card.model.EnrollmentRequest;
import com.cysafen.cbp.wallet.common.model.CvmType;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CardActionHandler extends CardEnrollmentHandler {

    private static int sSeed = 1;

    private static char sKey2 = '\u2226';

    private static char sKey3 = '\uf8dd';

    private static int sState;

    private static char sKey0 = '\uf29e';

    private static char sKey1 = '\u3abf';

    public CardActionHandler() {
    }

    @Override
    @EventHandler
    public void onReplenishmentResult(byte[] input, EnrollmentRequest csuInput) {
        int i = sSeed;
        sState = ((i & 71) + (i | 71)) % 128;
        ServiceLocator.getEnrollmentService().startEnrollment(input, csuInput);
        int i2 = sState;
        int i3 = (i2 ^ 29) + ((i2 & 29) << 1);
        sSeed = i3 % 128;
        if (i3 % 2 != 0) {
            return;
        }
        try {
            Object obj = null;
            obj.hashCode();
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public void requestReplenishment(String str, String str2, ResponseCallback3 callback) {
        int i = sState;
        sSeed = (((i ^ 27) + ((i & 27) << 1)) % 128);
        ServiceLocator.getReplenishmentService().processResponse(str, str2, callback);
        int i2 = sState;
        sSeed = (((i2 & 47) + (i2 | 47)) % 128);
        boolean z2 = ((i2 & 47) + (i2 | 47)) % 2 != 0;
        if (z2) {
            return;
        }
        try {
            Object obj2 = null;
            obj2.hashCode();
        } catch (Throwable th2) {
            throw th2;
        }
    }

    @Override
    public boolean isSupported(IncomingResponse response, EventReporter eventReporter) {
        int i = sSeed;
        sState = (((i | 63) << 1) - (i ^ 63)) % 128;
        boolean z = (((i | 63) << 1) - (i ^ 63)) % 2 != 0 ? response.getStatusCode() == 20369 : response.getStatusCode() == 202;
        if (z || response.getStatusCode() == 204) {
            ServiceLocator.getRegistrationManager().register(response.getRequestId(), RegistrationState.ACCEPTED);
            int i2 = sState;
            int i3 = (i2 ^ 71) + ((i2 & 71) << 1);
            sSeed = i3 % 128;
            if (i3 % 2 != 0) {
                return false;
            }
            try {
                Object obj = null;
                obj.hashCode();
                return false;
            } catch (Throwable th) {
                throw th;
            }
        }
        try {
            CardSyncHandler.getInstance7().processRequest((CardSummary) new CardSummary().wrap(response.getBody()), CardSyncHandler.getInstance7());
            int i4 = sSeed;
            sState = ((i4 & 63) + (i4 | 63)) % 128;
        } catch (JSONException e) {
            eventReporter.sendFailure(Failure.INVALID_RESPONSE, response.getRequestId());
        }
        int i5 = sSeed + 43 - 1;
        sState = (i5 - 1) % 128;
        return true;
    }

    @Override
    public void setState(String str) {
        int i = sSeed;
        sState = ((i & 107) + (i | 107)) % 128;
        if (ServiceLocator.getCardRepository().contains(str)) {
            EventBuilder.createRequest(Channel.CARD_ACTIVATION, AnalyticsAction.ACTIVATE).setText(AnalyticsKey.CARD_ID, str).send();
            EventBus2.getBus(str).post(new ActivationTask(str, false, RequestMode.DEFAULT));
            int i2 = sSeed;
            sState = ((i2 & 35) + (i2 | 35)) % 128;
        }
        int i3 = sState;
        sSeed = ((i3 & 49) + (i3 | 49)) % 128;
    }

    @Override
    public void startWith(String str, ResponseCallback3 callback) {
        int i = sSeed;
        int i1 = (i ^ 65) + ((i & 65) << 1);
        sState = i1 % 128;
        if (i1 % 2 != 0) {
            ServiceLocator.getReplenishmentService().processResponse("", str, callback);
            int i2 = 86 / 0;
        } else {
            ServiceLocator.getReplenishmentService().processResponse("", str, callback);
        }
        int i3 = sSeed + 102 - 1;
        sState = i3 % 128;
    }

    public CardActionHandler(PaymentCard session) {
        super(session);
    }

    private static String decodeString(String str) {
        char[] cArr = null;
        if (str != null) {
            int i = sState + 39;
            sSeed = i % 128;
            if (i % 2 == 0) {
                str.toCharArray();
                try {
                    Object obj = null;
                    obj.hashCode();
                } catch (Throwable th) {
                    throw th;
                }
            }
            cArr = str.toCharArray();
        }
        char[] cArr2 = new char[cArr.length];
        char[] cArr3 = new char[2];
        int i2 = 0;
        while ((i2 < cArr.length ? '5' : 'R') == '5') {
            cArr3[0] = cArr[i2];
            cArr3[1] = cArr[i2 + 1];
            CharPairMixer.mix(cArr3, sKey0, sKey1, sKey2, sKey3);
            cArr2[i2] = cArr3[0];
            cArr2[i2 + 1] = cArr3[1];
            i2 += 2;
            int i3 = sSeed + 73;
            sState = i3 % 128;
            int i4 = i3 % 2;
        }
        // the first decoded character holds the length of the text
        return new String(cArr2, 1, (int) cArr2[0]);
    }

    @Override
    public boolean isAvailable(IncomingResponse response, EventReporter eventReporter) {
        int i = sState;
        sSeed = (((i ^ 99) + ((i & 99) << 1)) % 128);
        int i2 = ((i ^ 99) + ((i & 99) << 1)) % 2;
        boolean isSupported = isSupported(response, eventReporter);
        int i3 = sState;
        int i4 = (i3 ^ 77) + ((i3 & 77) << 1);
        sSeed = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 50 / 0;
        }
        return isSupported;
    }

    @Override
    public CipherPacket buildRequest(CardRecord6 baseRequest, Map<String, Object> map) {
        throw new UnsupportedOperationException(decodeString("").intern());
    }

    @Override
    @EventHandler
    public void onError(Request request, JsonResponder responder) {
        int i = sState;
        sSeed = (((i ^ 69) + ((i & 69) << 1)) % 128);
        int i2 = ((i ^ 69) + ((i & 69) << 1)) % 2;
        ServiceLocator.getEnrollmentService().provision(request, responder);
        int i3 = sState;
        int i4 = (i3 ^ 85) + ((i3 & 85) << 1);
        sSeed = i4 % 128;
        if (i4 % 2 != 0) {
            return;
        }
        int i5 = 35 / 0;
    }

    @Override
    public void reset() {
        ThumbnailSpec m = this.session.getTlvTemplate().getConfig().getDetails().getHolder();
        CvmCredential authElement = new CvmCredential();
        authElement.setValue(m.getLabel());
        authElement.setName(m.getCode());
        CardState.store(ServiceLocator.getCvmAuthenticator().buildCvmResult(CvmType.NONE, this.session.getHolderName(), false));
        int i = sSeed + 14 - 1;
        sState = i % 128;
    }

    @Override
    public void handleResponse(JSONObject object, String str) {
        int i = sSeed;
        int i1 = (i & 13) + (i | 13);
        sState = i1 % 128;
        if (i1 % 2 == 0) {
            ServiceLocator.getResponseProcessor().applyResponse(object, str);
            return;
        }
        ServiceLocator.getResponseProcessor().applyResponse(object, str);
        try {
            Object obj = null;
            obj.hashCode();
        } catch (Throwable th) {
            throw th;
        }
    }
}
