package com.samsung.android.waterplugin.watchstatus.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.aidl.watchstatus.aboutwatch.models.AboutWatchData
import com.samsung.android.companionservice.aidl.watchstatus.ram.RamInfoReceivedListener
import com.samsung.android.companionservice.aidl.watchstatus.ram.models.RamInfo
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.watchdevicecare.memory.ui.MemoryActivity
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities
import com.samsung.android.waterplugin.watchstatus.utils.formatRamSize
import com.samsung.android.waterplugin.watchstatus.viewmodels.AboutWatchViewModel

/**
 * About the watch: its model, serial and IMEI numbers (a long press copies them), and the pages of
 * its storage, battery, memory and legal information.
 */
class AboutWatchMainFragment : AboutWatchFragment() {
    private lateinit var viewModel: AboutWatchViewModel
    private lateinit var mContext: Context
    private val handler = Handler(Looper.getMainLooper())
    private val ramInfo = MutableLiveData<RamInfo>()

    private var modelText: TextView? = null
    private var serialText: TextView? = null
    private var imeiText: TextView? = null
    private var memoryText: TextView? = null

    private val ramListener = object : RamInfoReceivedListener.Stub() {
        override fun onRamInfoReceived(info: RamInfo?) {
            info?.let { ramInfo.postValue(it) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[AboutWatchViewModel::class.java]
    }

    private fun row(parent: LinearLayout, textRes: Int, kind: Int): TextView {
        val row = TextView(parent.context)
        row.setText(textRes)
        row.setPadding(48, 36, 48, 36)
        row.setOnClickListener(AboutWatchClickListener(this, kind))
        parent.addView(row)
        return row
    }

    private fun info(parent: LinearLayout, longClickKind: Int): TextView {
        val text = TextView(parent.context)
        text.setPadding(48, 12, 48, 12)
        if (longClickKind >= 0) text.setOnLongClickListener(AboutWatchLongClickListener(this, longClickKind))
        parent.addView(text)
        return text
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        modelText = info(root, -1)
        serialText = info(root, 0)
        imeiText = info(root, 1)
        row(root, R.string.about_watch_storage, 0)
        row(root, R.string.about_watch_battery, 1)
        memoryText = row(root, R.string.about_watch_memory, 2)
        row(root, R.string.about_watch_legal_information, 3)
        row(root, R.string.about_watch_device_information, 4)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar(getString(R.string.about_watch_title))
        viewModel.getWatchInformationLiveData().observe(viewLifecycleOwner, AboutWatchObserver(this, 0))
        ramInfo.observe(viewLifecycleOwner, AboutWatchObserver(this, 1))
        handler.post(AboutWatchRunnable(this, 0))
        handler.post(AboutWatchRunnable(this, 1))
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        try {
            CompanionServiceClient.instance.companionService?.unRegisterRamInfoReceivedListener()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroyView()
    }

    private fun copy(label: String, text: CharSequence?): Boolean {
        if (text.isNullOrEmpty()) return false
        val clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
        AboutWatchUtilities.showMessage(mContext, getString(R.string.about_watch_copied))
        return true
    }

    companion object {
        @JvmStatic
        fun onFirstViewClick(fragment: AboutWatchMainFragment, view: View?) =
            Navigator.startSecondLvlFragment(fragment.mContext, StorageMainFragment::class.java)

        @JvmStatic
        fun onSecondViewClick(fragment: AboutWatchMainFragment, view: View?) =
            Navigator.startSecondLvlFragment(fragment.mContext, BatteryInformationFragment::class.java)

        @JvmStatic
        fun onThirdViewClick(fragment: AboutWatchMainFragment, view: View?) =
            fragment.startActivity(Intent(fragment.mContext, MemoryActivity::class.java))

        @JvmStatic
        fun onFourthViewClick(fragment: AboutWatchMainFragment, view: View?) =
            Navigator.startSecondLvlFragment(fragment.mContext, LegalInformationFragment::class.java)

        @JvmStatic
        fun onFifthViewClick(fragment: AboutWatchMainFragment, view: View?) =
            Navigator.startSecondLvlFragment(fragment.mContext, DeviceInformationFragment::class.java)

        /** Refreshes the memory use. */
        @JvmStatic
        fun onSixthViewClick(fragment: AboutWatchMainFragment, view: View?) = runSecondTask(fragment)

        @JvmStatic
        fun onFirstViewLongClick(fragment: AboutWatchMainFragment, view: View?): Boolean =
            fragment.copy("serial", fragment.serialText?.text)

        @JvmStatic
        fun onSecondViewLongClick(fragment: AboutWatchMainFragment, view: View?): Boolean =
            fragment.copy("imei", fragment.imeiText?.text)

        @JvmStatic
        fun onAboutWatchDataChanged(fragment: AboutWatchMainFragment, data: AboutWatchData) {
            fragment.modelText?.text = data.modelNumber
            fragment.serialText?.text = data.serialNumber
            fragment.imeiText?.text = data.imeiNumber
            fragment.imeiText?.visibility = if (data.imeiNumber.isEmpty()) View.GONE else View.VISIBLE
        }

        @JvmStatic
        fun onRamInfoChanged(fragment: AboutWatchMainFragment, info: RamInfo) {
            val resources = fragment.mContext.resources
            fragment.memoryText?.text = fragment.getString(R.string.about_watch_memory) + "  " +
                formatRamSize(resources, info.mUsedSize) + " / " + formatRamSize(resources, info.mTotalSize)
        }

        /** Asks for the watch's numbers. */
        @JvmStatic
        fun runFirstTask(fragment: AboutWatchMainFragment) = fragment.viewModel.getWatchInformation(fragment.mContext)

        /** Asks for the watch's memory use. */
        @JvmStatic
        fun runSecondTask(fragment: AboutWatchMainFragment) {
            try {
                val service = CompanionServiceClient.instance.companionService ?: return
                service.registerRamInfoReceivedListener(fragment.ramListener)
                service.requestRamInfo()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun runThirdTask(fragment: AboutWatchMainFragment) = runFirstTask(fragment)

        @JvmStatic
        fun runFourthTask(fragment: AboutWatchMainFragment) = runSecondTask(fragment)

        @JvmStatic
        fun runFifthTask(fragment: AboutWatchMainFragment) {
            runFirstTask(fragment)
            runSecondTask(fragment)
        }
    }
}
