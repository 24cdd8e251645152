/*
 * Builds and caches the HTTP stack used to reach the payment backend. A lazily created singleton
 * holds one Retrofit instance and two OkHttp clients: one presents a client certificate from a
 * bundled keystore and the other presents none. createClient builds each client from the platform
 * trust store plus bundled extra roots, optional key managers, pinning from WalletConfigs, fixed
 * timeouts and three interceptors, the last of which sends bodies of unknown length through
 * bufferBodyOf. Retrofit is built on the certificate-less client, so getService and requireService
 * never go through secureClient.
 */
package app.payment;

import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.RequestBody;
import okhttp3.tls.HandshakeCertificates;
import okio.Buffer;
import okio.BufferedSink;
import okio.ByteString;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.cysafen.cbp.library.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import util.Arithmetic;

public class ApiClientProvider {
	
	/**
	 * Used for the read, write and connect timeouts alike in createClient.
	 */
	private static final long timeoutSeconds = 60;
    /**
     * Set on the first call to getInstance; that method is synchronized on the class, so
     * concurrent first calls share one object.
     */
    private static ApiClientProvider instance;
    
    /**
     * Null until getServices first runs, then reused for every service it creates.
     */
    private Retrofit services;
    /**
     * Client built with no key managers; this is the one Retrofit uses.
     */
    private OkHttpClient client;
    /**
     * Client built with the keystore's key managers, so it can authenticate itself to the server
     * during the TLS handshake.
     */
    private OkHttpClient secureClient;
    
    // Counters driving the parity checks spread over the methods
    private static int guardState = 1;
    /**
     * Table that decode reads by offset and length; every decoded string is a slice of it.
     */
    private static char[] encodedChars = {};
    private static int guardCounter = 0;
    /**
     * Mixed into each decoded character together with that character's index and the per-call key.
     */
    private static long decodeKey = 6687581988320880670L;

    /**
     * Static bridge that lets the interceptor from createInterceptor reach the private
     * bufferBodyOf of a given provider.
     */
    public static RequestBody bufferBody(ApiClientProvider provider, RequestBody body) throws IOException {
        int step = guardCounter + 87;
        guardState = step % 128;
        if (step % 2 != 0) {
            RequestBody buffered = provider.bufferBodyOf(body);
            step = guardCounter + 19;
            guardState = step % 128;
            if (step % 2 != 0) {
                return buffered;
            }
            throw null;
        }
        provider.bufferBodyOf(body);
        throw null;
    }

    public synchronized static ApiClientProvider getInstance() {
        int step = guardCounter + 13;
        guardState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        if (instance == null) {
            instance = new ApiClientProvider();
            guardState = (guardCounter + 79) % 128;
        }
        step = guardState + 109;
        guardCounter = step % 128;
        if (step % 2 != 0) {
            int i = 72 / 0;
        }
        return instance;
    }

    /**
     * Creates the Retrofit instance on the first call and caches it. Retrofit asks converter
     * factories in the order they were added, so ResponseConverterFactory gets the first chance at
     * each type and ConverterFactory handles what it declines. The RxJava 2 adapter lets service
     * interfaces return RxJava 2 types.
     */
    private Retrofit getServices() {
        guardCounter = (guardState + 105) % 128;
        if (ObjectUtils.containsNull(services)) {
            services = new Retrofit.Builder()
                    .addConverterFactory(new ResponseConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ConverterFactory.getInstance())
                    .client(getClient())
                    .baseUrl(decode(17, 0, '\u05b4').intern())
                    .build();
            guardCounter = (guardState + 71) % 128;
        }
        Retrofit factory = services;
        guardCounter = (guardState + 59) % 128;
        return factory;
    }

