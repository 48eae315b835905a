/*
 * Hosts VoiceRecorderSubSettingFragment under a collapsing toolbar and handles the storage
 * permission result for request code RESULT_FIRST_USER. Each time, the fragment is attached
 * through replaceFragment, which gives it mBundle as its arguments. A grant is therefore passed on
 * by writing "permission_granted" into mBundle and attaching a fresh fragment. Denials are counted
 * in VoiceRecorderSettings until a popup takes over. Each grant also sends a notice over
 * VoiceRecorderChannelClient on a separate thread.
 */
package com.samsung.android.companionapps.voicerecorder.ui

import android.content.pm.PackageManager
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.voicerecorder.helper.VoiceRecorderChannelClient
import com.samsung.android.companionapps.voicerecorder.util.Log
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderSALogProvider
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderSettings

class VoiceRecorderSubSettingActivity : AppCompatActivity() {
    private val mTag = "SubSettingActivity"
    /**
     * The payload for the grant notice, since that path carries no real data.
     */
    private var mNoData: String = "no_data"
    /**
     * The same Bundle object is handed to every fragment that replaceFragment attaches, so changes
     * to it reach those fragments' arguments.
     */
    private var mBundle: Bundle? = null
    private var mToolbar: Toolbar? = null
    private var mCollapsingToolbarLayout: CollapsingToolbarLayout? = null
    private lateinit var mAppBarLayout: AppBarLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(mTag, "onCreate")
        setContentView(R.layout.activity_voice_recorder_sub_setting)

        // mBundle is assigned only further down, so this first fragment is attached with null
        // arguments.
        replaceFragment(
                this,
                VoiceRecorderSubSettingFragment(this),
                R.id.setting_view_fragment
        )

        // This must run in onCreate because onResume hands mToolbar to setSupportActionBar. If the
        // view is missing, mToolbar stays null and no action bar is set.
        setActionBar()

        window.navigationBarColor = getColor(R.color.voice_memo_setting_background)

        mBundle = Bundle().apply {
            putString("permission_key", "nothing")
        }
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is re-registered and the up arrow re-enabled on every resume.
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        Log.i(mTag, "onResume")
    }

    override fun onDestroy() {
        Log.i(mTag, "onDestroy")
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        Log.i(mTag, "back button pressed")
        val screenId = resources.getString(R.string.voicerecorder_sub_setting_screen_id)
        val eventName = resources.getString(R.string.voicerecorder_back_button_event)
        VoiceRecorderSALogProvider.getInstance().insertSALog(screenId, eventName)
        // Returning true marks the up navigation as handled after the back press has been
        // dispatched.
        onBackPressed()
        return true
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.i(mTag, "onRequestPermissionsResult")

        if (requestCode == AppCompatActivity.RESULT_FIRST_USER) {
            // Only the first result is read, and an empty array matches neither branch.
            if (grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_DENIED)) {
                // Trace from a stored 0: the first denial saves 1 and the second saves 2. The
                // third reads 2 and shows the popup instead, and from then on the count stops
                // rising. VoiceRecorderSettingFragment resets it to 0 once permission is held.
                val count = VoiceRecorderSettings.getSettings("storage_permission_denied_count", 0)
                Log.i(mTag, "onRequestPermissionsResult: permission denied - $count times")
                if (count >= 2) {
                    Log.i(mTag, "onRequestPermissionsResult: show dialog after deny")
                    // isAdded keeps a second show call from adding the same popup instance again
                    // while it is already attached.
                    if (!VoiceRecorderAfterDenyPermissionPopup.getInstance().isAdded) {
                        Log.i(mTag, "onRequestPermissionsResult: dialog not show")
                        VoiceRecorderAfterDenyPermissionPopup.getInstance().show(supportFragmentManager, null)
                    }
                } else {
                    VoiceRecorderSettings.setSettings("storage_permission_denied_count", count + 1)
                }
            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i(mTag, "onRequestPermissionsResult: permission grant")
                // The grant notice is sent on a new thread so the channel call does not run on the
                // main thread. The fragment replacement below does not wait for it.
                val thread = Thread { runPendingUpdate(this) }
                thread.start()

                // onCreate normally sets mBundle already. This guard only covers the case where it
                // is still null.
                if (mBundle == null) {
                    mBundle = Bundle()
                }
                // mBundle keeps this value, so any later replaceFragment call also passes
                // "permission_granted" unless a fragment removes the key from its arguments.
                mBundle!!.putString("permission_key", "permission_granted")
                replaceFragment(
                        this,
                        VoiceRecorderSubSettingFragment(this),
                        R.id.setting_view_fragment
                )
            }
        }
    }

    companion object {
        /** The grant notice sent off the main thread (also the Java runnable dispatcher's kind 21). */
        @JvmStatic
        fun runPendingUpdate(activity: VoiceRecorderSubSettingActivity) {
            // Called from the background thread started on a grant; it only forwards to the
            // private sender.
            activity.sendGrantStoragePermission(activity)
        }
    }

    private fun sendGrantStoragePermission(activity: VoiceRecorderSubSettingActivity) {
        VoiceRecorderChannelClient.mInstance.sendData(activity.mNoData, "/c_voicerecorder/grant_storage_permission")
    }

    private inline fun FragmentManager.inTransaction(
            block: FragmentTransaction.() -> Unit
    ) {
        // commit() schedules the transaction rather than running it at once, so the new fragment
        // is not attached when this returns.
        this.beginTransaction().apply {
            block()
        }.commit()
    }

    private fun replaceFragment(
            activity: AppCompatActivity,
            fragment: Fragment,
            frameId: Int
    ) {
        Log.i(mTag, "replaceFragment")
        // The fragment gets the activity's current mBundle reference, null or not, before the
        // transaction is queued.
        fragment.arguments = mBundle
        activity.supportFragmentManager.inTransaction { replace(frameId, fragment) }
    }

    fun setActionBar() {
        mToolbar = findViewById(R.id.toolbar)
        mCollapsingToolbarLayout = findViewById(R.id.collapsing_app_bar)
        mAppBarLayout = findViewById(R.id.app_bar)
        // The same header string is set on both views so the title is the same whether the bar is
        // expanded or collapsed.
        mCollapsingToolbarLayout?.title = resources.getString(R.string.voicerecorder_copy_to_phone_header)
        mToolbar?.title = resources.getString(R.string.voicerecorder_copy_to_phone_header)
    }
}
