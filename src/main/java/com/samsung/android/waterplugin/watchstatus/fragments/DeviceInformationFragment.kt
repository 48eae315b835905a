package com.samsung.android.waterplugin.watchstatus.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.aidl.watchstatus.deviceinformation.models.DeviceInformationData
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.notifications.view.manage.blocked.ObserverDispatcher
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.DeferredTaskRunnable
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities
import com.samsung.android.waterplugin.watchstatus.viewmodels.DeviceInformationViewModel

/**
 * The watch's identifiers: Wi-Fi and Bluetooth addresses, serial number, IMEI, and (shown on a
 * tap) the eSIM's EID and ICCID. A long press copies the address or number.
 */
class DeviceInformationFragment : AboutWatchFragment() {
    private lateinit var viewModel: DeviceInformationViewModel
    private lateinit var mContext: Context
    private var wifiText: TextView? = null
    private var bluetoothText: TextView? = null
    private var serialText: TextView? = null
    private var imeiText: TextView? = null
    private var simText: TextView? = null
    private var data: DeviceInformationData? = null
    private var showSimNumbers = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[DeviceInformationViewModel::class.java]
    }

    private fun row(parent: LinearLayout, longClickKind: Int): TextView {
        val text = TextView(parent.context)
        text.setPadding(48, 24, 48, 24)
        if (longClickKind >= 0) text.setOnLongClickListener(DeviceInformationLongClickListener(this, longClickKind))
        parent.addView(text)
        return text
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        wifiText = row(root, 0)
        bluetoothText = row(root, 1)
        serialText = row(root, 2)
        imeiText = row(root, -1).also { it.setOnClickListener(DeviceInformationClickListener(this, 0)) }
        simText = row(root, -1).also { it.setOnClickListener(DeviceInformationClickListener(this, 1)) }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar(getString(R.string.about_watch_title))
        viewModel.getDeviceInfoLiveData().observe(viewLifecycleOwner, ObserverDispatcher(this, DEVICE_INFORMATION_CHANGED))
        view.post(DeferredTaskRunnable(this, 14))
    }

    private fun showData() {
        val info = data ?: return
        val unknown = getString(R.string.about_watch_unknown)
        wifiText?.text = info.wifiAddress.ifEmpty { unknown }
        bluetoothText?.text = info.bluetoothAddress.ifEmpty { unknown }
        serialText?.text = info.serialNumber.ifEmpty { unknown }
        imeiText?.text = info.IMEI.ifEmpty { unknown }
        imeiText?.visibility = if (info.IMEI.isEmpty()) View.GONE else View.VISIBLE
        simText?.visibility = if (info.EID.isEmpty() && info.ICCID.isEmpty()) View.GONE else View.VISIBLE
        simText?.text = if (showSimNumbers) {
            getString(R.string.device_information_eid_option_label) + " " + info.EID + "\n" +
                getString(R.string.device_information_iccid_option_label) + " " + info.ICCID
        } else {
            getString(R.string.device_information_eid_option_label)
        }
    }

    private fun copy(label: String, text: CharSequence?): Boolean {
        if (text.isNullOrEmpty()) return false
        val clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
        AboutWatchUtilities.showMessage(mContext, getString(R.string.about_watch_copied))
        return true
    }

    companion object {
        /** ObserverDispatcher's case for this page. */
        private const val DEVICE_INFORMATION_CHANGED = 27

        @JvmStatic
        fun onDeviceInformationChanged(fragment: DeviceInformationFragment, data: DeviceInformationData) {
            fragment.data = data
            fragment.showData()
        }

        /** Asks for the watch's identifiers; they arrive through the view model. */
        @JvmStatic
        fun runPostedAction(fragment: DeviceInformationFragment) {
            fragment.viewModel.getDeviceInfo(fragment.mContext)
        }

        /** The IMEI row: its number is read again. */
        @JvmStatic
        fun onFirstViewClick(fragment: DeviceInformationFragment, view: View?) = runPostedAction(fragment)

        /** The eSIM row: shows or hides the EID and ICCID. */
        @JvmStatic
        fun onSecondViewClick(fragment: DeviceInformationFragment, view: View?) {
            fragment.showSimNumbers = !fragment.showSimNumbers
            fragment.showData()
        }

        @JvmStatic
        fun onFirstViewLongClick(fragment: DeviceInformationFragment, view: View?): Boolean =
            fragment.copy("wifi", fragment.wifiText?.text)

        @JvmStatic
        fun onSecondViewLongClick(fragment: DeviceInformationFragment, view: View?): Boolean =
            fragment.copy("bluetooth", fragment.bluetoothText?.text)

        @JvmStatic
        fun onThirdViewLongClick(fragment: DeviceInformationFragment, view: View?): Boolean =
            fragment.copy("serial", fragment.serialText?.text)
    }
}
