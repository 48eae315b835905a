/*
 * Settings page for syncing bedtime (or sleep) mode between phone and watch. The view model's
 * syncBedtimeMode LiveData drives the switch through the observer set in initViewModel. A tap
 * flips that value, writes it to the watch's data item and logs an analytics event. binding is
 * valid only between onCreateView and onDestroyView, and its !! getter throws outside that window.
 * The Do Not Disturb warning dialog is kept in mCommonDialog until it is dismissed.
 */
package com.samsung.android.waterplugin.settings.module.advanced

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.samsung.android.companionapps.bixby.ui.settings.view.DialogKeyListener
import com.samsung.android.companionservice.settings.analytics.Event
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.companionservice.settings.feature.SettingsFeature
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.setting.items.HintButtonInfo
import com.samsung.android.waterplugin.databinding.BedtimeModeBinding
import com.samsung.android.waterplugin.settings.list.SettingsListView
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.manager.isSupport
import com.samsung.android.waterplugin.settings.module.syncphonesettings.SyncDoNotDisturbFragment
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.waterplugin.utils.SALogUtil

class BedtimeModeFragment : AdvancedFragment(), View.OnClickListener {
    private val TAG = "BedtimeModeFragment"
    /**
     * Null before onCreateView and after onDestroyView; code that may run outside the view's
     * lifetime should read this field rather than binding.
     */
    var _binding: BedtimeModeBinding? = null
    val binding: BedtimeModeBinding
        get() = _binding!!
    /**
     * Chosen once at construction: SettingsListView when the modes menu feature is supported,
     * otherwise whatever the base class returns.
     */
    private val navigationFragmentClass: Class<out Fragment>
    private var mCommonDialog: CommonDialog? = null

    init {
        navigationFragmentClass = if (isSupport(SettingsFeature.MODES_MENU)) {
            SettingsListView::class.java
        } else {
            super.getNavigationFragmentClass()
        }
    }

    private fun showDNDWarningDialog() {

        // The current dialog is reused only while it is showing; a null or hidden one is replaced.
        // Title, message and listeners are then reapplied in both cases.
        if (mCommonDialog == null || !mCommonDialog!!.isShowing) {
            mCommonDialog = CommonDialog(activity, 1, 0, 1)
            mCommonDialog!!.createDialog()
        }
        mCommonDialog?.setTitle(getString(R.string.sync_bedtime_mode))
        mCommonDialog?.setMessage(getString(R.string.sync_bedtime_mode_dialog_description))
        mCommonDialog?.setCanceledOnTouchOutside(true)
        mCommonDialog?.setOnKeyListener(DialogKeyListener(this, 16))
        // Dismissal clears mCommonDialog through onDndWarningDismissed, so the next call builds a
        // new dialog.
        mCommonDialog?.setOnDismissListener { onDndWarningDismissed(this, it) }
        // The OK button only dismisses, which in turn fires the dismiss listener above.
        mCommonDialog?.setOkBtnListener(View.OnClickListener {
            if (mCommonDialog != null) {
                mCommonDialog!!.dismiss()
            }
        })
    }

    override fun getClassName(): String {
        return BedtimeModeFragment::class.java.name
    }

    override fun getNavigationFragmentClass(): Class<out Fragment> {
        return navigationFragmentClass
    }

    fun getPhoneDoNotDisturbIntent(): Intent {
        // Android 11 (R) and later get the general zen mode settings action; older versions get
        // the zen automation settings action. NEW_TASK allows starting it from a non-activity
        // context.
        val action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            "android.settings.ZEN_MODE_SETTINGS"
        } else {
            "android.settings.ZEN_MODE_AUTOMATION_SETTINGS"
        }
        return Intent(action)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    override fun getScreenId(): String {
        return PageId.BEDTIME_MODE.id
    }

