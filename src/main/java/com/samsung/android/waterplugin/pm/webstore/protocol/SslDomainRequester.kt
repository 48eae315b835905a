/*
 * Builds an SSL context whose trust store holds only the certificates that the AndroidCAStore key
 * store lists under system aliases, so other entries such as user-added CAs are left out.
 * startGetDomain runs execute on a background IO coroutine and returns at once.
 */
package com.samsung.android.waterplugin.pm.webstore.protocol

import android.content.Context
import com.samsung.android.waterplugin.pm.webstore.MobileWebStoreConfig
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.Enumeration
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * deviceId is a plain constructor parameter, not a property, so it can only be read during
 * construction.
 */
class SslDomainRequester(val context: Context, deviceId: String, val config: MobileWebStoreConfig) {

    val tag: String = SslDomainRequester::class.java.simpleName

    fun startGetDomain() {
        CoroutineScope(Dispatchers.IO).launch {
            execute()
        }
    }

    /**
     * Builds a TLS context that trusts only the system CA certificates of the Android CA store.
     */
    internal fun createSslContext(): SSLContext? {
        var sc: SSLContext? = null
        try {
            val ks: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // load(null, null) creates an empty key store, which is then filled with only the
            // selected certificates.
            ks.load(null, null)
            val aks: KeyStore = KeyStore.getInstance("AndroidCAStore")
            aks.load(null, null)
            val aliases: Enumeration<*> = aks.aliases()
            while (aliases.hasMoreElements()) {
                val alias = aliases.nextElement() as String
                val cert = aks.getCertificate(alias) as X509Certificate
                // Only aliases with the system: prefix are copied. Entries in the same store under
                // other aliases are skipped.
                if (alias.startsWith("system:")) {
                    ks.setCertificateEntry(alias, cert)
                }
            }
            val tmf: TrustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            tmf.init(ks)
            sc = SSLContext.getInstance("TLS")
            sc.init(null, tmf.trustManagers, null)
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        } catch (e: CertificateException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        }
        return sc
    }

}
