/*
 * Shows the connection help as a ViewPager whose adapter is handed this fragment as its
 * DiagnosisInterface. Through that interface the help reaches setConnectFailTimer and
 * resetBluetooth. The timer is a single runnable on a main-thread handler. It is cleared when the
 * view is destroyed or when the connection observer, tied to the view's lifecycle, reports a
 * connected watch. resetBluetooth registers a receiver on the application context and cycles the
 * adapter off and on, driven by ACTION_STATE_CHANGED broadcasts. When the timer fires it rechecks
 * the connection before opening the failed-connection screen.
 */
package com.samsung.android.waterplugin.activity.connectivity

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.heartplugin.R
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.connection.WatchConnectionManager

/**
 * The connection help for a watch that does not connect: pages to swipe through (get closer, turn
 * Bluetooth on, restart the watch, restart the phone's Bluetooth). The last page's button restarts
 * Bluetooth; if the watch is still not connected CONNECTION_TIME_LIMIT later, the screen for a
 * failed connection opens. A watch that connects closes this screen.
 */
class DiagnosisFragment : BaseFragment(), DiagnosisInterface {
    private val handler = Handler(Looper.getMainLooper())
    private var bluetoothReceiver: BroadcastReceiver? = null
    private var pager: ViewPager? = null

    /**
     * One runnable instance is kept so that removeCallbacks can find and cancel the one already
     * posted.
     */
    private val connectFailTask = Runnable { runPostedDiagnosisTask(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.connectivity_diagnosis_fragment, container, false)
        // Kids mode is false when there is no device id.
        val isKidsMode = mDeviceId?.let { CompanionServiceClient.instance.isSetupWizardKidsMode(it) } == true
        pager = rootView.findViewById<ViewPager>(R.id.diagnosis_view_pager).also {
            it.adapter = DiagnosisAdapter(requireActivity(), this, isKidsMode)
        }
        rootView.findViewById<View>(R.id.diagnosis_next_button).setOnClickListener(DiagnosisClickListener(this, 0))
        rootView.findViewById<View>(R.id.diagnosis_previous_button).setOnClickListener(DiagnosisClickListener(this, 1))
        requireActivity().title = getString(R.string.menu_connection_help)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with the view's lifecycle owner, so the observer stops with the view rather
        // than with the fragment.
        WatchConnectionManager.registerObserver(viewLifecycleOwner) { onConnectionStatusChanged(this, it) }
    }

    override fun onStart() {
        super.onStart()
        setUpButtonListener("CHELP100")
    }

    override fun setConnectFailTimer() {
        // Restarts the timer: repeated calls do not stack, and only the last one fires,
        // CONNECTION_TIME_LIMIT milliseconds after it was made.
        handler.removeCallbacks(connectFailTask)
        handler.postDelayed(connectFailTask, DiagnosisConstants.CONNECTION_TIME_LIMIT.toLong())
    }

    /** Turns the phone's Bluetooth off and, once it is off, on again. */
    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    override fun resetBluetooth() {
        // On a phone with no Bluetooth adapter, or while the fragment has no context, nothing
        // happens.
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return
        val context = context?.applicationContext ?: return
        // Any earlier cycle's receiver is dropped first, so only one receiver drives the adapter.
        unregisterBluetoothReceiver()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A broadcast with no state reads as ERROR and matches neither branch; the
                // turning-on and turning-off states are ignored too.
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                if (state == BluetoothAdapter.STATE_OFF) {
                    adapter.enable()
                } else if (state == BluetoothAdapter.STATE_ON) {
                    // The cycle ends here. The field is cleared only if it still points at this
                    // receiver, so a newer cycle's receiver is kept.
                    context.applicationContext.unregisterReceiver(this)
                    if (bluetoothReceiver === this) bluetoothReceiver = null
                }
            }
        }
        bluetoothReceiver = receiver
        context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        // If Bluetooth is on, the path is disable, then STATE_OFF, then enable, then STATE_ON,
        // then unregister. If it is already off, enable runs at once and the first STATE_ON ends
        // the cycle.
        if (adapter.isEnabled) {
            adapter.disable()
        } else {
            adapter.enable()
        }
    }

    private fun unregisterBluetoothReceiver() {
        bluetoothReceiver?.let {
            try {
                context?.applicationContext?.unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
                Log.w(TAG, "receiver was not registered")
            }
        }
        // Cleared even when there was no context to unregister through.
        bluetoothReceiver = null
    }

    override fun onDestroyView() {
        // Cancels a pending timer so it cannot run after the view is gone.
        handler.removeCallbacks(connectFailTask)
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "DiagnosisFragment"

        /** A connected watch ends the help. */
        @JvmStatic
        fun onConnectionStatusChanged(fragment: DiagnosisFragment, status: ConnectionStatus) {
            // A disconnected status leaves the timer running.
            if (status.isConnected()) {
                fragment.handler.removeCallbacks(fragment.connectFailTask)
                fragment.activity?.finish()
            }
        }

        /** The connect-fail timer ran out: a watch still not connected opens the failed-connection screen. */
        @JvmStatic
        fun runPostedDiagnosisTask(fragment: DiagnosisFragment) {
            // The connection is read when the timer fires, so a watch that connected in the
            // meantime opens nothing.
            if (!WatchConnectionManager.isConnected) {
                Log.i(TAG, "the watch is still not connected")
                Navigator.startSecondLvlFragment(fragment.requireContext(), DiagnosisDetailConnectFailFragment::class.java)
            }
        }

        /** Next page. */
        @JvmStatic
        fun onPrimaryClick(fragment: DiagnosisFragment, view: View) {
            // Clamped to the last page, index PAGE_NUMBERS - 1; on that page the click keeps the
            // current page.
            fragment.pager?.let { it.currentItem = minOf(it.currentItem + 1, DiagnosisConstants.PAGE_NUMBERS - 1) }
        }

        /** Previous page. */
        @JvmStatic
        fun onSecondaryClick(fragment: DiagnosisFragment, view: View) {
            // Clamped at page 0; on the first page the click keeps the current page.
            fragment.pager?.let { it.currentItem = maxOf(it.currentItem - 1, 0) }
        }
    }
}
