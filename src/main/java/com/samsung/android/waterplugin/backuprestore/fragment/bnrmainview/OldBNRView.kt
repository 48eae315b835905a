/*
 * Builds and drives the older backup and restore menu: an auto backup row with a switch, plus
 * backup, restore and delete rows, inflated into a ViewStub of the given view. onCreate must run
 * first, because until it finds the rows every nullable item field is null and later calls on them
 * do nothing. Backup, restore and delete taps pass a network check, then a Samsung account sign-in
 * check, before opening their fragment. The auto backup switch adds a China agreement check first
 * and ends in AutoBackupChecker, whose answer returns through autoBackupCheckerListener; the menu
 * stays dimmed meanwhile. Sign-in and agreement requests go to the listener passed in.
 */
package com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.activity.setting.items.SettingSingleTextItem
import com.samsung.android.waterplugin.activity.setting.items.SettingSingleTextWithSwitchItem
import com.samsung.android.waterplugin.backuprestore.bnrchecker.AutoBackupChecker
import com.samsung.android.waterplugin.backuprestore.bnrchecker.AutoBackupCheckerListener
import com.samsung.android.waterplugin.backuprestore.bnrchecker.BNRNetworkChecker
import com.samsung.android.waterplugin.backuprestore.fragment.AutoBackupFragment
import com.samsung.android.waterplugin.backuprestore.fragment.BackupFragment
import com.samsung.android.waterplugin.backuprestore.fragment.DeleteBackupFragment
import com.samsung.android.waterplugin.backuprestore.fragment.RestoreFragment
import com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview.listener.IBNRView
import com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview.listener.IBNRViewItemClickListener
import com.samsung.android.waterplugin.backuprestore.utils.AutoBackupType
import com.samsung.android.waterplugin.backuprestore.utils.BNRItemType
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.samsungaccount.utils.SamsungAccountUtils2
import com.samsung.android.waterplugin.utils.HostManagerUtils
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.waterplugin.utils.UIUtils

