/*
 * Shows the connected watch's battery level, charging state, and rated and typical capacity on one
 * settings page. Level and charging come from the companion service in onStart and are cached in
 * mPrevBatteryLevel and mPrevChargingStatus. BatteryChangedListener refreshes them while the page
 * is resumed. Capacity data arrives through the view model's LiveData, is stored, and is then
 * drawn via the main handler. onStart and onStop pair the connection observer, while onResume and
 * onPause pair the battery listener.
 */
package com.samsung.android.waterplugin.watchstatus.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.watchstatus.batteryinformation.models.BatteryInformationData
import com.samsung.android.companionservice.watchstatus.WSTSLog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.databinding.FragmentAboutwatchBatteryinformationBinding
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualUtilities
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities
import com.samsung.android.waterplugin.watchstatus.viewmodels.BatteryInformationViewModel

class BatteryInformationFragment : AboutWatchFragment() {
    internal val TAG = "BatteryInformationFragment"
    private var _binding: FragmentAboutwatchBatteryinformationBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; the !! throws if it is read after the
     * view is gone.
     */
    private val binding get() = _binding!!

    private var batteryInformationData: BatteryInformationData? = null

    private lateinit var viewModel: BatteryInformationViewModel

    /**
     * Last level shown; BatteryChangedListener compares against it so repeated callbacks with the
     * same values do not redraw.
     */
    internal var mPrevBatteryLevel: Int = 0

    /**
     * True only for charging states 2 and 5; starts false.
     */
    internal var mPrevChargingStatus: Boolean = false

    /**
     * Bound to the main looper so binder callbacks and LiveData updates can post UI work;
     * onDestroy clears its queue.
     */
    internal val handler = Handler(Looper.getMainLooper())

    /**
     * Anything other than 2 or 5 gives false, including the -1 used when no battery info is
     * available.
     */
    internal fun getChargingStatus(chargingState: Int): Boolean {
        return if (chargingState == 2 || chargingState == 5) {
            true
        } else {
            false
        }
    }

    private fun initializeUI() {
        var deviceid: String = AboutWatchUtilities.getCurrentDeviceId(requireContext())
        var wOneUIversion = TipsAndUserManualUtilities.getWatchOneUIVersion(deviceid)
        // Watches at ONEUI8 or newer show live level and charging rows and hide the rating row;
        // older ones hide the level and charging rows and their dividers instead.
        if (wOneUIversion >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version) {
        // getBatteryInfo is called twice; a null result falls back to level 0 and state -1, which
        // reads as not charging.
        mPrevBatteryLevel = CompanionServiceClient.instance.getBatteryInfo(deviceid)?.batteryLevel ?: 0
        var ChargingState = CompanionServiceClient.instance.getBatteryInfo(deviceid)?.chargingState ?: -1
        mPrevChargingStatus = getChargingStatus(ChargingState)

        updateBatteryInfoUI()

        binding.settingdoubletextitemBatteryInfoRating.visibility = View.GONE
        binding.dividerBatteryStatusRated.root.visibility = View.GONE
        } else {
            binding.settingdoubletextitemBatteryLevel.visibility = View.GONE
            binding.batteryChargingStatusMenuItem.visibility = View.GONE
            binding.dividerBatteryLevelStatus.root.visibility = View.GONE
            binding.dividerBatteryCapacityLevel.root.visibility = View.GONE
        }
        // The capacity request runs for every version and is skipped only when the fragment has no
        // context; its result returns through the LiveData observed in onCreateView.
        val currentContext = context
        if (currentContext != null) {
            viewModel.getBatteryInformation(currentContext)
        }
    }

    internal fun updateBatteryInfoUI() {
        // While disconnected, both rows show "-" instead of the cached values.
        val isWatchConnected = CompanionServiceClient.instance.getConnectionStatus(mDeviceId).isConnected
        if (isWatchConnected) {
            binding.settingdoubletextitemBatteryLevel.setSubText("$mPrevBatteryLevel%")

            // Example: with true cached, the row reads the charging string followed by the
            // wireless string in parentheses.
            val chargingStatus = if (mPrevChargingStatus)
                getString(R.string.battery_information_battery_status_charging) + "(" + getString(
                    R.string.battery_information_battery_status_wireless
                ) + ")"
            else
                getString(R.string.battery_information_battery_status_not_charging)

            binding.batteryChargingStatusMenuItem.setSubText(chargingStatus)
        } else {
            binding.settingdoubletextitemBatteryLevel.setSubText("-")
            binding.batteryChargingStatusMenuItem.setSubText("-")
        }
    }

