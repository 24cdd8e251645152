package app.payment;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

/**
 * What the device offers the wallet's CVM checks: card emulation (supported), a secure lock screen
 * (activated, for offline approval), NFC switched on (ready) and card emulation at all (available).
 */
public class DeviceCapabilities {
    private static DeviceCapabilities instance;

    public static synchronized DeviceCapabilities getInstance() {
        if (instance == null) {
            instance = new DeviceCapabilities();
        }
        return instance;
    }

    /** The device can emulate a card (host card emulation). */
    public boolean isSupported() {
        return AppContext.requireContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
    }

    /** The device has a secure lock screen set. */
    public boolean isActivated() {
        KeyguardManager keyguard = (KeyguardManager) AppContext.requireContext().getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isKeyguardSecure();
    }

    /** NFC is on. */
    public boolean isReady() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(AppContext.requireContext());
        return adapter != null && adapter.isEnabled();
    }

    /** Card emulation is there to turn on. */
    public boolean isAvailable() {
        return isSupported();
    }
}
