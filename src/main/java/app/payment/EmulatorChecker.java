package app.payment;

import android.content.Context;
import android.os.Build;

/**
 * The first of the device checks DefaultInitializer runs at start: fails (PayloadException with
 * {@link DetectionReason#EMULATOR}) when the build is one of the Android emulator's.
 */
public class EmulatorChecker implements RootChecker {
    private Context context;

    @Override
    public void attach(Context context) {
        this.context = context;
    }

    @Override
    public void verify() throws PayloadException {
        try {
            if (isEmulator()) {
                throw new PayloadException(DetectionReason.EMULATOR);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.MODEL.contains("Android SDK built for")
                || Build.PRODUCT.startsWith("sdk_gphone");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
