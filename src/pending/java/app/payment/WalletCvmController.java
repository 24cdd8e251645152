package app.payment;

import android.os.Parcelable;

import app.util.BitOps2;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.Event;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.usecase.lifecycle.cvm.wallet.check.callback.JsonCallback;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletCvmController extends BaseUseCase implements OperationListener
{
    private CvmType cvmType;
    private byte[] primaryKey;
    private byte[] secondaryKey;

    private static WalletCvmController instance;

    private WalletCvmController()
    {
        super();
    }

    private static int opCounter = 1;
    private static int opSeed;
    private static final String unusedTag = null;
    private static char[] xorTable = {};
    private static long xorKey = -402784092806141078L;
    private static final String unusedKey = null;

    private static String xorDecode(int length, int offset, char key)
    {
        opCounter = (opSeed + 37) % 128;
        char[] chars = new char[length];
        int i = 0;
        while (i < length)
        {
            chars[i] = (char) (xorTable[offset + i] ^ i * xorKey ^ key);
            i++;
        }
        String decoded = new String(chars);
        int next = opSeed + 5;
        opCounter = next % 128;
        if (next % 2 == 0)
        {
            throw null;
        }
        return decoded;
    }

    public static WalletCvmController getInstance()
    {
        int next = opCounter + 45;
        opSeed = next % 128;
        if (next % 2 != 0)
        {
            // always fails
            int i = 43 / 0;
        }
        if (instance == null)
        {
            instance = new WalletCvmController();
            opSeed = (opCounter + 0x3f) % 128;
        }
        opCounter = (opSeed + 35) % 128;
        return instance;
    }

    public void markCardsResettingCvm(Map<AnalyticsKey, Object> results)
    {
        opSeed = (opCounter + 95) % 128;
        Iterator<?> iterator = ((HashMap<?, ?>) results.get(AnalyticsKey.CARDS)).entrySet().iterator();
        opSeed = (opCounter + 0x25) % 128;
        while (iterator.hasNext())
        {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iterator.next();
            EventBus2.getBus((String) entry.getKey())
                    .post(new CardStatusKey((String) entry.getKey(), CardStatus.PERSONALIZED_WITH_RESETTING_CVM));
            opCounter = (opSeed + 13) % 128;
        }
        opCounter = (opSeed + 7) % 128;
    }

    public void verifyResponse(byte[] pctResponse)
    {
        int next = opCounter + 75;
        opSeed = next % 128;
        if (next % 2 == 0)
        {
            if (ServiceLocator.getResponseVerifier().verifyScript(pctResponse))
            {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_STATUS_REQUEST));
                opSeed = (opCounter + 0x17) % 128;
            }
            else
            {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_STATUS_REQUEST, Failure.VERIFICATION_FAILED));
                opCounter = (opSeed + 117) % 128;
            }
            opSeed = (opCounter + 0x2b) % 128;
        }
        else
        {
            ServiceLocator.getResponseVerifier().verifyScript(pctResponse);
            throw null;
        }
    }

    public void verifyCvmRequest(CardRequest request)
    {
        opSeed = (opCounter + 0x53) % 128;
        cvmType.equals(CvmType.FINGERPRINT);

        this.setRequest(CardData.CARD_SETTINGS);
        boolean handled = false;
        if (!ObjectUtils.containsNull(request))
        {
            int next = opSeed + 119;
            opCounter = next % 128;
            if (next % 2 == 0)
            {
                // always fails
                int i = 24 / 0;
            }
            if (primaryKey != null || cvmType.equals(CvmType.FINGERPRINT))
            {
                byte[] mPin = null;
                try
                {
                    IdentityBundle master;
                    if (cvmType.equals(CvmType.FINGERPRINT))
                    {
                        mPin = ServiceLocator.getWalletStore().getCardKey();
                        master = new IdentityBundle(CvmField.FIRST, Credentials3.FINGERPRINT, mPin);
                        opCounter = (opSeed + 21) % 128;
                    }
                    else
                    {
                        String token = ServiceLocator.getWalletStore().getSessionToken();
                        mPin = ServiceLocator.getCryptoService().decryptBytes(token, primaryKey);
                        master = new IdentityBundle(CvmField.FIRST, Credentials3.PIN, mPin);
                        opCounter = (opSeed + 0x49) % 128;
                    }
                    String sessionId = ServiceLocator.getWalletStore().getSessionId();
                    CvmResult2 cvmResult = new CvmResult2(request.getCardNumber(), request.getExpiryDate(), sessionId, cvmType, master);
                    JSONObject json = cvmResult.toJson();

                    CvmService.CvmServiceHelper.createFactory().newHelper().execute(ServiceLocator.getWalletStore().getSessionId(), request, new JsonCallback()
                    {
                        private static int counter = 1;
                        private static char cipherKey = '\u0004';
                        private static int seed;
                        private static char[] alphabet = {};

                        private static String decode(byte offset, String encoded, int length)
                        {
                            Object source = encoded;
                            if (encoded != null)
                            {
                                source = encoded.toCharArray();
                                seed = (counter + 43) % 128;
                            }
                            char[] input = (char[]) source;
                            char[] table = alphabet;
                            char key = cipherKey;
                            char[] output = new char[length];
                            int index = 0;
                            if (length % 2 != 0)
                            {
                                seed = (counter + 35) % 128;
                                length--;
                                output[length] = (char) (input[length] - offset);
                            }
                            if (length > 1)
                            {
                                for (; index < length; index += 2)
                                {
                                    char first = input[index];
                                    int pair = index + 1;
                                    char second = input[pair];
                                    if (first == second)
                                    {
                                        output[index] = (char) (first - offset);
                                        output[pair] = (char) (second - offset);
                                    }
                                    else
                                    {
                                        int firstRow = CharGrid.rowOf(first, key);
                                        int firstColumn = CharGrid.columnOf(first, key);
                                        int secondRow = CharGrid.rowOf(second, key);
                                        int secondColumn = CharGrid.columnOf(second, key);
                                        if (firstColumn == secondColumn)
                                        {
                                            counter = (seed + 95) % 128;
                                            int nextFirstRow = CharGrid.advance(firstRow, key);
                                            int nextSecondRow = CharGrid.advance(secondRow, key);
                                            output[index] = table[CharGrid.indexAt(nextFirstRow, firstColumn, key)];
                                            output[pair] = table[CharGrid.indexAt(nextSecondRow, secondColumn, key)];
                                        }
                                        else if (firstRow == secondRow)
                                        {
                                            int nextFirstColumn = CharGrid.advance(firstColumn, key);
                                            int nextSecondColumn = CharGrid.advance(secondColumn, key);
                                            output[index] = table[CharGrid.indexAt(firstRow, nextFirstColumn, key)];
                                            output[pair] = table[CharGrid.indexAt(secondRow, nextSecondColumn, key)];
                                            seed = (counter + 75) % 128;
                                        }
                                        else
                                        {
                                            output[index] = table[CharGrid.indexAt(firstRow, secondColumn, key)];
                                            output[pair] = table[CharGrid.indexAt(secondRow, firstColumn, key)];
                                        }
                                    }
                                }
                            }
                            return new String(output);
                        }

                        @Override
                        public void onSuccess(JSONObject jsonObject)
                        {
                            int next = seed + 3;
                            counter = next % 128;
                            String firstValue;
                            int keyOffset;
                            int keyLength;
                            if (next % 2 == 0)
                            {
                                WalletCvmController.this.cancel();
                                firstValue = jsonObject.optString(decode((byte) 82, "", 46).intern());
                                keyOffset = 25;
                                keyLength = 127;
                            }
                            else
                            {
                                WalletCvmController.this.cancel();
                                firstValue = jsonObject.optString(decode((byte) 90, "", 17).intern());
                                keyOffset = 61;
                                keyLength = 13;
                            }
                            String secondValue = jsonObject.optString(decode((byte) keyOffset, "", keyLength).intern());

                            EventMessage message = new EventMessage(CardData.CARD_SETTINGS, firstValue, secondValue);
                            EventBus2.getOrCreateDefaultBus().post(message);
                            next = counter + 0x45;
                            seed = next % 128;
                            if (next % 2 != 0)
                            {
                                // always fails
                                int i = 24 / 0;
                            }
                        }

                        @Override
                        public void onFailure(Failure failure)
                        {
                            seed = (counter + 0x21) % 128;
                            if (failure.type == Failure.Type.CBP_SECURITY)
                            {
                                int next = counter + 0x27;
                                seed = next % 128;
                                failure.setType(Failure.Type.WRONG_PIN);
                                if (next % 2 != 0)
                                {
                                    throw null;
                                }
                            }
                            WalletCvmController.this.cancel();
                            String s = failure.getMessage();
                            try
                            {
                                String value = new JSONObject(s).getString(decode((byte) 61, "", 13).intern());
                                failure.setMessage("");
                                failure.setMessage(failure.getJsonFormat().put(decode((byte) 61, "", 13).intern(), value).toString());
                                counter = (seed + 0xf) % 128;
                            }
                            catch (JSONException ignored)
                            {
                            }
                            EventMessage message = new EventMessage(CardData.CARD_SETTINGS, failure);
                            EventBus2.getOrCreateDefaultBus().post(message);
                            seed = (counter + 0x5f) % 128;
                        }
                    }, json);
                    opCounter = (opSeed + 0x37) % 128;
                }
                catch (ClassNameErrorMessage | SecondaryClassNameException ignored)
                {
                    EventBus2.getOrCreateDefaultBus().post(new EventMessage(this.request, Failure.INTERNAL_ERROR));
                    cancel();
                }
                catch (JSONException e)
                {
                    EventBus2.getOrCreateDefaultBus().post(new EventMessage(this.request, Failure.JSON_ERROR));
                    cancel();
                }
                catch (DecodedMessageException e)
                {
                    EventBus2.getOrCreateDefaultBus().post(new EventMessage(this.request, Failure.CVM_DATA_ERROR));
                    cancel();
                }
                ObjectUtils.clearBytes(mPin);
                reset();

                opCounter = (opSeed + 0x29) % 128;
                handled = true;
            }
        }
        if (!handled)
        {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(this.request, Failure.INVALID_PARAMETERS));
            cancel();
            opCounter = (opSeed + 0x4f) % 128;
        }
        opCounter = (opSeed + 93) % 128;
    }

    public void handleResult(Map<String, Object> params)
    {
        int next = opSeed + 0x13;
        opCounter = next % 128;
        setRequest(CardData.CARD_LIST);
        if (next % 2 == 0)
        {
            // always out of bounds
            Object[] args = new Object[0];
            args[1] = callback;
        }
        if (ObjectUtils.containsNull(callback))
        {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(this.request, Failure.INVALID_PARAMETERS));
            cancel();
            opSeed = (opCounter + 119) % 128;
        }
        else
        {
            try
            {
                String sessionToken = ServiceLocator.getWalletStore().getSessionToken();
                CipherPacket packet = ServiceLocator.getCryptoService().buildCipherPacket(sessionToken, params);
                String sessionId = ServiceLocator.getWalletStore().getSessionId();
                ArrayList<IdentityBundle> cvms = new ArrayList<>();

                if (packet.getKey() != null)
                {
                    cvms.add(new IdentityBundle(CvmField.FIRST, Credentials3.PIN, packet.getKey()));
                    opCounter = (opSeed + 0x4d) % 128;
                }
                if (packet.getIv() != null)
                {
                    cvms.add(new IdentityBundle(CvmField.SECOND, Credentials3.PIN, packet.getIv()));
                    opSeed = (opCounter + 0x25) % 128;
                }
                if (packet.getData() != null)
                {
                    cvms.add(new IdentityBundle(CvmField.FIRST, Credentials3.FINGERPRINT, packet.getData()));
                    opCounter = (opSeed + 0x25) % 128;
                }
                WalletItemSet cardServiceCall = new WalletItemSet(callback.getCardNumber(), callback.getExpiryDate(), sessionId, cvms);
                JSONObject json = cardServiceCall.toJson();

                ApiService5.ApiCall.builder().build().enqueueCall(sessionId, callback, new ApiService5.CallbackHandler()
                {
                    private static int seed;
                    private static int counter = 1;

                    @Override
                    public void onSuccess()
                    {
                        counter = (seed + 5) % 128;
                        EventBus2.getOrCreateDefaultBus().post(OperationResult.fromIdDefault(8));
                        ServiceLocator.getOperationTracker().register(CardData.RESET_PIN, Event.RESET_WALLET_PIN_TERMINATED, sessionId);
                        try
                        {
                            Iterator<String> iterator = ServiceLocator.getWalletStore().getStatusKeys().iterator();
                            seed = (counter + 63) % 128;
                            while (iterator.hasNext())
                            {
                                int next = counter + 0xf;
                                seed = next % 128;
                                String cardToken = iterator.next();
                                boolean personalized = ServiceLocator.getCardStatusStore().getItemType(cardToken)
                                        .equals(PersonalizationCardStatus.class);
                                if (next % 2 != 0)
                                {
                                    throw null;
                                }
                                if (personalized)
                                {
                                    seed = BitOps2.combine(counter & 0x26, counter | 0x26, 0, 1) % 128;
                                    ServiceLocator.getOperationTracker().updatePayload(CardData.RESET_PIN, cardToken);
                                    EventBus2.getBus(cardToken).post(OperationResult.fromId(4));
                                }
                                counter = (seed + 43) % 128;
                            }
                            counter = (seed + 0x79) % 128;
                        }
                        catch (SnappydbException | FallbackErrorMessage ignored)
                        {
                        }
                        ServiceLocator.getOperationTracker().release(CardData.RESET_PIN);
                        EventBus2.getOrCreateDefaultBus().post(new EventMessage(getStatus(WalletCvmController.this)));
                        WalletCvmController.this.cancel();
                        counter = (seed + 0x6f) % 128;
                    }

                    @Override
                    public void onFailure(Failure failure)
                    {
                        EventBus2.getOrCreateDefaultBus().post(new EventMessage(readStatus(WalletCvmController.this), failure));
                        WalletCvmController.this.cancel();
                        counter = (seed + 0x73) % 128;
                    }
                }, json);

                packet.clear();

                Object mp = params.get(CvmType.MOBILE_PIN.name());
                if (mp instanceof byte[])
                {
                    int check = opSeed + 0x31;
                    opCounter = check % 128;
                    ObjectUtils.clearBytes((byte[]) mp);
                    if (check % 2 == 0)
                    {
                        throw null;
                    }
                }
                opSeed = (opCounter + 0x3f) % 128;
            }
            catch (SecondaryClassNameException | ClassNameErrorMessage ignored)
            {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(this.request, Failure.INTERNAL_ERROR));
            }
            catch (JSONException e)
            {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(this.request, Failure.JSON_ERROR));
            }
        }
        opSeed = (opCounter + 0x6d) % 128;
    }

    public void handleRequest(CardRequest request)
    {
        int next = opCounter + 0x2b;
        opSeed = next % 128;
        this.setRequest(CardData.RESET_PIN);
        this.schedule();
        if (next % 2 != 0)
        {
            // always out of bounds
            Object[] args = new Object[1];
            args[1] = request;
        }
        if (ObjectUtils.containsNull(request))
        {
            opCounter = (opSeed + 3) % 128;
            cancel();
            opCounter = (opSeed + 107) % 128;
        }
        else
        {
            callback = request;
            EventBus2.getOrCreateDefaultBus().post(OperationResult.fromIdDefault(12));
            try
            {
                String sessionId = ServiceLocator.getWalletStore().getSessionId();
                EventBus2.getOrCreateDefaultBus().post(new TextValue(sessionId));
                opCounter = (opSeed + 0x2b) % 128;
            }
            catch (ClassNameErrorMessage ignored)
            {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(this.request, Failure.INTERNAL_ERROR));
            }
        }

        next = opSeed + 61;
        opCounter = next % 128;
        if (next % 2 == 0)
        {
            throw null;
        }
    }

    public void submitRequest(CardRequest request)
    {
        opSeed = (opCounter + 0x41) % 128;
        setRequest(CardData.VERIFY_CVM);

        boolean handled = false;
        if (!ObjectUtils.containsNull(request) && primaryKey != null)
        {
            int next = opCounter + 77;
            opSeed = next % 128;
            if (next % 2 != 0)
            {
                throw null;
            }
            if (secondaryKey != null)
            {
                byte[] pin = null;
                byte[] tsmPin = null;
                try
                {
                    String sessionToken = ServiceLocator.getWalletStore().getSessionToken();
                    tsmPin = ServiceLocator.getCryptoService().decryptBytes(sessionToken, primaryKey);
                    pin = ServiceLocator.getCryptoService().decryptBytes(sessionToken, secondaryKey);

                    IdentityBundle tsm = new IdentityBundle(CvmField.FIRST, Credentials3.PIN, tsmPin);
                    IdentityBundle mobile = new IdentityBundle(CvmField.FIRST, Credentials3.PIN, pin);
                    String sessionId = ServiceLocator.getWalletStore().getSessionId();
                    CvmComponent cvmService = new CvmComponent(request.getCardNumber(), request.getExpiryDate(), sessionId, cvmType, tsm, mobile);
                    JSONObject json = cvmService.toJson();

                    AltServiceApi.AltServiceCall.create().build().execute(ServiceLocator.getWalletStore().getSessionId(), request, new ResultCallback9()
                    {
                        private static int seed;
                        private static int counter = 1;

                        @Override
                        public void onSuccess()
                        {
                            WalletCvmController.this.cancel();
                            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.VERIFY_CVM));
                            try
                            {
                                Iterator<String> iterator = ServiceLocator.getWalletStore().getStatusKeys().iterator();
                                counter = (seed + 0x53) % 128;
                                while (iterator.hasNext())
                                {
                                    String token = iterator.next();
                                    EventBus2.getBus(token).post(new PageKey(token));
                                    counter = (seed + 0x2f) % 128;
                                }
                                counter = (seed + 0x7d) % 128;
                            }
                            catch (FallbackErrorMessage | SnappydbException ignored)
                            {
                            }
                            seed = (counter + 0x75) % 128;
                        }

                        @Override
                        public void onFailure(Failure failure)
                        {
                            counter = (seed + 0xd) % 128;
                            if (failure.type == Failure.Type.CBP_SECURITY)
                            {
                                int next = counter + 0x53;
                                seed = next % 128;
                                if (next % 2 != 0)
                                {
                                    Parcelable.Creator<Failure> creator = Failure.CREATOR;
                                    throw null;
                                }
                                failure = Failure.INVALID_PIN;
                                counter = (seed + 0x1d) % 128;
                            }
                            WalletCvmController.this.cancel();
                            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.VERIFY_CVM, failure));
                            counter = (seed + 0x4d) % 128;
                        }
                    }, json);

                    opCounter = (opSeed + 87) % 128;
                }
                catch (ClassNameErrorMessage | SecondaryClassNameException ignored)
                {
                    EventBus2.getOrCreateDefaultBus().post(new EventMessage(this.request, Failure.INTERNAL_ERROR));
                    cancel();
                }
                catch (JSONException e)
                {
                    EventBus2.getOrCreateDefaultBus().post(new EventMessage(this.request, Failure.JSON_ERROR));
                    cancel();
                }

                ObjectUtils.clearBytes(tsmPin);
                ObjectUtils.clearBytes(pin);
                reset();
                opCounter = (opSeed + 0x65) % 128;
                handled = true;
            }
        }
        if (!handled)
        {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(this.request, Failure.INVALID_PARAMETERS));
            cancel();
            opCounter = (opSeed + 0x4d) % 128;
        }
        opCounter = (opSeed + 0x51) % 128;
    }

    public static CardData getStatus(WalletCvmController controller)
    {
        int next = opSeed + 0x49;
        opCounter = next % 128;
        CardData cardData = controller.request;
        if (next % 2 == 0)
        {
            throw null;
        }
        return cardData;
    }

    public static CardData readStatus(WalletCvmController controller)
    {
        int next = opSeed + 99;
        opCounter = next % 128;
        CardData cardData = controller.request;
        next = opSeed + 19;
        opCounter = next % 128;
        if (next % 2 == 0)
        {
            throw null;
        }
        return cardData;
    }

    public void configure(CvmType cvmType, byte[] primaryKey, byte[] mobileKey)
    {
        int next = opSeed + 0x3f;
        opCounter = next % 128;
        this.schedule();
        this.cvmType = cvmType;
        this.primaryKey = primaryKey;
        this.secondaryKey = mobileKey;
        if (next % 2 == 0)
        {
            // always fails
            int i = 15 / 0;
        }
        opCounter = (opSeed + 0x5b) % 128;
    }

    @Override
    public void reset()
    {
        opCounter = (opSeed + 0x7b) % 128;
        super.reset();
        ObjectUtils.clearBytes(primaryKey);
        ObjectUtils.clearBytes(secondaryKey);
        this.primaryKey = null;
        this.secondaryKey = null;
        this.callback = null;
        opCounter = (opSeed + 0x3d) % 128;
    }

    @Override
    @CallbackMarker2
    public void onSuccess()
    {
        int next = opCounter + 0x33;
        opSeed = next % 128;
        if (next % 2 != 0)
        {
            throw null;
        }
    }

    @Override
    public void onComplete()
    {
        int next = opSeed + 67;
        opCounter = next % 128;
        if (next % 2 == 0)
        {
            // always out of bounds
            Object[] args = new Object[0];
            args[1] = request;
        }
        if (!ObjectUtils.containsNull(request))
        {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(this.request, Failure.TIMEOUT));
            if (request.equals(CardData.RESET_PIN))
            {
                int check = opSeed + 0x6b;
                opCounter = check % 128;
                ServiceLocator.getEventDispatcher().postEvent(Event.RESET_WALLET_PIN_TERMINATED, Failure.TIMEOUT);
                if (check % 2 == 0)
                {
                    throw null;
                }
                opSeed = (opCounter + 0xd) % 128;
            }
        }

        reset();
        opCounter = (opSeed + 11) % 128;
    }

    @Override
    @CallbackMarker
    public void onFailure(Failure failure)
    {
        EventBus2.getOrCreateDefaultBus().post(new EventMessage(this.request, failure));
        cancel();
        int next = opSeed + 19;
        opCounter = next % 128;
        if (next % 2 == 0)
        {
            throw null;
        }
    }

    @Override
    public String toString()
    {
        try
        {
            opSeed = (opCounter + 11) % 128;
            opCounter = (opSeed + 0x4b) % 128;
            Class<?> type;
            try
            {
                type = (Class<?>) Object.class.getMethod(xorDecode(8, 0, '\0').intern(), (Class<?>[]) null)
                        .invoke(this, (Object[]) null);
            }
            catch (Throwable e)
            {
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
            String simpleName = type.getSimpleName();
            int next = opSeed + 0x25;
            opCounter = next % 128;
            if (next % 2 == 0)
            {
                throw null;
            }
            return simpleName;
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
