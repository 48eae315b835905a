package com.samsung.android.waterplugin.settings.module.soundsettings

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.waterplugin.settings.module.SettingsFragment
import com.samsung.android.waterplugin.settings.viewmodel.SettingsViewModel
import com.samsung.android.waterplugin.settings.viewmodel.SoundSettingsViewModel
import com.samsung.android.waterplugin.utils.SALogUtil

abstract class SoundSettingsFragment: SettingsFragment() {
    override fun getNavigationFragmentClass(): Class<out Fragment> {
        return SoundSettingsMainFragment::class.java
    }

    internal lateinit var soundSettingsViewModel: SoundSettingsViewModel

    override fun setViewModel() {
        activity?.run {
            // The model is scoped to the activity, so fragments in the same activity share one
            // instance. If no activity is attached, the field stays uninitialized.
            soundSettingsViewModel = ViewModelProvider(this).get(SoundSettingsViewModel::class.java)
        }
    }

    /**
     * Returns null until setViewModel has run, which avoids UninitializedPropertyAccessException.
     */
    override fun getViewModel(): SettingsViewModel? =
        if (::soundSettingsViewModel.isInitialized) soundSettingsViewModel else null

    override fun setUpButtonListener(screenId: String) {
        navigationListener = View.OnClickListener { onUpButtonClick(screenId, this, it) }
    }

    companion object {
        /** The up button: logged under the screen's id, then up. */
        @JvmStatic
        fun onUpButtonClick(screenId: String, fragment: SoundSettingsFragment, view: View?) {
            SALogUtil.insertSALog(screenId, "1000", "Up button")
            fragment.navigateUp()
        }
    }
}
