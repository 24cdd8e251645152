/*
 * Android service whose binding hands out an empty local binder, while createInterface builds a
 * fresh CbpEntryPoint on each call. Unbinding releases the shared service locator before default
 * handling runs.
 */
package com.cysafen.cbp.application;

import app.payment.ServiceLocator;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class ServiceEntryPoint extends CbpBaseService {
    // Rolling counters used by the control-flow checks below.
    public static int flowIndex;
    public static int flowStep = 1;
    public final LocalBinder binder = new LocalBinder();

    @Override
    public final IBinder onBind(Intent intent) {
        int index = ServiceEntryPoint.flowIndex;
        // This equals flowIndex + 63; from 0 that gives 63, which is odd, so the binder is
        // returned.
        int step = (index ^ 0x3f) + ((index & 0x3f) << 1);
        flowStep = step % 128;
        if ((step % 2 != 0 ? 0 : 1) == 0) {
            return this.binder;
        }
        throw null;
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        int step = ServiceEntryPoint.flowStep;
        int flipped = step ^ 0x69;
        int doubled = (step & 0x69 | flipped) << 1;
        int negated = -flipped;
        // This reduces to flowStep + 105; from 1 it gives 106.
        int sum = (doubled ^ negated) + ((doubled & negated) << 1);
        flowIndex = sum % 128;
        int parity = sum % 2;
        // The locator is released before super.onUnbind, whose result is returned unchanged.
        ServiceLocator.getInstance().release();
        boolean result = super.onUnbind(intent);
        int next = flowIndex + 2 - 1;
        ServiceEntryPoint.flowStep = next % 128;
        int nextParity = next % 2;
        return result;
    }

    @Override
    @Deprecated
    public final IInterface createInterface() {
        CbpEntryPoint entryPoint = new CbpEntryPoint();
        int index = ServiceEntryPoint.flowIndex;
        int step = (index ^ 0x72) + ((index & 0x72) << 1);
        // This is step - 1, so the total is flowIndex + 113; from 0 the odd result 113 returns the
        // new object.
        int adjusted = (step & ~0) + (step | 0xffffffff);
        flowStep = adjusted % 128;
        if ((adjusted % 2 == 0 ? 0 : 1) != 0) {
            return entryPoint;
        }
        throw null;
    }

    public final class LocalBinder extends Binder {
    }
}
