/*
 * Fetches a URI over an instrumented HTTPS connection and returns the body as a
 * WebResourceResponse, taking its MIME type and encoding from the Content-Type header.
 * loadResponse applies the socket factory's TLS settings, copies the caller's headers and method,
 * connects, and parses that header. Known failures become small responses from buildResponse that
 * carry a numeric code, and other exceptions yield null. Header names, separators and the error
 * body are rebuilt at run time by decodeString from the shared byte table. The static counter and
 * tick fields are rewritten along most paths.
 */
package app.util;

import app.payment.Interceptor2;
import app.payment.TlsSocketFactory;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.cert.CertificateException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

/**
 * Loads a URI over HTTPS and wraps the result in a WebResourceResponse; failures are
 * reported as generated responses carrying an error code.
 */
public final class WebResponseLoader {

    /**
     * counter starts at 1 and tick at 0, and each later assignment is a non-negative sum taken
     * modulo 128, so both stay between 0 and 127.
     */
    private static int counter = 1;
    private static int tick;
    /**
     * Read by decodeString, which subtracts consecutive entries from a start value to produce each
     * character.
     */
    private static final byte[] encodedTable = {102, 58, -127, -115, -59, 47, -14, 13, -51, -13, 11, -21, 59, 2, 13,
            -57, -12, 7, 1, 46, 15, -19, 4, 69, -57, -12, 7, 1, -5, 7, -17, -1, 14, -15, -44, -12, 7, 1, 46, 2, -38,
            -13, 11, -21, 59, -8, -27, -8, -3, 7, 1, 68, -84, 5, 79, -67, -12, 1, 0, 9, 2, -17, 84, -59, 57, -2, 0,
            -2, -11, -4, 71, -56, -9, 11, -12, 11, -5, -5, 7, 1, 14, 25, -11};
    /**
     * Used only to build arguments for decodeString calls.
     */
    private static int keyOffset = 57;

    /**
     * Builds a generated response whose body carries the given error code.
     */
    private static WebResourceResponse buildResponse(final int code) {
        // The body is a decoded prefix, the decimal code, then a decoded suffix, so each code
        // gives a distinct body.
        final String message = decodeString((byte) -encodedTable[71], (byte) (~encodedTable[19] + ((encodedTable[19] & ~0) << 1)), (short) 31) + code + decodeString((byte) 82, 75, (byte) (keyOffset & 84));
        // MIME type and encoding are both decoded at run time, and the body bytes use the platform
        // default charset of getBytes().
        WebResourceResponse response = new WebResourceResponse(decodeString(encodedTable[58], encodedTable[12], (byte) -encodedTable[45]), decodeString((byte) 31, encodedTable[58], encodedTable[22]), new ByteArrayInputStream(message.getBytes()));
        int k = counter + 7;
        tick = k % 128;
        if (k % 2 != 0) {
            int trap = 8 / 0;
        }
        return response;
    }

