/*
 * Serves WebView requests whose URL matches an expected scheme or prefix by loading them through
 * WebResponseLoader with a pinned TLS socket factory and the registered listeners. Every other
 * request gets null, so the WebView loads it itself. Both shouldInterceptRequest overloads build
 * the expected text from a byte table before comparing. The request overload goes through
 * RequestInterceptor, which reads the client's handler and listener list through the static
 * getters. The same list object is handed to each load, so add and remove calls change what later
 * loads see.
 */
package app.payment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.WebResponseLoader;

import java.util.LinkedList;
import java.util.List;

/**
 * Webview client which loads matching requests itself.
 */
public class InterceptingWebViewClient extends WebViewClient {
    /**
     * Passed as this same list object to every load, never as a copy.
     */
    private final List<Interceptor2> listeners = new LinkedList<>();
    private static final byte[] URL_DATA = {};
    /**
     * Built once per instance by the constructors from a PinnedTrustManager and given to every
     * load.
     */
    private TlsSocketFactory handler;

    @SuppressLint({"NewApi"})
    public static final class RequestInterceptor {
        private static final byte[] SCHEME_DATA = {};

        public static WebResourceResponse intercept(InterceptingWebViewClient interceptingWebViewClient, WebResourceRequest request) {
            String scheme = request.getUrl().getScheme();
            // Decodes the scheme an intercepted request must have.
            byte[] encoded = SCHEME_DATA;
            byte[] decoded = new byte[5];
            int index = 3;
            int value = 104;
            int position = 0;
            // Builds five bytes. The first is the start value, and each next one adds a delta plus
            // 4, read from encoded[4] through encoded[7] because index is raised before each read.
            while (true) {
                index++;
                decoded[position] = (byte) value;
                if (position == 4) {
                    break;
                }
                value += encoded[index] + 4;
                position++;
            }
            // The two-argument byte constructor sets each char's high byte to zero, so each byte
            // becomes exactly one char.
            String str = new String(decoded, 0);
            // Only the scheme is compared, exactly and case-sensitively; returning null lets the
            // WebView load the request itself.
            if (!scheme.equals(str)) {
                return null;
            }
            // The original method and headers are passed on with the URL, unlike the string-only
            // overload below.
            return WebResponseLoader.loadResponse(request.getUrl(), request.getMethod(), request.getRequestHeaders(), InterceptingWebViewClient.getHandler(interceptingWebViewClient), InterceptingWebViewClient.getListeners(interceptingWebViewClient));
        }
    }

    public static TlsSocketFactory getHandler(InterceptingWebViewClient webViewClient) {
        return webViewClient.handler;
    }

    public static List getListeners(InterceptingWebViewClient webViewClient) {
        return webViewClient.listeners;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // Decodes the prefix an intercepted URL must have.
        byte[] encoded = URL_DATA;
        // seed sets where the deltas start and how long the prefix is. A seed of 0 gives five
        // chars using deltas from encoded[4] on; a seed of 1 gives three chars using deltas from
        // encoded[1] on.
        byte seed = (byte) (encoded[7] + 1);
        int index = 4 - seed * 3;
        int value = 104 - seed * 3;
        int length = 5 - seed * 2;
        byte[] decoded = new byte[length];
        int position = 0;
        decoded[position++] = (byte) value;
        while (position != length) {
            value += encoded[index++] + 4;
            decoded[position++] = (byte) value;
        }
        String str = new String(decoded, 0);
        if (!url.startsWith(str)) {
            return null;
        }
        // This overload only has the URL string, so null is passed for both method and headers.
        return WebResponseLoader.loadResponse(Uri.parse(url), null, null, this.handler, this.listeners);
    }

    public void addListener(Interceptor2 listener) {
        this.listeners.add(listener);
    }

    public void removeListener(Interceptor2 listener) {
        this.listeners.remove(listener);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        return RequestInterceptor.intercept(this, webResourceRequest);
    }

    /**
     * Each constructor ends in a TlsSocketFactory built around a PinnedTrustManager made from the
     * given certificates.
     */
    public InterceptingWebViewClient(String[] certificates) {
        this(new PinnedTrustManager(certificates));
    }

    public InterceptingWebViewClient(PinnedTrustManager trustManager) {
        this.handler = new TlsSocketFactory(trustManager);
    }

    public InterceptingWebViewClient(int[] certificates) {
        this(new PinnedTrustManager(certificates));
    }
}
