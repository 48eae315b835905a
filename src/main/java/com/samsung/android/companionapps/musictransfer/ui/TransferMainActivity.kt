package com.samsung.android.companionapps.musictransfer.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.p
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.gallery.utils.SAGalleryConnectionState
import com.samsung.android.companionapps.musictransfer.FinishedReceiver
import com.samsung.android.companionapps.musictransfer.basics.BaseActivity
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.safeRegisterReceiver

/**
 * The music transfer's main screen: the main list (MainFragment) in the basic container. It
 * closes on the transfer's finish broadcast, and shows the messages the transfer broadcasts to it
 * (ACTION_SHOW_SNACKBAR with EXTRA_MESSAGE) as snackbars while it is open.
 */
class TransferMainActivity : BaseActivity() {

    private val finishedReceiver: FinishedReceiver by lazy(LazyThreadSafetyMode.NONE) {
        createFinishedReceiver()
    }

    private val snackbarReceiver: SnackbarBroadcastReceiver by lazy(LazyThreadSafetyMode.NONE) {
        createSnackbarReceiver(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.music_transfer_activity_basics)
        // A restored activity gets its fragment back from the fragment manager. The caller's
        // extras ("device_id") are the fragment's arguments, where it and its view model read them;
        // a caller without one (the watch's open_add_tracks, the host's show_screen) opens the
        // screen for the watch last selected, the fragment's own fallback.
        if (savedInstanceState == null) {
            val args = (intent.extras ?: Bundle()).apply {
                if (getString("device_id").isNullOrBlank()) {
                    putString("device_id", SAGalleryConnectionState.getInstance().getDeviceIdFromPreference(this@TransferMainActivity))
                }
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, MainFragment().apply { arguments = args })
                .commit()
        }
        // Unregistered in onDestroy, as the other transfer screens do.
        safeRegisterReceiver(finishedReceiver, IntentFilter(FinishedReceiver.ACTION_FINISH))
        finishedReceiver.setOnFinishedListener { finishFromReceiver(this) }
        LocalBroadcastManager.getInstance(application)
            .registerReceiver(snackbarReceiver, IntentFilter(ACTION_SHOW_SNACKBAR))
    }

    override fun onDestroy() {
        unregisterReceiver(finishedReceiver)
        LocalBroadcastManager.getInstance(application).unregisterReceiver(snackbarReceiver)
        super.onDestroy()
    }

    /** Shows each broadcast message on the activity's content view for a short time. */
    class SnackbarBroadcastReceiver(private val activity: TransferMainActivity) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val message = intent.getStringExtra(EXTRA_MESSAGE) ?: return
            val content = activity.findViewById<View>(android.R.id.content) ?: return
            showSnackbar(p.j(activity, content, message, -1))
        }

        companion object {
            @JvmStatic
            fun showSnackbar(snackbar: p) {
                snackbar.l()
            }
        }
    }

    companion object {
        const val ACTION_SHOW_SNACKBAR = "com.samsung.android.companionapps.musictransfer.action.show_snackbar"
        const val EXTRA_MESSAGE = "message"

        @JvmStatic
        fun createFinishedReceiver(): FinishedReceiver = FinishedReceiver()

        @JvmStatic
        fun createSnackbarReceiver(activity: TransferMainActivity): SnackbarBroadcastReceiver =
            SnackbarBroadcastReceiver(activity)

        /** Closes the screen; gives Unit, as the receiver's listener lambda does. */
        @JvmStatic
        fun finishFromReceiver(activity: TransferMainActivity): Any {
            activity.finish()
            return Unit
        }
    }
}
