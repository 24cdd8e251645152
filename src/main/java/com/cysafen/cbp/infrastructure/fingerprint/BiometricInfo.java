/*
 * Holds three strings (title, message and negative-button text) plus an optional Fragment or
 * FragmentActivity host, and copies them to and from an Android Parcel. writeToParcel and the
 * Parcel constructor, reached through CREATOR, use one field order: fragment, activity, title,
 * message, button text. checkSanity reports whether a host is set and all three strings are
 * non-empty. Every instance method also uses two static counters, sequenceIndex and sequenceValue,
 * that all instances share: it derives new values from them, mostly by adding a constant, and
 * stores them modulo 128. Most methods then go on only for one parity and throw for the other, so
 * what a call does depends on earlier calls on any instance.
 */
package com.cysafen.cbp.infrastructure.fingerprint;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import util.BitOps;

import java.io.Serializable;

/**
 * The public text constructors set exactly one host field. The Parcel constructor sets whichever
 * hosts were written, so it can set both, one or neither.
 */
public class BiometricInfo implements Parcelable, Serializable {
    /**
     * The Creator type is raw, so createFromParcel and newArray are declared to return Object and
     * Object[]. The objects they actually return are BiometricInfo instances and arrays.
     */
    public static final Parcelable.Creator<BiometricInfo> CREATOR = new Parcelable.Creator() {
        // Counters driving the opaque branch predicates below.
        private static int lastState = 1;
        // The creator's methods only read this field, so it keeps its default of 0 and each
        // creator step is a fixed sum. lastState receives the results.
        private static int nextState;

        @Override
        public Object createFromParcel(Parcel parcel) {
            int state = nextState;
            // 2(a|b) - (a^b) equals a+b, so step is state + 0x1b. With nextState at 0 this is 27,
            // which is odd, so readInfo's result is returned.
            int step = ((state | 0x1b) << 1) - (state ^ 0x1b);
            lastState = step % 128;
            if ((step % 2 == 0 ? 0 : 1) == 1) {
                return readInfo(parcel);
            }
            // This is reached only on an even step. The parsed object is dropped, and throw null
            // raises a NullPointerException.
            readInfo(parcel);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public Object[] newArray(int size) {
            int state = nextState;
            int sum = (state & 0x3e) + (state | 0x3e);
            // (sum & ~0) + (sum | -1) is sum - 1, so step is state + 61. At 0 this is 61, which is
            // odd, so branch stays 0 and the division below is skipped.
            int step = (sum & ~0) + (sum | 0xffffffff);
            lastState = step % 128;
            int branch = step % 2 == 0 ? 1 : 0;
            BiometricInfo[] arrayOfBiometricInfo = newInfoArray(size);
            if (branch == 1) {
                try {
                    // When branch is 1, this integer division by zero throws ArithmeticException,
                    // and the catch rethrows it.
                    int trap = 99 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int state2 = nextState;
            int masked = state2 & 0x13;
            int step2 = masked + (state2 ^ 0x13 | masked);
            lastState = step2 % 128;
            int parity = step2 % 2;
            return arrayOfBiometricInfo;
        }

        public BiometricInfo readInfo(Parcel parcel) {
            // The object is built first, so the parcel is read in writeToParcel's order. The
            // counter arithmetic after it adds 9 to state and does not change the result.
            BiometricInfo info = new BiometricInfo(parcel);
            int state = nextState;
            int masked = state & 9;
            int xored = (state | 9) & ~masked;
            int carry = -(-(masked << 1));
            int step = (xored & carry) + (xored | carry);
            lastState = step % 128;
            int parity = step % 2;
            return info;
        }

        public BiometricInfo[] newInfoArray(int size) {
            int state = nextState;
            int step = state + 11;
            lastState = step % 128;
            int parity = step % 2;
            BiometricInfo[] infoArray = new BiometricInfo[size];
            // state + 2 - 1 is state + 1. At 0 this is 1, which is odd, so the new array, whose
            // slots are all null, is returned.
            int step2 = state + 2 - 1;
            lastState = step2 % 128;
            if ((step2 % 2 != 0 ? 0 : 1) == 0) {
                return infoArray;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    };

    // Counters driving the opaque branch predicates below.
    private static int sequenceIndex = 1;
    /**
     * The static block below sets this before any use. The two counters trade roles from call to
     * call, each feeding the next sum.
     */
    private static int sequenceValue;

    static {
        int state = sequenceIndex;
        int xored = state & ~0x57 | ~state & 0x57;
        int carry = -(-((state & 0x57) << 1));
        // This computes state + 0x57 through xor plus doubled carry. From sequenceIndex 1 it gives
        // 88, which is even, so the check passes and sequenceValue starts at 88.
        int step = (xored ^ carry) + ((carry & xored) << 1);
        sequenceValue = step % 128;
        if ((step % 2 != 0 ? 90 : 74) != 74) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * The Fragment constructor sets this host. It stays null after the FragmentActivity
     * constructor.
     */
    private Fragment fragment = null;

    /**
     * The FragmentActivity constructor sets this host. It stays null after the Fragment
     * constructor.
     */
    private FragmentActivity fragmentActivity = null;

    private String message;

    private String negativeButtonText;

    private String title;

    /**
     * This reads in writeToParcel's order: two Serializable values, then three strings. A host
     * written as null comes back null. A stored object of another type fails the cast with
     * ClassCastException.
     */
    public BiometricInfo(Parcel parcel) {
        this.fragment = (Fragment) parcel.readSerializable();
        this.fragmentActivity = (FragmentActivity) parcel.readSerializable();
        this.title = parcel.readString();
        this.message = parcel.readString();
        this.negativeButtonText = parcel.readString();
    }

    public BiometricInfo(String title, String message, String negativeButtonText, Fragment fragment) {
        this(title, message, negativeButtonText);
        this.fragment = fragment;
    }

    /**
     * Both public text constructors call this first and then set their own host.
     */
    private BiometricInfo(String title, String message, String negativeButtonText) {
        this.title = title;
        this.message = message;
        this.negativeButtonText = negativeButtonText;
    }

    public BiometricInfo(String title, String message, String negativeButtonText, FragmentActivity fragmentActivity) {
        this(title, message, negativeButtonText);
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * This returns true only when a host is non-null and title, message and negativeButtonText are
     * each non-null and non-empty. A missing field lands in the failed block rather than throwing,
     * but the counter checks can still throw. Worked case from a fresh start (sequenceValue 88)
     * with all fields set: 177 is odd, so the body runs; title moves sequenceValue to 36; message
     * gives 89 (odd, plain null check); the button steps give 146 and then 55; sane becomes true;
     * and 18 + 123 = 141 is odd, so true is returned.
     */
    public boolean checkSanity() {
        int step = sequenceValue + 90 - 1;
        int index = step % 128;
        sequenceIndex = index;
        if ((step % 2 == 0 ? 90 : 50) == 50) {
            Fragment currentFragment = this.fragment;
            boolean sane = false;
            checked: {
                failed: {
                    // The first test is fragment != null and the second is fragmentActivity !=
                    // null, so either host is enough.
                    if ((currentFragment == null ? 0 : 1) == 1 || (this.fragmentActivity != null ? 0 : 1) != 1) {
                        String currentTitle = this.title;
                        if ((currentTitle != null ? 9 : 79) == 9) {
                            int titleMasked = index & 0x73;
                            // This simplifies to index + 0x73. Only its value is kept, as the base
                            // for the message step.
                            int titleStep = ((index ^ 0x73 | titleMasked) << 1) - ~-((index | 0x73) & ~titleMasked) - 1;
                            sequenceValue = titleStep % 128;
                            int titleParity = titleStep % 2;
                            if ((!currentTitle.isEmpty() ? 58 : 28) != 28) {
                                int messageState = sequenceValue;
                                int messageXored = messageState & ~0x35 | ~messageState & 0x35;
                                int messageCarry = (messageState & 0x35) << 1;
                                int messageStep = (messageXored ^ messageCarry) + ((messageCarry & messageXored) << 1);
                                sequenceIndex = messageStep % 128;
                                // An odd messageStep gives 11 and takes the plain null check. An
                                // even one enters the else branch, where the division by zero
                                // throws before the null test.
                                if ((messageStep % 2 == 0 ? 78 : 11) != 78) {
                                    if ((this.message != null ? 0 : 1) == 1) {
                                        break failed;
                                    }
                                } else {
                                    String currentMessage = this.message;
                                    int missing;
                                    try {
                                        int trap = 74 / 0;
                                        missing = currentMessage != null ? 0 : 1;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                    if (missing == 1) {
                                        break failed;
                                    }
                                }
                                // message is non-null here, because both branches above break to
                                // failed when it is null.
                                if ((!this.message.isEmpty() ? 19 : 22) == 19) {
                                    int buttonState = sequenceIndex;
                                    int buttonStep = ((buttonState | 0x39) << 1) - (buttonState ^ 0x39);
                                    int buttonValue = buttonStep % 128;
                                    sequenceValue = buttonValue;
                                    if ((buttonStep % 2 != 0 ? 2 : 37) != 37) {
                                        try {
                                            throw null;
                                        } catch (Throwable e) {
                                            throw e;
                                        }
                                    }
                                    String buttonText = this.negativeButtonText;
                                    if ((buttonText != null ? 0 : 1) != 1) {
                                        buttonValue += 38;
                                        // x & ~0 is x and x | -1 is -1, so emptyStep is
                                        // buttonValue + 37, that is buttonStep % 128 + 37. An even
                                        // result throws before the emptiness test.
                                        int emptyStep = (buttonValue & ~0) + (buttonValue | 0xffffffff);
                                        sequenceIndex = emptyStep % 128;
                                        if ((emptyStep % 2 == 0 ? 85 : 17) == 85) {
                                            buttonText.isEmpty();
                                            try {
                                                throw null;
                                            } catch (Throwable e) {
                                                throw e;
                                            }
                                        }
                                        if ((!buttonText.isEmpty() ? 1 : 0) == 1) {
                                            int saneState = sequenceValue;
                                            int saneStep = (saneState & 0x4e) + (saneState | 0x4e) - 1;
                                            sequenceIndex = saneStep % 128;
                                            int saneParity = saneStep % 2;
                                            sane = true;
                                            break checked;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This runs only after a failed check. It moves sequenceIndex by 0x6d and leaves
                // sane false.
                int failedState = sequenceValue;
                int failedMasked = failedState & 0x6d;
                int failedCombined = failedState ^ 0x6d | failedMasked;
                int failedStep = (failedMasked & failedCombined) + (failedCombined | failedMasked);
                sequenceIndex = failedStep % 128;
                int failedParity = failedStep % 2;
            }
            int endState = sequenceValue;
            int endSum = (endState ^ 0x7c) + ((endState & 0x7c) << 1);
            // ~endSum + 2*endSum is endSum - 1, so endStep is sequenceValue + 0x7b. sane is
            // returned only when this is odd.
            int endStep = ~endSum + ((endSum & ~0) << 1);
            sequenceIndex = endStep % 128;
            if ((endStep % 2 == 0 ? 81 : 24) == 24) {
                return sane;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // This is reached when the opening step is even. The check is skipped and a
        // NullPointerException is thrown.
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public int describeContents() {
        int state = sequenceValue;
        int xored = state ^ 0x55;
        int carry = (state & 0x55) << 1;
        // step is state + 0x55 and step2 is index + 0x43. Both only move the counters; the result
        // is always 0.
        int step = ((xored | carry) << 1) - (carry ^ xored);
        int index = sequenceIndex = step % 128;
        int parity = step % 2;
        int step2 = index + 68 - 1;
        sequenceValue = step2 % 128;
        int parity2 = step2 % 2;
        return 0;
    }

    public Fragment getFragment() {
        int state = sequenceIndex;
        int masked = state & 0x69;
        int combined = state | 0x69;
        // masked | combined equals combined, and combined ^ masked equals state ^ 0x69, so step is
        // state + 0x69. The fragment is returned when this is even; otherwise a
        // NullPointerException is thrown.
        int step = ((masked | combined) << 1) - (combined ^ masked);
        sequenceValue = step % 128;
        if ((step % 2 != 0 ? 0 : 1) == 1) {
            return this.fragment;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * This accessor has no throwing branch. It adds 0x21 and then 0x29 to the counters and returns
     * fragmentActivity whatever their parity.
     */
    public FragmentActivity getFragmentActivity() {
        int state = sequenceValue;
        int step = (state ^ 0x21) + ((state & 0x21) << 1);
        int index = step % 128;
        sequenceIndex = index;
        int parity = step % 2;
        FragmentActivity activity = this.fragmentActivity;
        int masked = index & 0x29;
        int combined = index ^ 0x29 | masked;
        int step2 = (masked ^ combined) + ((combined & masked) << 1);
        sequenceValue = step2 % 128;
        int parity2 = step2 % 2;
        return activity;
    }

    public String getMessage() {
        int state = sequenceValue;
        int doubled = (state ^ 0x65 | state & 0x65) << 1;
        int negated = -(state & ~0x65 | ~state & 0x65);
        // doubled + negated is 2(state|0x65) - (state^0x65), which is state + 0x65. message is
        // returned when this is odd, that is, when state is even.
        int step = (doubled ^ negated) + ((doubled & negated) << 1);
        sequenceIndex = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            String str = this.message;
            int masked = state & 0x7d;
            int combined = state | 0x7d;
            int step2 = ((masked | combined) << 1) - (combined ^ masked);
            sequenceIndex = step2 % 128;
            int parity = step2 % 2;
            return str;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public String getNegativeButtonText() {
        int state = sequenceIndex;
        int masked = state & 0x53;
        int combined = -(-(state | 0x53));
        // This sums to state + 0x53. The text is returned when the sum is even.
        int step = ((masked | combined) << 1) - (masked ^ combined);
        sequenceValue = step % 128;
        if ((step % 2 != 0 ? 0 : 1) == 1) {
            String str = this.negativeButtonText;
            // The value from BitOps.combine only updates sequenceValue; it does not touch the
            // returned text.
            int mixed = BitOps.combine(state, 92, 0, 1);
            sequenceValue = mixed % 128;
            int parity = mixed % 2;
            return str;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public String getTitle() {
        int state = sequenceIndex;
        int xored = state ^ 0x67;
        int doubled = (state & 0x67 | xored) << 1;
        int negated = -xored;
        // This sums to state + 0x67. title is returned when the sum is even, that is, when state
        // is odd.
        int step = (doubled ^ negated) + ((doubled & negated) << 1);
        sequenceValue = step % 128;
        if ((step % 2 != 0 ? 45 : 14) != 45) {
            return this.title;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setFragment(Fragment fragment) {
        int state = sequenceIndex;
        int masked = state & 0x19;
        int xored = ~masked & (state | 0x19);
        int carry = -(-(masked << 1));
        int step = ((xored | carry) << 1) - (carry ^ xored);
        sequenceValue = step % 128;
        int parity = step % 2;
        // The assignment comes before the second parity test. When state + 0x25 is odd, the new
        // fragment is already stored when the NullPointerException is thrown.
        this.fragment = fragment;
        int masked2 = state & 0x25;
        int xored2 = ~masked2 & (state | 0x25);
        int carry2 = masked2 << 1;
        int step2 = (xored2 ^ carry2) + ((carry2 & xored2) << 1);
        sequenceValue = step2 % 128;
        if ((step2 % 2 == 0 ? 0 : 1) == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        int state = sequenceIndex;
        int masked = state & 0x57;
        // (state & b) + (state | b) is state + 0x57. An odd sum gives 81, so the method throws
        // after the field is set.
        int step = masked + (state ^ 0x57 | masked);
        sequenceValue = step % 128;
        int branch = step % 2 != 0 ? 81 : 25;
        this.fragmentActivity = fragmentActivity;
        if (branch != 81) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setMessage(String message) {
        int state = sequenceIndex;
        int masked = state & 0x3d;
        int combined = state | 0x3d;
        int step = (masked & combined) + (masked | combined);
        sequenceValue = step % 128;
        int parity = step % 2;
        this.message = message;
        // This evaluates to (state ^ 0x55) - 2(state & 0x55), whose parity matches state + 0x55.
        // An odd value reaches the division by zero after message is already set.
        int step2 = (state ^ 0x55) - ~-(-((state & 0x55) << 1)) - 1;
        sequenceValue = step2 % 128;
        if ((step2 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int trap = 45 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public void setNegativeButtonText(String negativeButtonText) {
        int state = sequenceValue;
        int one = 1;
        // step is state + 115. When it is even, the division below throws with the field already
        // updated. step2 is state + 0x47 and must be odd to return. Both conditions hold only when
        // state is even.
        int step = state + 116 - 1;
        sequenceIndex = step % 128;
        int branch = step % 2 == 0 ? 72 : 14;
        this.negativeButtonText = negativeButtonText;
        if (branch == 72) {
            try {
                int trap = 56 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int step2 = (state ^ 0x47) + ((state & 0x47) << 1);
        sequenceIndex = step2 % 128;
        if ((step2 % 2 != 0 ? 0 : one) == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setTitle(String title) {
        // When step is odd, sequenceValue becomes (index + 21) % 128 and the method returns. When
        // step is even, it throws after title is set.
        int step = sequenceValue + 108 - 1;
        int index = step % 128;
        sequenceIndex = index;
        int branch = step % 2 == 0 ? 1 : 0;
        this.title = title;
        if (branch != 1) {
            index += 22;
            int step2 = index - 1;
            sequenceValue = step2 % 128;
            int parity = step2 % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int state = sequenceIndex;
        int doubled = (state | 1) << 1;
        int negated = -(state ^ 1);
        // This adds 1 to sequenceIndex. An even step writes and continues. An odd step writes the
        // same five values and then throws ArithmeticException, so the parcel is filled either
        // way.
        int step = (doubled & negated) + (negated | doubled);
        sequenceValue = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            // A fragment or activity that does not implement Serializable is written as null.
            parcel.writeSerializable(this.fragment instanceof Serializable ? (Serializable) this.fragment : null);
            parcel.writeSerializable(this.fragmentActivity instanceof Serializable ? (Serializable) this.fragmentActivity : null);
            // The order of these writes must match the reads in the Parcel constructor.
            parcel.writeString(this.title);
            parcel.writeString(this.message);
            parcel.writeString(this.negativeButtonText);
        } else {
            parcel.writeSerializable(this.fragment instanceof Serializable ? (Serializable) this.fragment : null);
            parcel.writeSerializable(this.fragmentActivity instanceof Serializable ? (Serializable) this.fragmentActivity : null);
            parcel.writeString(this.title);
            parcel.writeString(this.message);
            parcel.writeString(this.negativeButtonText);
            try {
                int trap = 74 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int state2 = sequenceIndex;
        int masked = state2 & 0x3f;
        int combined = -(-(state2 ^ 0x3f | masked));
        // This is masked + (state2 | 0x3f), which equals state2 + 0x3f. The method returns on an
        // even sum and throws otherwise.
        int step2 = (masked & combined) + (combined | masked);
        sequenceValue = step2 % 128;
        if ((step2 % 2 != 0 ? 62 : 18) != 62) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
