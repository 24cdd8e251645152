package app.payment

import android.annotation.SuppressLint
import android.security.NetworkSecurityPolicy
import okhttp3.Protocol
import okhttp3.internal.SuppressSignatureCheck
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.Android10SocketAdapter
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter
import okhttp3.internal.platform.android.ConscryptSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import okhttp3.internal.tls.CertificateChainCleaner
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

@SuppressSignatureCheck
class AndroidTlsPlatform : Platform() {
    companion object {

        /**
         * Returns an AndroidTlsPlatform if supported, otherwise null.
         */
        fun createIfAvailable(): Platform? {
            return if (isSupported()){
                 AndroidTlsPlatform()
            }else{
                null
            }
        }

        private val supported = Android10SocketAdapter.isSupported()
        fun isSupported() = supported
    }

    private val trustProviders: List<SocketAdapter> = listOfNotNull(
        Android10SocketAdapter.buildIfSupported(),
        DeferredSocketAdapter(AndroidSocketAdapter.playProviderFactory),
        DeferredSocketAdapter(ConscryptSocketAdapter.factory),
        DeferredSocketAdapter(BouncyCastleSocketAdapter.factory)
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
    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        var trustRootIndex: CertificateChainCleaner? = AndroidTrustChainCleaner.fromTrustManager(trustManager)

        if (trustRootIndex == null) {
            trustRootIndex = super.buildCertificateChainCleaner(trustManager)
        }

        return trustRootIndex
    }

    /**
     * Retrieves the negotiated protocol from the SSL socket using the first provider that matches.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val socketAdapter = trustProviders.firstOrNull { adapter -> adapter.matchesSocket(sslSocket) }
        return socketAdapter?.getSelectedProtocol(sslSocket)
    }

    /**
     * Configures the SSL socket with given hostname and protocol list using the first matching provider.
     */
    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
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
