package app.payment

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.CertificateChainCleaner

/**
 * Cleans a server's certificate chain with the platform's trust manager extensions, so the chain
 * ends at the trusted root the platform chose (used by [AndroidTlsPlatform]).
 */
class AndroidTrustChainCleaner(
    private val trustManager: X509TrustManager,
    private val extensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {

    @Throws(SSLPeerUnverifiedException::class)
    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        val certificates = chain.map { it as X509Certificate }.toTypedArray()
        try {
            return extensions.checkServerTrusted(certificates, "RSA", hostname)
        } catch (e: CertificateException) {
            throw SSLPeerUnverifiedException(e.message).apply { initCause(e) }
        }
    }

    companion object {
        /** The cleaner for [trustManager], or null where the platform has no extensions for it. */
        fun fromTrustManager(trustManager: X509TrustManager): AndroidTrustChainCleaner? {
            val extensions = try {
                X509TrustManagerExtensions(trustManager)
            } catch (e: IllegalArgumentException) {
                return null
            }
            return AndroidTrustChainCleaner(trustManager, extensions)
        }
    }
}
