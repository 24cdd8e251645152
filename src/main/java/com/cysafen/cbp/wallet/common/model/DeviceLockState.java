package com.cysafen.cbp.wallet.common.model;

import android.app.KeyguardManager;
import android.content.Context;

import app.payment.AppContext;

/**
 * Whether the device is protected by a screen lock (PIN, pattern, password or biometrics).
 */
public final class DeviceLockState {

    private DeviceLockState() {}

    /** Whether a secure screen lock is set on the device. */
    public static boolean isSecure() {
        KeyguardManager keyguard = (KeyguardManager) AppContext.requireContext().getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isDeviceSecure();
    }
}
