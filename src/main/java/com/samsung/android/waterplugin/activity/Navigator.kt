/*
 * Builds and launches intents that open a screen given as a fragment class inside a host activity:
 * HMSecondFragmentActivity, a caller-chosen activity, TipsActivity, WatchFaceCustomizationActivity
 * or WMSearchActivity. The builders all put the fragment's class name under "class". Most also add
 * the stored deviceId as "device_address", FLAG_ACTIVITY_NO_USER_ACTION and, when fromOutside is
 * true, FLAG_ACTIVITY_NEW_TASK. The optional IntentHandler runs last to add the caller's extras.
 * deviceId is shared state read at build time, so setDeviceId must be called before launching for
 * the id to travel with the intent.
 */
package com.samsung.android.waterplugin.activity

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.samsung.android.waterplugin.searchable.ui.WMSearchActivity
import com.samsung.android.waterplugin.utils.HostManagerUtils
import com.samsung.android.waterplugin.watchface.customization.WatchFaceCustomizationActivity

object Navigator {
    /**
     * Written only by setDeviceId and read each time an intent is built. An id set later never
     * reaches an intent already built, and while it is null the "device_address" extra is stored
     * as null.
     */
    private var deviceId: String? = null

    @JvmStatic
    @JvmOverloads
    fun startSecondLvlFragment(
        context: Context,
        fragmentClass: Class<*>,
        handler: IntentHandler? = null,
        fromOutside: Boolean = false
    ) {
        context.startActivity(getSecondLvlIntent(context, fragmentClass, handler, fromOutside))
    }

    fun startSecondLvlFragment(
        context: Context,
        activity: Class<*>,
        fragmentClass: Class<*>,
        handler: IntentHandler? = null,
        fromOutside: Boolean = false
    ) {
        context.startActivity(
            getSecondLvlIntent(
                context,
                activity,
                fragmentClass,
                handler,
                fromOutside
            )
        )
    }

    /**
     * Builds the same intent as startSecondLvlFragment and passes the options, converted to a
     * Bundle, along with it to startActivity.
     */
    @JvmStatic
    @JvmOverloads
    fun startSecondLvlFragmentWithActivityOptions(
        context: Context,
        fragmentClass: Class<*>,
        activityOptions: ActivityOptions,
        handler: IntentHandler? = null,
        fromOutside: Boolean = false
    ) {
        context.startActivity(
            getSecondLvlIntent(context, fragmentClass, handler, fromOutside),
            activityOptions.toBundle()
        )
    }

    /**
     * Produces the same extras and flags as the second-level path; only the builder differs.
     */
    @JvmStatic
    @JvmOverloads
    fun startFragmentWithNotificationActivity(
        context: Context,
        fragmentClass: Class<*>,
        handler: IntentHandler? = null,
        fromOutside: Boolean = false
    ) {
        context.startActivity(
            getNotificationActivityIntent(
                context,
                fragmentClass,
                handler,
                fromOutside
            )
        )
    }


    @JvmStatic
    @JvmOverloads
    fun startFragmentWithTipsActivity(
        context: Context,
        fragmentClass: Class<*>,
        handler: IntentHandler? = null,
        fromOutside: Boolean = false
    ) {
        context.startActivity(
            getTipsActivityIntent(
                context, fragmentClass,
                handler, fromOutside
            )
        )
    }

    /**
     * Both three- and four-argument public builders fix fromOutside to false, so their intents
     * never carry FLAG_ACTIVITY_NEW_TASK.
     */
    fun getSecondLvlIntent(
        context: Context,
        fragmentClass: Class<*>,
        handler: IntentHandler?
    ): Intent {
        return getSecondLvlIntent(context, fragmentClass, handler, false)
    }

    fun getSecondLvlIntent(context: Context, activity: Class<*>, fragmentClass: Class<*>, handler: IntentHandler?) : Intent{
        return getSecondLvlIntent(context, activity, fragmentClass, handler, false)
    }

