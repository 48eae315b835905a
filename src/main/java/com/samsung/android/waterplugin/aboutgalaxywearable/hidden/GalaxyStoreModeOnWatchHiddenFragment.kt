package com.samsung.android.waterplugin.aboutgalaxywearable.hidden

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableField
import com.samsung.android.aidl.GalaxyStoreModeCallbackStub
import com.samsung.android.companionservice.oobe.steps.watchupdate.DispatchingRunnable
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.aboutgalaxywearable.fragments.AboutGalaxyWearableBaseFragment
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.AGWLog
import com.samsung.android.waterplugin.databinding.FragmentGalaxyStoreModeOnWatchHiddenBinding
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities

/**
 * Hidden menu that shows and switches the watch's Galaxy Store QA mode. The watch is asked for the
 * mode when the screen opens ("get"); a tap on the row asks it to switch ("set" to "on" or "off").
 * Each answer comes back on a binder thread and is applied on the main thread
 * (DispatchingRunnable index 15, [runPostedModeTask]). Until an answer has come the row is
 * disabled and the progress shows.
 */
class GalaxyStoreModeOnWatchHiddenFragment : AboutGalaxyWearableBaseFragment() {

    /** The switch's state: the mode the watch last reported. */
    val switchQaModeOn = ObservableField(false)

    /** The watch's answer to the last request: true when it succeeded, null before any answer. */
    val qaModeStatus = ObservableField<Boolean>()

    /** Whether the first answer has come. */
    val firstRequestDone = ObservableField(false)

    private var binding: FragmentGalaxyStoreModeOnWatchHiddenBinding? = null
    private var deviceId: String = ""

    @Volatile
    private var lastResult = RESULT_FAIL

    @Volatile
    private var lastStatus: String? = null

    private val callback = object : GalaxyStoreModeCallbackStub() {
        override fun onGalaxyStoreModeCallback(deviceId: String?, result: Int, status: String?, action: String?) {
            AGWLog.i(TAG, "onGalaxyStoreModeCallback: result=$result, status=$status, action=$action")
            lastResult = result
            lastStatus = status
            Handler(Looper.getMainLooper()).post(DispatchingRunnable(this@GalaxyStoreModeOnWatchHiddenFragment, 15))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentGalaxyStoreModeOnWatchHiddenBinding.inflate(inflater, container, false)
        binding.setFragment(this)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        deviceId = AboutWatchUtilities.getCurrentDeviceId(context)
        request(ACTION_GET, "")
    }

    override fun onDestroyView() {
        try {
            CompanionServiceClient.companionService?.unRegisterGalaxyStoreModeObserver(deviceId)
        } catch (e: RemoteException) {
            AGWLog.e(TAG, "unRegisterGalaxyStoreModeObserver: $e")
        }
        binding = null
        super.onDestroyView()
    }

    /** The row was tapped: the watch is asked for the other mode. */
    fun onClickItemQaMode() {
        request(ACTION_SET, if (switchQaModeOn.get() == true) MODE_OFF else MODE_ON)
    }

    private fun request(action: String, mode: String) {
        AGWLog.i(TAG, "request: action=$action, mode=$mode")
        qaModeStatus.set(null)
        try {
            CompanionServiceClient.companionService?.requestGalaxyStoreMode(deviceId, action, mode, callback)
        } catch (e: RemoteException) {
            AGWLog.e(TAG, "requestGalaxyStoreMode: $e")
        }
    }

    companion object {
        private const val TAG = "GalaxyStoreModeOnWatchHiddenFragment"
        private const val ACTION_GET = "get"
        private const val ACTION_SET = "set"
        private const val MODE_ON = "on"
        private const val MODE_OFF = "off"
        private const val RESULT_SUCCESS = 1
        private const val RESULT_FAIL = 0

        /** Applies the watch's last answer to the screen. */
        @JvmStatic
        fun runPostedModeTask(fragment: GalaxyStoreModeOnWatchHiddenFragment) {
            val success = fragment.lastResult == RESULT_SUCCESS
            fragment.firstRequestDone.set(true)
            fragment.qaModeStatus.set(success)
            if (success) {
                fragment.switchQaModeOn.set(fragment.lastStatus == MODE_ON)
            }
        }
    }
}