    /**
     * Stores the data first and then posts the redraw, so it can be called from any thread; the
     * post skips drawing if the view was destroyed before it runs.
     */
    private fun updateData(data: BatteryInformationData?) {
        batteryInformationData = data
        handler.post { if (_binding != null) updateUI() }
    }

    private fun updateUI() {
        val ratedCapacityUnknownString = getString(R.string.about_watch_unknown)
        val data = batteryInformationData
        // Null data leaves the capacity rows unchanged; an empty rated string shows the unknown
        // text instead.
        if (data != null) {
            binding.settingdoubletextitemBatteryInfoRating.setSubText(
                if (data.rated.isNotEmpty()) data.rated else ratedCapacityUnknownString
            )

            WSTSLog.I(TAG, "updateUI()", "hasRatedCapacity ${data.hasRatedCapacity}")
            // With a rated capacity, the capacity row uses the typical-capacity wording and the
            // disclaimer shows two paragraphs, the second quoting ratedCapacity; otherwise the
            // plain capacity wording is used and the disclaimer is hidden.
            if (data.hasRatedCapacity) {
                binding.settingdoubletextitemBatteryinfoCapacity.setSubText(
                    getString(R.string.battery_information_typical_capacity, data.capacity)
                )

                binding.textViewBatteryInformationDisclaimer.text =
                    getString(R.string.battery_information_disclaimer_1) + "\n\n" +
                            getString(R.string.battery_information_disclaimer_2, data.ratedCapacity)
                binding.textViewBatteryInformationDisclaimer.visibility = View.VISIBLE
            } else {
                binding.settingdoubletextitemBatteryinfoCapacity.setSubText(
                    getString(R.string.battery_information_capacity, data.capacity)
                )
                binding.textViewBatteryInformationDisclaimer.visibility = View.GONE
            }
        }
    }

    /**
     * A connection change redraws only the level and charging rows, via the main handler.
     */
    private val connectionObserver = Observer<ConnectionStatus> { handler.post { updateBatteryInfoUI() } }
    
    /**
     * Created once per fragment, so the same listener instance is registered on every resume.
     */
    private val mBatteryListener = BatteryChangedListener(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAboutwatchBatteryinformationBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this).get(BatteryInformationViewModel::class.java)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, matching
        // the binding's lifetime.
        viewModel.getBatteryCapacityRatingLiveData().observe(viewLifecycleOwner) {
            updateData(it)
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every pending post on the handler, so none runs after destruction.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        // Cleared before super so that updateData's posted redraw sees null and skips.
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Battery callbacks arrive only while the page is resumed.
        CompanionServiceClient.instance.unregisterMainBatteryListener()
    }

    override fun onResume() {
        super.onResume()
        // Looks up the current device id on each resume.
        CompanionServiceClient.instance.registerMainBatteryListener(AboutWatchUtilities.getCurrentDeviceId(requireContext()), mBatteryListener)
    }

    override fun onStart() {
        super.onStart()
        initActionBar(getString(R.string.settings_battery_information))
        // Registered with this fragment as owner and removed in onStop, so connection updates
        // arrive only while the page is started.
        WatchConnectionManager.registerObserver(this, connectionObserver)
        setUpButtonListener("WAST076")
        // Runs on every start, so returning to the page reloads the cached values and requests
        // capacity again.
        initializeUI()
    }

    override fun onStop() {
        super.onStop()
        WatchConnectionManager.unregisterObserver(connectionObserver)
    }

    /** The entries of the page's Java runnable and observer. */
    companion object {
        /** Shows the cached level and charging state. */
        @JvmStatic
        fun runFirstTask(fragment: BatteryInformationFragment) = fragment.updateBatteryInfoUI()

        /** Shows the capacity data last received. */
        @JvmStatic
        fun runSecondTask(fragment: BatteryInformationFragment) = fragment.updateUI()

        /**
         * Takes the same path as the LiveData observer: store the data, then post a redraw.
         */
        @JvmStatic
        fun onBatteryInformationChanged(fragment: BatteryInformationFragment, data: BatteryInformationData?) =
            fragment.updateData(data)

        /** A connection change shows the values again, or "-" while the watch is away. */
        @JvmStatic
        fun onConnectionStatusChanged(fragment: BatteryInformationFragment, status: ConnectionStatus) {
            fragment.handler.post { fragment.updateBatteryInfoUI() }
        }
    }
}
