/*
 * Wraps account lookups for the backup screens as instance methods. Each method is a single
 * pass-through to SamsungAccountUtils2 or UIUtils, and the class keeps no state or logic of its
 * own.
 */
package com.samsung.android.waterplugin.backuprestore.utils

import android.accounts.Account
import android.content.Context

import com.samsung.android.waterplugin.samsungaccount.utils.SamsungAccountUtils2
import com.samsung.android.waterplugin.utils.UIUtils

class BNRSamsungAccountInfo {
    fun isSamsungAccountSignedIn(ctx: Context, curDeviceId: String): Boolean {
        return SamsungAccountUtils2.isSamsungAccountSignedIn(ctx, curDeviceId)
    }

    fun getSamsungAccountLoginIdInfo(context: Context, curDeviceId: String): String? {
        return SamsungAccountUtils2.getSamsungAccountLoginId(context, curDeviceId)
    }

    fun getSamsungAccountInfoFromPreference(curDeviceId: String, loginId: String): String? {
        return SamsungAccountUtils2.getStoredValue(curDeviceId, loginId)
    }

    fun getSamsungAccountTitleInfo(context: Context): String? {
        return SamsungAccountUtils2.getSamsungAccountTitle(context)
    }

    /**
     * Passes the fixed type string "com.osp.app.signin" to UIUtils. The context may be null here,
     * unlike in the other methods.
     */
    fun getAccountArrayInfo(context: Context?): Array<Account>? {
        return UIUtils.getAccountArray(context, "com.osp.app.signin")
    }
}
