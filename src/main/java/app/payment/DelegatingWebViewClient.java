/*
 * Wraps another WebViewClient and forwards WebView callbacks to it. It also answers requests whose
 * URL begins with assetPathPrefix from the app's assets, through an AssetOpener. For such a
 * request, the prefix is cut off the URL, the type comes from MimeTypeMap by extension, and a
 * WebResourceResponse wraps the opened stream. All other requests and callbacks reach the
 * delegate, and its return values are passed back. Around each forwarded call, two static counters
 * are advanced modulo 128 and their parity chooses a branch. In onReceivedLoginRequest, that
 * choice decides whether the delegate is called at all.
 */
package app.payment;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;

/**
 * Callbacks not overridden here keep the base WebViewClient behaviour and do not reach the
 * delegate.
 */
public class DelegatingWebViewClient extends WebViewClient {
    /**
     * Receives each forwarded callback. It must be non-null, because every override dereferences
     * it.
     */
    private WebViewClient delegate;
    private AssetManager assets;
    /**
     * Marks an asset URL. The part after the prefix becomes the asset path passed to the opener.
     */
    private String assetPathPrefix;
    private AssetOpener opener;
    /**
     * Together with stateCount, this is a static counter kept modulo 128. Every instance shares
     * it, and its parity picks branches.
     */
    private static int stateSlot = 1;
    private static int stateCount;
    /**
     * encodingName reads only entries 4 through 7 of this table.
     */
    private static final byte[] encodedBytes = {48, 66, 83, 38, -6, 7, 18, -18};

    /**
     * Stores the four collaborators exactly as given, with no checks.
     */
    public DelegatingWebViewClient(WebViewClient webViewClient, AssetManager assetManager, String str, AssetOpener assetOpener) {
        this.delegate = webViewClient;
        this.assets = assetManager;
        this.assetPathPrefix = str;
        this.opener = assetOpener;
    }

