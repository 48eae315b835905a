/*
 * Shows eight watch identifiers in text rows and lets the serial, IMEI and EID rows copy their
 * value to the clipboard. onCreateView maps each id in ROW_IDS to its TextView and gives those
 * three rows click or long-click listeners. onViewCreated creates the view model, observes its
 * device-info LiveData through an ObserverDispatcher, and posts a DeferredTaskRunnable.
 * runPostedAction starts the read on a new thread, and onDeviceInformationChanged writes the
 * values into the rows by position. runPostedAction needs viewModel, which is assigned in
 * onViewCreated before the post.
 */
package com.samsung.android.waterplugin.watchstatus.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.aidl.watchstatus.deviceinformation.models.DeviceInformationData
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.notifications.view.manage.blocked.ObserverDispatcher
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.DeferredTaskRunnable
import com.samsung.android.waterplugin.watchstatus.viewmodels.DeviceInformationViewModel

/**
 * The watch's identifiers: Wi-Fi and Bluetooth addresses, serial number, IMEI, EID, ICCID, FCC
 * certification and rating. A tap on the serial number or IMEI row copies it; a long press on the
 * serial number, IMEI or EID row copies that value too.
 */
class DeviceInformationFragment : AboutWatchFragment() {

    /**
     * Assigned in onViewCreated; runPostedAction reads it, so calling that earlier throws for an
     * uninitialized lateinit.
     */
    lateinit var viewModel: DeviceInformationViewModel

    /**
     * Keyed by the view ids in ROW_IDS; it stays empty until onCreateView, so an update arriving
     * earlier changes no row.
     */
    private var rows: Map<Int, TextView> = emptyMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.device_information_fragment_wp_face, container, false)
        rows = ROW_IDS.associateWith { view.findViewById<TextView>(it) }
        view.findViewById<View>(R.id.device_info_serial).setOnClickListener(DeviceInformationClickListener(this, 0))
        view.findViewById<View>(R.id.device_info_imei).setOnClickListener(DeviceInformationClickListener(this, 1))
        view.findViewById<View>(R.id.device_info_serial).setOnLongClickListener(DeviceInformationLongClickListener(this, 0))
        view.findViewById<View>(R.id.device_info_imei).setOnLongClickListener(DeviceInformationLongClickListener(this, 1))
        view.findViewById<View>(R.id.device_info_eid).setOnLongClickListener(DeviceInformationLongClickListener(this, 2))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the fragment, so a recreated view gets the same view model instance back.
        viewModel = ViewModelProvider(this)[DeviceInformationViewModel::class.java]
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and a
        // new view registers only its own.
        viewModel.getDeviceInfoLiveData().observe(viewLifecycleOwner, ObserverDispatcher(this, 27))
        // post queues the runnable on the main thread, so it runs after this method returns rather
        // than during view creation.
        view.post(DeferredTaskRunnable(this, DEFERRED_TASK_KIND))
    }

    override fun onStart() {
        super.onStart()
        initActionBar(getString(R.string.device_information_title_wp_face))
        setUpButtonListener()
    }

    private fun copy(view: View) {
        // A view that is not a TextView yields an empty string, which the check below turns into
        // no copy and no toast.
        val text = (view as? TextView)?.text?.toString().orEmpty()
        val context = context ?: return
        if (text.isEmpty()) return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text is also used as the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
        Toast.makeText(context, R.string.device_information_copied_wp_face, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * The order must match the values list in onDeviceInformationChanged, which pairs the two
         * lists by index.
         */
        private val ROW_IDS = listOf(
            R.id.device_info_wifi, R.id.device_info_bluetooth, R.id.device_info_serial, R.id.device_info_imei,
            R.id.device_info_eid, R.id.device_info_iccid, R.id.device_info_fcc, R.id.device_info_rated
        )

        /** The kind of DeferredTaskRunnable that runs [runPostedAction]. */
        const val DEFERRED_TASK_KIND = 14

        /** Shows the watch's identifiers. */
        @JvmStatic
        fun onDeviceInformationChanged(fragment: DeviceInformationFragment, data: DeviceInformationData) {
            val values = listOf(
                data.wifiAddress, data.bluetoothAddress, data.serialNumber, data.IMEI,
                data.EID, data.ICCID, data.fccCertification, data.rated
            )
            // Index 2 pairs R.id.device_info_serial with data.serialNumber; an id that has no row
            // in the map is skipped.
            ROW_IDS.forEachIndexed { index, id -> fragment.rows[id]?.text = values[index] }
        }

        /** Reads the identifiers from the watch once the view is laid out. */
        @JvmStatic
        fun runPostedAction(fragment: DeviceInformationFragment) {
            // A fragment that is no longer attached has no context, and then nothing is read.
            val context = fragment.context ?: return
            // Each call starts a fresh thread, which keeps the read off the main thread; nothing
            // here waits for or joins it.
            Thread { fragment.viewModel.getDeviceInfo(context) }.start()
        }

        /**
         * Both tap handlers copy the tapped row's text in the same way.
         */
        @JvmStatic
        fun onFirstViewClick(fragment: DeviceInformationFragment, view: View) = fragment.copy(view)

        @JvmStatic
        fun onSecondViewClick(fragment: DeviceInformationFragment, view: View) = fragment.copy(view)

        /**
         * Each long-press handler copies the text and returns true, the value a long-click
         * listener returns to mark the press handled so that no click follows.
         */
        @JvmStatic
        fun onFirstViewLongClick(fragment: DeviceInformationFragment, view: View): Boolean {
            fragment.copy(view)
            return true
        }

        @JvmStatic
        fun onSecondViewLongClick(fragment: DeviceInformationFragment, view: View): Boolean {
            fragment.copy(view)
            return true
        }

        @JvmStatic
        fun onThirdViewLongClick(fragment: DeviceInformationFragment, view: View): Boolean {
            fragment.copy(view)
            return true
        }
    }
}
