package com.samsung.android.waterplugin.settings.module.syncphonesettings

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.SettingsFragment
import com.samsung.android.waterplugin.settings.module.addLinkRows
import com.samsung.android.waterplugin.settings.module.general.ActionClickListener
import com.samsung.android.waterplugin.settings.viewmodel.SettingsViewModel
import com.samsung.android.waterplugin.settings.viewmodel.SyncPhoneSettingsViewModel
import com.samsung.android.waterplugin.utils.SALogUtil

/**
 * The "sync with phone" screen: links to the phone settings the watch can follow (Do not
 * disturb). Its view model is scoped to the activity, so the sync screens share it.
 */
class SyncPhoneSettingsFragment : SettingsFragment() {

    private var syncViewModel: SyncPhoneSettingsViewModel? = null

    override fun getClassName(): String = SyncPhoneSettingsFragment::class.java.name

    override fun getTitle(): String = getString(R.string.settings_sync_with_phone)

    override fun setViewModel() {
        activity?.let { syncViewModel = ViewModelProvider(it).get(SyncPhoneSettingsViewModel::class.java) }
    }

    override fun getViewModel(): SettingsViewModel? = syncViewModel

    override fun setUpButtonListener(screenId: String) {
        setNavigationListener(ActionClickListener(screenId, this, 5))
    }

    override fun initView() {
        addLinkRows(R.string.sync_do_not_disturb_with_phone to SyncDoNotDisturbFragment::class.java)
    }

    companion object {
        /** The up button: logged under the screen's id, then up. */
        @JvmStatic
        fun onUpButtonClick(screenId: String, fragment: SyncPhoneSettingsFragment, view: View?) {
            SALogUtil.insertSALog(screenId, "1000", "Up button")
            fragment.navigateUp()
        }
    }
}
