/*
 * Builds and launches intents that open a given fragment class. Subclasses of SettingsFragment are
 * routed through SettingsActivity, and any other class is used as the intent's component.
 * getActivityIntent fills in the extras, and startActivity and startReplaceFragment both delegate
 * to it. The shared deviceId field is copied into every intent, so it must be set before
 * navigating for the value to be carried.
 */
package com.samsung.android.waterplugin.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.samsung.android.plugin.sharedlib.settings.log.log
import com.samsung.android.waterplugin.settings.module.SettingsActivity
import com.samsung.android.waterplugin.settings.module.SettingsFragment

object SettingsNavigator {
    private const val TAG = "SettingsNavigator"
    /**
     * Mutable and shared by all callers; while null, the "deviceId" extra is still put, holding
     * null.
     */
    var deviceId: String? = null

    fun getActivityIntent(
        context: Context,
        fragmentClass: Class<*>,
        intentHandler: Navigator.IntentHandler? = null,
        bundle: Bundle? = null,
        prevFragmentClass: Class<*>? = null
    ): Intent {
        // isAssignableFrom also matches subclasses, so any SettingsFragment descendant opens
        // inside SettingsActivity, which reads the "fragment" extra.
        val intent = if (SettingsFragment::class.java.isAssignableFrom(fragmentClass)) {
            Intent(context, SettingsActivity::class.java)
        } else {
            Intent(context, fragmentClass)
        }.apply {
            putExtra("fragment", fragmentClass.name)
            putExtra("deviceId", deviceId)
            prevFragmentClass?.let {
                putExtra("previous_fragment", it.name)
            }
            bundle?.let {
                debugLog(it)
                // The bundle's entries are copied as top-level extras after "fragment" and
                // "deviceId", so a bundle key with either name overwrites them. The whole bundle
                // is also kept under "extra_bundle".
                putExtras(it)
                putExtra("extra_bundle", bundle)
            }
            // The handler runs last, so it can add or override any extra set above.
            intentHandler?.addDataToIntent(this)
        }
        return intent
    }

    fun startActivity(
        context: Context,
        fragmentClass: Class<*>,
        intentHandler: Navigator.IntentHandler? = null,
        bundle: Bundle? = null,
        prevFragmentClass: Class<*>? = null
    ) {
        log.d(TAG, "startActivity() : ${fragmentClass.simpleName}")
        context.startActivity(getActivityIntent(context, fragmentClass, intentHandler, bundle, prevFragmentClass))
    }

    fun startReplaceFragment(
        activity: Activity?,
        fragmentClass: Class<*>,
        bundle: Bundle?,
        needBackStack: Boolean
    ) {
        log.d(TAG, "startReplaceFragment() : ${fragmentClass.simpleName}")
        // Replacement is done by launching a new activity rather than a fragment transaction; a
        // null activity makes this a no-op.
        activity?.let { startActivity(it, fragmentClass, null, bundle) }
    }

    private fun debugLog(bundle: Bundle) {
        bundle.let {
            // An empty bundle becomes null here, so nothing is logged for it.
            if (!it.isEmpty) it else null
        }?.let { debugBundle ->
            debugBundle.keySet()?.forEach {
                log.d(TAG, "Bundle.print() : [$it] ${debugBundle.get(it)}")
            }
        }
    }
}
