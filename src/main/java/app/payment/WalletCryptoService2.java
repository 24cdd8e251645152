/*
 * Gives the process one shared object for card cryptograms, MACs, key loading and script handling,
 * created lazily by getInstance and handed out as CardCryptoApi. Each public method reads the
 * Android context from AppContext and delegates to one of six engines or two stores built in the
 * constructor. Its analytics step text comes from decodeString. SharedLock2.lock serializes every
 * engine and store call except the one in verifyScript. buildKeyBlock keeps the array it returns
 * in lastKeys, and processScript and releaseSession zero that same array later. xorWithKey masks
 * selected inputs with a key that unmaskBytes rebuilds from the two static tables.
 */
package app.payment;

import android.content.Context;

import app.util.BitOps2;
import app.util.StringUtil;
import app.util.Analytics;
import com.cysafen.cbp.generic.common.model.KeyAccessException;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.TransactionData;

import java.util.Arrays;
import java.util.Map;

/**
 * Most public methods follow one pattern. They log a start step, call one engine while holding
 * SharedLock2.lock, log an end step, and return the engine result as it came. Several methods
 * pass one argument through xorWithKey before handing it on.
 */
public class WalletCryptoService2 implements CardCryptoApi {
    /**
     * tempIndex and guardState are static counters that many methods rewrite with modular
     * arithmetic. Their values feed only each other and BitOps2.combine calls whose results go
     * back into them, so no returned array or decoded string depends on them.
     */
    private static int tempIndex = 0;
    /**
     * Set by initXorKey and read only by decodeString, where it is XORed into every decoded
     * character.
     */
    private static long seed;
    private static final int retryLimit = 10;

    /**
     * Built on the first getInstance call and returned on every call after that; the constructor
     * is private, so getInstance is the only place an instance is made.
     */
    private static CardCryptoApi instance = null;
    /**
     * Both tables hold 256 bytes. maskedXorKey is never used as it is: xorWithKey first passes it
     * through unmaskBytes, which XORs bytes position by position with keyTableB.
     */
    private static final byte[] maskedXorKey;
    private static final byte[] keyTableB;
    private ArqcEngine arqcEngine;
    private MacEngine macEngine;
    private TcEngine tcEngine;
    private AuthEngine authEngine;
    private ScriptEngine scriptEngine;
    private KeyEngine keyEngine;
    protected CardDataStore cardStore;
    protected KeyStore2 keyStore;
    /**
     * Holds the very array object that buildKeyBlock returns, not a copy, so the zero fill in
     * processScript and releaseSession also clears the caller's array. It stays null until the
     * first buildKeyBlock call.
     */
    private byte[] lastKeys;

    private static int guardState = 1;

    static {
        // Runs first so that seed holds its value before any decodeString call.
        initXorKey();
        // Masked key material and its XOR table (placeholder values)
        maskedXorKey = new byte[256];
        keyTableB = new byte[256];
        // Field initializers written above this block have already run, so tempIndex is 0 here.
        // counter is 109, guardState becomes 109, and because 109 is odd the branch below is not
        // taken.
        int counter = tempIndex + 109;
        guardState = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
    }

    /**
     * Builds every engine and both stores before calling ServiceLocator.ensureReady, so all fields
     * are set by the time that call runs.
     */
    private WalletCryptoService2() {
        arqcEngine = new ArqcEngine();
        macEngine = new MacEngine();
        tcEngine = new TcEngine();
        authEngine = new AuthEngine();
        scriptEngine = new ScriptEngine();
        keyEngine = new KeyEngine();
        cardStore = new CardDataStore();
        keyStore = new KeyStore2();

        ServiceLocator.ensureReady();
    }

    /**
     * Synchronized on the class, so concurrent first calls build only one instance. If the
     * constructor throws, for example from ServiceLocator.ensureReady, instance stays null and the
     * next call tries again.
     */
    public static synchronized CardCryptoApi getInstance() {
        tempIndex = (guardState + 77) % 128;
        if (instance == null) {
            instance = new WalletCryptoService2();
            tempIndex = (guardState + 99) % 128;
        }
        CardCryptoApi result = instance;
        guardState = (tempIndex + 73) % 128;
        return result;
    }

