/*
 * Hosts the recorder settings screen: it inflates the layout, places a
 * VoiceRecorderSettingFragment in setting_view_fragment and sets up a collapsing toolbar titled
 * with the app name. It also receives the result of the storage permission request with code 1.
 * Denials are counted in VoiceRecorderSettings, and once the stored count reaches 2 the after-deny
 * popup is shown instead. A grant notifies the synchronizer and swaps in a fresh fragment whose
 * arguments mark the permission as granted. mBundle is shared between these paths and
 * replaceFragment, which attaches it as each new fragment's arguments.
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
import com.samsung.android.companionapps.voicerecorder.helper.VoiceRecorderSynchronizer
import com.samsung.android.companionapps.voicerecorder.util.Log
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderSALogProvider
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderSettings

class VoiceRecorderSettingActivity : AppCompatActivity() {
    private val mTag: String = "SettingActivity"
    private var mToolbar: Toolbar? = null
    private var mCollapsingToolbarLayout: CollapsingToolbarLayout? = null
    private var mAppBarLayout: AppBarLayout? = null
    private var mBundle : Bundle? = null

    /**
     * Begins a transaction, lets the lambda add operations and commits it; commit is asynchronous,
     * so the change applies on a later main-loop pass.
     */
    private inline fun inTransaction(fragmentManager: FragmentManager, func: FragmentTransaction.() -> Unit) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.func()
        fragmentTransaction.commit()
    }

    private fun replaceFragment(activity: AppCompatActivity, fragment: Fragment, frameId: Int) {
        Log.i(mTag, "replaceFragment")
        // The fragment takes whatever mBundle holds at this moment, so values must be put into it
        // before this call.
        fragment.arguments = mBundle
        inTransaction(activity.supportFragmentManager) {
            replace(frameId, fragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(mTag, "onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_recorder_setting)
        replaceFragment(this, VoiceRecorderSettingFragment(this), R.id.setting_view_fragment)
        // Must run before onResume, which installs mToolbar as the support action bar.
        setActionBar()
        window.navigationBarColor = getColor(R.color.voice_memo_setting_background)
        // Arguments for later fragment replacements: permission_key stays "nothing" until a grant
        // changes it.
        mBundle = Bundle()
        mBundle!!.putString("permission_key", "nothing")
    }

    override fun onDestroy() {
        Log.i(mTag, "onDestroy")
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.i(mTag, "onRequestPermissionsResult")
        when(requestCode) {
            1 -> {
                // Only the first entry of grantResults decides the outcome; an empty array leaves
                // the count and fragment unchanged.
                if(grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_DENIED)) {
                    val permissionDeniedCount = VoiceRecorderSettings.getSettings("storage_permission_denied_count", 0)
                    Log.i(mTag, "onRequestPermissionsResult: permission denied - $permissionDeniedCount times")
                    // Trace: the first denial stores 0→1, the second 1→2, and the third finds 2
                    // and shows the popup instead of counting further.
                    if(permissionDeniedCount >= 2) {
                        // Show the after deny permission popup
                        Log.i(mTag, "onRequestPermissionsResult: show dialog after deny")
                        // isAdded keeps the shared popup from being added a second time when a
                        // denial arrives while it is already showing.
                        if (!VoiceRecorderAfterDenyPermissionPopup.getInstance().isAdded) {
                            Log.i(mTag, "onRequestPermissionsResult: dialog not show")
                            VoiceRecorderAfterDenyPermissionPopup.getInstance().show(supportFragmentManager, null)
                        }
                    } else {
                        VoiceRecorderSettings.setSettings("storage_permission_denied_count", permissionDeniedCount + 1)
                    }
                } else if (grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Log.i(mTag, "onRequestPermissionsResult: permission storage is granted")
                    // Tells the synchronizer, under this path, that storage access is now allowed.
                    VoiceRecorderSynchronizer.getInstance().sendMessage(this, "/c_voicerecorder/grant_storage_permission")
                    if (mBundle == null) {
                        mBundle = Bundle()
                    }
                    mBundle!!.putString("permission_key", "permission_granted")
                    // A new fragment is created so that it starts from the updated arguments, with
                    // permission_key set to permission_granted.
                    replaceFragment(this, VoiceRecorderSettingFragment(this), R.id.setting_view_fragment)
                }
            }
        }
    }
    
    override fun onResume() {
        super.onResume()
        // Redone on each resume so that the toolbar found in setActionBar serves as the action bar
        // with an up arrow.
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        Log.i(mTag, "onResume")
    }

    override fun onSupportNavigateUp(): Boolean {
        Log.i(mTag, "back button pressed")
        // Logs the back event against the settings screen id before leaving.
        VoiceRecorderSALogProvider.getInstance().insertSALog(resources.getString(R.string.voicerecorder_setting_screen_id),
            resources.getString(R.string.voicerecorder_back_button_event))
        onBackPressed()
        // Returning true marks the up navigation as handled.
        return true
    }

    fun setActionBar() {
        mToolbar = findViewById<Toolbar>(R.id.toolbar)
        mCollapsingToolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsing_app_bar)
        mAppBarLayout = findViewById<AppBarLayout>(R.id.app_bar)
        mCollapsingToolbarLayout?.title = resources.getString(R.string.voicerecorder_app_name)
        mToolbar?.title = resources.getString(R.string.voicerecorder_app_name)
    }

}
