package com.samsung.android.waterplugin.notifications.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Base of the notification screens that the notification activity hosts. The activity is started
 * with the watch's address in "device_address" (see Navigator); each screen reads it as
 * customDeviceId and falls back to the connected watch when it is empty.
 */
open class NotificationBaseFragment : Fragment() {

    var customDeviceId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (customDeviceId.isEmpty()) {
            customDeviceId = activity?.intent?.getStringExtra(EXTRA_DEVICE_ADDRESS) ?: ""
        }
    }

    /** Shows [title] in the host activity's action bar. */
    fun initActionBar(title: String) {
        val host = activity ?: return
        (host as? AppCompatActivity)?.supportActionBar?.let {
            it.title = title
            it.setDisplayHomeAsUpEnabled(true)
        }
        host.title = title
    }

    companion object {
        const val EXTRA_DEVICE_ADDRESS = "device_address"

        /** The screen's up button was tapped: its host activity closes. */
        @JvmStatic
        fun onNotificationViewClick(fragment: NotificationBaseFragment, view: View?) {
            fragment.activity?.finish()
        }
    }
}
