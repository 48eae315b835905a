package com.samsung.android.waterplugin.maininfo.views.module

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.ActivityStackManager
import com.samsung.android.waterplugin.connection.ConnectionProgressType
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.databinding.HomeDisconnectedLayoutBinding
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.data.repository.ConnectionRepository
import com.samsung.android.waterplugin.maininfo.domain.ConnectionStatusUseCase
import com.samsung.android.waterplugin.maininfo.manager.HomeFlowManager
import com.samsung.android.waterplugin.maininfo.manager.MainActivityLauncher
import com.samsung.android.waterplugin.maininfo.ui.MainInfoUIUtils
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.maininfo.util.HomeSALoggingUtil
import com.samsung.android.waterplugin.maininfo.viewmodel.HeaderViewModel
import com.samsung.android.waterplugin.utils.BluetoothEnabler
import com.samsung.android.waterplugin.utils.GalaxyWearableLaunchUtils
import com.samsung.android.waterplugin.utils.UIUtils

class DisconnectionModuleView(private var activity: MainInfoActivity) {
    private var viewModel: HeaderViewModel
    private var tryAgainBtn = false
    /**
     * Captured once at construction; every connect request uses this address.
     */
    private val btAddress = activity.getBtAddress()

    private fun connectionTimeoutDesign() {
        val disconnectBinding = this.disconnectBinding
        disconnectBinding.mainConnectHelpBtn.visibility = View.VISIBLE
        val button = disconnectBinding.mainConnectBtn
        val resources = button.resources
        button.setText(resources.getString(R.string.button_retry))
        button.showProgressbar(false)
        val layoutParams = button.layoutParams
        // The retry label uses its own button width; disconnectionDesign restores the connect
        // width.
        layoutParams.width =
            button.resources.getDimensionPixelSize(R.dimen.main_info_reconnection_btn_size)
        disconnectBinding.DisconnectionStatusText.text =
            UIUtils.getResourceString(activity, R.string.connect_fail_home)
    }

    private fun disconnectionDesign() {
        // A plain disconnection resets the retry flag, so a later connect press is not logged as a
        // retry.
        tryAgainBtn = false
        val disconnectBinding = this.disconnectBinding
        disconnectBinding.mainConnectHelpBtn.visibility = View.GONE
        val button = disconnectBinding.mainConnectBtn
        val resources = button.resources
        button.setText(resources.getString(R.string.connect))
        button.showProgressbar(false)
        val layoutParams = button.layoutParams
        layoutParams.width =
            button.resources.getDimensionPixelSize(R.dimen.main_info_connection_btn_size)
        disconnectBinding.DisconnectionStatusText.text =
            UIUtils.getResourceString(activity, R.string.disconnect_home)
    }

    /**
     * Read through the activity on every access, so it always reflects the activity's current
     * header binding.
     */
    private val disconnectBinding: HomeDisconnectedLayoutBinding
        get() = activity.headerBinding.disconnectContents

    private fun gmsDataEmptyDesign() {
        val disconnectBinding = this.disconnectBinding
        val button = disconnectBinding.mainConnectBtn
        button.setText(activity.resources.getString(R.string.add_again_button_text))
        disconnectBinding.DisconnectionStatusText.text = UIUtils.getResourceString(
            activity,
            R.string.disconnected_as_the_gms_data_empty
        )
    }

    private fun gmsUpdateDesign() {
        val disconnectBinding = this.disconnectBinding
        val button = disconnectBinding.mainConnectBtn
        button.setText(activity.resources.getString(R.string.connect))
        disconnectBinding.DisconnectionStatusText.text = UIUtils.getResourceString(
            activity,
            R.string.disconnected_as_the_gms_update
        )
    }

    private fun registerObserver() {
        // Only a disconnection that is not over CLOUD redraws this layout; connected and cloud
        // statuses leave it unchanged.
        HomeFlowManager.observeWithLifecycle(activity, viewModel.connectionFlow) { status -> if (!status.isConnected() && status.connectionType != ConnectionType.CLOUD) updateDisconnectDesign() }
        HomeFlowManager.observeWithLifecycle(activity, viewModel.progressFlow) { progressType ->
            when (progressType) {
                ConnectionProgressType.CONNECTING -> showConnectionProgress(
                    UIUtils.getResourceString(
                        activity,
                        R.string.connecting_home
                    )
                )
                ConnectionProgressType.TIME_OUT -> {
                    // Set before the retry layout is drawn so the next connect press is logged as
                    // a retry; disconnectionDesign clears it again.
                    tryAgainBtn = true
                    connectionTimeoutDesign()
                }
                else -> {}
            }
        }
        // Click action codes emitted by the header view model
        HomeFlowManager.observeWithLifecycle(activity, viewModel.getOnClickFlow()) { result ->
            when (result) {
                1014 -> MainActivityLauncher.launchDiagnosisActivity(
                    activity
                )
                1015 -> requestConnection()
                1016 -> startDeviceScanningScreen(activity)
                1017 -> showConnectionProgress()
            }
        }
    }

