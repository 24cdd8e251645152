package app.util;

import android.content.Context;

/**
 * Where the SDK's native libraries are loaded from: the application's native library directory,
 * set up once from the application context.
 */
public final class LibraryLoader {

    private static String libraryDirectory;
    private static boolean verbose;

    private LibraryLoader() {
    }

    public static void setup(Context context, boolean logLoading) {
        libraryDirectory = context.getApplicationInfo().nativeLibraryDir;
        verbose = logLoading;
    }

    static String getLibraryDirectory() {
        return libraryDirectory;
    }

    static boolean isVerbose() {
        return verbose;
    }
}
