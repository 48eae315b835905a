/*
 * Runs the main screen for locating a watch: it shows the watch name, toggles the watch's search
 * state and routes to the security and search screens. One view model, scoped to the activity and
 * built with the device id, holds the searching, connection and battery state, and the layout
 * binds to it. The base class's setup, connect and teardown hooks register broadcast receivers and
 * a call-state listener and later remove them. Companion service listeners are added once the
 * watch is connected and removed in onStop; the battery listener lives from onResume to onPause.
 */
package com.samsung.android.waterplugin.fmw.main

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.samsung.android.companionservice.aidl.fmw.log.FMWLog
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.common.TDExtendedArea
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.databinding.FmwMainFragmentBinding
import com.samsung.android.waterplugin.fmw.common.FmwBaseFragment
import com.samsung.android.waterplugin.fmw.lockwatch.ObserverFunctionAdapter
import com.samsung.android.waterplugin.fmw.resetwatch.ResetCountDownTimer
import com.samsung.android.waterplugin.fmw.security.FMWSetSecurityFragment
import com.samsung.android.waterplugin.utils.SALogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FMWMainFragment : FmwBaseFragment() {

    private val tag: String = FMWMainFragment::class.java.simpleName

    /**
     * activityViewModels gives every fragment in the same activity one shared instance, so the
     * factory's device id is only used the first time the view model is created.
     */
    val viewModel: FMWMainViewModel by activityViewModels {
        FMWMainViewModelFactory(mDeviceId)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! below throws if it runs
     * after the view is gone.
     */
    var binding: FmwMainFragmentBinding? = null

    var searchMenuItem: MenuItem? = null

    var resetWatchHandler: ResetCountDownTimer? = null

    private var telephonyManager: TelephonyManager? = null

    var phoneState = -1

    /**
     * Registered for call-state changes in onBeforeConnect and unregistered with LISTEN_NONE in
     * onTearDown; it keeps a reference to this fragment.
     */
    private val phoneStateListener: FMWMainPhoneStateListener =
        FMWMainPhoneStateListener(this)

    override val mTag: String get() = tag
    /**
     * Passed to SALogUtil as the screen id in both button handlers, alongside the per-event ids.
     */
    override fun getActionBarTitle(): String = getString(R.string.fmw_fragment_title_find_my_watch)
    override fun onViewSetup() {
        binding!!.fmwSetSecurityMenuItem.setText(R.string.fmw_fragment_title_set_security)
        binding!!.fmwSetSecurityMenuItem.contentDescription =
            "${binding!!.fmwSetSecurityMenuItem.text} ${resources.getString(R.string.button_tts)}"

        // Stored here rather than at construction because it needs a context; onBeforeConnect and
        // the start/stop handler read it, and each tolerates null through safe calls.
        telephonyManager = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?

        val fmwStartStopButtonCard = binding!!.fmwStartStopButtonCardFrameLayout
        val fmwStartStopButtonLayoutParent =
            binding!!.fmwStartStopButtonCardFrameLayout.parent as View
        // A touch delegate on the parent widens the tappable region of the start/stop card, with
        // the same extension value on all four sides.
        applyTouchDelegate(fmwStartStopButtonLayoutParent, fmwStartStopButtonCard, TDExtendedArea(22, 22, 22, 22))
    }

    override fun getButtonId() = "FMW001"

    override fun onBeforeConnect() {
        // The flag-taking registerReceiver overload and RECEIVER_EXPORTED exist only from API 33,
        // so older releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(
                watchDisconnectedToastReceiver, IntentFilter(
                    "com.samsung.android.waterplugin.FMW_WATCH_DISCONNECTED_TOAST"
                ), Context.RECEIVER_EXPORTED
            )

            // Each receiver registered here must be unregistered in onTearDown; unregistering a
            // receiver that was never registered throws IllegalArgumentException.
            context?.registerReceiver(
                bluetoothDisconnectedToastReceiver, IntentFilter(
                    "com.samsung.android.waterplugin.FMW_BLUETOOTH_DISCONNECTED_TOAST"
                ), Context.RECEIVER_EXPORTED
            )
        } else {
            context?.registerReceiver(
                watchDisconnectedToastReceiver, IntentFilter(
                    "com.samsung.android.waterplugin.FMW_WATCH_DISCONNECTED_TOAST"
                )
            )

            context?.registerReceiver(
                bluetoothDisconnectedToastReceiver, IntentFilter(
                    "com.samsung.android.waterplugin.FMW_BLUETOOTH_DISCONNECTED_TOAST"
                )
            )
        }
        telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    override fun onViewReady() {
        binding!!.fmwStartStopButton.setOnClickListener { handleStartStopButtonClicked() }
        binding!!.fmwSetSecurityMenuItem.setOnClickListener { handleSetSecurityMenuPressed() }

        // Each LiveData gets its own adapter wrapping an action on this fragment with a distinct
        // index (0, 1, 2); observing with viewLifecycleOwner stops delivery when the view is
        // destroyed.
        viewModel.isSearching.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(1, FMWMainFragmentAction(this, 0))
        )

        viewModel.connectionState.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(1, FMWMainFragmentAction(this, 1))
        )
        viewModel.watchState.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(1, FMWMainFragmentAction(this, 2))
        )
    }

    override fun onAlreadyConnected() {
        val currentContext = context
        val currentDeviceId = mDeviceId
        // Prefers the Bluetooth alias name and falls back to the registered device name.
        val name: String? = if (currentContext == null) {
            FMWLog.e("AliasNameProvider", "getBluetoothAliasName: context is null")
            null
        } else if (currentDeviceId == null) {
            FMWLog.e("AliasNameProvider", "getBluetoothAliasName: deviceID is null")
            null
        } else if (currentDeviceId.isNotEmpty()) {
            val aliasName = SharedCommonUtils.getAliasName(currentDeviceId)
            if (aliasName != null) {
                FMWLog.i("AliasNameProvider", "getBluetoothAliasName: name=[$aliasName]")
                aliasName
            } else {
                // Only the first registry row for the id is used; an empty query result leaves the
                // name null.
                val deviceRegistryData = RegistryDbManagerWithProvider()
                    .queryDevicebyDeviceIdRegistryData(currentDeviceId, currentContext)
                    .firstOrNull()
                if (deviceRegistryData != null) {
                    val deviceName = deviceRegistryData.deviceName
                    FMWLog.i("AliasNameProvider", "getBluetoothAliasName: deviceRegistryData.name [$deviceName]")
                    deviceName
                } else {
                    null
                }
            }
        } else {
            null
        }

        binding!!.fmwMainDeviceName.text = name ?: "Watch"

        try {
            // A null companionService makes !! throw, which the catch logs, so a missing service
            // skips the searching listener without crashing.
            CompanionServiceClient.instance.companionService!!
                .addFMWSearchingStateChangeListener(viewModel.tag, viewModel.searchingStateListener)
        } catch (e: Exception) {
            FMWLog.e(CompanionServiceClient.TAG, "addFMWSearchingStateChangeListener: error occurred " + e.message)
            e.printStackTrace()
        }
        CompanionServiceClient.instance.addFmwConnectionStateChangeListener(
            viewModel.tag,
            viewModel.connectionStateListener
        )
        // Runs in the fragment's lifecycle scope, so it is cancelled if the fragment is destroyed
        // first.
        lifecycleScope.launch { viewModel.registerListeners() }
    }

    override fun onTearDown() {
        context?.unregisterReceiver(watchDisconnectedToastReceiver)
        context?.unregisterReceiver(bluetoothDisconnectedToastReceiver)
        telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing drops items other owners added, so getItem(0) below relies on
        // fmw_main_search_menu putting the search action first.
        menu.clear()
        inflater.inflate(R.menu.fmw_main_search_menu, menu)
        searchMenuItem = menu.getItem(0)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FmwMainFragmentBinding.inflate(inflater, container, false)
        binding!!.viewModel = viewModel
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.fmw_main_action_search) {
            context?.apply {
                Navigator.startSearchActivity(this)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    fun handleSetSecurityMenuPressed() {
        // The analytics insert runs on the IO dispatcher; navigation must switch back to Main
        // because starting a screen touches the UI.
        lifecycleScope.launch(Dispatchers.IO) {
            logInfo("handleSetSecurityMenuPressed: called")
            SALogUtil.insertSALog(getButtonId(), "FMW0002", "Set security")
            withContext(Dispatchers.Main) {
                // If the fragment has detached by the time the IO work finishes, context is null
                // and nothing is opened.
                context?.apply {
                    Navigator.startSecondLvlFragment(
                        this,
                        FMWSetSecurityFragment::class.java
                    )
                }
            }
        }
    }

    override fun onPause() {
        // Pairs with the registration in onResume, so the battery listener is active only while
        // the screen is in the foreground.
        CompanionServiceClient.instance.unregisterMainBatteryListener()
        viewModel.turnOffWatchSearchingIfPossible("on pause")
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        try {
            // Undoes the two listener registrations made in onAlreadyConnected, keyed by the view
            // model's tag; the same null-service guard applies.
            CompanionServiceClient.instance.companionService!!
                .removeFMWSearchingStateChangeListener(viewModel.tag)
        } catch (e: Exception) {
            FMWLog.e(CompanionServiceClient.TAG, "removeFMWSearchingStateChangeListener: error occurred " + e.message)
            e.printStackTrace()
        }
        CompanionServiceClient.instance.removeFmwConnectionStateChangeListener(viewModel.tag)
    }

    override fun onResume() {
        super.onResume()
        val companionServiceClient = CompanionServiceClient.instance
        companionServiceClient.registerMainBatteryListener(viewModel.deviceId, viewModel.mainBatteryListener)
        val mainBatteryInfo = companionServiceClient.getMainBatteryInfo(viewModel.deviceId)
        // Battery level is published with postValue; when no info exists the value -1 is posted
        // instead.
        viewModel.watchState.postValue(if (mainBatteryInfo != null) mainBatteryInfo.batteryLevel else -1)
    }

    fun handleStartStopButtonClicked() {
        lifecycleScope.launch(Dispatchers.IO) {
            logInfo("handleStartStopButtonClicked: called")
            SALogUtil.insertSALog(getButtonId(), "FMW0001", "FMW_Start")
            // Searching toggles only while the phone is idle; ringing, an active call or a null
            // telephonyManager all lead to the toast branch.
            if (telephonyManager?.callState == TelephonyManager.CALL_STATE_IDLE) {
                // A null isSearching counts as false, so the first press sends true and starts a
                // search; a press while it is true sends false.
                val previousState = viewModel.isSearching.value == true
                FMWLog.i("FMWMainViewModel", "handleSearchingButtonClicked: previousState=$previousState")
                CompanionServiceClient.instance.companionService
                    ?.changeWatchSearchingState(viewModel.deviceId, !previousState)
            } else {
                logInfo("handleStartStopButtonClicked: not available during call")
                // The toast runnable must run on the UI thread because this block is on IO; a
                // detached fragment has no activity and shows nothing.
                activity?.runOnUiThread(ShowCantFindFmwToastRunnable(this@FMWMainFragment))
            }
        }
    }

    private val watchDisconnectedToastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent, a missing device_id extra or an id for another device is ignored, so
            // only this screen's watch raises a message.
            val receiveDeviceId = intent?.getStringExtra("device_id")
            if (receiveDeviceId != null && receiveDeviceId == mDeviceId) {
                val toastMsg = getString(R.string.fmw_toast_message_watch_disconnected)

                if (context != null) {
                    // Up to API 30 (R) a Toast is shown; later releases show a snackbar anchored
                    // to the activity's content view through LogHelper.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                        Toast.makeText(context as Activity, toastMsg, Toast.LENGTH_SHORT).show()
                    } else {
                        LogHelper.showSnackbar(
                            context as Activity,
                            android.R.id.content,
                            null,
                            toastMsg,
                            -1
                        )
                    }
                }
            }
        }
    }

    private val bluetoothDisconnectedToastReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val receiveDeviceId = intent?.getStringExtra("device_id")
                if (receiveDeviceId != null && receiveDeviceId == mDeviceId) {
                    // Same device filter and Toast/snackbar split as the watch-disconnected
                    // receiver, with the Bluetooth message text.
                    val toastMsg = getString(R.string.fmw_toast_message_bluetooth_disconnected)
                    if (context != null) {
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                            Toast.makeText(context as Activity, toastMsg, Toast.LENGTH_SHORT).show()
                        } else {
                            LogHelper.showSnackbar(
                                context as Activity,
                                android.R.id.content,
                                null,
                                toastMsg,
                                -1
                            )
                        }
                    }
                }
            }
        }

}
