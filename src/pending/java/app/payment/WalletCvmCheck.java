package app.payment;

import app.util.BitOps;

import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.cysafen.cbp.usecase.lifecycle.cvm.wallet.check.callback.CheckWalletCvmCallback;

public class WalletCvmCheck extends BaseResponder {
    private static char keyChar = '\ub87a';
    private static int keyInt;
    // Control-flow counters.
    private static int flowShadow;
    private static int flowState = 1;
    private static long keyLong;
    private final BiometricInfo biometricInfo;

    public WalletCvmCheck(CheckWalletCvmCallback checkWalletCvmCallback, BiometricInfo biometricInfo) {
        setCards(CardData.toStatus(CardData.CHECK_WALLET_CVM));
        setService(checkWalletCvmCallback);
        this.biometricInfo = biometricInfo;
    }

    // Decodes an obfuscated string.
    private static String decode(char seed, int shift, String data, String state, String key) {
        Object keySource = key;
        Object stateSource = state;
        Object dataSource = data;
        if (key != null) {
            int step = flowShadow + 3;
            flowState = step % 128;
            int stepBit = step % 2;
            keySource = key.toCharArray();
            int after = flowShadow + 13;
            flowState = after % 128;
            int afterBit = after % 2;
        }
        char[] keyChars = (char[]) keySource;
        char[] stateChars = (char[]) (state != null ? state.toCharArray() : stateSource);
        if ((data != null ? 56 : 82) == 56) {
            int step = flowShadow + 23;
            flowState = step % 128;
            int stepBit = step % 2;
            dataSource = data.toCharArray();
        }
        char[] dataChars = (char[]) dataSource;
        char[] work = (char[]) stateChars.clone();
        char[] keyWork = (char[]) keyChars.clone();
        int index = 0;
        work[0] = (char) (seed ^ work[0]);
        keyWork[2] += (char) shift;
        int length = dataChars.length;
        char[] out = new char[length];
        for (; (index < length ? 7 : 16) == 7; index++) {
            KeyStream.advance(work, keyWork, index);
            out[index] = (char) (int) (dataChars[index] ^ work[(index + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
        }
        return new String(out);
    }

    @Override
    public boolean equals(Object o) {
        try {
            int start = flowShadow;
            int sum = (start & 0x53) + (start | 0x53);
            int rem = sum % 128;
            flowState = rem;
            int bit = sum % 2;
            int one = 1;
            int result;
            if ((o == this ? 1 : 0) == 0) {
                int left;
                int right;
                int merged;
                int total;
                if ((!(o instanceof WalletCvmCheck) ? 17 : 73) != 73) {
                    int base = rem & 0x41;
                    int mixed = ~base & (rem | 0x41);
                    int carry = -(-(base << 1));
                    int step = (mixed ^ carry) + ((carry & mixed) << 1);
                    flowShadow = step % 128;
                    int folded = step % 2;
                    int mask = rem & 0x4b;
                    left = (rem ^ 0x4b | mask) << 1;
                    right = -(~mask & (rem | 0x4b));
                    merged = left | right;
                    total = (merged << 1) - (left ^ right);
                    flowShadow = total % 128;
                    int tail = total % 2;
                    return false;
                }
                WalletCvmCheck other = (WalletCvmCheck) o;
                if ((!other.isSameClass(this) ? 23 : 95) == 23) {
                    int base = flowShadow;
                    int mixed = base & 0x61;
                    int carry = -(-(base ^ 0x61 | mixed));
                    int step = ((mixed | carry) << 1) - (carry ^ mixed);
                    int folded = step % 128;
                    flowState = folded;
                    int mask = step % 2;
                    right = folded & 0x53;
                    left = folded | 0x53;
                    merged = right | left;
                    total = (merged << 1) - (left ^ right);
                    flowShadow = total % 128;
                    int tail = total % 2;
                    return false;
                }
                BiometricInfo info = getBiometricInfo();
                BiometricInfo otherInfo = other.getBiometricInfo();
                compare: {
                    if ((info == null ? 0 : 1) != 0) {
                        int base = flowShadow;
                        int mixed = (base & 0x67) + (base | 0x67);
                        int carry = mixed % 128;
                        flowState = carry;
                        int step = mixed % 2;
                        int folded = ((carry | 9) << 1) - ~-(~carry & 9 | carry & ~9) - 1;
                        flowShadow = folded % 128;
                        int mask = folded % 2 != 0 ? 52 : 96;
                        try {
                            if (mask != 96) {
                                Object[] args = new Object[1];
                                args[1] = otherInfo;
                                Class<Object> type = Object.class;
                                String name = decode('\u8829', 1, "",
                                        "", "\0\0\0\0").intern();
                                Class[] types = new Class[0];
                                types[0] = Object.class;
                                if ((!((Boolean) type.getMethod(name, types).invoke(info, args)).booleanValue() ? 81 : 98) != 81) {
                                    break compare;
                                }
                            } else {
                                Object[] args = {otherInfo};
                                if ((!((Boolean) Object.class
                                        .getMethod(decode('\u8829', 0, "",
                                        "", "\0\0\0\0").intern(), Object.class).invoke(info, args))
                                        .booleanValue() ? 26 : 55) == 55) {
                                    break compare;
                                }
                            }
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        int base = flowState;
                        int mixed = base + 79;
                        flowShadow = mixed % 128;
                        int carry = mixed % 2;
                        if (otherInfo == null) {
                            break compare;
                        }
                        int combined = BitOps.combine(base & 0x48, base | 0x48, 0, 1);
                        flowShadow = combined % 128;
                        int step = combined % 2;
                    }
                    int base = flowState + 31;
                    flowShadow = base % 128;
                    if ((base % 2 == 0 ? 0 : one) != 0) {
                        try {
                            int mixed = 80 / 0;
                            return false;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return false;
                }
                int base = flowState;
                int mixed = ((base | 0x12) << 1) - (base ^ 0x12);
                result = ~mixed + ((mixed & ~0) << 1);
                flowShadow = result % 128;
            } else {
                result = BitOps.combine(start ^ 0x7c, (start & 0x7c) << 1, 0, 1);
                flowState = result % 128;
            }
            int left = result % 2;
            return true;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public int hashCode() {
        try {
            int start = flowState + 125 - 1;
            int sum = ~start + ((start & ~0) << 1);
            flowShadow = sum % 128;
            int rem = sum % 2;
            BiometricInfo info = getBiometricInfo();
            int infoHash;
            if ((info == null ? 0 : 1) != 1) {
                int base = flowState;
                int mask = base & 0x19;
                int left = ((base ^ 0x19 | mask) << 1) - ((base | 0x19) & ~mask);
                int right = left % 128;
                flowShadow = right;
                int merged = left % 2;
                int total = right & 0x55;
                int mixed = -(-(right ^ 0x55 | total));
                int step = (total ^ mixed) + ((mixed & total) << 1);
                flowState = step % 128;
                int tail = step % 2;
                infoHash = 43;
            } else {
                int base = flowState;
                int mask = base ^ 0x17;
                int left = (base & 0x17 | mask) << 1;
                int right = -mask;
                int merged = ((left | right) << 1) - (left ^ right);
                int total = merged % 128;
                flowShadow = total;
                int mixed = merged % 2;
                int step = ((total | 0x1f) << 1) - (total ^ 0x1f);
                flowState = step % 128;
                int tail = step % 2 == 0 ? 1 : 0;
                try {
                    infoHash = tail != 0
                            ? (Integer) Object.class
                            .getMethod(decode('\0', 1, "",
                            "", "\0\0\0\0").intern(), null).invoke(info, null)
                            : (Integer) Object.class
                            .getMethod(decode('\0', 0, "",
                            "", "\0\0\0\0").intern(), null).invoke(info, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int after = flowShadow;
                int afterXor = after ^ 0x3f;
                int afterLeft = (after & 0x3f | afterXor) << 1;
                int afterRight = -afterXor;
                int afterSum = ((afterLeft | afterRight) << 1) - (afterLeft ^ afterRight);
                flowState = afterSum % 128;
                int afterBit = afterSum % 2;
            }
            int low = 0x3b & infoHash;
            int high = (infoHash | 0x3b) & ~low;
            int twice = -(-(low << 1));
            int hash = (high & twice) + (high | twice);
            int state = flowState;
            int stateMask = state & 0x35;
            int stateMix = state ^ 0x35 | stateMask;
            int stateSum = (stateMask & stateMix) + (stateMix | stateMask);
            flowShadow = stateSum % 128;
            if ((stateSum % 2 != 0 ? 97 : 11) != 97) {
                return hash;
            }
            try {
                int trap = 45 / 0;
                return hash;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public BiometricInfo getBiometricInfo() {
        int start = flowState;
        int sum = (start ^ 0x5d) - ~-(-((start & 0x5d) << 1)) - 1;
        flowShadow = sum % 128;
        if ((sum % 2 != 0 ? 21 : 82) != 21) {
            return this.biometricInfo;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public boolean isSameClass(Object obj) {
        int start = flowShadow;
        int left = (start | 0x3b) << 1;
        int right = -(~start & 0x3b | start & ~0x3b);
        int sum = (left & right) + (right | left);
        flowState = sum % 128;
        boolean same;
        if ((sum % 2 == 0 ? 0 : 1) != 0) {
            same = obj instanceof WalletCvmCheck;
        } else {
            same = obj instanceof WalletCvmCheck;
            try {
                int trap = 66 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return same;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
