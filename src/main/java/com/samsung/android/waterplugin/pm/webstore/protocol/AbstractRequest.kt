package com.samsung.android.waterplugin.pm.webstore.protocol

import java.io.IOException
import java.io.InputStream
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * Base of the web store's HTTPS requests: a log tag, a TLS context that trusts only the phone's
 * system CA certificates, and reading a response body as text.
 */
abstract class AbstractRequest {

    open val TAG: String = javaClass.simpleName.ifEmpty { "AbstractRequest" }

    val tag: String
        get() = TAG

    /** A TLS context over the system CAs of the Android CA store (not user-added ones); null on failure. */
    fun createSslContext(): SSLContext? {
        return try {
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            keyStore.load(null, null)
            val androidStore = KeyStore.getInstance("AndroidCAStore")
            androidStore.load(null, null)
            val aliases = androidStore.aliases()
            while (aliases.hasMoreElements()) {
                val alias = aliases.nextElement()
                if (alias.startsWith("system:")) {
                    keyStore.setCertificateEntry(alias, androidStore.getCertificate(alias))
                }
            }
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(keyStore)
            SSLContext.getInstance("TLS").apply { init(null, trustManagerFactory.trustManagers, null) }
        } catch (e: KeyStoreException) {
            e.printStackTrace(); null
        } catch (e: CertificateException) {
            e.printStackTrace(); null
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace(); null
        } catch (e: IOException) {
            e.printStackTrace(); null
        } catch (e: KeyManagementException) {
            e.printStackTrace(); null
        }
    }

    /** The whole body as UTF-8 text; empty for no stream. */
    fun readStream(input: InputStream?): String =
        input?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""
}
