/*
 * Hosts one SettingsFragment at a time in a single container, choosing it by a class name passed
 * as the "fragment" extra and creating it by reflection. onCreate builds the first page, resolves
 * the watch device id and shows the page; onNewIntent and updateFragment swap in other pages,
 * which get the same device id. The fragment field tracks the page that back presses are offered
 * to, and ActivityStackManager is told when the activity starts and ends.
 */
package com.samsung.android.waterplugin.settings.module

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.plugin.sharedlib.settings.kotlin.toNotNull
import com.samsung.android.waterplugin.activity.ActivityStackManager
import com.samsung.android.waterplugin.activity.SettingsNavigator
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.ui.IBackPressListener
import com.samsung.android.waterplugin.utils.UIUtils

class SettingsActivity : AppCompatActivity() {

    /**
     * Page last created or swapped in; onBackPressed asks it first.
     */
    private var fragment: SettingsFragment? = null
    var deviceId: String? = null

    companion object {
        const val TAG = "SettingsActivity"
        const val EXTRA_BUNDLE = "extra_bundle"
    }

    fun getResourceString(id: Int): String {
        return UIUtils.getResourceString(this, id)
    }

    fun getResourceString(id: Int, vararg formatArgs: Any?): String {
        return UIUtils.getResourceString(this, id, *formatArgs)
    }

    private fun getCurrentFragment(): SettingsFragment? {
        // Null when the container is empty or holds something that isn't a SettingsFragment.
        return (supportFragmentManager.findFragmentById(R.id.settings_fragment_container) as? SettingsFragment)?.also {
            Log.i(TAG, "getCurrentFragmentName : ${it.javaClass.simpleName}")
        } ?: run {
            Log.i(TAG, "currentFragment is null")
            null
        }
    }

    private fun replaceFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        containerViewId: Int,
        fragmentName: String,
        withAnimation: Boolean
    ) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(containerViewId, fragment, fragmentName)
        // With a back stack, entries already under the same tag are popped first, so reopening a
        // page on the stack doesn't add a second copy; without it the old page is simply replaced.
        if (withAnimation) {
            fragmentManager.popBackStack(fragmentName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            fragmentTransaction.addToBackStack(fragmentName)
        }
        fragmentTransaction.commit()
    }

    override fun onBackPressed() {
        try {
            // Only an explicit false from the page stops the default back handling; a null page or
            // one that isn't an IBackPressListener falls through to super.
            if ((fragment as? IBackPressListener)?.onBackPressed() != false) {
                super.onBackPressed()
            }
            Log.i(TAG, "onBackPressed()")
        } catch (e: Throwable) {
            Log.e(TAG, "onBackPressed() : Exception : $e")
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d(TAG, "onConfigurationChanged()")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")
        setContentView(R.layout.settings_layout)
        try {
            intent.getStringExtra("fragment")?.let { fragmentName ->
                (Class.forName(fragmentName).newInstance() as SettingsFragment).apply {
                    ActivityStackManager.getInstance().pushActivityStack(this@SettingsActivity, this::class.java.name)

                    intent.getBundleExtra(EXTRA_BUNDLE)?.apply {
                        arguments = this
                    }
                    fragment = this
                }
            }
        } catch (e: Throwable) {
            Log.e(TAG, "onCreate() : Exception : $e")
        }

        // Takes the first non-null of the intent extra, the id SettingsNavigator last kept, and
        // the active watch.
        deviceId = intent.getStringExtra("deviceId") ?: SettingsNavigator.deviceId ?: WatchConnectionManager.activeWatchDeviceId
        // the pages this one opens (SettingsNavigator's "deviceId" extra) are of the same watch
        SettingsNavigator.deviceId = deviceId

        Log.i(TAG, "deviceId : ${deviceId}")

        // On recreation the page built above is not shown; the container keeps what the fragment
        // manager restores.
        if (savedInstanceState == null) {
            fragment?.apply {
                // A missing id is given to the page as an empty string.
                this.deviceId = this@SettingsActivity.deviceId ?: ""
                showFragment(this)
            } ?: finish()
        }
    }

    override fun onDestroy() {
        try {
            // Runs before super.onDestroy, and any failure is logged so destruction still
            // completes.
            ActivityStackManager.getInstance().popActivityStack(this)
            Log.i(TAG, "onDestroy()")
        } catch (e: Throwable) {
            Log.e(TAG, "onDestroy() : Exception : $e")
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.i(TAG, "onNewIntent()")
        if (intent.hasExtra("fragment")) {
            try {
                (Class.forName(intent.getStringExtra("fragment")!!).newInstance() as SettingsFragment).let { requestedFragment ->
                    fragment = getCurrentFragment()
                    if (fragment == null) {
                        Log.i(TAG, "mFragment is null")
                    }
                    // The request is acted on only while a SettingsFragment is in the container;
                    // otherwise it is dropped.
                    fragment?.let { currentFragment ->
                        val fragmentName = currentFragment::class.java.simpleName
                        val requestedFragmentName = requestedFragment::class.java.simpleName
                        Log.i(TAG, "prevFragmentName - $fragmentName // requestedFragmentName : $requestedFragmentName")
                        fragment = requestedFragment
                        // Pages are compared by simple class name; a different one is built anew
                        // by updateFragment with a back stack entry, and the instance created
                        // above serves only to name its class.
                        if (fragmentName.compareTo(requestedFragmentName) != 0) {
                            fragment?.deviceId = deviceId ?: ""
                            fragment?.let { updateFragment(it::class.java, null, true) }
                        } else {
                            fragment?.onNewIntent()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun showFragment(fragmentClass: SettingsFragment) {
        try {
            supportFragmentManager.beginTransaction().also {
                it.replace(R.id.settings_fragment_container, fragmentClass)
                try {
                    // commit throws IllegalStateException once the state is saved; the transaction
                    // is then retried with commitAllowingStateLoss, whose change may be lost if
                    // the activity is restored.
                    it.commit()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                    Log.d(TAG, "can not use commit, use commitAllowingStateLoss instead of")
                    it.commitAllowingStateLoss()
                }
                it.show(fragmentClass)
            }
        } catch (e: IllegalStateException) {
            Log.d(TAG, "IllegalStateException ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Creates a fresh instance of fragmentClass, gives it the activity's device id and optional
     * arguments, and puts it in the container with its simple name as tag.
     */
    fun updateFragment(fragmentClass: Class<*>, bundle: Bundle?, needBackStack: Boolean) {
        try {
            (Class.forName(fragmentClass.name).newInstance() as SettingsFragment).apply {
                this.deviceId = this@SettingsActivity.deviceId.toNotNull()
                bundle?.apply {
                    arguments = this
                }
                Log.i(
                    TAG,
                    "updateFragment() : fragmentName=${this::class.java.simpleName}, deviceId=${this.deviceId}"
                )
                replaceFragment(
                    supportFragmentManager,
                    this,
                    R.id.settings_fragment_container,
                    this::class.java.simpleName,
                    needBackStack
                )
                // Set only after the transaction is committed, so a failure above keeps back
                // presses going to the old page.
                fragment = this
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "updateFragment() : Excpetion : $e")
        }
    }
}
