/*
 * Cordova web view client that serves selected requests through WebResponseLoader, using a pinned
 * TLS socket factory and a caller-managed interceptor list, and passes the rest to
 * SystemWebViewClient. Both entry points rebuild their match key from a byte table on every call.
 * interceptUrl matches a URL prefix, while interceptRequest asks SchemeRouter, which matches the
 * URL scheme and returns null to mean fall through. The static accessors let SchemeRouter reach
 * the private handler and list.
 */
package app.payment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.util.WebResponseLoader;

import java.util.LinkedList;
import java.util.List;

import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * Cordova web view client that hands matching requests to {@link WebResponseLoader}.
 */
public class LocalContentWebViewClient extends SystemWebViewClient {
    private static final byte[] encodedPrefix = {60, -25, 77, 35, -8, 4, 8, 1};
    private final TlsSocketFactory   handler;
    /**
     * Handed to each WebResponseLoader call by reference, so interceptors added or removed later
     * affect subsequent loads.
     */
    private final List<Interceptor2> interceptors = new LinkedList<>();

    public LocalContentWebViewClient(SystemWebViewEngine engine, int[] hashes) {
        this(engine, new PinnedTrustManager(hashes));
    }

    public LocalContentWebViewClient(SystemWebViewEngine engine, String[] fingerprints) {
        this(engine, new PinnedTrustManager(fingerprints));
    }

    public LocalContentWebViewClient(SystemWebViewEngine parentEngine, PinnedTrustManager client) {
        super(parentEngine);

        handler = new TlsSocketFactory(client);
    }

    /**
     * Returns the live list, not a copy, typed as a raw List.
     */
    public static List getInterceptors(LocalContentWebViewClient client) {
        return client.interceptors;
    }

    public static TlsSocketFactory getHandler(LocalContentWebViewClient client) {
        return client.handler;
    }

    public void addInterceptor(Interceptor2 interceptor) {
        interceptors.add(interceptor);
    }

    public void removeInterceptor(Interceptor2 interceptor) {
        interceptors.remove(interceptor);
    }

    /**
     * Loads URLs with the encoded prefix through {@link WebResponseLoader}; anything else goes to the parent client.
     *
     * @param view The WebView that is initiating the callback.
     * @param url  The url to be loaded.
     * @return The loaded response, or the parent client's response.
     */
    @SuppressWarnings("deprecation")
    public WebResourceResponse interceptUrl(WebView view, String url) {
        // Decode the prefix from encodedPrefix
        byte seed = (byte) (encodedPrefix[7] - 1);
        // Length, first byte value and starting table index all derive from the table's last byte,
        // so changing that byte changes the whole prefix; a non-positive length throws before any
        // matching.
        int length = 5 - seed * 3;
        int value = seed * 3 + 104;
        int index = seed * 2 + 4;
        byte[] buffer = new byte[length];
        int cursor = 0;
        while (true) {
            buffer[cursor] = (byte) value;
            if (cursor == length - 1) {
                break;
            }
            // Each following byte is the previous one minus the table entry plus four, reading the
            // table forward from the derived index.
            value = value - encodedPrefix[index] + 4;
            cursor++;
            index++;
        }
        // The deprecated String(byte[], int) constructor turns each byte into the char with that
        // low byte and a zero high byte, with no charset decoding.
        String prefix = new String(buffer, 0);

        if (url.startsWith(prefix)) {
            // This path has no request method or headers, so null is passed for both.
            WebResourceResponse response = WebResponseLoader.loadResponse(Uri.parse(url), null, null, handler, interceptors);

            return response;
        }

        @SuppressWarnings("deprecation")
        WebResourceResponse response = super.shouldInterceptRequest(view, url);

        return response;
    }

    public WebResourceResponse interceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse response = SchemeRouter.resolveResponse(this, request);


        if (response != null) {
            return response;
        }
        else {
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * NewApi lint is suppressed because the WebResourceRequest methods used here need API level 21
     * or later.
     */
    @SuppressLint("NewApi")
    public static final class SchemeRouter {
        private static final byte[] encodedScheme = {94, 2, 37, 16, 8, -4, -8, -1};

        public static WebResourceResponse resolveResponse(LocalContentWebViewClient client, WebResourceRequest request) {
            String scheme = request.getUrl().getScheme();
            String protocol = decodeScheme();

            // Only an exact, case-sensitive scheme match is served locally, and the request's
            // method and headers are forwarded.
            if (scheme.equals(protocol)) {
                WebResourceResponse response = WebResponseLoader.loadResponse(request.getUrl(), request.getMethod(), request.getRequestHeaders(),
                    getHandler(client), getInterceptors(client));

                return response;
            }

            return null;
        }

        private static String decodeScheme() {
            byte[] key = encodedScheme;
            // Mirrors the decoder in interceptUrl with the signs reversed: seed is the last byte
            // plus one, and each step adds the table entry plus four.
            byte seed = (byte) (key[7] + 1);
            int value = seed * 2 + 104;
            int length = -(seed * 3) + 5;
            int index = -(seed * 2) + 3;
            byte[] buffer = new byte[length];
            int last = length - 1;
            int cursor = 0;

            while (true) {
                // index is incremented before each write, so the first entry read is the one after
                // the derived start.
                index++;
                buffer[cursor] = (byte) value;

                if (cursor == last) {
                    return new String(buffer, 0);
                }

                cursor++;
                value = value + key[index] + 4;
            }
        }
    }
}