    /**
     * Casts context to Activity, so a non-Activity context throws ClassCastException. requestCode
     * comes back to that activity's onActivityResult.
     */
    @JvmStatic
    fun startActivityFromResult(
        context: Context,
        fragmentClass: Class<*>,
        handler: IntentHandler?,
        requestCode: Int
    ) {
        (context as Activity).startActivityForResult(
            getSecondLvlIntent(context, fragmentClass, handler),
            requestCode
        )
    }

    fun startActivityFromResult(
        context: Context,
        activity: Class<*>,
        fragmentClass: Class<*>,
        handler: IntentHandler?,
        requestCode: Int
    ) {
        (context as Activity).startActivityForResult(
            getSecondLvlIntent(context, activity, fragmentClass, handler),
            requestCode
        )
    }

    /**
     * Puts only "class" and the handler's extras: no "device_address" and no flags, unlike
     * getSecondLvlIntent.
     */
    private fun getSecondLvlIntentForResult(
        context: Context?,
        fragmentClass: Class<*>,
        handler: IntentHandler?,
        fromOutside: Boolean
    ) : Intent {
        val intent = Intent(context, HMSecondFragmentActivity::class.java)
        intent.putExtra("class", fragmentClass.name)

        if (handler != null) {
            handler.addDataToIntent(intent)
        }

        return intent

    }

    /**
     * The handler runs after the built-in extras, so if it writes "class" or "device_address" its
     * value replaces the one set here, because putExtra overwrites an existing key.
     */
    private fun getSecondLvlIntent(
        context: Context?,
        fragmentClass: Class<*>,
        handler: IntentHandler?,
        fromOutside: Boolean,
    ): Intent {
        val intent = Intent(context, HMSecondFragmentActivity::class.java)
        intent.putExtra("class", fragmentClass.name)
        intent.putExtra("device_address", deviceId)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)

