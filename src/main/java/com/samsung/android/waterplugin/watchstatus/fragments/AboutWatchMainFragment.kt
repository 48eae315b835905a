/*
 * Shows the watch's identity, software and memory values and links to its detail screens. The
 * views are filled through static companion functions that take the fragment as an argument; small
 * runnable, observer and listener objects, each built with a kind number, reach them. Lifecycle
 * order matters. onCreateView wires the clicks and keeps rootView, and onViewCreated creates the
 * view models and observers. onStart registers the connection receiver and posts three tasks,
 * while onStop unregisters it and posts one more. All view writes go through rootView, which
 * onDestroyView clears along with any queued posts, so later updates do nothing.
 */
package com.samsung.android.waterplugin.watchstatus.fragments

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.companionservice.aidl.watchstatus.ram.models.RamInfo
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.commonui.RenameDialogFragment
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities
import com.samsung.android.waterplugin.watchstatus.viewmodels.AboutWatchViewModel
import com.samsung.android.waterplugin.watchstatus.viewmodels.RamViewModel

/**
 * About the watch: its name, model, serial number, IMEI, software and hardware versions, phone
 * number and memory, with the screens for its device and legal information, storage and battery,
 * and renaming it. Values are read again whenever the watch connects.
 */
class AboutWatchMainFragment : AboutWatchFragment() {

    val TAG = "AboutWatchMainFragment"

    /**
     * Set in onViewCreated. A task that touches it earlier throws
     * UninitializedPropertyAccessException; the onStart posts come after onViewCreated.
     */
    lateinit var viewModel: AboutWatchViewModel

    lateinit var ramViewModel: RamViewModel

    /**
     * Tasks are posted here rather than run inline. They run on the main thread after the current
     * callback, and onDestroyView can drop them all at once.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Non-null only between onCreateView and onDestroyView; setText reads views through it.
     */
    private var rootView: View? = null

