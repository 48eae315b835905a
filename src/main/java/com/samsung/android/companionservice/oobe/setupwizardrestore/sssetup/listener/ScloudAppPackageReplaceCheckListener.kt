/*
 * Callback for a package-replace check: a boolean outcome plus a separate timeout notification.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.listener

interface ScloudAppPackageReplaceCheckListener {
    fun onCompletedPackageReplaced(result: Boolean)
    fun onTimeOutPackageReplaced()
}
