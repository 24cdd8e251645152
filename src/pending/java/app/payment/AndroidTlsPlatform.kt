package app.payment

import android.annotation.SuppressLint
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

@PlatformSpecific
class AndroidTlsPlatform : TlsPlatform() {
    companion object {

        /**
         * Returns an AndroidTlsPlatform if supported, otherwise null.
         */
        fun createIfAvailable(): TlsPlatform? {
            return if (isSupported()){
                 AndroidTlsPlatform()
            }else{
                null
            }
        }

        private val supported = TlsPlatform.isPlatformSupported()
        fun isSupported() = supported
    }

    private val trustProviders: List<SslSocketHandler> = listOfNotNull(
        StandardSslSocketHandler.create(),
        LazySslSocketHandler(PrimarySslProvider.factory()),
        LazySslSocketHandler(SecondarySslProvider.factory()),
        LazySslSocketHandler(TertiarySslProvider.factory())
    ).filter { adapter -> adapter.isSupported() }

    /**
     * Gets the X509TrustManager associated with the supplied SSLSocketFactory.
     * Traverses supported SSL trust providers.
     */
    override fun trustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? {
        val trustProvider = trustProviders.firstOrNull { adapter -> adapter.matchesSocketFactory(sslSocketFactory) }
        return trustProvider?.trustManager(sslSocketFactory)
    }

    /**
     * Returns a chain cleaner for the given X509TrustManager, falling back to the default one.
     */
    override fun buildChainCleaner(trustManager: X509TrustManager): TrustChainCleaner? {
        var trustRootIndex = AndroidTrustChainCleaner.fromTrustManager(trustManager)

        if (trustRootIndex == null) {
            trustRootIndex = super.buildChainCleaner(trustManager)
        }

        return trustRootIndex
    }

    /**
     * Retrieves the negotiated protocol from the SSL socket using the first provider that matches.
     */
    override fun selectedProtocol(sslSocket: SSLSocket): String? {
        val socketAdapter = trustProviders.firstOrNull { adapter -> adapter.matchesSocket(sslSocket) }
        return socketAdapter?.selectedProtocol(sslSocket)
    }

    /**
     * Configures the SSL socket with given hostname and protocol list using the first matching provider.
     */
    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<HttpProtocol>) {
        val socketAdapter = trustProviders.firstOrNull { adapter -> adapter.matchesSocket(sslSocket) }
        socketAdapter?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    /**
     * Checks if cleartext (non-HTTPS) traffic is permitted to the specified hostname.
     */
    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted(hostname: String): Boolean {
        val policy = NetworkSecurityPolicy.getInstance()
        return policy.isCleartextTrafficPermitted(hostname)
    }
}
