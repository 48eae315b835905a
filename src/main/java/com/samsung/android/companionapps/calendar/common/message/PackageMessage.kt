package com.samsung.android.companionapps.calendar.common.message

import com.google.gson.annotations.Expose

/**
 * Message body with one install flag, true by default; toString prints just that flag.
 */
class PackageMessage : Message() {
    @Expose var isInstall = true
    override fun toString(): String {
        return isInstall.toString()
    }
}