    /**
     * Loads the keystore from the raw resource R.raw.mobile and turns it into key managers for the
     * handshake. The same decoded password opens the keystore and unlocks its keys in
     * KeyManagerFactory.init, so the store and its keys must share one password.
     */
    private KeyManager[] loadKeyManagers() throws GeneralSecurityException, IOException {
        guardState = (guardCounter + 19) % 128;
        char[] password = decode(20, 123, '\0').intern().toCharArray();
        InputStream stream = null;
        KeyStore keystore;
        try {
            try {
                keystore = KeyStore.getInstance(decode(3, 143, '\u4d1f').intern());
                stream = ServiceLocator.getInstance().openRawResource(R.raw.mobile);
                keystore.load(stream, password);
            } catch (IOException ioe) {
                // An IOException from load, such as one raised by a wrong password, comes out of
                // this method as a GeneralSecurityException with a decoded message and the
                // original as its cause.
                throw new GeneralSecurityException(decode(31, 146, '\uccf8').intern(), ioe);
            }
        } catch (Throwable throwable) {
            // On any failure the stream is closed before the throwable is rethrown. The success
            // path closes it separately below.
            if (stream != null) {
                stream.close();
                guardState = (guardCounter + 73) % 128;
            }
            throw throwable;
        }
        if (stream != null) {
            guardCounter = (guardState + 105) % 128;
            stream.close();
            guardCounter = (guardState + 73) % 128;
        }
        // If the decoded algorithm name is not supported, NoSuchAlgorithmException leaves this
        // method.
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(decode(4, 177, '\u27b3').intern());
        keyManagerFactory.init(keystore, password);
        KeyManager[] keyManagers = keyManagerFactory.getKeyManagers();
        int step = guardCounter + 77;
        guardState = step % 128;
        if (step % 2 != 0) {
            return keyManagers;
        }
        throw null;
    }

    /**
     * Builds a new client on each call, and the getters cache the result. Any exception from
     * keystore, SSL context or reflection setup is wrapped in RuntimeException. The block that
     * adds the extra roots is the exception: it swallows its own exceptions.
     */
    public OkHttpClient createClient(boolean hasCertificate) {
        try {
            // Starting from the platform trust store means the bundled roots are added to the
            // default CAs rather than replacing them.
            HandshakeCertificates.Builder certificates = new HandshakeCertificates.Builder().addPlatformTrustedCertificates();
            // Failures while adding the additional root certificates are ignored
            try {
                InputStream stream = ServiceLocator.getInstance().openRawResource(R.raw.additional_root_certificates);
                String type = decode(5, 17, '\0').intern();
                guardCounter = (guardState + 11) % 128;
                Object factory;
                try {
                    // Reflectively calls a static method, named by a decoded string, that takes
                    // the decoded type string. Its result becomes the receiver of the next
                    // reflective call.
                    factory = Class.forName(decode(37, 22, '\0').intern())
                            .getMethod(decode(11, 59, '\u5d42').intern(), String.class)
                            .invoke(null, type);
                } catch (Throwable throwable) {
                    // Reflection wraps the target's exception in InvocationTargetException.
                    // Rethrowing the cause restores the original exception, and the throwable
                    // itself is used when it has no cause.
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(throwable);
                }
                guardCounter = (guardState + 81) % 128;
                guardState = (guardCounter + 87) % 128;
                Collection collection;
                try {
                    collection = (Collection) Class.forName(decode(37, 22, '\0').intern())
                            .getMethod(decode(20, 70, '\u9683').intern(), InputStream.class)
                            .invoke(factory, stream);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(throwable);
                }
                // Each element is cast to X509Certificate and trusted. A non-certificate element
                // throws ClassCastException, which the catch below swallows, and any certificates
                // already added stay in place.
                Iterator iterator = collection.iterator();
                guardState = (guardCounter + 51) % 128;
                while (iterator.hasNext()) {
                    guardCounter = (guardState + 123) % 128;
                    certificates.addTrustedCertificate((X509Certificate) iterator.next());
                    guardCounter = (guardState + 35) % 128;
                }
                stream.close();
                guardCounter = (guardState + 113) % 128;
            } catch (Exception ignored) {
            }
            KeyManager[] keyManagers;
            // With false the array stays null, and sslContext.init then offers no client
            // certificate.
            if (hasCertificate) {
                guardCounter = (guardState + 45) % 128;
                keyManagers = loadKeyManagers();
                guardState = (guardCounter + 67) % 128;
            } else {
                guardCounter = (guardState + 49) % 128;
                keyManagers = null;
            }
            // OkHttp checks these pins after the chain is validated, so a pin mismatch fails the
            // connection even when the chain is trusted.
            CertificatePinner defaultConfig = WalletConfigs.createDefaultConfig();
            // A single trust manager built from the platform and bundled roots. Passing the same
            // object to sslSocketFactory keeps OkHttp's certificate checks consistent with the
            // context.
            TrustManager[] trustManagers = new TrustManager[]{certificates.build().trustManager()};
            SSLContext sslContext = SSLContext.getInstance(decode(7, 90, '\u7897').intern());
            guardState = (guardCounter + 89) % 128;
            SecureRandom rng;
            try {
                // The random source is built reflectively from a decoded class name through its
                // no-argument constructor, and failures are unwrapped as above.
                rng = (SecureRandom) Class.forName(decode(26, 97, '\u0abd').intern()).getDeclaredConstructor().newInstance();
            } catch (Throwable throwable) {
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(throwable);
            }
            sslContext.init(keyManagers, trustManagers, rng);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The null cache turns off response caching. Application interceptors run in the order
            // added, so both logging interceptors see the original request before its body is
            // buffered. HttpLoggingInterceptor's default level logs nothing until a level is set.
            builder.cache((Cache) null)
                    .sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0])
                    .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .addInterceptor(new HttpLoggingInterceptor())
                    .addInterceptor(new ErrorLoggingInterceptor())
                    .addInterceptor(createInterceptor())
                    .certificatePinner(defaultConfig);
            OkHttpClient result = builder.build();
            guardCounter = (guardState + 87) % 128;
            return result;
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    /**
     * Builds the certificate-presenting client on first use and returns the cached one afterwards.
     */
    public OkHttpClient getSecureClient() {
        guardCounter = (guardState + 53) % 128;
        if (ObjectUtils.containsNull(secureClient)) {
            guardState = (guardCounter + 27) % 128;
            secureClient = createClient(true);
            guardCounter = (guardState + 87) % 128;
        }
        OkHttpClient session = secureClient;
        guardState = (guardCounter + 21) % 128;
        return session;
    }

