/*
 * Binds one switch to the companion service's copy-to-cloud setting, and re-reads the setting on
 * each resume. When a click leaves the switch on, it is disabled while
 * SaveBackupToCloudTurnOnChecker runs, and the checker's result re-enables it and writes that
 * result. When a click leaves it off, the setting is written off at once. setCopyToCloud shows the
 * requested state only when the write counts as saved; otherwise it shows the value read back from
 * the service.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment

import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import com.samsung.android.companionservice.routine.ClickRouter
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.backuprestore.bnrchecker.SaveBackupToCloudTurnOnChecker
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil

/**
 * Keeps a copy of the watch's Smart Switch backups in Samsung Cloud. The switch reflects the
 * companion service's setting; turning it on first runs [SaveBackupToCloudTurnOnChecker].
 */
class SaveBackupToSamsungCloudFragment : BaseFragment() {
    private val TAG = " [BackupRestore] [SaveBackupToSamsungCloudFragment]"
    private var saveSwitch: Switch? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        val switch = Switch(inflater.context)
        switch.setText(R.string.cloud_auto_backup)
        switch.setPadding(48, 48, 48, 48)
        switch.setOnClickListener(ClickRouter(this, 6))
        root.addView(switch)
        saveSwitch = switch
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar(getString(R.string.cloud_auto_backup))
    }

    override fun onResume() {
        super.onResume()
        // Re-read on each resume so that a change made elsewhere shows here.
        saveSwitch?.isChecked = CompanionServiceClient.instance.isCopyBackupSwitchOn2()
    }

    private fun setCopyToCloud(on: Boolean) {
        var saved = false
        try {
            // saved stays false when the service is not bound (the safe call gives null) or when
            // the call throws.
            saved = CompanionServiceClient.instance.companionService?.setCopyToSamsungCloudSwitchStatus(on) != null
        } catch (e: RemoteException) {
            Log.e(TAG, "setCopyToCloud", e)
        }
        // When the write did not count as saved, the switch goes back to the service's stored
        // value, undoing the click's toggle.
        saveSwitch?.isChecked = if (saved) on else CompanionServiceClient.instance.isCopyBackupSwitchOn2()
    }

    companion object {
        @JvmStatic
        fun onSaveBackupClick(fragment: SaveBackupToSamsungCloudFragment, view: View?) {
            val switch = fragment.saveSwitch ?: return
            // isChecked already reflects the click, so checked means the user asked to turn the
            // copy on.
            if (switch.isChecked) {
                // Disabled so the switch can't be clicked again while the checks run.
                // onUploadResult enables it again.
                switch.isEnabled = false
                SaveBackupToCloudTurnOnChecker(fragment.context) { result -> onUploadResult(fragment, result) }.onStartCheck()
            } else {
                fragment.setCopyToCloud(false)
            }
        }

        /** The checks' answer: only a passed check turns the copy on. */
        @JvmStatic
        fun onUploadResult(fragment: SaveBackupToSamsungCloudFragment, result: Boolean): Unit? {
            // A failed check writes off, so the switch ends unchecked once the write counts as
            // saved.
            fragment.saveSwitch?.isEnabled = true
            fragment.setCopyToCloud(result)
            return Unit
        }

        @JvmStatic
        fun onNetworkStateChanged(fragment: SaveBackupToSamsungCloudFragment, connected: Boolean): Unit? {
            // The switch can be used only while the network is connected.
            fragment.saveSwitch?.isEnabled = connected
            return Unit
        }

        /** Opens this page from a view outside it (the account screen's backup row). */
        @JvmStatic
        fun onBackupViewClick(view: View) {
            // Opens this page as a second-level page, using the clicked view's context.
            com.samsung.android.waterplugin.activity.Navigator.startSecondLvlFragment(view.context, SaveBackupToSamsungCloudFragment::class.java)
        }
    }
}
