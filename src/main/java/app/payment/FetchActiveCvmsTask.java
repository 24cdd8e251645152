/*
 * Stores analytics parameters, and optionally a failure, on a responder and then pushes its state.
 * handleFailure records the failure and delegates to applyParams, which sets the parameters before
 * calling pushState. The String constructor sets the reference and selects Channel.MAIN for
 * payment info. Equality compares no fields: any two instances that accept each other through
 * canEqual are equal, and hashCode's constant 1 keeps hashing consistent with that.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import java.util.Map;

public class FetchActiveCvmsTask extends BaseResponder {

    private static int phase = 1;
    private static int step;

    @Override
    public boolean equals(Object obj) {
        int i = step;
        int i3 = (i ^ 59) + ((i & 59) << 1);
        int i4 = i3 % 128;
        phase = i4;
        if (i3 % 2 == 0) {
            int i5 = 47 / 0;
        }
        if (obj == this) {
            int i6 = i4 + 123;
            step = i6 % 128;
            boolean z = i6 % 2 == 0;
            int i7 = step;
            int i8 = (i7 ^ 73) + ((i7 & 73) << 1);
            phase = i8 % 128;
            return z;
        }
        if (!(obj instanceof FetchActiveCvmsTask)) {
            int i9 = i4 + 107;
            int i10 = i9 % 128;
            step = i10;
            int i11 = (i10 ^ 49) + ((i10 & 49) << 1);
            phase = i11 % 128;
            return false;
        }
        FetchActiveCvmsTask fetchActiveCvmsTask = (FetchActiveCvmsTask) obj;
        // Asks the other object's canEqual rather than this one's, so a subclass that narrows
        // canEqual refuses equality in both directions; once this passes, the objects count as
        // equal without comparing any fields.
        if (fetchActiveCvmsTask.canEqual(this)) {
            int i12 = step;
            int i13 = (i12 & 61) + (i12 | 61);
            phase = i13 % 128;
            if (i13 % 2 == 0) {
                throw null;
            }
            return true;
        }
        int i14 = phase;
        int i15 = (i14 ^ 113) + ((i14 & 113) << 1);
        int i16 = i15 % 128;
        step = i16;
        int i17 = (i16 ^ 47) + ((i16 & 47) << 1);
        phase = i17 % 128;
        if (i17 % 2 == 0) {
            int i18 = 70 / 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = step + 78 - 1;
        int i2 = i % 128;
        phase = i2;
        int i3 = (i2 ^ 41) + ((i2 & 41) << 1);
        step = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        // Constant because equals treats all instances as equal, and equal objects must share a
        // hash code.
        return 1;
    }

    public FetchActiveCvmsTask() {
    }

    public FetchActiveCvmsTask(String str) {
        setReference(str);
        setPaymentInfo(Channel.MAIN);
    }

    public void applyParams(Map<AnalyticsKey, Object> map) {
        int i = phase;
        int i2 = (i ^ 91) + ((i & 91) << 1);
        step = i2 % 128;
        int i3 = i2 % 2;
        // handleFailure relies on this order: it stores the failure first, so both the failure and
        // these parameters are in place by the time pushState runs.
        setParameters(map);
        pushState();
        int i4 = phase;
        int i5 = (i4 ^ 85) + ((i4 & 85) << 1);
        step = i5 % 128;
        int i6 = i5 % 2;
    }

    public void handleFailure(Failure failure, Map<AnalyticsKey, Object> map) {
        int i = step;
        int i2 = (i & 93) + (i | 93);
        phase = i2 % 128;
        int i3 = i2 % 2;
        setFailure(failure);
        // Going through applyParams rather than repeating its steps keeps the parameter and
        // pushState handling the same for the success and failure paths.
        applyParams(map);
        int i4 = step;
        int i5 = ((i4 | 119) << 1) - (i4 ^ 119);
        phase = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Only instanceof is checked, so subclass instances pass unless a subclass overrides this
     * method.
     */
    public boolean canEqual(Object obj) {
        int i = step;
        int i2 = (i & 21) + (i | 21);
        phase = i2 % 128;
        if (i2 % 2 != 0) {
            return obj instanceof FetchActiveCvmsTask;
        }
        boolean z = obj instanceof FetchActiveCvmsTask;
        throw null;
    }
}