    /**
     * Builds the plain client on first use. getServices calls this, so it is created no later than
     * the Retrofit instance.
     */
    public OkHttpClient getClient() {
        guardState = (guardCounter + 77) % 128;
        if (ObjectUtils.containsNull(client)) {
            guardCounter = (guardState + 13) % 128;
            client = createClient(false);
            guardState = (guardCounter + 117) % 128;
        }
        OkHttpClient session = client;
        guardCounter = (guardState + 3) % 128;
        return session;
    }

    /**
     * Returns a Retrofit implementation of the given interface from the cached Retrofit, without
     * checking the network first.
     */
    public <SERVICE> SERVICE getService(Class<SERVICE> serviceClass) {
        int step = Arithmetic.combine(guardState, 125, -1, -1);
        guardCounter = step % 128;
        boolean odd = step % 2 != 0;
        Retrofit factory = getServices();
        if (!odd) {
            SERVICE service = factory.create(serviceClass);
            guardCounter = (guardState + 41) % 128;
            return service;
        }
        factory.create(serviceClass);
        throw null;
    }

    /**
     * Asks NetworkChecker whether the network is failing before anything is created. If it is, a
     * NetworkException carrying the requested class is thrown instead of returning a service.
     */
    public <SERVICE> SERVICE requireService(Class<SERVICE> serviceClass) throws NetworkException {
        int step = guardCounter + 9;
        guardState = step % 128;
        boolean available = !NetworkChecker.getInstance(AppContext.getContext()).isFailing();
        if (step % 2 == 0) {
            int i = 68 / 0;
        }
        if (!available) {
            throw new NetworkException(serviceClass);
        }
        step = guardCounter + 89;
        guardState = step % 128;
        SERVICE service = getServices().create(serviceClass);
        if (step % 2 == 0) {
            int i = 19 / 0;
        }
        return service;
    }

