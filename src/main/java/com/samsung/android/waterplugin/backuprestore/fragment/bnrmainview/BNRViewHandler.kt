/*
 * Chooses which backup and restore view object to build for one device, using three flags read
 * once when the handler is constructed. A caller asks handleBNRView for the main view and passes
 * the click listener that the chosen view reports to. It may also ask handleOldSSBNRView for a
 * second view. Both methods return null when backup and restore is unsupported. The flags are only
 * set in init, so a new handler is needed to see a changed device state.
 */
package com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview

import android.content.Context
import android.view.View
import androidx.activity.result.ActivityResultRegistry
import com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview.listener.IBNRView
import com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview.listener.IBNRViewItemClickListener
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.waterplugin.utils.UIUtils

class BNRViewHandler(
    private val activityResultRegistry: ActivityResultRegistry?,
    private val context: Context,
    private val deviceId: String,
    private val view: View
) {
    private val TAG: String = " [BackupRestore] [BNRViewHandler]"

    private var isBNRSupported: Boolean = false
    private var isSSBnRSupported : Boolean = false
    private var isKidsMode : Boolean = false

    /**
     * Each flag is fetched once here, and only isKidsMode is looked up for deviceId. isKidsMode
     * matters only when isSSBnRSupported is true.
     */
    init {
        isSSBnRSupported = CompanionServiceClient.isNewSsBnrSupported()
        isKidsMode = CompanionServiceClient.instance.isSetupWizardKidsMode(deviceId)
        isBNRSupported = BNRUtil.isBNRSupported(context)

        Log.i(TAG, "BNRViewHandler: isBNRSupported - $isBNRSupported, " +
        "isSSBnRSupported - $isSSBnRSupported, isKidsMode - $isKidsMode")
    }

    /**
     * Unsupported gives null first; after that, isSSBnRSupported picks between getSSBNRView and
     * OldBNRView. For example, supported and not SS gives OldBNRView whatever isKidsMode is.
     */
    fun handleBNRView(listener: IBNRViewItemClickListener): IBNRView? {
        if (!isBNRSupported) {
            return null
        }

        return when (isSSBnRSupported) {
            true -> {
                getSSBNRView(listener)
            }
            false -> {
                OldBNRView(deviceId, context, view, listener)
            }
        }
    }

    /**
     * Kids mode picks FamilyWatchBNRView; otherwise SSBNRView is built, the only view handed
     * activityResultRegistry, which may be null.
     */
    private fun getSSBNRView(listener: IBNRViewItemClickListener): IBNRView {
        return when (isKidsMode) {
            true -> {
                FamilyWatchBNRView(deviceId, context, view, listener)
            }
            false -> {
                SSBNRView(deviceId, activityResultRegistry, context, view, listener)
            }
        }
    }

    private fun handleBNRTestView(listener: IBNRViewItemClickListener): IBNRView? {
        when(BNRUtil.getBNRViewTestIndex()) {
            1 -> {
                return FamilyWatchBNRView(deviceId, context, view, listener)
            }
            2 -> {
                return SSBNRView(deviceId, activityResultRegistry, context, view, listener)
            }
            3 -> {
                return OldBNRView(deviceId, context, view, listener)
            }
        }

        return null
    }

    /**
     * Non-null in exactly the case where handleBNRView builds OldBNRView, that is, supported and
     * not SS; this view gets no listener.
     */
    fun handleOldSSBNRView(): IBNRView? {
        return when (isBNRSupported && !isSSBnRSupported) {
            true -> {
                OldSSBNRView(deviceId, context, view)
            }
            false -> {
                null
            }
        }
    }
}