    override fun getTitle(): String {
        // Sleep-mode wording needs both Android 13 or later and a watch setting version of at
        // least 1. For example, Android 13 with version 0 still shows the bedtime title. initView
        // uses the same test, so the title and body text always agree.
        val title = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            CompanionServiceClient.getWatchSettingVersion() >= 1
        ) {
            getString(R.string.sleep_mode_title_text)
        } else {
            getString(R.string.bedtime_mode_title_text)
        }
        return title
    }

    override fun initView() {
        binding.syncBedtimeMode.setOnClickListener(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            CompanionServiceClient.getWatchSettingVersion() >= 1
        ) {
            binding.description.text = getString(R.string.sleep_mode_description)
            binding.syncBedtimeMode.setText(getString(R.string.sync_sleep_mode))
            binding.syncBedtimeMode.subText = getString(R.string.sync_sleep_mode_subtext)
        }
    }

    override fun initViewModel() {

        // Because the observer is tied to viewLifecycleOwner, it stops after the view is
        // destroyed, so the binding write in onSyncBedtimeModeChanged only runs while the binding
        // exists. A null value is treated as false.
        advancedViewModel.syncBedtimeMode.observe(
            this.viewLifecycleOwner,
            androidx.lifecycle.Observer { onSync -> onSyncBedtimeModeChanged(this, onSync == true) })
    }

    override fun onClick(buttonView: View) {
        val id = buttonView.id
        if (id == R.id.sync_bedtime_mode) {
            // The !! requires the LiveData to already hold a value. For example, current true
            // makes the new value false and logs "2"; current false makes it true and logs "1".
            val value: Boolean = advancedViewModel.syncBedtimeMode.value!!
            // Setting the LiveData makes the observer move the switch, so the UI follows the
            // stored value rather than the click.
            advancedViewModel.syncBedtimeMode.value = !value
            SettingsDataManager.putDataItem(
                deviceId,
                Advanced.SYNC_BEDTIME_MODE,
                !value
            )
            SALogUtil.insertSALog(
                getScreenId(),
                Event.BEDTIME_MODE.eventId,
                Event.BEDTIME_MODE.eventName, (if (!value) {
                    "1"
                } else {
                    "2"
                })
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The page's own layout is inflated separately and nested into the base class's
        // mContainer. The base's mRootView is what gets returned; if mContainer is null, the
        // inflated layout is not attached.
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = BedtimeModeBinding.inflate(inflater, container, false)
        mContainer?.addView(binding.root)
        return mRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun setHintView() {
        // The hint is hidden when the fragment is detached or the phone cannot sync Do Not
        // Disturb.
        if (activity == null || !SharedCommonUtils.isSupportSyncDoNotDisturb(activity)) {
            binding.hintView.visibility = View.GONE
            return
        }
        val infos = ArrayList<HintButtonInfo>()
        // The link is highlighted only on Samsung devices.
        val showHighlight: Boolean = SharedCommonUtils.isSamsungDevice()
        // A single hint button leads to SyncDoNotDisturbFragment. DoNotDisturbIntentHandler tags
        // the launch intent with the sync_do_not_disturb open key.
        infos.add(
            HintButtonInfo(
                getString(R.string.sync_do_not_disturb_with_phone),
                SyncDoNotDisturbFragment::class.java,
                getScreenId()!!,
                Event.RELATIVE_LINK.eventId,
                getString(R.string.sync_do_not_disturb_with_phone),
                DoNotDisturbIntentHandler(),
                showHighlight
            )
        )
        binding.hintView.visibility = View.VISIBLE
        binding.hintView.setButtons(infos)
    }

    companion object {
        /** The watch's bedtime mode sync changed: the switch follows it. */
        @JvmStatic
        fun onSyncBedtimeModeChanged(fragment: BedtimeModeFragment, onSync: Boolean) {
            fragment.binding.syncBedtimeMode.isChecked = onSync
        }

        /** Clearing the reference lets the next warning build a fresh dialog. */
        @JvmStatic
        fun onDndWarningDismissed(fragment: BedtimeModeFragment, dialog: DialogInterface?) {
            fragment.mCommonDialog = null
        }

        /** Back dismisses the warning; returning false leaves the key to the dialog's own handling. */
        @JvmStatic
        fun onDialogKey(fragment: BedtimeModeFragment, dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                fragment.mCommonDialog?.dismiss()
            }
            return false
        }
    }
}