    // Copies the body into a buffer so that its length is known
    private RequestBody bufferBodyOf(final RequestBody body) throws IOException {
        // The whole body is written into memory once, and contentLength then reports
        // buffer.size(). For example, a streamed 2048-byte body becomes a body that reports 2048.
        final Buffer buffer = new Buffer();
        try {
            body.writeTo(buffer);
        } catch (IOException e) {
            // The replacement IOException carries a decoded message and does not attach the
            // original exception as its cause.
            throw new IOException(decode(26, 181, '\u7935').intern());
        }
        guardCounter = (guardState + 107) % 128;
        // The wrapper keeps the original body's media type and serves its bytes from the buffer.
        final RequestBody buffered = new RequestBody() {
            private static int bodyCounter;
            private static int bodyState = 1;

            @Override
            public MediaType contentType() {
                bodyCounter = (bodyState + 87) % 128;
                MediaType mediaType = body.contentType();
                int step = bodyCounter + 29;
                bodyState = step % 128;
                if (step % 2 != 0) {
                    return mediaType;
                }
                int i = 66 / 0;
                return mediaType;
            }

            @Override
            public long contentLength() {
                int step = bodyState + 65;
                bodyCounter = step % 128;
                if (step % 2 == 0) {
                    long length = buffer.size();
                    step = bodyState + 53;
                    bodyCounter = step % 128;
                    if (step % 2 == 0) {
                        return length;
                    }
                    throw null;
                }
                buffer.size();
                throw null;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                int step = bodyState + 97;
                bodyCounter = step % 128;
                if (step % 2 == 0) {
                    // The size is cast to int, so the whole body is read into one ByteString and
                    // written to the sink in a single call.
                    sink.write(ByteString.read(buffer.inputStream(), (int) buffer.size()));
                    return;
                }
                sink.write(ByteString.read(buffer.inputStream(), (int) buffer.size()));
                throw null;
            }
        };
        guardState = (guardCounter + 83) % 128;
        return buffered;
    }

    // Buffers request bodies of unknown length before they are sent
    private Interceptor createInterceptor() {
        Interceptor interceptor = new Interceptor() {
            private static int chainState = 1;
            private static int chainCounter;

            @Override
            public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                chainCounter = (chainState + 63) % 128;
                Request request = chain.request();
                // OkHttp uses -1 for a body whose length is unknown, as with streaming bodies.
                // Requests with no body, or with a known length, pass through unchanged.
                if (request.body() != null && request.body().contentLength() == -1L) {
                    // newBuilder keeps the URL and headers, and method swaps in the buffered body
                    // under the same HTTP method.
                    okhttp3.Response response = chain.proceed(request.newBuilder()
                            .method(request.method(), ApiClientProvider.bufferBody(ApiClientProvider.this, request.body()))
                            .build());
                    chainCounter = (chainState + 7) % 128;
                    return response;
                }
                chainState = (chainCounter + 55) % 128;
                okhttp3.Response response = chain.proceed(request);
                chainState = (chainCounter + 27) % 128;
                return response;
            }
        };
        guardState = (guardCounter + 5) % 128;
        return interceptor;
    }

    /**
     * Builds a string from length characters of encodedChars starting at offset. Each character is
     * XORed with its index times decodeKey and with key, and the char cast keeps only the low 16
     * bits. For example, decode(5, 17, ...) reads entries 17 through 21. If offset plus length
     * runs past the table, ArrayIndexOutOfBoundsException is thrown.
     */
    private static String decode(int length, int offset, char key) {
        guardState = (guardCounter + 7) % 128;
        char[] charr = new char[length];
        guardState = (guardCounter + 113) % 128;
        for (int index = 0; index < length; index++) {
            charr[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ key);
        }
        return new String(charr);
    }

    // Throws the given throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so a checked exception leaves without being
        // declared. Callers write "throw rethrow(...)" so that the compiler sees the branch end.
        throw (T) thrown;
    }
}
