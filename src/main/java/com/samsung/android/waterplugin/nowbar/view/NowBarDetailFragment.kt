package com.samsung.android.waterplugin.nowbar.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.nowbar.data.AppItem
import com.samsung.android.waterplugin.nowbar.utils.NowBarConstants
import com.samsung.android.waterplugin.nowbar.viewmodel.NowBarDetailViewModel

/**
 * One now bar app: whether the watch shows it with its name as well as its icon. A change goes
 * to the watch with the updated list.
 */
class NowBarDetailFragment : BaseFragment() {

    private lateinit var viewModel: NowBarDetailViewModel
    private var row: SettingDoubleTextWithSwitchItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val item = SettingDoubleTextWithSwitchItem(inflater.context)
        item.setSwitchClickable(false)
        item.setOnClickListener {
            val app = viewModel.appItem.value ?: return@setOnClickListener
            onAppItemClick(this, app)
        }
        row = item
        return item
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val intent = activity?.intent
        viewModel = ViewModelProvider(this).get(NowBarDetailViewModel::class.java)
        viewModel.appItem.observe(viewLifecycleOwner) { app ->
            row?.setText(app.appName)
            row?.isChecked = app.showIconWithText
        }
        viewModel.initViewModel(
            intent?.getStringExtra("device_address") ?: mDeviceId.orEmpty(),
            intent?.getBooleanExtra(NowBarConstants.KEY_IS_SAMSUNG_APP, true) ?: true,
            intent?.getStringExtra(NowBarConstants.JSON_KEY_PACKAGE_NAME).orEmpty()
        )
    }

    override fun onDestroyView() {
        if (::viewModel.isInitialized) viewModel.removeObserver()
        row = null
        super.onDestroyView()
    }

    companion object {
        /** The app's row was tapped: its name is shown or hidden with its icon, and the watch is told. */
        @JvmStatic
        fun onAppItemClick(fragment: NowBarDetailFragment, app: AppItem) {
            app.showIconWithText = !app.showIconWithText
            fragment.row?.isChecked = app.showIconWithText
            fragment.viewModel.sendUpdatedList()
        }

        /** The style "icon and text" was chosen: the watch shows the app's name with its icon. */
        @JvmStatic
        fun onPrimaryClick(fragment: NowBarDetailFragment, view: View?) {
            setShowIconWithText(fragment, true)
        }

        /** The style "icon only" was chosen. */
        @JvmStatic
        fun onSecondaryClick(fragment: NowBarDetailFragment, view: View?) {
            setShowIconWithText(fragment, false)
        }

        private fun setShowIconWithText(fragment: NowBarDetailFragment, withText: Boolean) {
            val app = fragment.viewModel.appItem.value ?: return
            if (app.showIconWithText != withText) {
                onAppItemClick(fragment, app)
            }
        }
    }
}