    /**
     * Returns a new array of the same length and only reads inputBytes; a null input fails at
     * clone. An input longer than 256 bytes throws ArrayIndexOutOfBoundsException in the second
     * loop, because keyTableB has 256 entries.
     */
    public static byte[] unmaskBytes(byte[] inputBytes) {
        tempIndex = (guardState + 115) % 128;
        byte[] workingBytes = inputBytes.clone();
        int originalLength = inputBytes.length;
        tempIndex = (guardState + 33) % 128;

        // Reverse the bytes in place with XOR swaps
        int loopIndex = 0;
        // Runs length / 2 times, so the middle byte of an odd-length array is left alone here: for
        // length 5 the pairs are 0 with 4 and 1 with 3, and index 2 is untouched. Lengths 0 and 1
        // skip the loop.
        while (loopIndex < originalLength / 2) {
            int state = guardState;
            tempIndex = BitOps2.combine(state, 50, 0, 1) % 128;
            int negLoop = -loopIndex;
            int andPart = originalLength & negLoop;
            int orPart = negLoop | originalLength;
            int mirror = originalLength - 1 - loopIndex;
            workingBytes[loopIndex] = (byte) (workingBytes[loopIndex] ^ workingBytes[mirror]);
            workingBytes[mirror] = (byte) (workingBytes[mirror] ^ workingBytes[loopIndex]);
            // After the two steps above, the mirror slot holds the old front byte and the front
            // slot holds the XOR of both. This step XORs the front slot with the byte at the index
            // BitOps2.combine computes from andPart and orPart, and that index must fall inside
            // the array.
            workingBytes[loopIndex] = (byte) (workingBytes[loopIndex]
                    ^ workingBytes[BitOps2.combine(andPart, orPart, 0, 1)]);
            loopIndex++;
            tempIndex = (state + 19) % 128;
        }

        guardState = BitOps2.combine(tempIndex, 103, 1, 1) % 128;

        // XOR every byte with the matching entry of the table
        loopIndex = 0;
        while (loopIndex < originalLength) {
            int state = guardState;
            tempIndex = (state + 83) % 128;

            byte keyA = workingBytes[loopIndex];
            byte keyB = keyTableB[loopIndex];
            // This expression equals keyA ^ keyB, so byte 3, for example, is XORed with
            // keyTableB[3] after the first loop has run.
            workingBytes[loopIndex] = (byte) ((~keyA & keyB) | (keyA & ~keyB));
            loopIndex++;

            tempIndex = (state + 15) % 128;
        }

        guardState = (tempIndex + 53) % 128;

        return workingBytes;
    }

    /**
     * Public and unguarded; calling it again only stores the same value again.
     */
    public static void initXorKey() {
        seed = -914240521801545022L;
    }

    /**
     * keyHierarchy reaches only the two analytics events; the key engine call takes just the
     * context.
     */
    @Override
    public byte[] buildKeyBlock(Map<String, String> keyHierarchy) {
        AnalyticsAction action = AnalyticsAction.BUILD_KEY_BLOCK;
        EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.CRYPTO, action);
        request = request.setParameters(keyHierarchy);
        
        AnalyticsKey stepKey = AnalyticsKey.STEP;
        Analytics.log(decodeString("\ud48d\u9e26\ue3b6"), request, stepKey);
        
        byte[] keys;
        synchronized (SharedLock2.lock) {
            // The store and the read below happen in one hold of the lock. processScript and
            // releaseSession zero lastKeys under the same lock, so they cannot run between the
            // two.
            lastKeys = keyEngine.e(AppContext.getContext());
            keys = lastKeys;
        }
        
        request = EventBuilder.createRequest(Channel.CRYPTO, action);
        request = request.setParameters(keyHierarchy);
        Analytics.log(decodeString("\u7133\u3b9e\ua8d1\u192f"), request, stepKey);
        