    /** Reads the values again when the watch's connection changes. */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // onReceive only queues kind 5, so the reload runs later on the main thread and can be
            // cancelled like the other posts.
            handler.post(AboutWatchRunnable(this@AboutWatchMainFragment, 5))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.about_watch_main_fragment_wp_face, container, false)
        rootView = view
        // Each id's position in CLICK_IDS is the kind given to its listener, so reordering that
        // list changes which action each view triggers.
        CLICK_IDS.forEachIndexed { kind, id -> view.findViewById<View>(id).setOnClickListener(AboutWatchClickListener(this, kind)) }
        // A long press on the serial number (kind 0) or on the IMEI (kind 1) copies that text.
        view.findViewById<View>(R.id.about_watch_serial).setOnLongClickListener(AboutWatchLongClickListener(this, 0))
        view.findViewById<View>(R.id.about_watch_imei).setOnLongClickListener(AboutWatchLongClickListener(this, 1))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so these view models live as long as the fragment rather than
        // the activity.
        viewModel = ViewModelProvider(this)[AboutWatchViewModel::class.java]
        ramViewModel = ViewModelProvider(this)[RamViewModel::class.java]
        // Observers bound to viewLifecycleOwner stop receiving when the view is destroyed, at the
        // same point rootView is cleared.
        viewModel.getWatchInformationLiveData().observe(viewLifecycleOwner, AboutWatchObserver(this, 0))
        ramViewModel.getRamInfoData().observe(viewLifecycleOwner, AboutWatchObserver(this, 1))
    }

    override fun onStart() {
        super.onStart()
        initActionBar(getString(R.string.about_watch_title_wp_face))
        setUpButtonListener()
        // RECEIVER_EXPORTED lets the broadcast arrive from other apps. The registration is paired
        // with the unregister in onStop, so it is active only while the fragment is started.
        ContextCompat.registerReceiver(
            requireContext(), mReceiver, IntentFilter(ACTION_CONNECTION_CHANGED), ContextCompat.RECEIVER_EXPORTED
        )
        // The three posts run in this order once onStart has returned.
        handler.post(AboutWatchRunnable(this, 0))
        handler.post(AboutWatchRunnable(this, 1))
        handler.post(AboutWatchRunnable(this, 2))
    }

    override fun onStop() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // depends on the matching register in onStart.
        requireContext().unregisterReceiver(mReceiver)
        handler.post(AboutWatchRunnable(this, 3))
        super.onStop()
    }

    override fun onDestroyView() {
        // Passing null removes every runnable and message still queued on this handler.
        handler.removeCallbacksAndMessages(null)
        rootView = null
        super.onDestroyView()
    }

    private fun setText(id: Int, value: String?) {
        // A null value shows as empty text. Nothing happens when the view is gone or the id is not
        // in it.
        rootView?.findViewById<TextView>(id)?.text = value.orEmpty()
    }

    /**
     * Returns false, leaving the long click unconsumed, when the view is not a TextView, shows
     * nothing, or the fragment is detached. Otherwise the text goes to the clipboard, with the
     * text itself as the clip's label, and true consumes the press.
     */
    private fun copy(view: View): Boolean {
        val text = (view as? TextView)?.text?.toString().orEmpty()
        val context = context ?: return false
        if (text.isEmpty()) return false
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(text, text))
        Toast.makeText(context, R.string.device_information_copied_wp_face, Toast.LENGTH_SHORT).show()
        return true
    }

    private fun open(fragmentClass: Class<*>) {
        // Nothing opens once the fragment has no context.
        context?.let { Navigator.startSecondLvlFragment(it, fragmentClass) }
    }

    companion object {
        /** Sent whenever the watch connects or disconnects. */
        const val ACTION_CONNECTION_CHANGED = "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED"

        /**
         * Order is significant: the id at index i gets click kind i.
         */
        private val CLICK_IDS = listOf(
            R.id.about_watch_device_information, R.id.about_watch_legal_information, R.id.about_watch_storage,
            R.id.about_watch_battery, R.id.about_watch_name, R.id.about_watch_software
        )

        @JvmStatic
        fun onAboutWatchDataChanged(fragment: AboutWatchMainFragment, data: com.samsung.android.companionservice.aidl.watchstatus.aboutwatch.models.AboutWatchData) {
            // The watch's name and software version are not set from this data; runThirdTask fills
            // those.
            fragment.setText(R.id.about_watch_model, data.modelNumber)
            fragment.setText(R.id.about_watch_serial, data.serialNumber)
            fragment.setText(R.id.about_watch_imei, data.imeiNumber)
            fragment.setText(R.id.about_watch_hardware, data.hardwareVersion)
            fragment.setText(R.id.about_watch_phone_number, data.phoneNumber)
        }

        @JvmStatic
        fun onRamInfoChanged(fragment: AboutWatchMainFragment, ramInfo: RamInfo) {
            // The text reads used / total, e.g. 512 MB / 1.5 GB, with units chosen by
            // formatShortFileSize.
            val context = fragment.context ?: return
            fragment.setText(
                R.id.about_watch_ram,
                Formatter.formatShortFileSize(context, ramInfo.mUsedSize) + " / " +
                    Formatter.formatShortFileSize(context, ramInfo.mTotalSize)
            )
        }

        /** Reads the watch's information. */
        @JvmStatic
        fun runFirstTask(fragment: AboutWatchMainFragment) {
            val context = fragment.context ?: return
            // This only asks the view model to load; nothing is drawn here.
            fragment.viewModel.getWatchInformation(context)
        }

        /** Follows the watch's memory use. */
        @JvmStatic
        fun runSecondTask(fragment: AboutWatchMainFragment) {
            // The listener is registered before the request, so a reply to the request has a
            // listener to reach. runFourthTask undoes the registration.
            fragment.ramViewModel.registerRamInfoListener()
            fragment.ramViewModel.requestRamInfo()
        }

        /** Shows the watch's name and software version. */
        @JvmStatic
        fun runThirdTask(fragment: AboutWatchMainFragment) {
            val context = fragment.context ?: return
            // Both values are read at once in this call, the software version from the companion
            // service for the current device id.
            fragment.setText(R.id.about_watch_name, AboutWatchUtilities.getBluetoothAliasName(context))
            fragment.setText(
                R.id.about_watch_software,
                CompanionServiceClient.instance.getWatchSoftwareVersion(AboutWatchUtilities.getCurrentDeviceId(context))
            )
        }

        /** Stops following the memory use. */
        @JvmStatic
        fun runFourthTask(fragment: AboutWatchMainFragment) {
            fragment.ramViewModel.unRegisterRamInfoListener()
        }

        /** Reads everything again, as after a rename. */
        @JvmStatic
        fun runFifthTask(fragment: AboutWatchMainFragment) {
            // Memory is not requested again here, only the information, the name and the software
            // version.
            runFirstTask(fragment)
            runThirdTask(fragment)
        }

        /** The watch connected or disconnected. */
        @JvmStatic
        fun runReceiverTask(fragment: AboutWatchMainFragment) {
            // The broadcast can arrive while the fragment is not added; the reload is skipped
            // then.
            if (fragment.isAdded) runFifthTask(fragment)
        }

        @JvmStatic
        fun onFirstViewClick(fragment: AboutWatchMainFragment, view: View) = fragment.open(DeviceInformationFragment::class.java)

        @JvmStatic
        fun onSecondViewClick(fragment: AboutWatchMainFragment, view: View) = fragment.open(LegalInformationFragment::class.java)

        @JvmStatic
        fun onThirdViewClick(fragment: AboutWatchMainFragment, view: View) = fragment.open(StorageMainFragment::class.java)

        @JvmStatic
        fun onFourthViewClick(fragment: AboutWatchMainFragment, view: View) = fragment.open(BatteryInformationFragment::class.java)

        /** Renames the watch. */
        @JvmStatic
        fun onFifthViewClick(fragment: AboutWatchMainFragment, view: View) {
            val dialog = RenameDialogFragment()
            // The dialog gets a reference to this fragment before it is shown on the parent
            // fragment manager.
            dialog.aboutWatchFragment = fragment
            dialog.show(fragment.parentFragmentManager, RenameDialogFragment::class.java.simpleName)
        }

        /** Reads the software version again. */
        @JvmStatic
        fun onSixthViewClick(fragment: AboutWatchMainFragment, view: View) = runThirdTask(fragment)

        /**
         * The serial number and the IMEI share one copy handler; the pressed view supplies the
         * text.
         */
        @JvmStatic
        fun onFirstViewLongClick(fragment: AboutWatchMainFragment, view: View): Boolean = fragment.copy(view)

        @JvmStatic
        fun onSecondViewLongClick(fragment: AboutWatchMainFragment, view: View): Boolean = fragment.copy(view)

        /** Fades the expanded title out as the app bar collapses. */
        @JvmStatic
        fun onAppBarOffsetChanged(view: TextView, appBarLayout: AppBarLayout, verticalOffset: Int) {
            val range = appBarLayout.totalScrollRange
            // Alpha falls linearly with the offset: a range of 200 with offset -50 gives 0.75, and
            // offset -200 gives 0. A zero range keeps alpha at 1 instead of dividing by zero.
            view.alpha = if (range == 0) 1f else 1f - Math.abs(verticalOffset).toFloat() / range
        }
    }
}
