package payment;

import app.payment.ApiException;
import app.payment.ApiFailureException;
import app.payment.ObjectUtils;
import app.payment.AppContext;
import app.payment.BaseUseCase;
import app.payment.BitPermutation;
import app.payment.CardOperation;
import app.payment.CardRecord6;
import app.payment.EventMessage;
import app.payment.JsonValue;
import app.payment.Observe;
import app.payment.PaymentCallback;
import app.payment.PaymentService;
import app.payment.PaymentService5;
import app.payment.Request;
import app.payment.CryptoSettings;
import app.payment.CardLookupException;
import app.payment.ResponseCallback3;
import app.payment.ServiceLocator;
import app.payment.EventBus2;
import app.payment.ApiParseException;
import app.payment.ClassNameMessageB;

import android.content.ComponentName;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;

import app.payment.EventHandler;
import app.payment.OperationResult;
import app.payment.ResultHolder;

import com.cysafen.cbp.application.ContactlessEntryPoint;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.library.R;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.WalletModel;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AbstractRequestHandler extends BaseUseCase implements CryptoSettings {

    private static CryptoSettings instance;
    private static long decodeKey = 7739077615164870488L;
    protected String serviceName;

    public AbstractRequestHandler() {
        super();
    }

    public static CryptoSettings getInstance() {
        if (instance == null) {
            instance = new AbstractRequestHandler();
        }
        return instance;
    }

    // Merges the AIDs already registered for the contactless service with the given ones and PPSE.
    private boolean registerAidList(List<String> list) {
        boolean bl;
        try {
            Context context = AppContext.getContext();
            CardEmulation cardEmulation = CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(context));
            ComponentName componentName = new ComponentName(context, ContactlessEntryPoint.class.getCanonicalName());
            List<String> list2 = new ArrayList<String>();
            if (cardEmulation.getAidsForService(componentName, decodeString("").intern()) != null) {
                list2.addAll(cardEmulation.getAidsForService(componentName, decodeString("").intern()));
            }
            list.add(ServiceLocator.getStringProvider().getStringById(R.string.ppse));
            Iterator<String> iterator = list.iterator();
            while (iterator.hasNext()) {
                String string = iterator.next();
                if (!list2.contains(string)) {
                    list2.add(string);
                }
            }
            bl = cardEmulation.registerAidsForService(componentName, decodeString("").intern(), list2);
        }
        catch (NullPointerException nullPointerException) {
            bl = false;
        }
        return bl;
    }

    private CardOperation parseResponse(JSONObject jSONObject) throws JSONException {
        return CardOperation.fromValue(jSONObject.getString(decodeString("").intern()));
    }

    @Override
    public String toString() {
        try {
            Class<?> type;
            try {
                type = (Class<?>) Object.class
                        .getMethod(decodeString("").intern(), (Class<?>[]) null)
                        .invoke(this, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            return type.getSimpleName();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    @EventHandler
    public void sendRequest(String string, Request request, ResponseCallback3 responseCallback) {
        try {
            JSONObject body = new CipherData(request.getCardNumber(), request.getExpiryDate(), string).toJson();
            PaymentService5.SendRequest.builder().build().execute(ServiceLocator.getSession().getSessionId(), this.serviceName, request, responseCallback, body);
        }
        catch (ApiException apiException) {
            responseCallback.onFailure(Failure.INVALID_REQUEST);
        }
        catch (Exception exception) {
            responseCallback.onFailure(new Failure(Failure.Type.UNKNOWN, exception.getMessage()));
        }
    }

    @Override
    @Observe
    public void handleResponse(ResponseCallback3 responseCallback, String string, JSONObject jSONObject) {
        try {
            ResultHolder<Failure> resultHolder = ServiceLocator.getFailureResult();
            resultHolder.set(new JsonValue(jSONObject, decodeString("").intern(), String.class));
            if (resultHolder.isSuccess()) {
                PaymentUseCase paymentUseCase = ServiceLocator.getUseCaseFactory().parseRequest(this.parseResponse(jSONObject));
                paymentUseCase.send(string, jSONObject.getJSONObject(decodeString("").intern()).toString(), responseCallback);
            } else {
                responseCallback.onFailure(resultHolder.get());
            }
        }
        catch (UseCaseException useCaseException) {
            responseCallback.onFailure(Failure.NOT_FOUND);
        }
        catch (JSONException jSONException) {
            responseCallback.onFailure(Failure.PARSE_ERROR);
        }
    }

    public boolean isInitialized() {
        try {
            CardStatus status = ServiceLocator.getCardRepository().getCardSettings(ServiceLocator.getSession().getActiveCardId()).getCardStatus();
            return status.equals(CardStatus.INITIALIZED) || status.equals(CardStatus.CL_READY);
        }
        catch (ClassNameMessageB cardNotFoundException) {
            return false;
        }
    }

    public boolean isStored(String string) {
        try {
            return ServiceLocator.getStorage().exists(string);
        }
        catch (SnappydbException snappydbException) {
            return false;
        }
    }

    public void activate(CardRecord6 baseRequest, PaymentCallback paymentCallback) {
        boolean bl = ServiceLocator.getValidator().isValid(baseRequest);
        ServiceLocator.getCardRepository().commit();
        if (!bl) {
            paymentCallback.onFailure(new Failure(Failure.Type.UNKNOWN, decodeString("").intern()));
        } else {
            paymentCallback.onFinish();
        }
    }

    @Override
    public boolean registerAids(List<String> list) {
        return this.registerAidList(list);
    }

    public void activateCard(CardRecord6 baseRequest, ResponseCallback3 responseCallback) {
        baseRequest.getAccount().setAccountRef(baseRequest.getAccount().getAccountRef());
        boolean bl = ServiceLocator.getValidator().isValid(baseRequest);
        ServiceLocator.getCardRepository().commit();
        if (bl) {
            if (!this.isInitialized()) {
                ServiceLocator.getSession().setActiveCardId(baseRequest.getHolderName());
                ServiceLocator.getCardRepository().commit();
            }
            if (EventBus2.getBus(baseRequest.getHolderName()).getChannelId() == 14) {
                EventBus2.getBus(baseRequest.getHolderName()).setResult(OperationResult.fromService(ServiceLocator.getStateResolver().getMpaHandler(4), ServiceLocator.getMapProvider().getHeaders(baseRequest.getHolderName())));
            }
            responseCallback.onEvent(this.serviceName, new JSONObject());
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_ACTIVATED));
        } else {
            responseCallback.onFailure(new Failure(Failure.Type.UNKNOWN, decodeString("").intern()));
        }
    }

    public boolean isAidRegistered(String string) {
        try {
            return ServiceLocator.getSession().getAids().contains(string);
        }
        catch (SnappydbException | ApiFailureException throwable) {
            return false;
        }
    }

    @Override
    public void unregisterAids() {
        Context context = AppContext.getContext();
        if (!ObjectUtils.containsNull(NfcAdapter.getDefaultAdapter(context))) {
            CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(context))
                    .removeAidsForService(new ComponentName(context, ContactlessEntryPoint.class.getCanonicalName()),
                    decodeString("").intern());
        }
    }

    public void prepareCard(CardRecord6 baseRequest) {
        if (!WalletModel.isAvailable() && !WalletModel.isSupported()) {
            EventBus2.getBus(baseRequest.getHolderName()).setResult(OperationResult.fromService(ServiceLocator.getStateResolver().getMpaHandler(1), ServiceLocator.getMapProvider().getHeaders(baseRequest.getHolderName())));
        } else {
            EventBus2.getBus(baseRequest.getHolderName()).setResult(OperationResult.fromService(ServiceLocator.getStateResolver().getMpaHandler(4), ServiceLocator.getMapProvider().getHeaders(baseRequest.getHolderName())));
        }
    }

    // Decodes an obfuscated literal; the first four decoded chars act as the XOR key and are dropped.
    private static String decodeString(String input) {
        char[] chars = input != null ? input.toCharArray() : null;
        char[] decodedChars = BitPermutation.permute(decodeKey, chars);
        for (int i = 4; i < decodedChars.length; i++) {
            decodedChars[i] = (char) (int) (decodedChars[i] ^ decodedChars[i % 4] ^ (i - 4) * decodeKey);
        }
        return new String(decodedChars, 4, decodedChars.length - 4);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
