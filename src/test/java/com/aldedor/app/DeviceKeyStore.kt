package com.aldedor.app

import android.security.KeyPairGeneratorSpec
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder

/**
 * The phone's "AndroidKeyStore" for tests, which Robolectric lacks: RSA pairs made by alias and
 * kept in memory with a self-signed certificate, and the RSA cipher that the app asks for by the
 * keystore's provider name.
 */
object DeviceKeyStore {

    private val entries = Collections.synchronizedMap(mutableMapOf<String, Pair<PrivateKey, Certificate>>())

    /** Each Robolectric sandbox loads its own Android classes, so the providers are the current sandbox's. */
    fun install() {
        if (Security.getProvider("AndroidKeyStore")?.javaClass?.classLoader == javaClass.classLoader) return
        Security.removeProvider("AndroidKeyStore")
        Security.removeProvider("AndroidKeyStoreBCWorkaround")
        Security.addProvider(object : Provider("AndroidKeyStore", "1", "test keystore") {
            init {
                put("KeyStore.AndroidKeyStore", Store::class.java.name)
                put("KeyPairGenerator.RSA", Generator::class.java.name)
            }
        })
        Security.addProvider(object : Provider("AndroidKeyStoreBCWorkaround", "1", "test keystore ciphers") {
            init {
                put("Cipher.RSA/ECB/PKCS1Padding", "org.bouncycastle.jcajce.provider.asymmetric.rsa.CipherSpi\$PKCS1v1_5Padding")
            }
        })
    }

    class Generator : KeyPairGeneratorSpi() {
        private lateinit var spec: KeyPairGeneratorSpec

        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            spec = params as KeyPairGeneratorSpec
        }

        override fun initialize(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()

        override fun generateKeyPair(): KeyPair {
            val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
            val holder = JcaX509v3CertificateBuilder(
                spec.subjectDN, spec.serialNumber, spec.startDate, spec.endDate, spec.subjectDN, pair.public
            ).build(JcaContentSignerBuilder("SHA256withRSA").build(pair.private))
            entries[spec.keystoreAlias] = pair.private to JcaX509CertificateConverter().getCertificate(holder)
            return pair
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.first
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = entries[alias]?.let { arrayOf(it.second) }
        override fun engineGetCertificate(alias: String): Certificate? = entries[alias]?.second
        override fun engineGetCreationDate(alias: String): Date? = entries[alias]?.let { Date() }
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            entries[alias] = key as PrivateKey to chain!![0]
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { entries.remove(alias) }
        override fun engineAliases() = Collections.enumeration(entries.keys.toList())
        override fun engineContainsAlias(alias: String) = entries.containsKey(alias)
        override fun engineSize() = entries.size
        override fun engineIsKeyEntry(alias: String) = entries.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = entries.entries.firstOrNull { it.value.second == cert }?.key
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            entries[alias]?.let { KeyStore.PrivateKeyEntry(it.first, arrayOf(it.second)) }
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }
}
