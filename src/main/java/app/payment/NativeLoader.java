package app.payment;

import app.util.LibraryLoader;
import app.util.NativeLibs;

public class NativeLoader extends CvmConfig {

    private static int sequence = 1;
    private static int lastSequence;

    private NativeLoader() {
        try {
            // A NullPointerException anywhere in this setup is swallowed, so the instance can
            // exist without its native libraries loaded.
            LibraryLoader.setup(AppContext.requireContext(), false);
            // The "d" library is optional; a missing one is tolerated.
            try {
                NativeLibs.load(AppContext.requireContext(), "d");
            } catch (UnsatisfiedLinkError ignored) {
            }
            // Unlike "d", a failure to load "a" propagates. NativeBridge.c runs only
            // after "a" is loaded.
            NativeLibs.load(AppContext.requireContext(), "a");
            NativeBridge.c(AppContext.requireContext());
        } catch (NullPointerException ignored) {
        }
    }

    public static CryptoTransform getInstance() {
        int next = sequence + 77;
        lastSequence = next % 128;
        if (next % 2 == 0) {
            // The instance is created on first use and kept in the inherited instance field.
            if (instance == null) {
                instance = new NativeLoader();
                int step = lastSequence + 7;
                sequence = step % 128;
                if ((step + 0) % 2 != 0) {
                }
            }
            return instance;
        } else {
            throw null;
        }
    }
}
