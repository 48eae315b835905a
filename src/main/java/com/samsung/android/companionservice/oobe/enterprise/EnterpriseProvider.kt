/*
 * Serves only through call(): the query, insert, update, delete and type methods hold no data and
 * return null or 0. call() first checks which package is calling, then matches the method name,
 * ignoring case, to one of four SetupWizardCompanionLinker.B2BApi handlers and returns that
 * handler's Bundle.
 */
package com.samsung.android.companionservice.oobe.enterprise

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle

import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.log.HMLog

class EnterpriseProvider : ContentProvider() {
    private val TAG = "OOB:" + EnterpriseProvider::class.simpleName

    override fun onCreate(): Boolean {
        return false
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // Only the Knox enrollment plugin may call this provider
        val callingPkg = callingPackage
        // callingPackage is null when the caller can't be identified, and such calls are refused
        // as well; a refused call gets a null Bundle, not an exception.
        if (callingPkg == null || !callingPkg.equals("com.samsung.android.knox.kesw", ignoreCase = true)) {
            return null
        }

        HMLog.i(TAG, "EnterpriseProvider $method")
        // Because case is ignored, "Enroll" and "ENROLL" both match; only the enroll handler is
        // given the caller's extras.
        if ("enroll".equals(method, ignoreCase = true)) {
            return SetupWizardCompanionLinker.B2BApi.processSendEnrollmentFromB2BPlugin(extras)
        } else if ("detach".equals(method, ignoreCase = true)) {
            return SetupWizardCompanionLinker.B2BApi.processDetachFromB2BPlugin()
        } else if ("disconnect".equals(method, ignoreCase = true)) {
            return SetupWizardCompanionLinker.B2BApi.processDisconnectFromB2BPlugin()
        } else if ("pairanother".equals(method, ignoreCase = true)) {
            return SetupWizardCompanionLinker.B2BApi.processPairAnotherDeviceFromB2BPlugin()
        }
        // For an unknown method name, the caller's own extras are returned unchanged, including
        // null.
        return extras
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }
}