        return keys;
    }

    @Override
    public byte[] generateArqc(CvmType cvmType, String applicationType, byte[] sequenceData, byte[] amountData,
                               byte[] miscAmount, byte[] countryData, byte[] verificationData, byte[] currencyData,
                               byte[] dateData, byte[] typeData, byte[] randomData, byte[] structureData,
                               byte[] devicePrefix, byte[] additionalData, byte[] encryptionData) {
        AnalyticsAction action = AnalyticsAction.GENERATE_ARQC;
        EventBuilder.RequestBuilder request;
        {
            request = EventBuilder.createRequest(Channel.CRYPTO, action);
            Analytics.log(decodeString("\ud48d\u9e26\ue3b6"), request, AnalyticsKey.STEP);
        }
        
        byte[] result = null;
        synchronized (SharedLock2.lock) {
            // Arguments are evaluated left to right inside the lock, so xorWithKey masks
            // amountData before the engine runs, and the masked copy takes its place in the
            // argument list. A null cvmType throws NullPointerException here; the exception leaves
            // the block, which releases the lock, and the closing event is skipped.
            result = arqcEngine.e(AppContext.getContext(), sequenceData,
                    xorWithKey(amountData), miscAmount, countryData, verificationData, currencyData,
                    dateData, typeData, randomData, structureData, devicePrefix,
                    additionalData, encryptionData, cvmType.getValue(), applicationType);
        }
        
        {
            request = EventBuilder.createRequest(Channel.CRYPTO, action);
            Analytics.log(decodeString("\u7133\u3b9e\ua8d1\u192f"), request, AnalyticsKey.STEP);
        }
        
        return result;
    }

    /**
     * Returns a masked copy of data, so the caller's array is only read. The key is rebuilt from
     * maskedXorKey on every call, so it is always 256 bytes and the loop always runs 256 times,
     * whatever the data length. Every caller in this class already holds SharedLock2.lock.
     * Java monitors are reentrant, so taking the lock again here does not block.
     */
    private byte[] xorWithKey(byte[] data) {
        byte[] output;
        synchronized (SharedLock2.lock) {
            byte[] key = unmaskBytes(maskedXorKey);
            // Writes go to this copy and later iterations read from it, so each step sees bytes
            // that earlier steps changed. The loop order, from 255 down to 0, therefore shapes the
            // result.
            output = data.clone();
            int dataLen = data.length;
            int keyLen = key.length;
            
            for (int i = keyLen - 1; i >= 0; i -= 1) {
                int lastIndex = StringUtil.combine(dataLen, 1, -1, -1);
                int posA;
                try {
                    posA = Math.abs(lastIndex - i);
                } catch (Throwable e) {
                    throw new IllegalMonitorStateException();
                }
                // With empty data, dataLen is 0 and this modulo throws ArithmeticException on the
                // first pass, because the loop runs regardless of the data length.
                posA = posA % dataLen;
                // posB counts back from the end of the data, wrapped by dataLen. For 8 bytes, i =
                // 255 gives |7 - 255| = 248 and 248 % 8 = 0, while i = 3 gives |4| % 8 = 4.
                int posB = Math.abs(dataLen - 1 - i) % dataLen;
                byte temp = output[posB];
                // Equal to temp ^ key[i].
                byte mixed = (byte) ((temp & ~key[i]) | (~temp & key[i]));
                // The loop index is XORed in too; i runs from 0 to 255, so the byte cast keeps
                // every bit of it.
                output[posA] = (byte) (mixed ^ i);
            }
        }
        
        return output;
    }

    @Override
    public byte[] generateAuthCryptogram(CvmType cvmType, byte[] param1, byte[] param2, byte[] param3,
                                         byte[] param4, byte[] param5, byte[] param6, byte[] param7,
                                         byte[] param8, byte[] param9, byte[] param10, byte[] param11,
                                         byte[] param12) {
        AnalyticsAction action = AnalyticsAction.GENERATE_AUTH_CRYPTOGRAM;
        EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.CRYPTO, action);
        AnalyticsKey stepKey = AnalyticsKey.STEP;
        Analytics.log(decodeString("\ud48d\u9e26\ue3b6"), request, stepKey);
        
        byte[] result;
        synchronized (SharedLock2.lock) {
            result = authEngine.e(AppContext.getContext(), param1, param2, param3,
                    param4, param5, param6, param7, param8, param9, param10, param11, param12,
                    cvmType.getValue());
        }
        
        request = EventBuilder.createRequest(Channel.CRYPTO, action);
        Analytics.log(decodeString("\u7133\u3b9e\ua8d1\u192f"), request, stepKey);
        
        return result;
    }

    @Override
    public void encryptData(byte[] salt, byte[] keyData) {
        AnalyticsAction action = AnalyticsAction.ENCRYPT_DATA;
        EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.CRYPTO, action);
        AnalyticsKey stepKey = AnalyticsKey.STEP;
        Analytics.log(decodeString("\ud48d\u9e26\ue3b6"), request, stepKey);
        
        synchronized (SharedLock2.lock) {
            // keyData goes to cardStore and then salt to keyStore, in one hold of the lock, so no
            // other locked method of this class runs between the two stores.
            cardStore.e(AppContext.getContext(), keyData);
            keyStore.b(AppContext.getContext(), salt);
        }
        
        request = EventBuilder.createRequest(Channel.CRYPTO, action);
        Analytics.log(decodeString("\ud48d\u9e26\ue3b6"), request, stepKey);
    }

    @Override
    public byte[] processScript(byte[] scriptKey, String scriptType, byte[] scriptData) {
        byte[] result;
        AnalyticsAction action = AnalyticsAction.PROCESS_SCRIPT;
        EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.CRYPTO, action);
        AnalyticsKey stepKey = AnalyticsKey.STEP;
        Analytics.log(decodeString("\ud48d\u9e26\ue3b6"), request, stepKey);
        
        synchronized (SharedLock2.lock) {
            Context context = AppContext.getContext();
            // The script key is loaded into cardStore and the script engine then runs in the same
            // hold of the lock. No other locked call can load a different key into cardStore
            // between the two steps.
            cardStore.c(context, scriptKey);
            result = scriptEngine.e(AppContext.getContext(), scriptType, scriptData);
            // lastKeys is null until buildKeyBlock has run once. The field is not reset after
            // zeroing, so later calls fill the same array again.
            if (lastKeys != null) {
                Arrays.fill(lastKeys, (byte) 0);
            }
        }
        
        request = EventBuilder.createRequest(Channel.CRYPTO, action);
        Analytics.log(decodeString("\u7133\u3b9e\ua8d1\u192f"), request, stepKey);
        
        return result;
    }

    @Override
    public byte[] generateArqcFromData(CvmType cvmType, byte[] param1, String paramString, TransactionData transactionData) {
        AnalyticsAction action = AnalyticsAction.GENERATE_ARQC_FROM_DATA;
        EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.CRYPTO, action);
        AnalyticsKey stepKey = AnalyticsKey.STEP;
        Analytics.log(decodeString("\ud48d\u9e26\ue3b6"), request, stepKey);
        
        byte[] ar;
        synchronized (SharedLock2.lock) {
            try {
                if (false) {
                    throw (KeyAccessException) null;
                }
                Context context = AppContext.getContext();
                // The key from getPp is loaded into cardStore before the cryptogram is computed.
                // This step runs under SharedLock2.lock, together with the computation.
                byte[] ppKey = ServiceLocator.current().getPp();
                cardStore.c(context, ppKey);
            } catch (KeyAccessException exception) {
                // A KeyAccessException raised while loading the key becomes a SecurityException
                // with the same message. It leaves the synchronized block, which releases the
                // lock, and both the engine call and the closing event are skipped.
                throw new SecurityException(exception.getMessage());
            }

            // Only the unpredictable number is masked. param1 and the other TransactionData fields
            // go to tcEngine.f as they are, with the CVM value and paramString last.
            ar = tcEngine.f(AppContext.getContext(), param1, transactionData.getAtc(),
                    transactionData.getAmountAuthorized(), transactionData.getAmountOther(),
                    transactionData.getTerminalCountryCode(), transactionData.getTvr(),
                    transactionData.getCurrencyCode(), transactionData.getTransactionDate(),
                    transactionData.getTransactionType(), xorWithKey(transactionData.getUnpredictableNumber()),
                    transactionData.getAip(), transactionData.getIad(),
                    cvmType.getValue(), paramString);
        }
        
        request = EventBuilder.createRequest(Channel.CRYPTO, action);
        Analytics.log(decodeString("\u7133\u3b9e\ua8d1\u192f"), request, stepKey);
        
        return ar;
    }

    @Override
    public void releaseSession(byte[] data) {
        AnalyticsAction action = AnalyticsAction.RELEASE_SESSION;
        EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.CRYPTO, action);
        AnalyticsKey stepKey = AnalyticsKey.STEP;
        Analytics.log(decodeString("\ud48d\u9e26\ue3b6"), request, stepKey);
        
        synchronized (SharedLock2.lock) {
            // data goes to the script engine before lastKeys is zeroed, both in one hold of the
            // lock.
            scriptEngine.b(AppContext.getContext(), data);
            if (lastKeys != null) {
                Arrays.fill(lastKeys, (byte) 0);
            }
        }
        
        request = EventBuilder.createRequest(Channel.CRYPTO, action);
        Analytics.log(decodeString("\u7133\u3b9e\ua8d1\u192f"), request, stepKey);
    }

    @Override
    public boolean verifyScript(byte[] scriptData) {
        guardState = (tempIndex + 19) % 128;
        AnalyticsAction action = AnalyticsAction.VERIFY_SCRIPT;
        EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.CRYPTO, action);
        AnalyticsKey stepKey = AnalyticsKey.STEP;
        Analytics.log(decodeString("\ud48d\u9e26\ue3b6"), request, stepKey);
        
        // This is the one engine call in the class made without SharedLock2.lock, so it can run
        // while another thread holds the lock inside a different method.
        boolean result = scriptEngine.a(AppContext.getContext(), scriptData);
        
        request = EventBuilder.createRequest(Channel.CRYPTO, action);
        Analytics.log(decodeString("\u7133\u3b9e\ua8d1\u192f"), request, stepKey);
        
        tempIndex = (guardState + 37) % 128;
        return result;
    }

    @Override
    public byte[] generateCryptogram(byte[] param1, byte[] param2, byte[] param3, byte[] param4,
                                    byte[] param5, byte[] param6, byte[] param7, byte[] param8,
                                     byte[] param9, byte[] param10, byte[] param11) {
        AnalyticsAction action = AnalyticsAction.GENERATE_CRYPTOGRAM;
        EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.CRYPTO, action);
        AnalyticsKey stepKey = AnalyticsKey.STEP;
        Analytics.log(decodeString("\ud48d\u9e26\ue3b6"), request, stepKey);
        
        byte[] result;
        synchronized (SharedLock2.lock) {
            // The eleven arrays reach arqcEngine.a in the order received; none is masked and no
            // CVM value is passed.
            result = arqcEngine.a(AppContext.getContext(), param1, param2, param3,
                    param4, param5, param6, param7, param8, param9, param10, param11);
        }
        
        request = EventBuilder.createRequest(Channel.CRYPTO, action);
        Analytics.log(decodeString("\u7133\u3b9e\ua8d1\u192f"), request, stepKey);
        return result;
    }

    @Override
    public void updateKeys(byte[] param1, byte[] param2) {
        AnalyticsAction action = AnalyticsAction.UPDATE_KEYS;
        EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.CRYPTO, action);
        AnalyticsKey stepKey = AnalyticsKey.STEP;
        Analytics.log(decodeString("\ud48d\u9e26\ue3b6"), request, stepKey);
        
        synchronized (SharedLock2.lock) {
            // The second argument is stored first, into cardStore, and the first argument then
            // goes to keyStore, both in one hold of the lock.
            cardStore.c(AppContext.getContext(), param2);
            keyStore.d(AppContext.getContext(), param1);
        }
        
        request = EventBuilder.createRequest(Channel.CRYPTO, action);
        Analytics.log(decodeString("\u7133\u3b9e\ua8d1\u192f"), request, stepKey);
    }

    /**
     * The first character is the key and is left out of the output, so an n-character input yields
     * n - 1 characters. For a 4-character input, positions 1, 2 and 3 are XORed with 1, 2 and 3
     * times that key. A null input reaches chars[0] as null and throws NullPointerException; an
     * empty string throws ArrayIndexOutOfBoundsException there.
     */
    private static String decodeString(String encrypted) {
        Object source = encrypted;
        int i = 1;
        if (encrypted != null) {
            guardState = (tempIndex + 103) % 128;
            source = encrypted.toCharArray();
            guardState = (tempIndex + 19) % 128;
        }
        char[] chars = (char[]) source;
        char evenOdd = chars[0];
        char[] resultArray = new char[chars.length - 1];
        
        while (i < chars.length) {
            int state = tempIndex = (guardState + 79) % 128;
            // i * evenOdd binds first, the int result is widened to long for the XOR with seed,
            // and the two casts keep the low 16 bits. The counter writes around this line do not
            // change the result.
            resultArray[i - 1] = (char) (int) (chars[i] ^ i * evenOdd ^ seed);
            i = i + 1;
            guardState = (state + 107) % 128;
        }
        
        return new String(resultArray);
    }

    @Override
    public byte[] generateAuthMac(CvmType cvmType, byte[] param1, byte[] param2, byte[] param3,
                                  byte[] param4, byte[] param5, byte[] param6, byte[] param7,
                                  byte[] param8, byte[] param9, byte[] param10, byte[] param11,
                                  byte[] param12) {
        AnalyticsAction action = AnalyticsAction.GENERATE_AUTH_MAC;
        EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.CRYPTO, action);
        AnalyticsKey stepKey = AnalyticsKey.STEP;
        Analytics.log(decodeString("\ud48d\u9e26\ue3b6"), request, stepKey);
        
        byte[] result;
        synchronized (SharedLock2.lock) {
            // Has the same shape as generateAuthCryptogram but calls authEngine.c; none of the
            // arrays is masked.
            result = authEngine.c(AppContext.getContext(), param1, param2, param3,
                    param4, param5, param6, param7, param8, param9, param10, param11, param12,
                    cvmType.getValue());
        }
        
        request = EventBuilder.createRequest(Channel.CRYPTO, action);
        Analytics.log(decodeString("\u7133\u3b9e\ua8d1\u192f"), request, stepKey);
        
        return result;
    }

    @Override
    public byte[] computeMdUmdCryptograms(CvmType cvmType, String applicationType, byte[] param1, byte[] param2,
                                          byte[] param3, byte[] param4, byte[] param5, byte[] param6,
                                          byte[] param7, byte[] param8, byte[] param9, byte[] param10,
                                          byte[] param11, byte[] param12, byte[] param13) {
        AnalyticsAction action = AnalyticsAction.GENERATE_CRYPTOGRAM;
        EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.CRYPTO, action);
        AnalyticsKey stepKey = AnalyticsKey.STEP;
        Analytics.log(decodeString("\ud48d\u9e26\ue3b6"), request, stepKey);

        byte[] result;
        synchronized (SharedLock2.lock) {
            // Only param2 is masked by xorWithKey; the CVM value and applicationType go last.
            result = arqcEngine.c(AppContext.getContext(), param1, xorWithKey(param2), param3,
                    param4, param5, param6, param7, param8, param9, param10, param11, param12, param13,
                    cvmType.getValue(), applicationType);
        }

        // The closing event is built with setText and sent by send rather than through
        // Analytics.log, so a failure can be attached before it goes out.
        request = EventBuilder.createRequest(Channel.CRYPTO, AnalyticsAction.GENERATE_ARQC)
                .setText(stepKey, decodeString("\u7133\u3b9e\ua8d1\u192f").intern());
        // Too short a result means the cryptograms were not produced
        if (result.length < 8) {
            // For a 4-byte result, the failure carries those 4 bytes as hex; a result of 8 bytes
            // or more is sent without a failure. A null result throws NullPointerException at the
            // length check, so nothing is sent.
            request.withFailure(new Failure(Failure.Type.WRONG_MD_AND_UMD_CRYPTOGRAMS, HexCodec.toHex(result)));
        }
        request.send();
        return result;
    }

    @Override
    public byte[] processBlock(byte[] param1, byte[] param2) {
        AnalyticsAction action = AnalyticsAction.PROCESS_BLOCK;
        EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.CRYPTO, action);
        AnalyticsKey stepKey = AnalyticsKey.STEP;
        Analytics.log(decodeString("\ud48d\u9e26\ue3b6"), request, stepKey);

        byte[] result;
        synchronized (SharedLock2.lock) {
            // Passes both arrays to tcEngine.c unchanged and returns the result as it came.
            result = tcEngine.c(AppContext.getContext(), param1, param2);
        }

        request = EventBuilder.createRequest(Channel.CRYPTO, action);
        Analytics.log(decodeString("\u7133\u3b9e\ua8d1\u192f"), request, stepKey);
        return result;
    }

    @Override
    public byte[] generateCryptogramFromData(CvmType cvmType, byte[] param1, String paramString,
                                             TransactionData transactionData) {
        AnalyticsAction action = AnalyticsAction.GENERATE_CRYPTOGRAM_FROM_DATA;
        EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.CRYPTO, action);
        AnalyticsKey stepKey = AnalyticsKey.STEP;
        Analytics.log(decodeString("\ud48d\u9e26\ue3b6"), request, stepKey);

        byte[] result;
        synchronized (SharedLock2.lock) {
            // Passes the same TransactionData fields, in the same order, as generateArqcFromData.
            // It calls tcEngine.d instead and loads no key into cardStore first.
            result = tcEngine.d(AppContext.getContext(), param1, transactionData.getAtc(),
                    transactionData.getAmountAuthorized(), transactionData.getAmountOther(),
                    transactionData.getTerminalCountryCode(), transactionData.getTvr(),
                    transactionData.getCurrencyCode(), transactionData.getTransactionDate(),
                    transactionData.getTransactionType(), xorWithKey(transactionData.getUnpredictableNumber()),
                    transactionData.getAip(), transactionData.getIad(),
                    cvmType.getValue(), paramString);
        }

        request = EventBuilder.createRequest(Channel.CRYPTO, action);
        Analytics.log(decodeString("\u7133\u3b9e\ua8d1\u192f"), request, stepKey);
        return result;
    }

    @Override
    public byte[] computeMac(byte[] param1, byte[] param2, byte[] param3) {
        AnalyticsAction action = AnalyticsAction.COMPUTE_MAC;
        EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.CRYPTO, action);
        AnalyticsKey stepKey = AnalyticsKey.STEP;
        Analytics.log(decodeString("\ud48d\u9e26\ue3b6"), request, stepKey);

        byte[] result;
        synchronized (SharedLock2.lock) {
            // Only the middle array is masked; param1 and param3 reach macEngine.b unchanged.
            result = macEngine.b(AppContext.getContext(), param1, xorWithKey(param2), param3);
        }

        request = EventBuilder.createRequest(Channel.CRYPTO, action);
        Analytics.log(decodeString("\u7133\u3b9e\ua8d1\u192f"), request, stepKey);
        return result;
    }

    @Override
    public byte[] generateAuthData(CvmType cvmType, byte[] param1, byte[] param2, byte[] param3,
                                   byte[] param4, byte[] param5, byte[] param6, byte[] param7,
                                   byte[] param8, byte[] param9, byte[] param10, byte[] param11,
                                   byte[] param12) {
        AnalyticsAction action = AnalyticsAction.GENERATE_AUTH_DATA;
        EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.CRYPTO, action);
        AnalyticsKey stepKey = AnalyticsKey.STEP;
        Analytics.log(decodeString("\ud48d\u9e26\ue3b6"), request, stepKey);

        byte[] result;
        synchronized (SharedLock2.lock) {
            // Calls authEngine.a, the third auth entry point next to e and c, with every array
            // unmasked.
            result = authEngine.a(AppContext.getContext(), param1, param2, param3,
                    param4, param5, param6, param7, param8, param9, param10, param11, param12,
                    cvmType.getValue());
        }

        request = EventBuilder.createRequest(Channel.CRYPTO, action);
        Analytics.log(decodeString("\u7133\u3b9e\ua8d1\u192f"), request, stepKey);
        return result;
    }

    @Override
    public byte[] generateTransactionCryptogram(CvmType cvmType, String paramString,
                                                TransactionData transactionData) {
        AnalyticsAction action = AnalyticsAction.GENERATE_TRANSACTION_CRYPTOGRAM;
        EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.CRYPTO, action);
        AnalyticsKey stepKey = AnalyticsKey.STEP;
        // The opening event also carries the ATC from transactionData and is sent at once with
        // send.
        request.setText(stepKey, decodeString("\ud48d\u9e26\ue3b6").intern())
                .setField(AnalyticsKey.ATC, transactionData.getAtc())
                .send();

        byte[] result;
        synchronized (SharedLock2.lock) {
            // getAtc is read a second time here after the opening event. The unpredictable number
            // is the only masked field, and unlike the two FromData methods no leading byte array
            // is passed.
            result = tcEngine.e(AppContext.getContext(), transactionData.getAtc(),
                    transactionData.getAmountAuthorized(), transactionData.getAmountOther(),
                    transactionData.getTerminalCountryCode(), transactionData.getTvr(),
                    transactionData.getCurrencyCode(), transactionData.getTransactionDate(),
                    transactionData.getTransactionType(), xorWithKey(transactionData.getUnpredictableNumber()),
                    transactionData.getAip(), transactionData.getIad());
        }

        request = EventBuilder.createRequest(Channel.CRYPTO, action);
        Analytics.log(decodeString("\u7133\u3b9e\ua8d1\u192f"), request, stepKey);
        return result;
    }

    @Override
    public byte[] transformKey(byte[] param1, byte[] param2, boolean param3) {
        AnalyticsAction action = AnalyticsAction.TRANSFORM_KEY;
        EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.CRYPTO, action);
        AnalyticsKey stepKey = AnalyticsKey.STEP;
        Analytics.log(decodeString("\ud48d\u9e26\ue3b6"), request, stepKey);

        byte[] result;
        synchronized (SharedLock2.lock) {
            // The boolean flag goes to tcEngine.a unchanged along with both arrays.
            result = tcEngine.a(AppContext.getContext(), param1, param2, param3);
        }

        request = EventBuilder.createRequest(Channel.CRYPTO, action);
        Analytics.log(decodeString("\u7133\u3b9e\ua8d1\u192f"), request, stepKey);
        return result;
    }

    @Override
    public byte[] transformBlock(byte[] param1, byte[] param2) {
        AnalyticsAction action = AnalyticsAction.TRANSFORM_BLOCK;
        EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.CRYPTO, action);
        AnalyticsKey stepKey = AnalyticsKey.STEP;
        Analytics.log(decodeString("\ud48d\u9e26\ue3b6"), request, stepKey);

        byte[] result;
        synchronized (SharedLock2.lock) {
            // Both arrays go to tcEngine.b as received; nothing is masked.
            result = tcEngine.b(AppContext.getContext(), param1, param2);
        }

        request = EventBuilder.createRequest(Channel.CRYPTO, action);
        Analytics.log(decodeString("\u7133\u3b9e\ua8d1\u192f"), request, stepKey);
        return result;
    }
}
