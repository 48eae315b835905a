/*
 * Decides once whether the device's configured contacts package is one of two known names and
 * caches that answer for every later call.
 */
package com.samsung.android.companionapps.contacts.utils

import com.samsung.android.feature.SemFloatingFeature

object SaContactB2FeatureManager {

    private const val TAG = "SaContactB2FeatureManager"
    private var samsungContactCache: Boolean? = null

    private val SEC_CONTACT_PACKAGE_NAME = arrayOf(
        "com.samsung.android.contacts",
        "com.samsung.android.app.contacts"
    )

    private fun initSamsungContact(): Boolean {
        // Non-Samsung devices answer false without reading the floating feature.
        if (!SaContactB2Utils.isSamsungDevice()) {
            return false
        }

        val contactPackageName = try {
            SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_CONTACTS_CONFIG_PACKAGE_NAME")
        } catch (e: NoClassDefFoundError) {
            SaContactB2LogUtil.e(TAG, "FloatingFeatureFactory::getString() failed: $e")
            ""
        }
        val isSecContact = SEC_CONTACT_PACKAGE_NAME.any { it == contactPackageName }
        SaContactB2LogUtil.secI(TAG, "initSamsungContact : $isSecContact")
        return isSecContact
    }

    /**
     * The first call computes the answer and each later call returns the cached value, false
     * included, so the check runs at most once per process.
     */
    fun isSamsungContact(): Boolean {
        if(samsungContactCache == null) {
            samsungContactCache = initSamsungContact()
        }
        return samsungContactCache!!
    }
}