    /**
     * A null headers map or method leaves the connection defaults in place, so the request is a
     * GET. Result codes are 0 for a malformed URL, 1 for a certificate failure reported to
     * interceptors, 2 for another handshake failure, 3 for another SSL failure and 4 when TLS
     * settings are rejected. Any other exception returns null, including a null uri or
     * socketFactory.
     */
    public static WebResourceResponse loadResponse(final Uri uri, final String method, final Map<String, String> headers, final TlsSocketFactory socketFactory, final List<Interceptor2> interceptors) {
        try {
            URL url = new URL(uri.toString());
            // The cast needs an https URL, because openConnection gives a plain HttpURLConnection
            // for http and the resulting ClassCastException falls to the generic catch.
            HttpsURLConnection urlConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // If the factory refuses to configure TLS, the request is never sent and code 4 is
            // returned.
            if (!socketFactory.applyTlsSettings(urlConnection)) {
                int k = counter;
                // This equals k + 113, so with counter 1, (1|113)<<1 is 226, 1^113 is 112, and
                // tick becomes 114.
                int j = ((k | 113) << 1) - (k ^ 113);
                tick = j % 128;
                return buildResponse(4);
            }
            // The connection follows redirects itself, so the body may come from a different URL
            // than uri.
            urlConnection.setInstanceFollowRedirects(true);

            if (headers != null) {
                int k = counter;
                int j = (k ^ 31) + ((k & 31) << 1);
                tick = j % 128;
                Iterator<Map.Entry<String, String>> localIterator = headers.entrySet().iterator();
                while (localIterator.hasNext()) {
                    Map.Entry<String, String> entry = localIterator.next();
                    // Lowercasing affects only the comparison below, so the excluded name matches
                    // in any case, while forwarded headers keep their original key.
                    String headerName = entry.getKey().toLowerCase();

                    // One header name is never forwarded
                    if (!headerName.equals(decodeString((byte) -encodedTable[21], encodedTable[32], encodedTable[32]))) {
                        int i = tick + 69;
                        counter = i % 128;
                        if (i % 2 != 0) {
                            urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
                        } else {
                            urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
                            int q = 71 / 0;
                        }
                    }
                    int n = counter;
                    int m = (n ^ 55) + ((n & 55) << 1);
                    tick = m % 128;
                }
            }

            // setRequestMethod must run before connect, and an unsupported method throws
            // ProtocolException, which ends in the null result.
            if (method != null) {
                int j = tick;
                int k = (j & 77) + (j | 77);
                counter = k % 128;
                if (k % 2 != 0) {
                    urlConnection.setRequestMethod(method);
                } else {
                    urlConnection.setRequestMethod(method);
                    throw null;
                }
            }

            // Handshake and certificate failures raised here reach the SSL catch clauses below.
            urlConnection.connect();

            String contentType = urlConnection.getContentType();
            String mimeType, encoding;

            // Without a Content-Type header, both values stay null.
            if (contentType == null) {
                mimeType = null;
                encoding = null;
            } else {
                int g = counter + 118 - 1;
                tick = g % 128;

                // The first element is taken as the MIME type, and every later element is examined
                // as a parameter.
                String[] parts = contentType.split(decodeString((byte) keyOffset, (byte) -encodedTable[8], encodedTable[58]));
                mimeType = parts[0];
                encoding = null;

                for (int index = 1; index < parts.length; index++) {
                    int i = tick;
                    int k = (i & 119) + (i | 119);
                    counter = k % 128;

                    // The prefix test runs on a lowercased copy, so it ignores case, while the
                    // extracted value keeps its original case.
                    String param = parts[index].trim();
                    String lowerParam = param.toLowerCase();
                    boolean matches;
                    if (k % 2 != 0) {
                        matches = lowerParam.startsWith(decodeString((byte) -encodedTable[30], (byte) -encodedTable[8], (byte) (~encodedTable[17] + ((encodedTable[17] & ~0) << 1))));
                    } else {
                        matches = lowerParam.startsWith(decodeString((byte) -encodedTable[100], (byte) -encodedTable[36], (byte) ((encodedTable[43] ^ 0) + ((encodedTable[43] & 0) << 1))));
                    }

                    if (matches) {
                        // pair[1] is used, so a parameter with no value leaves encoding unchanged,
                        // and when several parameters match, the last one with a value wins.
                        String[] pair = param.split(decodeString((byte) (keyOffset - 1 - 1), (byte) -encodedTable[8], encodedTable[58]));
                        if (pair.length > 1) {
                            int d2 = counter;
                            tick = (((d2 | 53) << 1) - (d2 ^ 53)) % 128;

                            encoding = pair[1].trim();
                        }
                    }

                    int e2 = tick + 119;
                    counter = e2 % 128;
                }
            }

            // The connection's input stream passes straight to the response and is not closed
            // here. getInputStream throws for HTTP error statuses, which ends in the null result.
            WebResourceResponse response = new WebResourceResponse(mimeType, encoding, urlConnection.getInputStream());
            int f = tick + 65;
            counter = f % 128;
            return response;
        } catch (MalformedURLException malformedUrlException) {
            return buildResponse(0);
        } catch (SSLHandshakeException handshakeException) {
            // Interceptors are told about certificate failures before the error response is built
            if (handshakeException.getCause() instanceof CertificateException && !interceptors.isEmpty()) {
                int i = tick + 17;
                counter = i % 128;
                // interceptors must be non-null on this path, since an exception thrown inside a
                // catch block escapes the method. Each interceptor is called once, in list order.
                for (Interceptor2 interceptor : interceptors) {
                    interceptor.onCertificateError();
                    int j2 = tick;
                    int k2 = (j2 ^ 79) + ((j2 & 79) << 1);
                    counter = k2 % 128;
                }

                WebResourceResponse response = buildResponse(1);

                int l = counter;
                int m = (l ^ 0x11) + ((l & 0x11) << 1);
                tick = m % 128;
                if (m % 2 == 0) {
                    return response;
                }
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }

            // Reached when the handshake failure has another cause or the interceptor list is
            // empty.
            return buildResponse(2);
        } catch (SSLException sslException) {
            // SSL failures that are not handshake failures map to code 3.
            return buildResponse(3);
        } catch (Exception exception) {
            // Every remaining failure, such as an I/O error, gives null instead of a generated
            // response.
            return null;
        }
    }

    /**
     * Decodes a string of c + 1 characters from the encoded table.
     */
    private static String decodeString(final byte k, final int m, final short c) {
        int value = 116 - k;
        byte[] keyBytes = encodedTable;
        int position = 79 - m;
        int length = c + 1;
        byte[] target = new byte[length];
        int index = -1;
        int last = length - 1;
        if (keyBytes == null) {
            value -= last;
            position++;
            int i1 = counter + 69;
            tick = i1 % 128;
            index = -1;
        }
        while (true) {
            index++;
            target[index] = (byte) value;
            if (index == last) {
                // With high byte 0, this constructor maps each byte to one char, so negative bytes
                // become chars 128 to 255.
                return new String(target, 0);
            }
            // position must stay inside the table for all c steps, so m and c have to be chosen
            // together.
            byte step = keyBytes[position];
            int i2 = counter + 79;
            tick = i2 % 128;
            value -= step;
            position++;
            int i3 = counter + 69;
            tick = i3 % 128;
        }
    }
}
