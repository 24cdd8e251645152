/*
 * Serves web content bundled in the app's assets to a Cordova system WebView. A URL that begins
 * with assetPathPrefix is cut down to a relative asset path and given a MIME type by MimeTypeMap
 * from its extension. The path is then opened through an AssetOpener and wrapped in a
 * WebResourceResponse. Every other URL goes to the inherited SystemWebViewClient handling. The
 * default opener, AssetStreamOpener, gets its stream from a static method located by reflection.
 * Static counters are advanced modulo 128 on each call, and their parity picks the branch that
 * runs.
 */
package app.payment;

import android.content.res.AssetManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;

import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class AssetWebViewClient2 extends SystemWebViewClient {
    private AssetManager assets;
    /**
     * Marks an asset request. Its length is cut off the URL to form the asset path, so the prefix
     * followed by css/a.css maps to css/a.css.
     */
    private String assetPathPrefix;
    /**
     * Turns the AssetManager and the relative path into a stream. It is supplied through the
     * four-argument constructor, or defaults to AssetStreamOpener.
     */
    private AssetOpener opener;
    /**
     * Together with callIndex, this is a static counter kept modulo 128. Every instance shares it,
     * and its parity selects branches in the methods below.
     */
    private static int stateSlot = 1;
    private static int callIndex;
    /**
     * encodingName reads only entries 4 through 7 of this table.
     */
    private static final byte[] encodedBytes = {66, 87, 28, -71, -6, 7, 18, -18};

    public AssetWebViewClient2(SystemWebViewEngine parentEngine, AssetManager assets, String assetPathPrefix) {
        // The byte argument only selects AssetStreamOpener's public constructor and is otherwise
        // ignored.
        this(parentEngine, assets, assetPathPrefix, new AssetStreamOpener((byte) 0));
    }

    public AssetWebViewClient2(SystemWebViewEngine parentEngine, AssetManager assets, String assetPathPrefix, AssetOpener opener) {
        super(parentEngine);
        this.assets = assets;
        this.assetPathPrefix = assetPathPrefix;
        this.opener = opener;
    }

    // Decodes the response encoding name from encodedBytes.
    private static String encodingName() {
        int i = callIndex;
        int i1 = i + 15;
        // Stores (callIndex + 15) mod 128. For example, a callIndex of 120 gives 135 mod 128 = 7.
        stateSlot = i1 % 128;
        int i2 = i1 % 2;
        byte[] source = encodedBytes;
        byte[] decoded = new byte[5];
        int i3 = 4;
        int i4;
        int i5;
        int i6;
        if ((source == null ? 56 : 32) != 56) {
            // Decoding starts at output index 0 with the seed 85 and reads the source from index
            // 4.
            i4 = 0;
            i5 = 4;
            i6 = 85;
        } else {
            i += 109;
            stateSlot = i % 128;
            int i7 = (i % 2 == 0 ? 22 : 86) != 86 ? 3 : 5;
            i4 = 0;
            i6 = i3 - i7 - 7;
            i5 = 4 + 1;
        }
        // Each pass stores the current value, then derives the next one as the previous value
        // minus the next source byte minus 7. It stops once five bytes are written.
        while (true) {
            int i7 = i4 + 1;
            decoded[i4] = (byte) i6;
            if (i7 == 5) {
                // The hibyte-0 String constructor maps each byte to a char with a zero high byte,
                // so negative bytes become chars 128 to 255.
                String str = new String(decoded, 0);
                int i8 = callIndex + 41;
                stateSlot = i8 % 128;
                int i9 = i8 % 2;
                return str;
            }
            byte b = source[i5];
            i4 = i7;
            i6 = i6 - b - 7;
            i5++;
        }
    }

    // Serves URLs under the asset prefix from the assets; other URLs go to the engine's client.
    public WebResourceResponse interceptAssetRequest(WebView view, String url) {
        try {
            int slot = stateSlot;
            // (a ^ k) + ((a & k) << 1) equals a + k. For example, slot 1 with 0x2f gives 46 + 2 =
            // 48, which is 1 + 47.
            int i = (slot ^ 0x2f) + ((slot & 0x2f) << 1);
            callIndex = i % 128;
            assetRequest: {
                if ((i % 2 != 0 ? 40 : 20) != 20) {
                    // Only a URL starting with the prefix leaves the labelled block, and only such
                    // a URL is served from the assets.
                    boolean startsWith = url.startsWith(assetPathPrefix);
                    int i1;
                    try {
                        ((Integer) Object.class.getMethod("hashCode", null).invoke(null, null)).intValue();
                        i1 = startsWith ? 12 : 79;
                    } catch (Throwable e) {
                        try {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                    if (i1 != 79) {
                        break assetRequest;
                    }
                } else if ((url.startsWith(assetPathPrefix) ? 37 : 9) == 37) {
                    break assetRequest;
                }
                // A non-asset URL goes through the inherited Cordova handling, and its response,
                // possibly null, is returned unchanged.
                WebResourceResponse response = super.shouldInterceptRequest(view, url);
                int slot1 = stateSlot;
                int i1 = (slot1 & 0x5f) + (slot1 | 0x5f);
                callIndex = i1 % 128;
                int i2 = i1 % 2;
                return response;
            }
            // (stateSlot + 33) mod 128 becomes callIndex, and its parity picks which MIME-lookup
            // branch runs.
            int i1 = stateSlot + 34 - 1;
            callIndex = i1 % 128;
            int i2 = i1 % 2;
            int i3 = 0;
            String path;
            String mimeType;
            mimeLookup: {
                MimeTypeMap singleton;
                if ((i2 != 0 ? 0 : 1) != 1) {
                    singleton = MimeTypeMap.getSingleton();
                    // The path is everything after the prefix, so a URL equal to the prefix yields
                    // an empty path.
                    path = url.substring(assetPathPrefix.length());
                    if ((path.lastIndexOf(73) >= 0 ? 52 : 46) == 46) {
                        mimeType = null;
                        break mimeLookup;
                    }
                } else {
                    singleton = MimeTypeMap.getSingleton();
                    path = url.substring(assetPathPrefix.length());
                    // If character code 46 does not occur in the path, there is no extension and
                    // the MIME type stays null.
                    if ((path.lastIndexOf(46) < 0 ? 1 : i3) != 0) {
                        mimeType = null;
                        break mimeLookup;
                    }
                }
                int i4 = callIndex + 21;
                stateSlot = i4 % 128;
                int i5 = i4 % 2;
                // The extension is the text after the last occurrence of code 46.
                // getMimeTypeFromExtension returns null for an extension it does not know.
                mimeType = singleton.getMimeTypeFromExtension(path.substring(path.lastIndexOf(46) + 1));
                int i6 = stateSlot + 123;
                callIndex = i6 % 128;
                int i7 = i6 % 2;
            }
            WebResourceResponse response;
            try {
                if (false) {
                    throw (IOException) null;
                }
                // If opening throws an IOException, the method returns null instead of building a
                // response.
                InputStream stream = opener.openAsset(assets, path);
                // The stream now belongs to the response, and encodingName supplies its charset
                // label.
                response = new WebResourceResponse(mimeType, encodingName(), stream);
            } catch (IOException e) {
                return null;
            }
            int i4 = callIndex;
            int i5 = (i4 ^ 0x3b) + ((i4 & 0x3b) << 1);
            stateSlot = i5 % 128;
            int i6 = i5 % 2;
            return response;
        } catch (Throwable thrown) {
            // Any throwable is rethrown unchanged through sneakyThrow, so checked exceptions pass
            // out without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens at run time. The RuntimeException return
        // type lets callers write throw sneakyThrow(t) to end a path.
        throw (T) thrown;
    }

    /**
     * The default AssetOpener. It keeps its own static counters, separate from those of the outer
     * class.
     */
    public static final class AssetStreamOpener implements AssetOpener {
        private static int stateSlot = 1;
        private static int stateCounter = 1;
        private static int callCounter;
        private static int stateValue;

        private AssetStreamOpener() {}

        @Override
        public final InputStream openAsset(AssetManager assetManager, String path) {
            try {
                int i = stateCounter + 21;
                int i1 = i % 128;
                callCounter = i1;
                int i2 = i % 2;
                int i3 = stateValue;
                // (a & k) + (a | k) equals a + k, so this is stateValue + 0x43.
                int i4 = (i3 & 0x43) + (i3 | 0x43);
                stateSlot = i4 % 128;
                int i5;
                // The parity of that sum chooses a branch. Both branches fetch the stream in the
                // same way.
                if (i4 % 2 == 0) {
                    i1 += 87;
                    stateCounter = i1 % 128;
                    if ((i1 % 2 == 0 ? 1 : 0) != 1) {
                        i5 = 0;
                    } else {
                        i5 = 1;
                    }
                } else {
                    i1 += 27;
                    stateCounter = i1 % 128;
                    int i6 = i1 % 2;
                    i5 = 1;
                }
                InputStream stream;
                if (i5 != 0) {
                    try {
                        Object[] args = new Object[2];
                        args[1] = path;
                        args[0] = assetManager;
                        // The args array follows the (AssetManager, String) parameter order. The
                        // method is static, so invoke gets a null target, and the result is cast
                        // to InputStream.
                        stream = (InputStream) ((Class) ResourceLoader.callMethod(3, '\0', 0))
                                .getMethod("\u02ca", AssetManager.class, String.class).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps the callee's exception in InvocationTargetException.
                        // Rethrowing its cause shows callers the original exception.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                } else {
                    try {
                        Object[] args = new Object[2];
                        args[1] = path;
                        args[0] = assetManager;
                        stream = (InputStream) ((Class) ResourceLoader.callMethod(3, '\0', 0))
                                .getMethod("\u02ca", AssetManager.class, String.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        int i6 = 9 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return stream;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * The byte parameter is unused, and the constructor just runs the private no-argument one.
         */
        public AssetStreamOpener(byte b) {
            this();
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The unchecked cast is erased, so checked exceptions escape openAsset without being
            // declared.
            throw (T) thrown;
        }
    }
}