class OldBNRView(
    private val deviceId: String,
    private val context: Context,
    private val view: View,
    private val listener: IBNRViewItemClickListener
    ) : IBNRView {

    private val TAG: String = " [BackupRestore] [OldBNRView]"

    /**
     * Filled in initResources and null until then, so the safe calls in enableBNRItems and
     * highlightView do nothing before onCreate.
     */
    private var backupItem: SettingSingleTextItem? = null
    private var restoreItem: SettingSingleTextItem? = null
    private var deleteItem: SettingSingleTextItem? = null

    /**
     * Its checked state is the on-screen auto backup setting, while BNRUtil holds the stored value
     * that onResume copies back in.
     */
    private var autoBackupCloudSwitchLayout: SettingSingleTextWithSwitchItem? = null
    /**
     * The switch inside autoBackupCloudSwitchLayout, kept separately so it can be dimmed, disabled
     * and clicked on its own.
     */
    private var autoBackupSwitch: View? = null

    /**
     * Read once at construction; later changes arrive only through onUpdateBTConnectionStatus.
     */
    private var isBTConnected: Boolean = HostManagerUtils.isBTConnected(context)

    /**
     * Receives the result of the AutoBackupChecker started in handleItemClicked, and acts only on
     * OLD_BNR results. The switch takes the status and the menu is re-enabled, undoing the dimming
     * from handleAutoBackupItemClicked. Only a true status is stored here; a false one leaves the
     * stored value as it was.
     */
    private val autoBackupCheckerListener : AutoBackupCheckerListener =
        object : AutoBackupCheckerListener {
            override fun onCompletedAutoBackupCheck(status: Boolean, type: AutoBackupType) {
                Log.i(TAG, "onCompletedAutoBackupCheck - status = $status, type = ${type.name}")

                if (type == AutoBackupType.OLD_BNR) {
                    autoBackupCloudSwitchLayout?.setChecked(status)
                    enableAutoBackupMenu(true)

                    if (status) {
                        BNRUtil.setAutoBackupSwitchValue(status)
                    }
                }
            }
        }

    /**
     * The rows exist only after addLayout inflates the stub, and initResources must fill the
     * fields before listeners and enabling are applied. In any other order those steps silently
     * skip the null fields.
     */
    override fun onCreate() {
        Log.i(TAG, "onCreate")

        addLayout()
        initResources()
        setOnLickListener()
        enableAutoBackupMenu(isBTConnected)
        enableBNRItems(isBTConnected)
    }
    /**
     * Each resume copies the stored BNRUtil value into the switch.
     */
    override fun onResume() {
        Log.i(TAG, "onResume")

        autoBackupCloudSwitchLayout?.setChecked(BNRUtil.getAutoBackupSwitchValue())
    }

    override fun onPause() {
        Log.i(TAG, "onPause")
    }

    override fun onDestroy() {
        Log.i(TAG, "onDestroy")
    }

    /**
     * When disconnected, the auto backup row is dimmed and disabled, and the other three rows are
     * disabled.
     */
    override fun onUpdateBTConnectionStatus(status: Boolean) {
        enableAutoBackupMenu(status)
        enableBNRItems(status)
    }

    /**
     * Only the backup row can be highlighted; any other type is just logged.
     */
    override fun highlightView(status: Boolean, type: BNRItemType) {
        Log.i(TAG, "highlightView: status - $status, type - $type")

        when(type) {
            BNRItemType.BACKUP -> {
                UIUtils.highlightView(status, backupItem)
            }
            else -> {
                Log.i(TAG, "else block is executed.")
            }
        }
    }

    /**
     * Under 14 hides the whole menu and also stores auto backup as off, so onResume shows the
     * switch unchecked. The lookup is declared non-null, so the view must contain
     * old_bnr_main_view.
     */
    override fun handledBnRMenuBasedOnUserAge(isUserUnder14: Boolean) {
        Log.i(TAG, "handledBnRMenuBasedOnUserAge, isUserUnder14 - $isUserUnder14")

        val bnrMenuLayout: LinearLayout = view.findViewById(R.id.old_bnr_main_view)
        when(isUserUnder14) {
            true -> {
                BNRUtil.setAutoBackupSwitchValue(false)
                bnrMenuLayout.visibility = View.GONE
            }
            false -> {
                bnrMenuLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Agreed continues to the network check for auto backup. Declined unchecks the switch and
     * re-enables the menu that handleAutoBackupItemClicked had dimmed.
     */
    override fun onCompletedChinaDeltaAgreementCheck(status: Boolean) {
        Log.i(TAG, "onCompletedChinaDeltaAgreementCheck: status - $status")
        when(status) {
            true -> {
                checkNetworkConnection(BNRItemType.AUTO_BACKUP)
            }
            false -> {
                autoBackupCloudSwitchLayout?.setChecked(false)
                enableAutoBackupMenu(true)
            }
        }
    }

    /**
     * Inflating replaces the stub with old_bnr_layout, so a second call finds no stub and the cast
     * fails; the method can run only once per view.
     */
    private fun addLayout() {
        Log.i(TAG, "addLayout")

        val bnrStubView = view.findViewById<View>(R.id.bnr_view_stub) as ViewStub
        bnrStubView.layoutResource = R.layout.old_bnr_layout
        bnrStubView.inflate()
    }

    /**
     * Disabled means 0.4 alpha and enabled means full opacity, applied to both the row and its
     * switch.
     */
    private fun enableAutoBackupMenu(enable:Boolean) {
        Log.i(TAG, "enableAutoBackupMenu: enable = $enable")

        if(enable) {
            autoBackupCloudSwitchLayout?.setAlpha(1.0F)
            autoBackupSwitch?.setAlpha(1.0F)
        } else {
            autoBackupCloudSwitchLayout?.setAlpha(0.4F)
            autoBackupSwitch?.setAlpha(0.4F)
        }
        autoBackupCloudSwitchLayout?.setEnabled(enable)
        autoBackupSwitch?.setEnabled(enable)
    }

    /**
     * Only the enabled state changes; unlike the auto backup row, these rows are not dimmed.
     */
    private fun enableBNRItems(enable:Boolean) {
        Log.i(TAG, "enable - $enable")
        backupItem?.setEnabled(enable)
        restoreItem?.setEnabled(enable)
        deleteItem?.setEnabled(enable)
    }

    private fun initResources() {
        Log.i(TAG, "initResources")

        autoBackupCloudSwitchLayout = view.findViewById(R.id.auto_backup_item)
        autoBackupCloudSwitchLayout?.setText(R.string.cloud_auto_backup)
        autoBackupSwitch = autoBackupCloudSwitchLayout?.getSwitch()

        backupItem = view.findViewById(R.id.backup_item)
        backupItem?.setText(UIUtils.getString(R.string.backup_settings))

        restoreItem = view.findViewById(R.id.restore_item)
        restoreItem?.setText(UIUtils.getString(R.string.button_restore))

        deleteItem = view.findViewById(R.id.delete_item)
        deleteItem?.setText(UIUtils.getString(R.string.delete_backups_title))
    }

    /**
     * Each item gets its own OldBNRClickListener for this view with a distinct index, 0 to 4, in
     * the order row, switch, backup, restore, delete.
     */
    private fun setOnLickListener() {
        Log.i(TAG, "setOnLickListener")

        autoBackupCloudSwitchLayout?.setOnClickListener(OldBNRClickListener(this, 0))
        autoBackupSwitch?.setOnClickListener(OldBNRClickListener(this, 1))
        backupItem?.setOnClickListener(OldBNRClickListener(this, 2))
        restoreItem?.setOnClickListener(OldBNRClickListener(this, 3))
        deleteItem?.setOnClickListener(OldBNRClickListener(this, 4))
    }

    /**
     * A tap on the row itself, not on the switch, opens AutoBackupFragment directly, with no
     * network or sign-in check.
     */
    fun onAutoBackupLayoutClick(view:View) {
        Log.i(TAG, "autoBackupCloudSwitchLayout is pressed.")
        gotoAutoBackupBackupFragment()
    }

    fun onAutoBackupSwitchClick(view:View) {
        Log.i(TAG, "autoBackupSwitch is pressed.")
        handleAutoBackupItemClicked()
    }

    /**
     * Backup, restore and delete all start the same network then sign-in chain. They differ only
     * in the type passed, which handleItemClicked uses to pick the fragment.
     */
    fun onBackupItemClick(view: View) {
        Log.i(TAG, "backupItem is pressed.")
        checkNetworkConnection(BNRItemType.BACKUP)
    }

    fun onRestoreItemClick(view: View) {
        Log.i(TAG, "restoreItem is pressed.")
        checkNetworkConnection(BNRItemType.RESTORE)
    }

    fun onDeleteItemClick(view: View) {
        Log.i(TAG, "deleteItem is pressed.")
        checkNetworkConnection(BNRItemType.DELETE)
    }


    private fun gotoAutoBackupBackupFragment() {
        Log.i(TAG, "gotoAutoBackupBackupFragment()")
 
        Navigator.startSecondLvlFragment(context, AutoBackupFragment::class.java)
    }

    /**
     * Checked means auto backup is being turned on, so the menu is dimmed and the checks start.
     * Unchecked is stored as off at once. A null row counts as unchecked.
     */
    private fun handleAutoBackupItemClicked() {
        Log.i(TAG, "handleSSBNRAutoBackupItemClicked")
        when(autoBackupCloudSwitchLayout?.isChecked() == true) {
            true -> {
                enableAutoBackupMenu(false)
                checkChinaDeltaAgreement()
            }
            false -> {
                autoBackupCloudSwitchLayout?.setChecked(false)
                BNRUtil.setAutoBackupSwitchValue(false)
            }
        }
    }

    /**
     * Agreement is requested only on a China phone whose user has not agreed yet. A China phone
     * that already agreed, or any other phone, goes straight to the network check.
     */
    private fun checkChinaDeltaAgreement() {
        val isChinaPhoneByGoogleLogic = GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context)
        val isUserAgreedForChinaModel = CompanionServiceClient.isUserConfirmationAgreedForChinaModel()
        Log.i(TAG, "checkChinaDeltaAgreement: " +
                "isChinaPhoneByGoogleLogic - $isChinaPhoneByGoogleLogic, " +
                "isUserAgreedForChinaModel - $isUserAgreedForChinaModel")
        when(isChinaPhoneByGoogleLogic && !isUserAgreedForChinaModel) {
            true -> {
                listener.onRequestedChinaDeltaAgreementCheck()
            }
            false -> {
                // proceed with normal flow
                checkNetworkConnection(BNRItemType.AUTO_BACKUP)
            }
        }
    }

    /**
     * A new BNRNetworkChecker is made for each tap, and the lambda carries the type so the answer
     * continues the same item.
     */
    private fun checkNetworkConnection(type: BNRItemType) {
        Log.i(TAG, "checkNetworkConnection")

        // Every item goes through network, then sign-in, then its action. On network failure the
        // auto backup switch is unchecked and re-enabled only when auto backup was tapped.
        val listener: (Boolean) -> Unit = { result -> onNetworkCheckResult(this, type, result) }
        val bnrNwChecker = BNRNetworkChecker(context, listener)
        bnrNwChecker.onStartNetworkCheck()
    }

    private fun checkSALogin(type: BNRItemType) {
        Log.i(TAG, "checkSALogin")

        // When not signed in, sign-in is requested through the listener. The tapped action is not
        // retried here; for auto backup the switch is unchecked and the menu re-enabled.
        val isSignedIn = SamsungAccountUtils2.isSignedIn(context, deviceId)
        when(isSignedIn) {
            true -> {
                handleItemClicked(type)
            }
            false -> {
                Log.i(TAG, "checkSALogin - onRequestedSASignIn")
                if (type == BNRItemType.AUTO_BACKUP) {
                    autoBackupCloudSwitchLayout?.setChecked(false)
                    enableAutoBackupMenu(true)
                }
                listener.onRequestedSASignIn()
            }
        }
    }

    /**
     * This is the last step once network and sign-in pass. For auto backup, nothing is toggled
     * here: it starts an OLD_BNR AutoBackupChecker, and the switch and stored value change only in
     * autoBackupCheckerListener.
     */
    private fun handleItemClicked(type: BNRItemType) {
        Log.i(TAG, "handleItemClicked : type - $type")
        when(type) {
            BNRItemType.BACKUP -> {
                Navigator.startSecondLvlFragment(context, BackupFragment::class.java)
            }
            BNRItemType.AUTO_BACKUP -> {
                val autoBackupChecker = AutoBackupChecker(context, AutoBackupType.OLD_BNR, autoBackupCheckerListener)
                autoBackupChecker.onStartCheck()
            }
            BNRItemType.RESTORE -> {
                Navigator.startSecondLvlFragment(context, RestoreFragment::class.java)
            }
            BNRItemType.DELETE -> {
                Navigator.startSecondLvlFragment(context, DeleteBackupFragment::class.java)
            }
        }
    }

    companion object {
        /** The network check's answer for the tapped item (type): on to the sign-in, or the auto backup switch back off. */
        @JvmStatic
        fun onNetworkCheckResult(view: OldBNRView, type: BNRItemType, result: Boolean): Any {
            with(view) {
                Log.i(TAG, "checkNetworkConnection : result - $result")
                when (result) {
                    true -> checkSALogin(type)
                    false -> {
                        if (type == BNRItemType.AUTO_BACKUP) {
                            autoBackupCloudSwitchLayout?.setChecked(false)
                            enableAutoBackupMenu(true)
                        }
                    }
                }
            }
            return Unit
        }

        @JvmStatic
        fun onAutoBackupLayoutClick(bnrView: OldBNRView, view: View) = bnrView.onAutoBackupLayoutClick(view)

        @JvmStatic
        fun onAutoBackupSwitchClick(bnrView: OldBNRView, view: View) = bnrView.onAutoBackupSwitchClick(view)

        @JvmStatic
        fun onBackupItemClick(bnrView: OldBNRView, view: View) = bnrView.onBackupItemClick(view)

        @JvmStatic
        fun onRestoreItemClick(bnrView: OldBNRView, view: View) = bnrView.onRestoreItemClick(view)

        @JvmStatic
        fun onDeleteItemClick(bnrView: OldBNRView, view: View) = bnrView.onDeleteItemClick(view)
    }
}
