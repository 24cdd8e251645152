/*
 * Encrypts and decrypts data on the device with an RSA key pair kept in the Android key store and
 * an AES key stored in prefs, and encrypts outgoing data with a server public key. getSymmetricKey
 * creates the AES key on first use, RSA-encrypts it with the key store pair and stores it
 * Base64-encoded; every call then RSA-decrypts the stored value. Each RSA method first calls
 * generateRSAKeyIfNeeded, so the key pair exists before any entry is read. The server key is
 * fetched once through the API and cached in prefs. All cipher work shares one lock.
 */
package com.aldedor.library.store

import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.util.Base64
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import com.aldedor.library.common.toolbox.encryptedAESKey
import com.aldedor.library.common.toolbox.encryptedPublicKey
import com.aldedor.library.common.toolbox.prefs
import com.aldedor.library.data.networking.MonsoonNoAuthApi
import com.aldedor.library.data.networking.response.One4AllPublicKey
import com.aldedor.library.store.toolbox.extension.byteArray
import com.aldedor.library.store.toolbox.extension.fromByteArray
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.RSAPublicKeySpec
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class One4AllKeyStore(private val monsoonApi: MonsoonNoAuthApi) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * The Android key store must be loaded with a null parameter before entries can be read; lazy
     * defers this to first use and reuses the loaded instance.
     */
    private val keyStore: KeyStore by lazy {
        val ks = KeyStore.getInstance(ANDROID_KEY_STORE)
        ks.load(null)
        ks
    }

    // Array of bytes decrypted with AES key
    fun aesDecrypt(keyData: ByteArray, ivData: ByteArray, encryptedData: ByteArray): ByteArray {
        val secretKey = SecretKeySpec(keyData, 0, keyData.size, "AES")
        val spec = IvParameterSpec(ivData)
        // CIPHER_LOCK is shared by every cipher operation in this class.
        synchronized(CIPHER_LOCK) {
            val cipher: Cipher = Cipher.getInstance(AES_MODE)
            cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)
            val cipherInputStream = CipherInputStream(encryptedData.inputStream(), cipher)
            val values = ArrayList<Byte>()
            var nextByte: Int
            // read returns -1 at end of stream, once the cipher has processed all input; each byte
            // read is collected in order.
            while (cipherInputStream.read().also { nextByte = it } != -1) {
                values.add(nextByte.toByte())
            }
            // Copies the collected bytes into a plain array of the same length.
            val bytes = ByteArray(values.size)
            for (i in bytes.indices) {
                bytes[i] = values[i]
            }
            return bytes
        }
    }

    // Pair of {AES encrypted, IV}
    fun aesEncrypt(data: ByteArray, context: Context): Pair<ByteArray, ByteArray> {
        // IV
        val iv = ByteArray(12)
        // A new 12-byte IV is drawn for every call and returned with the ciphertext, so the caller
        // must keep it for decryption.
        val secureRandom = SecureRandom()
        secureRandom.nextBytes(iv)

        // The first call may create and store the AES key, and this happens under the lock.
        val key = getSymmetricKey(context)

        synchronized(CIPHER_LOCK) {
            val cipher: Cipher = Cipher.getInstance(AES_MODE)
            // GCM with a 128-bit tag appends 16 bytes, so 10 input bytes give 26 output bytes.
            val params = GCMParameterSpec(128, iv)
            cipher.init(Cipher.ENCRYPT_MODE, key, params)

            val encryptedBytes = cipher.doFinal(data)
            return Pair(encryptedBytes, iv)
        }
    }

    // Returns the cached One4All public key, or fetches it and caches it in prefs
    @Suppress("TooGenericExceptionCaught")
    suspend fun getOne4AllPublicKey(context: Context): One4AllPublicKey? {
        val cacheJsonKey = context.prefs.encryptedPublicKey
        var result: One4AllPublicKey? = null
        // A cached value skips the network and is rebuilt from its Base64 bytes.
        if (cacheJsonKey != null) {
            val base64Bytes = Base64.decode(cacheJsonKey, Base64.DEFAULT)
            result = fromByteArray(base64Bytes)
        } else {
            val key: One4AllPublicKey?
            try {
                // A failed fetch returns null and caches nothing, so the next call tries again.
                key = monsoonApi.getPublicKey()
            } catch (e: Exception) {
                Timber.e(e, "Error fetching public key")
                return result
            }
            try {
                val base64Key = Base64.encodeToString(key.byteArray(), Base64.DEFAULT)
                // The prefs cache is written only if serializing and encoding the key succeed;
                // otherwise null is returned.
                context.prefs.encryptedPublicKey = base64Key
                result = key
            } catch (e: Exception) {
                Timber.e(e, "Error fetching public key")
            }
        }
        return result
    }

    fun getSymmetricKey(context: Context): SecretKey {
        // The lock covers the check, the generation and the write, so two threads cannot each
        // store a different key; the nested RSA calls take the same lock again, which synchronized
        // allows.
        synchronized(CIPHER_LOCK) {
            var key = context.prefs.encryptedAESKey
            if (key == null) {
                val keygen = KeyGenerator.getInstance("AES")
                // 128 bits gives a 16-byte AES key.
                keygen.init(KEY_LENGTH)
                val newKey = keygen.generateKey().encoded
                // The raw AES key is never written to prefs, only its RSA-encrypted form.
                key = Base64.encodeToString(rsaEncrypt(context, newKey), Base64.DEFAULT)
                context.prefs.encryptedAESKey = key
            }

            // AES key is stored encrypted with RSA
            val byteArray = rsaDecrypt(context, Base64.decode(key, Base64.DEFAULT))
            return SecretKeySpec(byteArray, "AES")
        }
    }

    private fun generateRSAKeyIfNeeded(context: Context) {
        // The key pair is generated only once; later calls find the alias and do nothing.
        if (!keyStore.containsAlias(RSA_KEY_ALIAS)) {
            // Create new key if needed
            val start = Calendar.getInstance()
            val end = Calendar.getInstance()
            // The certificate is valid from now until 30 years later.
            end.add(Calendar.YEAR, KEY_VALIDITY_YEARS)
            val spec = KeyPairGeneratorSpec.Builder(context)
                .setAlias(RSA_KEY_ALIAS)
                .setSubject(X500Principal("CN=$RSA_KEY_ALIAS"))
                .setSerialNumber(BigInteger.TEN)
                .setStartDate(start.time)
                .setEndDate(end.time)
                .build()
            val kpg: KeyPairGenerator =
                KeyPairGenerator.getInstance("RSA", ANDROID_KEY_STORE)
            kpg.initialize(spec)
            kpg.generateKeyPair()
        }
    }

    fun rsaCertificate(context: Context): PublicKey {
        generateRSAKeyIfNeeded(context)
        // The alias is created as a key pair above, so its entry is read as a private key entry
        // whose certificate holds the public key.
        val entry = keyStore.getEntry(RSA_KEY_ALIAS, null) as KeyStore.PrivateKeyEntry
        return entry.certificate.publicKey
    }

    fun rsaDecrypt(context: Context, encrypted: ByteArray): ByteArray {
        generateRSAKeyIfNeeded(context)
        // Decryption uses the private key, so only data encrypted with this pair's public key, as
        // in rsaEncrypt, can be read back.
        val entry = keyStore.getEntry(RSA_KEY_ALIAS, null) as KeyStore.PrivateKeyEntry

        synchronized(CIPHER_LOCK) {
            val cipher: Cipher = Cipher
                .getInstance(RSA_MODE, ANDROID_KEY_STORE_BC_WORKAROUND)
            cipher.init(Cipher.DECRYPT_MODE, entry.privateKey)

            val cipherInputStream = CipherInputStream(encrypted.inputStream(), cipher)
            val values = ArrayList<Byte>()
            var nextByte: Int
            while (cipherInputStream.read().also { nextByte = it } != -1) {
                values.add(nextByte.toByte())
            }

            val bytesResult = ByteArray(values.size)
            for (i in bytesResult.indices) {
                bytesResult[i] = values[i]
            }
            return bytesResult
        }
    }

    fun rsaEncrypt(context: Context, data: ByteArray): ByteArray {
        generateRSAKeyIfNeeded(context)
        val entry = keyStore
            .getEntry(RSA_KEY_ALIAS, null) as KeyStore.PrivateKeyEntry
        synchronized(CIPHER_LOCK) {
            val cipher: Cipher = Cipher
                .getInstance(RSA_MODE, ANDROID_KEY_STORE_BC_WORKAROUND)
            // Encryption uses the certificate's public key, matching the private key used in
            // rsaDecrypt.
            cipher.init(Cipher.ENCRYPT_MODE, entry.certificate.publicKey)
            val output = ByteArrayOutputStream()
            val cipherOutputStream = CipherOutputStream(output, cipher)
            cipherOutputStream.write(data)
            // Closing the stream finishes the cipher and writes the final block; before close the
            // output can be empty.
            cipherOutputStream.close()
            return output.toByteArray()
        }
    }

    // Encrypts data with the One4All public key
    suspend fun signWithOne4AllPublicKey(data: ByteArray, context: Context): ByteArray {
        // With no server key available, an empty array is returned instead of throwing.
        val key = getOne4AllPublicKey(context) ?: return ByteArray(0)
        val x509Bytes = Base64.decode(key.publicKey, Base64.DEFAULT)
        // Key bytes: exponent in the first three bytes, modulus in the rest
        val exponentBytes = x509Bytes.sliceArray(0..2)
        // For a 259-byte key, bytes 0 to 2 give the exponent and bytes 3 to 258 give a 256-byte
        // modulus; both are read as positive numbers.
        val modulusBytes = x509Bytes.sliceArray(3 until x509Bytes.size)
        val exponent = BigInteger(1, exponentBytes)
        val modulus = BigInteger(1, modulusBytes)
        val keySpec = RSAPublicKeySpec(modulus, exponent)
        val keyFactory = KeyFactory.getInstance("RSA")
        val publicKey = keyFactory.generatePublic(keySpec)

        synchronized(CIPHER_LOCK) {
            val cipher: Cipher = Cipher
                .getInstance(RSA_MODE)
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            val output = ByteArrayOutputStream()
            val cipherOutputStream = CipherOutputStream(output, cipher)
            cipherOutputStream.write(data)
            cipherOutputStream.close()
            return output.toByteArray()
        }
    }

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val ANDROID_KEY_STORE_BC_WORKAROUND = "AndroidKeyStoreBCWorkaround"
        private const val RSA_KEY_ALIAS = "ONE_4_ALL_KEY_ALIAS"
        private const val KEY_LENGTH = 128
        private const val KEY_VALIDITY_YEARS = 30
        private const val AES_MODE = "AES/GCM/NoPadding"
        private const val RSA_MODE = "RSA/ECB/PKCS1Padding"
        /**
         * One shared lock for all instances, so cipher operations across the class run one at a
         * time.
         */
        private val CIPHER_LOCK = Any()
    }
}
