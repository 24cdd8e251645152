package app.util;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * Loads one of the SDK's native libraries by its base name, from the directory
 * {@link LibraryLoader} was set up with or else from the system library path. A library that
 * cannot be found or linked throws {@link UnsatisfiedLinkError}.
 */
public final class NativeLibs {

    private static final String TAG = "NativeLibs";

    private NativeLibs() {
    }

    public static void load(Context context, String baseName) {
        String directory = LibraryLoader.getLibraryDirectory();
        if (directory == null) {
            directory = context.getApplicationInfo().nativeLibraryDir;
        }
        File library = new File(directory, System.mapLibraryName(baseName));
        if (LibraryLoader.isVerbose()) {
            Log.d(TAG, "loading " + baseName);
        }
        if (library.isFile()) {
            System.load(library.getAbsolutePath());
        } else {
            System.loadLibrary(baseName);
        }
    }
}
