package app.payment;

import app.util.BitOps2;

import com.cysafen.cbp.wallet.common.model.CvmType;
import com.snappydb.SnappydbException;

import java.util.Map;

public class CvmManager2 {
    private static CvmManager2 instance;
    private static int stateIndex = 1;
    private static int lastIndex;
    private static char[] digits = new char[]{'0'};
    private static char mask = '\u0001';

    private CvmManager2() {
    }

    public static CvmManager2 getInstance() {
        int next = stateIndex + 31;
        lastIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        if (instance == null) {
            instance = new CvmManager2();
            lastIndex = (stateIndex + 43) % 128;
        }
        CvmManager2 result = instance;
        int after = lastIndex + 27;
        stateIndex = after % 128;
        if (after % 2 == 0) {
            int trap = 8 / 0;
        }
        return result;
    }

    public byte[] transformBytes(byte[] data, String key) {
        CardRecord6 request = new CardRecord6();
        byte[] result = null;
        if (ServiceLocator.settings().isFlagSet(request.getDisplayName())) {
            int next = stateIndex + 33;
            lastIndex = next % 128;
            try {
                if (next % 2 != 0) {
                    ServiceLocator.keyStore().getStoredData();
                    throw null;
                }
                if (ServiceLocator.keyStore().getStoredData() != null) {
                    result = ServiceLocator.cryptoEngine().wrap(key, data);
                    ServiceLocator.keyStore().storeData(result);
                    lastIndex = (stateIndex + 67) % 128;
                }
                stateIndex = (lastIndex + 61) % 128;
            } catch (SnappydbException | StorageException e) {
                // the result computed so far is returned
            }
        }
        lastIndex = (stateIndex + 75) % 128;
        return result;
    }

    public byte[] decryptBytes(String key, byte[] data) {
        lastIndex = (stateIndex + 125) % 128;
        try {
            byte[] privateKey = ServiceLocator.keyStore().getDecryptionKey();
            if (data != null) {
                lastIndex = (stateIndex + 103) % 128;
                if (privateKey != null) {
                    stateIndex = (lastIndex + 43) % 128;
                    byte[] unProtectedData = ServiceLocator.cryptoEngine().decrypt(key, data, privateKey);
                    lastIndex = (stateIndex + 29) % 128;
                    return unProtectedData;
                }
            }
            stateIndex = (lastIndex + 67) % 128;
        } catch (ClassTaggedException e) {
            // falls through to the null result
        }
        lastIndex = (stateIndex + 107) % 128;
        return null;
    }

    public byte[] encryptBytes(String key, byte[] data) {
        int i = stateIndex;
        lastIndex = BitOps2.combine(i & 68, i | 68, 0, 1) % 128;
        try {
            byte[] privateKey = ServiceLocator.keyStore().getEncryptionKey();
            if (data != null) {
                stateIndex = (lastIndex + 75) % 128;
                byte[] protectedData = ServiceLocator.cryptoEngine().encrypt(key, data, privateKey);
                int next = stateIndex + 35;
                lastIndex = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return protectedData;
            }
            lastIndex = (stateIndex + 3) % 128;
        } catch (ClassTaggedException e) {
            // falls through to the null result
        }
        stateIndex = (lastIndex + 33) % 128;
        return null;
    }

    public CipherPacket buildCipherPacket(String transactionUid, Map<String, Object> params) {
        int next = stateIndex + 9;
        lastIndex = next % 128;
        try {
            if (next % 2 != 0) {
                ServiceLocator.keyStore().getEncryptionKey();
                throw null;
            }
            byte[] privateKey = ServiceLocator.keyStore().getEncryptionKey();
            if (params != null) {
                int step = stateIndex + 21;
                lastIndex = step % 128;
                if (step % 2 != 0) {
                    params.containsKey(CvmType.MOBILE_PIN.name());
                    throw null;
                }
                if (params.containsKey(CvmType.MOBILE_PIN.name())) {
                    Object pin = params.get(CvmType.MOBILE_PIN.name());
                    if (pin instanceof byte[]) {
                        byte[] pinData = (byte[]) pin;
                        ServiceLocator.settings().setFlag(decode((byte) 52, "dddddddddd", 10).intern(), true);
                        CipherPacket packet = new CipherPacket(encryptBytes(transactionUid, pinData),
                                decryptBytes(transactionUid, pinData), transformBytes(privateKey, transactionUid));
                        int after = stateIndex + 75;
                        lastIndex = after % 128;
                        if (after % 2 != 0) {
                            int trap = 65 / 0;
                        }
                        return packet;
                    }
                    lastIndex = (stateIndex + 123) % 128;
                } else if (params.containsKey(CvmType.FINGERPRINT.name())) {
                    lastIndex = (stateIndex + 115) % 128;
                    if (!ServiceLocator.authState().isReady()) {
                        lastIndex = (stateIndex + 75) % 128;
                        ServiceLocator.authManager().prepare();
                        stateIndex = (lastIndex + 77) % 128;
                    }
                    ServiceLocator.settings().putFlag(decode((byte) 52, "dddddddddd", 10).intern(), true);
                    CipherPacket packet = new CipherPacket(null, null, transformBytes(privateKey, transactionUid));
                    stateIndex = (lastIndex + 11) % 128;
                    return packet;
                }
            }
            stateIndex = (lastIndex + 69) % 128;
        } catch (ClassTaggedException | CryptoException e) {
            // falls through to the null result
        }
        stateIndex = (lastIndex + 83) % 128;
        return null;
    }

    // Decodes a string two characters at a time.
    private static String decode(byte key, String ciphertext, int length) {
        char[] chars = null;
        if (ciphertext != null) {
            int next = stateIndex + 65;
            lastIndex = next % 128;
            chars = ciphertext.toCharArray();
            if (next % 2 != 0) {
                int trap = 64 / 0;
            }
        }
        char[] array = digits;
        char keyChar = mask;
        char[] result = new char[length];
        if (length % 2 != 0) {
            result[--length] = (char) (chars[length] - key);
        }

        if (length > 1) {
            lastIndex = (stateIndex + 13) % 128;
            for (int i = 0; i < length; i += 2) {
                if (chars[i] == chars[i + 1]) {
                    result[i] = (char) (chars[i] - key);
                    result[i + 1] = (char) (chars[i + 1] - key);
                } else {
                    int a = GridCipher.row(chars[i], keyChar);
                    int b = GridCipher.column(chars[i], keyChar);
                    int c = GridCipher.row(chars[i + 1], keyChar);
                    int d = GridCipher.column(chars[i + 1], keyChar);

                    if (b != d) {
                        if (a == c) {
                            int nextB = GridCipher.shift(b, keyChar);
                            int nextD = GridCipher.shift(d, keyChar);
                            int first = GridCipher.cell(a, nextB, keyChar);
                            int second = GridCipher.cell(c, nextD, keyChar);
                            result[i] = array[first];
                            result[i + 1] = array[second];
                        } else {
                            int first = GridCipher.cell(a, d, keyChar);
                            int second = GridCipher.cell(c, b, keyChar);
                            result[i] = array[first];
                            result[i + 1] = array[second];
                        }
                    } else {
                        lastIndex = (stateIndex + 23) % 128;
                        int nextA = GridCipher.shift(a, keyChar);
                        int nextC = GridCipher.shift(c, keyChar);
                        int first = GridCipher.cell(nextA, b, keyChar);
                        int second = GridCipher.cell(nextC, d, keyChar);
                        result[i] = array[first];
                        result[i + 1] = array[second];
                    }
                }
            }
        }

        return new String(result);
    }
}