    /**
     * Requests a connection to the watch, turning Bluetooth on first if it is off.
     */
    private fun requestConnection() {
        HomeLog.i(TAG, "requestConnection")
        HomeSALoggingUtil.requestConnectionLogging(tryAgainBtn)
        val bTEnabled = SharedCommonUtils.isBTEnabled()
        if (bTEnabled) {
            // bTEnabled is always true in this branch.
            CompanionServiceClient.doConnect(btAddress, DisconnectionModuleView::class.simpleName, bTEnabled)
        } else {
            // Connection is not attempted here; it is retried from the Bluetooth callback once the
            // radio is on.
            turnOnBluetooth()
        }
    }

    private fun showConnectionProgress(message: String = "") {
        val disconnectBinding = this.disconnectBinding
        disconnectBinding.mainConnectBtn.showProgressbar(true)
        // The default empty message means only the spinner is shown and the current status text is
        // kept.
        val msg = message.takeIf { it.isNotEmpty() }
        if (msg != null) disconnectBinding.DisconnectionStatusText.text = msg
    }

    private fun showDesign(uiType: ConnectionStatusUseCase.ConnectionUiType) {
        HomeLog.d(TAG, "show disconnection design")
        val disconnectBinding = this.disconnectBinding
        disconnectBinding.DisconnectionStatusText.text =
            UIUtils.getResourceString(activity, R.string.disconnect_home)
        disconnectBinding.mainConnectHelpBtn.visibility = View.GONE
        MainInfoUIUtils.setModelNameLayout(
            activity,
            this.disconnectBinding.homeModelName,
            uiType.modelNameDesign
        )
    }

    private fun softwareUpdatingDesign() {
        val disconnectBinding = this.disconnectBinding
        disconnectBinding.mainConnectBtn.showProgressbar(true)
        disconnectBinding.DisconnectionStatusText.text =
            activity.resources.getString(R.string.disconnected_as_the_watch_software_update)
    }

    private fun startDeviceScanningScreen(context: Context) {
        GalaxyWearableLaunchUtils.startNewDeviceActivity(context)
        // The new-device screen is started first, then the main info screen is popped and the task
        // history cleared, so back navigation does not return here.
        ActivityStackManager.getInstance()
            .popActivityFromStack(MainInfoActivity::class.simpleName ?: "")
        ActivityStackManager.getInstance().removeTaskHistory(context, context.packageName)
    }

    private fun turnOnBluetooth() {
        BluetoothEnabler.turnOnBT(activity, object : BluetoothEnabler.IBTStatusOnListener {
            override fun onStatus(isBTOn: Boolean) {
                HomeLog.d(TAG, "[TURN_ON_BT : $isBTOn]")
                // When Bluetooth stays off nothing else happens, and the layout keeps its current
                // state.
                if (isBTOn) {
                    requestConnection()
                }
            }
        })
    }

    private fun unpairKidsWatchDesign() {
        val type = ConnectionRepository.connectionStatusType
        var message = 0
        // Flags that the watch must be paired again before the kids-watch message is shown.
        viewModel.setNeedToPairAgain(true)
        when (type) {
            1 -> message = R.string.home_kids_parent_logout_all
            2 -> message = R.string.home_kids_parent_logout_samsung
            3 -> message = R.string.home_kids_parent_logout_google
        }
        val disconnectBinding = this.disconnectBinding
        val button = disconnectBinding.mainConnectBtn
        this.disconnectBinding.let {
            button.setText(activity.resources.getString(R.string.pair_again))
            it.DisconnectionStatusText.text =
                UIUtils.getResourceString(activity, message)
        }
    }

    private fun updateDisconnectDesign() {
        val disconnectionStatus = viewModel.getDisconnectionType()
        // showDesign draws the shared defaults (disconnect text, hidden help button, model name)
        // first; the config-specific design below then overrides the text and button. Reversing
        // the order would wipe those overrides, and a config outside 0 to 5 keeps only the
        // defaults.
        showDesign(disconnectionStatus)
        when (disconnectionStatus.config) {
            0 -> disconnectionDesign()
            1 -> gmsUpdateDesign()
            2 -> gmsDataEmptyDesign()
            3 -> softwareUpdatingDesign()
            4 -> watchResetDesign()
            5 -> unpairKidsWatchDesign()
        }
    }

    private fun watchResetDesign() {
        val message = activity.resources.getString(R.string.home_reset_disconnect_string)
        // A watch reset shows the spinner together with the reset message, so the button stays
        // busy instead of offering a connect.
        showConnectionProgress(message)
    }

    companion object {
        private val TAG = "DisconnectionModuleView"
    }

    init {
        // ViewModelProvider returns the existing HeaderViewModel for this activity if there is
        // one; the factory is only used to create the first instance.
        viewModel = ViewModelProvider(
            activity,
            HeaderViewModel.Factory(activity.application, activity.getBtAddress())
        )[HeaderViewModel::class.java]
        val disconnectBinding = this.disconnectBinding
        // The binding needs a lifecycle owner so its LiveData-backed fields stay updated from the
        // view model.
        disconnectBinding.lifecycleOwner = activity
        disconnectBinding.headerViewModel = viewModel
        registerObserver()
        // Observers are registered first; this draws the disconnected layout right away rather
        // than waiting for the next status emission.
        if (!WatchConnectionManager.isConnected) {
            updateDisconnectDesign()
        }
    }
}
