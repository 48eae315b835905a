/*
 * Callback that reports an app check's true/false outcome, and separately a download start with
 * its SSDownLoadType.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.listener

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.SSDownLoadType

interface SSAppCheckerListener {
    fun onCompletedSSAppCheck(result: Boolean)
    fun onStartedSSDownLoad(state: SSDownLoadType)
}