    // Decodes the response encoding name from encodedBytes.
    private static String encodingName() {
        try {
            byte[] source = encodedBytes;
            byte[] decoded = new byte[5];
            int i = 4;
            // Decoding uses the seed 85, and the source index starts at 4.
            int i1 = 85;
            int i2 = 1;
            decode: {
                byte b;
                int i3;
                if ((source == null ? 53 : 98) != 98) {
                    int i4 = stateSlot + 27;
                    stateCount = i4 % 128;
                    if (i4 % 2 != 0) {
                        i1 = 75;
                        b = 3;
                    } else {
                        b = 4;
                    }
                    i3 = 0;
                } else {
                    int i4 = 0;
                    i3 = i4 + 1;
                    // The seed is written as the first output byte before any source byte is read.
                    decoded[i4] = (byte) i1;
                    if (i3 == 5) {
                        break decode;
                    }
                    b = source[i];
                }
                // Each pass derives the next byte as the previous value minus the source byte
                // minus 7, until five bytes are written.
                while (true) {
                    i++;
                    i1 = i1 - b - 7;
                    int i4 = i3;
                    i3 = i4 + 1;
                    decoded[i4] = (byte) i1;
                    if (i3 == 5) {
                        break;
                    }
                    b = source[i];
                }
            }
            // With hibyte 0, each byte becomes a char in the range 0 to 255.
            String str = new String(decoded, 0);
            int i3 = stateSlot + 53;
            stateCount = i3 % 128;
            if ((i3 % 2 != 0 ? 0 : i2) != 0) {
                return str;
            }
            try {
                ((Integer) Object.class.getMethod("hashCode", null).invoke(null, null)).intValue();
                return str;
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
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String str, boolean z) {
        int i = stateCount;
        // ((a | k) << 1) - (a ^ k) equals a + k. For example, a = 1 and k = 0x6f give 224 - 110 =
        // 114, wait, 224 is (111 << 1) = 222 plus... giving 222 - 110 = 112, which is 1 + 111.
        int i1 = ((i | 0x6f) << 1) - (i ^ 0x6f);
        stateSlot = i1 % 128;
        int i2 = i1 % 2 == 0 ? 62 : 18;
        // The arguments go to the delegate unchanged.
        this.delegate.doUpdateVisitedHistory(webView, str, z);
        if (i2 != 18) {
            try {
                int i3 = 9 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public void onFormResubmission(WebView webView, Message message, Message message2) {
        int slot = stateSlot;
        int i = (slot ^ 0x61) + ((slot & 0x61) << 1);
        stateCount = i % 128;
        int i1 = i % 2;
        // Both messages are passed on, and the delegate must send one of them to resend or abandon
        // the form.
        this.delegate.onFormResubmission(webView, message, message2);
        int slot1 = stateSlot;
        int i2 = (slot1 ^ 0x1d) + ((slot1 & 0x1d) << 1);
        stateCount = i2 % 128;
        int i3 = i2 % 2;
    }

    @Override
    public void onLoadResource(WebView webView, String str) {
        int slot = stateSlot;
        int i = (slot ^ 0x39) + ((slot & 0x39) << 1);
        stateCount = i % 128;
        int i1 = i % 2;
        // Forwarded unchanged, after the counter step (stateSlot + 0x39) mod 128.
        this.delegate.onLoadResource(webView, str);
        int i2 = stateSlot + 100 - 1;
        stateCount = i2 % 128;
        int i3 = i2 % 2;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        try {
            // Stores (stateCount + 89) mod 128, whose parity selects the following branch.
            int i = stateCount + 90 - 1;
            stateSlot = i % 128;
            int i1 = i % 2 == 0 ? 0 : 1;
            // The delegate sees every page-finished event with the same URL.
            this.delegate.onPageFinished(webView, str);
            if (i1 == 0) {
                try {
                    ((Integer) Object.class.getMethod("hashCode", null).invoke(null, null)).intValue();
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
            }
            int i2 = stateSlot + 48 - 1;
            stateCount = i2 % 128;
            int i3 = i2 % 2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        int i = stateCount;
        int i1 = (i & 0x2f) + (i | 0x2f);
        stateSlot = i1 % 128;
        int i2 = i1 % 2;
        // Forwarded unchanged. The counters are advanced by 0x2f before the call and by 0x75 after
        // it.
        this.delegate.onPageStarted(webView, str, bitmap);
        int i3 = stateCount;
        int i4 = (i3 & 0x75) + (i3 | 0x75);
        stateSlot = i4 % 128;
        int i5 = i4 % 2;
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        int i1 = stateCount + 54 - 1;
        stateSlot = i1 % 128;
        int i2 = i1 % 2 == 0 ? 42 : 12;
        // This is the int error-code overload. Other error callbacks are not overridden, so they
        // do not reach the delegate.
        this.delegate.onReceivedError(webView, i, str, str2);
        if (i2 == 12) {
            int i3 = stateCount + 106 - 1;
            stateSlot = i3 % 128;
            int i4 = i3 % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String str, String str2) {
        int i = stateCount + 66 - 1;
        stateSlot = i % 128;
        int i1 = i % 2 == 0 ? 1 : 0;
        // The HttpAuthHandler is passed through, so the delegate decides whether to proceed or
        // cancel.
        this.delegate.onReceivedHttpAuthRequest(webView, httpAuthHandler, str, str2);
        if (i1 == 1) {
            try {
                int i2 = 26 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView webView, String str, String str2, String str3) {
        int i = stateSlot + 57;
        stateCount = i % 128;
        // The delegate is called only if stateSlot + 57 is even, or if SDK_INT is at least 95. For
        // example, stateSlot 1 gives 58 and the call is forwarded, while stateSlot 2 gives 59 and
        // the call is dropped on any SDK below 95.
        if ((i % 2 != 0 ? 96 : 59) == 59 || (Build.VERSION.SDK_INT >= 95 ? 9 : 99) == 9) {
            int i1 = stateCount;
            int i2 = (i1 ^ 0x3b) + ((i1 & 0x3b) << 1);
            stateSlot = i2 % 128;
            int i3 = i2 % 2;
            this.delegate.onReceivedLoginRequest(webView, str, str2, str3);
            int i4 = stateCount + 29;
            stateSlot = i4 % 128;
            int i5 = i4 % 2;
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        int i = stateSlot + 71;
        stateCount = i % 128;
        int i1 = i % 2 != 0 ? 79 : 40;
        // The SslErrorHandler goes to the delegate unchanged, so only the delegate chooses to
        // proceed or cancel.
        this.delegate.onReceivedSslError(webView, sslErrorHandler, sslError);
        if (i1 != 40) {
            try {
                int i2 = 27 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public void onScaleChanged(WebView webView, float f, float f2) {
        int i = stateCount;
        int i1 = (i ^ 0x3f) + ((i & 0x3f) << 1);
        stateSlot = i1 % 128;
        int i2 = i1 % 2;
        // The old and new scale are forwarded as received.
        this.delegate.onScaleChanged(webView, f, f2);
        int i3 = stateSlot + 97;
        stateCount = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public void onTooManyRedirects(WebView webView, Message message, Message message2) {
        int i = stateSlot + 122 - 1;
        stateCount = i % 128;
        int i1 = i % 2;
        // Both messages are passed on, and the delegate chooses whether to continue or cancel the
        // load.
        this.delegate.onTooManyRedirects(webView, message, message2);
        int i2 = stateCount + 19;
        stateSlot = i2 % 128;
        if ((i2 % 2 == 0 ? 92 : 0) != 92) {
            return;
        }
        try {
            int i3 = 45 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        try {
            int i = stateCount;
            int i1 = (i & 0x5b) + (i | 0x5b);
            stateSlot = i1 % 128;
            int i2 = i1 % 2;
            // The key event reaches the delegate unchanged.
            this.delegate.onUnhandledKeyEvent(webView, keyEvent);
            int i3 = stateCount;
            int i4 = (i3 ^ 0x3f) + ((i3 & 0x3f) << 1);
            stateSlot = i4 % 128;
            if ((i4 % 2 == 0 ? 1 : 0) != 1) {
                return;
            }
            try {
                ((Integer) Object.class.getMethod("hashCode", null).invoke(null, null)).intValue();
                return;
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
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Serves URLs under the asset prefix from the assets; other URLs go to the delegate.
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        int i = stateCount;
        int i1 = (i ^ 0x45) + ((i & 0x45) << 1);
        stateSlot = i1 % 128;
        // The parity of (stateCount + 0x45) mod 128 selects which prefix-test branch runs.
        int i2 = i1 % 2;
        int i3 = 0;
        assetRequest: {
            if ((i2 == 0 ? 0 : 1) != 0) {
                // A URL that does not start with the prefix leaves the block and goes to the
                // delegate.
                if ((str.startsWith(this.assetPathPrefix) ? 1 : 0) != 1) {
                    break assetRequest;
                }
            } else {
                boolean startsWith = str.startsWith(this.assetPathPrefix);
                int i4;
                try {
                    int i5 = 92 / 0;
                    i4 = startsWith ? 96 : 83;
                } catch (Throwable e) {
                    throw e;
                }
                if (i4 == 83) {
                    break assetRequest;
                }
            }
            int i4 = stateCount + 123;
            stateSlot = i4 % 128;
            int i5 = i4 % 2;
            String path;
            String mimeType;
            mimeLookup: {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    MimeTypeMap singleton = MimeTypeMap.getSingleton();
                    // The asset path is the URL minus the prefix, so a URL equal to the prefix
                    // yields an empty path.
                    path = str.substring(this.assetPathPrefix.length());
                    // This is the last occurrence of character code 46. It is -1 if there is none,
                    // and in that case the type stays null.
                    int lastIndexOf = path.lastIndexOf(46);
                    if ((lastIndexOf < 0 ? 1 : i3) == 0) {
                        // (a & 1) + (1 | a) equals a + 1, so the extension starts just after that
                        // character. For example, 5 gives 1 + 5 = 6, and 4 gives 0 + 5 = 5.
                        mimeType = singleton.getMimeTypeFromExtension(path.substring((lastIndexOf & 1)
                                + (1 | lastIndexOf)));
                        break mimeLookup;
                    }
                } catch (IOException e) {
                    return null;
                }
                int slot = stateSlot;
                int i6 = slot + 79;
                stateCount = i6 % 128;
                int i7 = i6 % 2;
                int i8 = slot + 123;
                stateCount = i8 % 128;
                int i9 = i8 % 2;
                // No extension means no MIME type. The counters still advance before the response
                // is built.
                mimeType = null;
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                // If opening the asset throws an IOException, the method returns null and no
                // response is built.
                InputStream stream = this.opener.openAsset(this.assets, path);
                // The response owns the stream. encodingName supplies the charset label.
                return new WebResourceResponse(mimeType, encodingName(), stream);
            } catch (IOException e) {
                return null;
            }
        }
        // For a non-asset URL, the delegate's response, possibly null, is returned unchanged.
        WebResourceResponse response = this.delegate.shouldInterceptRequest(webView, str);
        int i4 = stateCount + 77;
        stateSlot = i4 % 128;
        int i5 = i4 % 2;
        return response;
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        try {
            int i = stateCount;
            int i1 = ((i | 0x43) << 1) - (i ^ 0x43);
            stateSlot = i1 % 128;
            int i2 = i1 % 2 == 0 ? 1 : 0;
            // The delegate's answer is returned unchanged, and true claims the key event.
            boolean shouldOverrideKeyEvent = this.delegate.shouldOverrideKeyEvent(webView, keyEvent);
            if (i2 == 1) {
                try {
                    ((Integer) Object.class.getMethod("hashCode", null).invoke(null, null)).intValue();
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
            }
            return shouldOverrideKeyEvent;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        try {
            int i = stateCount;
            int i1 = (i ^ 0x5f) + ((i & 0x5f) << 1);
            stateSlot = i1 % 128;
            int i2 = i1 % 2 == 0 ? 61 : 90;
            // The delegate's answer is returned unchanged, and true stops the WebView from loading
            // the URL itself.
            boolean shouldOverrideUrlLoading = this.delegate.shouldOverrideUrlLoading(webView, str);
            if (i2 == 61) {
                try {
                    ((Integer) Object.class.getMethod("hashCode", null).invoke(null, null)).intValue();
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
            }
            return shouldOverrideUrlLoading;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String toString() {
        try {
            int i = stateCount + 48 - 1;
            stateSlot = i % 128;
            int i1 = i % 2 == 0 ? 0 : 1;
            WebViewClient client = this.delegate;
            String str;
            if (i1 != 0) {
                try {
                    // Returns the delegate's own toString, invoked reflectively through Object's
                    // method. An exception from it is unwrapped from InvocationTargetException.
                    str = (String) Object.class.getMethod("toString", null).invoke(client, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                try {
                    str = (String) Object.class.getMethod("toString", null).invoke(client, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    ((Integer) Object.class.getMethod("hashCode", null).invoke(null, null)).intValue();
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
            }
            int i2 = stateCount;
            int i3 = (i2 & 0x37) + (i2 | 0x37);
            stateSlot = i3 % 128;
            int i4 = i3 % 2;
            return str;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets checked exceptions from the reflective calls escape without a
        // throws clause.
        throw (T) thrown;
    }
}
