package com.samsung.android.waterplugin.watchface.customization

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.heartplugin.R
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.WatchDeviceConnectionViewModel
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.constant.WatchFaceUIConstant
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationFragment
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationMenuBaseFragment
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationMenuFragment
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationPreviewFragment
import com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel.WatchFaceCustomizationMenuSharedViewModel

/**
 * Hosts a watch face customization screen: the fragment named by the "class" extra, for the watch
 * in "device_address" (see Navigator), and the face its callers name ("package_name",
 * "class_name", "favorite_id", "watchface_version", "watchface_type", "display_name",
 * "watchface_flavor_list", "is_from_direct_customization", "isFromShareVia", "is_from_tips",
 * "initial_selected_tab_index"), which the screen's fragments share. The customization menu has
 * the face's preview above it; the customise screen (WatchFaceCustomizationFragment, the start of
 * its navigation graph) is shown above the two. Customizing needs the watch at hand, so
 * the screen closes when the watch is no longer connected, or only through the cloud. The menu's
 * screen closes when its editing session ended (its terminate event); save ends the session with
 * the changes, and cancel or back without changes ends it without them; with changes, they ask
 * whether to save, discard or stay.
 */
class WatchFaceCustomizationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_watchface_customization)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val className = intent.getStringExtra("class")
        val deviceId = intent.getStringExtra("device_address")
        WFLog.i(TAG, "onCreate() class: $className")
        if (className == null) {
            finish()
            return
        }
        deviceId?.let { Navigator.setDeviceId(it) }
        val shared = ViewModelProvider(this)[WatchFaceCustomizationMenuSharedViewModel::class.java].apply {
            packageName = intent.getStringExtra(WatchFaceUIConstant.WATCHFACE_PACKAGE_NAME) ?: packageName
            this.className = intent.getStringExtra(WatchFaceUIConstant.WATCHFACE_CLASS_NAME) ?: this.className
            favoriteId = intent.getIntExtra("favorite_id", favoriteId)
            appVersion = intent.getLongExtra(WatchFaceUIConstant.WATCHFACE_APP_VERSION, appVersion)
            watchFaceType = intent.getStringExtra(WatchFaceUIConstant.WATCHFACE_TYPE) ?: watchFaceType
            displayName = intent.getStringExtra(WatchFaceUIConstant.WATCHFACE_DISPLAY_NAME) ?: displayName
            dWFFlavorList = intent.getStringArrayListExtra(WatchFaceUIConstant.WATCHFACE_FLAVOR_LIST) ?: dWFFlavorList
            isFromDirectCustomization = intent.getBooleanExtra(WatchFaceUIConstant.IS_FROM_DIRECT_CUSTOMIZATION, false)
            isFromShareVia = intent.getBooleanExtra(WatchFaceUIConstant.IS_LAUNCHED_FROM_SHAREVIA, false)
            isFromTips = intent.getBooleanExtra("is_from_tips", false)
            initialSelectedTabIndex = intent.getIntExtra("initial_selected_tab_index", initialSelectedTabIndex)
        }
        // The customise screen is the start of its navigation graph, above the face's menu.
        val customize = className == WatchFaceCustomizationFragment::class.java.name
        var hosted = supportFragmentManager.findFragmentById(R.id.watchface_customization_container)
        if (hosted == null) {
            val fragment: Fragment = try {
                if (customize) WatchFaceCustomizationMenuFragment()
                else supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
            } catch (e: Fragment.InstantiationException) {
                WFLog.e(TAG, "onCreate() can not create $className: ${e.message}")
                finish()
                return
            }
            hosted = fragment
            fragment.arguments = intent.extras
            if (fragment is BaseFragment && !deviceId.isNullOrEmpty()) fragment.setDeviceId(deviceId)
            val transaction = supportFragmentManager.beginTransaction()
                .replace(R.id.watchface_customization_container, fragment)
            if (fragment is WatchFaceCustomizationMenuBaseFragment) {
                transaction.replace(R.id.wf_setting_preview_fragment, WatchFaceCustomizationPreviewFragment())
            }
            if (customize) {
                transaction.replace(R.id.watchface_customization_nav_host,
                    NavHostFragment.create(R.xml.watchface_customization, intent.extras))
            }
            transaction.commit()
        }
        // The menu's session ends in its terminate event (after the watch stopped editing); closing
        // the menu's screen cancels the session first, as its cancel does.
        shared.onActivityTerminate.observe(this) { if (it == true) finish() }
        if (hosted is WatchFaceCustomizationMenuBaseFragment) {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = shared.notifyDataCancelEvent()
            })
            findViewById<View>(R.id.btn_cancel).setOnClickListener { shared.notifyDataCancelEvent() }
            findViewById<View>(R.id.btn_save).setOnClickListener { shared.notifyDataSaveEvent(this) }
            // Leaving with changes asks first: save them, discard them, or stay.
            shared.onBottomButtonPopup.observe(this) { if (it == true) showSaveOrDiscardDialog(shared) }
        }
        // Only the customization menu has the face's preview above it, and save and cancel below.
        val menuOnly = if (hosted is WatchFaceCustomizationMenuBaseFragment) View.VISIBLE else View.GONE
        findViewById<View>(R.id.wf_setting_preview_fragment).visibility = menuOnly
        findViewById<View>(R.id.bottom_button_container).visibility = if (customize) View.GONE else menuOnly
        findViewById<View>(R.id.watchface_customization_nav_host).visibility = if (customize) View.VISIBLE else View.GONE
        val connectionViewModel = ViewModelProvider(this)[WatchDeviceConnectionViewModel::class.java]
        connectionViewModel.getDeviceConnectionState().observe(this) { response ->
            if (response is Response.Success) {
                response.data?.let { onConnectionStatusChanged(this, it) }
            }
        }
    }

    private fun showSaveOrDiscardDialog(shared: WatchFaceCustomizationMenuSharedViewModel) {
        AlertDialog.Builder(this)
            .setTitle(R.string.discard_unsaved_changes)
            .setMessage(R.string.discard_changes_description)
            .setPositiveButton(R.string.save) { _, _ -> shared.notifyDataSaveEvent(this) }
            .setNegativeButton(R.string.discard) { _, _ -> shared.notifyDataDiscardEvent(this, false) }
            .setNeutralButton(R.string.cancel, null)
            .show()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    companion object {
        private const val TAG = "WatchFaceCustomizationActivity"

        @JvmStatic
        fun onConnectionStatusChanged(activity: WatchFaceCustomizationActivity, status: ConnectionStatus) {
            if (!status.isConnected() || status.connectionType == ConnectionType.CLOUD) {
                WFLog.e(TAG, "Not connected via bluetooth or connected via cloud!!")
                activity.finish()
            }
        }
    }
}
