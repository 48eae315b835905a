/*
 * Forwards tagged log messages to one shared SaContactB2LogDataSource, which is created on the
 * first call. The plain variants always forward. The sec* variants forward only when the value
 * read for "persist.log.seclevel" is exactly "1". That check runs once, when the object
 * initializes.
 */
package com.samsung.android.companionapps.contacts.utils

import com.samsung.android.companionapps.contacts.datasource.SaContactB2LogDataSource
import com.samsung.context.sdk.samsunganalytics.internal.policy.a_2

object SaContactB2LogUtil {
    /**
     * The lazy delegate builds the data source through getDataSource on first use and reuses it
     * afterwards. Lazy's default synchronization means concurrent first calls share one instance.
     */
    private val instance by lazy { getDataSource() }

    /** The data source's creation (ContactsCommandSupplier 9). */
    @JvmStatic
    fun getDataSource(): SaContactB2LogDataSource = SaContactB2LogDataSource()
    /**
     * The value is evaluated once, so later changes to the property have no effect in a running
     * process. Any value other than "1", including null, disables the sec* methods.
     */
    private val isSecLogEnabled = "1" == a_2.p()
        .get("persist.log.seclevel")

    @JvmStatic
    fun e(tag: String, msg: String) {
        instance.E(tag, msg)
    }

    fun e(tag: String, msg: String, e: Exception) {
        instance.E(tag, msg, e)
    }

    @JvmStatic
    fun secI(tag: String, msg: String) {
        if (isSecLogEnabled) {
            instance.I(tag, msg)
        }
    }

    @JvmStatic
    fun secW(tag: String, msg: String) {
        if (isSecLogEnabled) {
            instance.W(tag, msg)
        }
    }

    @JvmStatic
    fun secE(tag: String, msg: String) {
        if (isSecLogEnabled) {
            instance.E(tag, msg)
        }
    }

    fun v(tag: String, msg: String) {
        instance.V(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) = instance.I(tag, msg)

    @JvmStatic
    fun d(tag: String, msg: String) = instance.D(tag, msg)

    @JvmStatic
    fun w(tag: String, msg: String) = instance.W(tag, msg)
}