        if (fromOutside) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        if (handler != null) {
            handler.addDataToIntent(intent)
        }
        return intent
    }

    /**
     * Identical to the builder above except that the caller picks the host activity.
     */
    private fun getSecondLvlIntent(
        context: Context?,
        activity: Class<*>,
        fragmentClass: Class<*>,
        handler: IntentHandler?,
        fromOutside: Boolean,
    ): Intent {
        val intent = Intent(context, activity)
        intent.putExtra("class", fragmentClass.name)
        intent.putExtra("device_address", deviceId)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)

        if (fromOutside) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        if (handler != null) {
            handler.addDataToIntent(intent)
        }
        return intent
    }

    /** The notification screens are hosted by HMSecondFragmentActivity, as the second-level ones are. */
    private fun getNotificationActivityIntent(
        context: Context?,
        fragmentClass: Class<*>,
        handler: IntentHandler?,
        fromOutside: Boolean
    ): Intent {
        val intent = Intent(context, HMSecondFragmentActivity::class.java)
        intent.putExtra("class", fragmentClass.name)
        intent.putExtra("device_address", deviceId)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)

        if (fromOutside) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        if (handler != null) {
            handler.addDataToIntent(intent)
        }

        return intent
    }

    /**
     * Same extras and flags as the second-level builder, targeting WatchFaceCustomizationActivity.
     */
    private fun getCustomizationIntent(
        context: Context?,
        fragmentClass: Class<*>,
        handler: IntentHandler?,
        fromOutside: Boolean,
    ): Intent {
        val intent = Intent(
            context,
            WatchFaceCustomizationActivity::class.java
        )
        intent.putExtra("class", fragmentClass.name)
        intent.putExtra("device_address", deviceId)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)

        if (fromOutside) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        if (handler != null) {
            handler.addDataToIntent(intent)
        }
        return intent
    }

    /**
     * Like getSecondLvlIntentForResult, this omits "device_address" and all flags.
     */
    private fun getCustomizationIntentForResult(
        context: Context?,
        fragmentClass: Class<*>,
        handler: IntentHandler?,
        fromOutside: Boolean
    ) : Intent {
        val intent = Intent(
            context,
            WatchFaceCustomizationActivity::class.java
        )
        intent.putExtra("class", fragmentClass.name)
        if (handler != null) {
            handler.addDataToIntent(intent)
        }

        return intent
    }

    /**
     * Starts WatchFaceCustomizationActivity with the device id attached, through
     * getCustomizationIntent.
     */
    @JvmStatic
    @JvmOverloads
    fun startCustomizationFragment(
        context: Context,
        fragmentClass: Class<*>,
        handler: IntentHandler? = null,
        fromOutside: Boolean = false
    ) {
        context.startActivity(
            getCustomizationIntent(
                context,
                fragmentClass,
                handler,
                fromOutside
            )
        )
    }

    /**
     * Same extras and flags as the second-level builder, targeting TipsActivity.
     */
    private fun getTipsActivityIntent(
        context: Context?,
        fragmentClass: Class<*>,
        handler: IntentHandler?,
        fromOutside: Boolean
    ): Intent {
        val intent = Intent(context, TipsActivity::class.java)
        intent.putExtra("class", fragmentClass.name)
        intent.putExtra("device_address", deviceId)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)

        if (fromOutside) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        if (handler != null) {
            handler.addDataToIntent(intent)
        }
        return intent
    }


    /**
     * Uses the fixed request code 9000, so the caller's onActivityResult must check for 9000.
     * Context must be an Activity.
     */
    fun startActivityFromResult(
        context: Context,
        fragmentClass: Class<*>,
        handler: IntentHandler?
    ) {
        (context as Activity).startActivityForResult(
            getSecondLvlIntent(context, fragmentClass, handler),
            9000
        )
    }

    /**
     * Caller-chosen host activity, with the same fixed request code 9000.
     */
    fun startActivityFromResult(
        context: Context,
        activity: Class<*>,
        fragmentClass: Class<*>,
        handler: IntentHandler?
    ) {
        (context as Activity).startActivityForResult(
            getSecondLvlIntent(context,activity,fragmentClass,handler),
            9000
        )
    }

    /**
     * The key passed to ActivityStackManager is the fragment's class name, the same string the
     * builders store under "class".
     */
    fun dismissActivity(fragmentClass: Class<*>) {
        ActivityStackManager.getInstance().popActivityFromStack(fragmentClass.name)
    }

    /** Leaves the screen fragment shows, as the back key of its host activity does. */
    @JvmStatic
    fun goBack(fragment: Fragment) {
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Affects only intents built after this call.
     */
    fun setDeviceId(deviceId: String?) {
        Navigator.deviceId = deviceId
    }

    /**
     * Being a fun interface, it can be passed as a lambda. It is invoked once per built intent,
     * after the built-in extras.
     */
    fun interface IntentHandler {
        fun addDataToIntent(intent: Intent?)
    }

    /**
     * The result arrives in the launcher's registered callback rather than onActivityResult. The
     * intent carries no "device_address".
     */
    fun  startCustomizationActivityForResult(
        context: Context,
        fragmentClass: Class<*>,
        handler: IntentHandler? = null,
        fromOutside: Boolean = false,
        launcher: ActivityResultLauncher<Intent?>
    ) {
        launcher.launch(getCustomizationIntentForResult(context,fragmentClass,handler,fromOutside))
    }

    fun startSearchActivity(context: Context) {
        // The search intent carries no device extra, so the id is handed to HostManagerUtils
        // first. Request code 77; context must be an Activity.
        HostManagerUtils.setCurrentDeviceID(deviceId)
        (context as Activity).startActivityForResult(android.content.Intent(context, WMSearchActivity::class.java), 77)
    }

    /**
     * Uses getSecondLvlIntentForResult, so the launched screen gets no "device_address" and no
     * flags.
     */
    fun startSecondLvlFragmentActivityForResult(
        context: Context,
        fragmentClass: Class<*>,
        handler: IntentHandler? = null,
        fromOutside: Boolean = false,
        launcher: ActivityResultLauncher<Intent?>
    ) {
        launcher.launch(getSecondLvlIntentForResult(context, fragmentClass, handler, fromOutside))
    }

}
