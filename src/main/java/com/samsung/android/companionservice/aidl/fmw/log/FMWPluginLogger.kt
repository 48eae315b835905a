/*
 * Reuses BaseLogger, overriding only its global tag to match the one FMWLog uses.
 */
package com.samsung.android.companionservice.aidl.fmw.log

import com.samsung.android.companionservice.aidl.common.BaseLogger

class FMWPluginLogger(myTag: String) : BaseLogger(myTag) {

    override val globalTag = "[GW_FMW_WP]"
}
