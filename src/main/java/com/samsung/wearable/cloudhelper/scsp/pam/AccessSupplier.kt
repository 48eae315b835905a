/*
 * Builds the ScspSuppliers set that is handed to Scsp.setUp. The Builder reads the bundle as soon
 * as it is constructed and picks an HTTP/2 network function if the bundle asks for one. build then
 * passes all five supplier fields to ScspSuppliers.Builder.
 */
package com.samsung.wearable.cloudhelper.scsp.pam

import android.os.Bundle
import android.util.Log
import com.samsung.scsp.framework.core.ScspSuppliers
import com.samsung.scsp.framework.core.identity.DeviceIdSupplier
import com.samsung.scsp.framework.core.identity.E2eeInfoSupplier
import com.samsung.scsp.framework.core.identity.PushInfoSupplier
import com.samsung.scsp.framework.core.network.Network
import com.samsung.scsp.framework.core.network.NetworkFunction
import com.samsung.scsp.framework.core.network.okhttp.OkHttpNetworkImpl
import java.util.function.Predicate

class AccessSupplier {
    class Builder(private val bundle: Bundle) {
        private var accountInfoSupplier: AccountInfoSupplier? = null
        private var pushInfoSupplier: PushInfoSupplier? = null
        private var deviceIdSupplier: DeviceIdSupplier? = null
        private var e2eeInfoSupplier: E2eeInfoSupplier? = null
        private var http2Supplier: NetworkFunction? = null

        init {
            checkHttp()
        }

        /**
         * Reads the bundle key use_http2, which counts as false when the key is absent. Only true
         * creates a PredicateNetworkFunction; otherwise http2Supplier stays null and the log
         * reports HTTP 1.1.
         */
        private fun checkHttp() {
            if (bundle.getBoolean("use_http2", false)) {
                http2Supplier = PredicateNetworkFunction()
            }
            Log.d(TAG, if (http2Supplier == null) "use http 1.1" else "use http2")
        }

        companion object {
            /** The HTTP/2-capable network over OkHttp; networkPermission tells which urls may be called. */
            @JvmStatic
            fun createNetwork(networkPermission: Predicate<String>): Network = OkHttpNetworkImpl(networkPermission)
        }

        /**
         * Each call builds a new ScspSuppliers from the fields as they stand at that moment.
         */
        fun build(): ScspSuppliers {
            return ScspSuppliers.Builder()
                .with(accountInfoSupplier)
                .with(pushInfoSupplier)
                .with(deviceIdSupplier)
                .with(e2eeInfoSupplier)
                .with(http2Supplier)
                .build()
        }
    }

    companion object {
        val TAG = "CloudHelper_AccessSupplier"
    }
}
