/*
 * Builds a switch and a description text in code. The switch shows the stored automatic backup
 * value each time the page resumes. Clicks on both views go through AutoBackupClickListener
 * objects carrying this fragment. Turning the switch on disables it and runs AutoBackupChecker,
 * whose listener sets the switch from the answer, re-enables it and stores only a true answer.
 * Turning it off stores false at once.
 */
package com.samsung.android.waterplugin.backuprestore.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.backuprestore.bnrchecker.AutoBackupChecker
import com.samsung.android.waterplugin.backuprestore.bnrchecker.AutoBackupCheckerListener
import com.samsung.android.waterplugin.backuprestore.utils.AutoBackupType
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil

/**
 * Turns the watch's automatic cloud backup on or off. Turning it on runs [AutoBackupChecker], which
 * answers whether it may be on; turning it off is stored at once.
 */
class AutoBackupFragment : BaseFragment() {
    private val TAG = " [BackupRestore] [AutoBackupFragment]"

    private var autoBackupSwitch: Switch? = null

    private val checkerListener = object : AutoBackupCheckerListener {
        // A false answer only unchecks the switch; the stored value is written only for true.
        override fun onCompletedAutoBackupCheck(status: Boolean, type: AutoBackupType) {
            Log.i(TAG, "onCompletedAutoBackupCheck: $status")
            autoBackupSwitch?.isChecked = status
            // Re-enables the switch that onSwitchClick disabled while the check ran.
            autoBackupSwitch?.isEnabled = true
            if (status) BNRUtil.setAutoBackupSwitchValue(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = inflater.context
        val root = LinearLayout(ctx)
        root.orientation = LinearLayout.VERTICAL
        val switch = Switch(ctx)
        switch.setText(R.string.cloud_auto_backup)
        // setPadding takes raw pixels, so 48 is not scaled by screen density.
        switch.setPadding(48, 48, 48, 48)
        switch.setOnClickListener(AutoBackupClickListener(this, 0))
        autoBackupSwitch = switch
        val setting = TextView(ctx)
        setting.setText(R.string.drawer_backup_recommendation_desc)
        setting.setPadding(48, 48, 48, 48)
        setting.setOnClickListener(AutoBackupClickListener(this, 1))
        root.addView(switch)
        root.addView(setting)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar(getString(R.string.cloud_auto_backup))
    }

    override fun onResume() {
        super.onResume()
        // Reads storage on every resume, so a value changed elsewhere shows when the page returns.
        autoBackupSwitch?.isChecked = BNRUtil.getAutoBackupSwitchValue()
    }

    companion object {
        @JvmStatic
        fun onSwitchClick(fragment: AutoBackupFragment, view: View?) {
            val switch = fragment.autoBackupSwitch ?: return
            // The switch has already toggled when the click arrives, so checked here means the
            // user is turning it on.
            if (switch.isChecked) {
                val ctx = fragment.context ?: return
                // Disabled until the checker answers, so repeated taps cannot start overlapping
                // checks.
                switch.isEnabled = false
                AutoBackupChecker(ctx, AutoBackupType.OLD_BNR, fragment.checkerListener).onStartCheck()
            } else {
                BNRUtil.setAutoBackupSwitchValue(false)
            }
        }

        /** Explains what automatic backup does; OK closes it. */
        @JvmStatic
        fun onSettingClick(fragment: AutoBackupFragment, view: View?) {
            val ctx = fragment.context ?: return
            // The dialog is not kept in a field. Only its OK listener holds it, and
            // onDialogOkClick closes it.
            val dialog = CommonDialog(ctx, 1, 0, 1)
            dialog.createDialog()
            dialog.setTitle(ctx.getString(R.string.cloud_auto_backup))
            dialog.setMessage(ctx.getString(R.string.drawer_backup_recommendation_desc))
            dialog.setTextToOkBtn(ctx.getString(R.string.ok_text))
            dialog.setOkBtnEnable(true)
            dialog.setOkBtnListener(DialogButtonClickListener(dialog, 0))
        }

        @JvmStatic
        fun onDialogOkClick(commonDialog: CommonDialog, view: View?) {
            // Closes the explanation dialog; nothing is stored.
            commonDialog.dismiss()
        }
    }
}
