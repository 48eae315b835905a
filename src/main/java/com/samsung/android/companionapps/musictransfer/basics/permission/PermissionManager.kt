/*
 * Tracks a set of runtime permissions for one FragmentActivity, asks the system for the missing
 * ones, and shows a snackbar that links to the app's settings page when a permission was denied
 * before and the system no longer offers a rationale. When the activity is an
 * ActivityLifeCycleObservable, the manager hooks its lifecycle: it saves and restores the "request
 * pending" flag across recreation and, with autoRequest on, requests the non-granted mandatory
 * permissions again on each start. Denials reported to onRequestPermissionsResult are stored in
 * the activity's preferences, keyed by permission name, and wasDeniedPermission reads them back to
 * choose between the system dialog and the settings guide. The activity has to forward its
 * permission results to onRequestPermissionsResult for the listeners, the denial record and the
 * pending flag to be updated.
 */
package com.samsung.android.companionapps.musictransfer.basics.permission

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.ActivityLifeCycleCallbacksAdapter
import com.samsung.android.companionapps.musictransfer.basics.ActivityLifeCycleObservable
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.message.common.MessageLog.createLogger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.hasPermission
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.preferences

/**
 * The index is added to REQUEST_CODE_REQUEST_PERMISSIONS, so several managers on one activity get
 * distinct request codes; for example, index 2 gives 0x66, which is 102.
 */
class PermissionManager @JvmOverloads constructor(
        index: Int = 0,
        private val activity: FragmentActivity,
        listener: OnPermissionResultListener? = null,
        vararg permissions: String,
) {
    companion object {
        /**
         * Base request code, 0x64 = 100, before the per-instance index is added.
         */
        const val REQUEST_CODE_REQUEST_PERMISSIONS = 0x64

        /**
         * Bundle key under which permissionsRequested survives activity recreation.
         */
        private const val KEY_PERMISSION_REQUESTED = "key_permission_requested"

        /**
         * Runtime permissions exist only from API 23 (M); below that, requests are skipped and
         * isGranted reports true.
         */
        private val SUPPORT_PERMISSION: Boolean =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

        private const val TAG = "PermissionManager"

        /** The logger's first value (PermissionSupplier's other kinds). */
        @JvmStatic
        fun getDefaultLogger(): Logger = createLogger(TAG)
    }

    fun interface OnPermissionResultListener {
        fun onPermissionResult(permissions: Array<out String>, grantResults: IntArray)
    }

    private var permissions: ArrayList<String> = ArrayList()

    /**
     * Listeners are only ever added, never removed, so registering the same listener twice makes
     * it notified twice.
     */
    private val onPermissionResultListeners: ArrayList<OnPermissionResultListener> = ArrayList()

    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) { getDefaultLogger() }

    private var autoRequest: Boolean = false

    /**
     * Set just before the system dialog is launched and cleared when the result arrives; while it
     * is set, onActivityStarted does not request again.
     */
    private var permissionsRequested: Boolean = false

    /**
     * When this is null, checkPermissions and the guide's finish flag treat no permission as
     * mandatory, while isMandatoryPermissionsGranted treats every permission as mandatory.
     */
    private var mandatoryPermissions: List<String>? = null

    private val activityLifeCycleCallbacks = object : ActivityLifeCycleCallbacksAdapter() {
        override fun onActivityCreated(activity: FragmentActivity, savedInstanceState: Bundle?) {
            // On a first creation there is nothing to restore, so the flag keeps its value.
            if (savedInstanceState == null) {
                return
                // No saved state
            }
            permissionsRequested =
                    savedInstanceState.getBoolean(KEY_PERMISSION_REQUESTED)
        }

        override fun onActivityStarted(activity: FragmentActivity) {
            // Auto-requests only when the platform supports runtime permissions, no dialog is
            // pending, and autoRequest was turned on through setPermissions.
            if (SUPPORT_PERMISSION
                    && !permissionsRequested
                    && autoRequest
            ) {
                checkPermissions()
            }
        }

        override fun onActivitySaveInstanceState(activity: FragmentActivity, outState: Bundle?) {
            // outState is asserted non-null here, so a null bundle throws.
            outState!!.putBoolean(KEY_PERMISSION_REQUESTED, permissionsRequested)
        }

        override fun onActivityDestroyed(activity: FragmentActivity) {
            // Unregisters on destroy so the observable activity no longer holds these callbacks,
            // and through them this manager.
            if (activity is ActivityLifeCycleObservable) {
                activity.removeActivityLifeCycleCallbacks(this)
            }
        }
    }

    private val index: Int = index

    init {
        // The constructor passes the defaults, so a manager built only through the constructor has
        // autoRequest off and no mandatory list until setPermissions is called again.
        setPermissions(listener = listener, permissions = *permissions)
        if (activity is ActivityLifeCycleObservable) {
            activity.addActivityLifeCycleCallbacks(activityLifeCycleCallbacks)
        }
    }

    /**
     * Setting permissions and auto request option.
     *
     * @param isAllPermissionsMandatory If true, all permissions is set to mandatory.
     */
    @JvmOverloads
    fun setPermissions(
            isAllPermissionsMandatory: Boolean = false,
            autoRequest: Boolean = false,
            listener: OnPermissionResultListener? = null,
            vararg permissions: String,
    ) {
        // The permission list is replaced, but mandatoryPermissions is overwritten only when the
        // flag is true, so an earlier mandatory list stays after a later call with false.
        this.permissions = arrayListOf(*permissions)
        this.autoRequest = autoRequest
        listener?.let {
            onPermissionResultListeners += it
        }

        if (isAllPermissionsMandatory) {
            mandatoryPermissions = permissions.toList()
        }
    }

    /**
     * Checks the set permissions and requests the ones that are not granted.
     *
     * @param handleNonGranted If false, the activity is finished when any permission is not granted.
     */
    fun requestPermissions(handleNonGranted: Boolean = false) = if (SUPPORT_PERMISSION) {
        // Without runtime permission support this does nothing and never finishes the activity.
        requestPermissions(handleNonGranted, permissions)
    } else {
        // do nothing
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestPermissions(handleNonGranted: Boolean, permissions: List<String>) {
        val needSettingGuideUiToList = ArrayList<String>()
        var isNonGrantedExists = false
        // Any missing permission marks the set as non-granted; it is also sent to the settings
        // guide when a denial was recorded and the system gives no rationale, meaning the dialog
        // would not be shown.
        permissions.forEach { permission ->
            if (activity.hasPermission(permission).not()) {
                isNonGrantedExists = true
                if (wasDeniedPermission(permission) &&
                        !activity.shouldShowRequestPermissionRationale(permission)
                ) {
                    needSettingGuideUiToList.add(permission)
                    logger.d {
                        "$activity denied permission=$permission".toPrivacy()
                    }
                }
            }
        }
        // With handleNonGranted false, a single missing permission finishes the activity before
        // any dialog or guide appears.
        if (isNonGrantedExists && !handleNonGranted) {
            logger.d {
                "$activity denied permissions".toPrivacy()
            }
            activity.finish()
            return
        }


        // request system permission
        if (needSettingGuideUiToList.size > 0) {
            var needFinishMsgExists = false
            needSettingGuideUiToList.forEach { permission ->
                if (mandatoryPermissions?.contains(permission) == true) {
                    needFinishMsgExists = true
                }
            }
            showSettingGuideUi(needSettingGuideUiToList.toTypedArray(), needFinishMsgExists)
        } else {
            permissionsRequested = true
            val requestCode = REQUEST_CODE_REQUEST_PERMISSIONS + this@PermissionManager.index
            val permissionsArray = permissions.toTypedArray()
            // The whole list passed in is requested, including permissions already granted; the
            // result comes back through onRequestPermissionsResult with this request code.
            activity.requestPermissions(permissionsArray, requestCode)
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun checkPermissions() {
        // With an empty list there is nothing to check, and the method returns before querying the
        // system.
        if (permissions.size <= 0) {
            return
        }

        val nonGrantedPermissions = extractNonGrantedPermissions(permissions)
        val inDeniedPermissions = arrayListOf<String>()

        // Only mandatory non-granted permissions are re-requested, so with mandatoryPermissions
        // null auto-request never asks for anything.
        nonGrantedPermissions.forEach { permission ->
            if (mandatoryPermissions?.contains(permission) == true) {
                inDeniedPermissions += permission
            }
        }

        if (inDeniedPermissions.isNotEmpty()) {
            // handleNonGranted is true here, so the auto-request path never finishes the activity.
            requestPermissions(true, inDeniedPermissions)
        }
    }

    private fun setDeniedPermission(name: String) {
        logger.d {
            "$activity setDeniedPermission=$name".toPrivacy()
        }
        // The preference key is the permission name itself and the value is true; nothing in this
        // class ever clears it.
        activity.preferences.edit().putBoolean(name, true).apply()
    }

    private fun showSettingGuideUi(
            deniedPermissions: Array<out String>,
            isMandatoryPermissionDenied: Boolean,
    ) {
        SettingGuideUi.show(activity, deniedPermissions, isMandatoryPermissionDenied)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun extractNonGrantedPermissions(permissions: List<String>): List<String> = arrayListOf<String>()
            .apply {
                permissions.forEach { permission ->
                    if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                        add(permission)
                        logger.d {
                            "$activity nonGrantedPermission=$permission".toPrivacy()
                        }
                    }
                }
                // without READ_MEDIA_IMAGES the partial media access permission is not requested alone
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // Example: the denied list [READ_MEDIA_VISUAL_USER_SELECTED] becomes empty,
                    // while [READ_MEDIA_IMAGES, READ_MEDIA_VISUAL_USER_SELECTED] is left
                    // unchanged.
                    if (!contains(Manifest.permission.READ_MEDIA_IMAGES) &&
                            contains(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    ) {
                        remove(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    }
                }
            }

    fun isGranted(permission: String) = if (SUPPORT_PERMISSION) {
        activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    } else {
        true
    }


    fun isMandatoryPermissionsGranted(): Boolean {
        if (SUPPORT_PERMISSION) {
            for (permission in permissions) {
                // The null case counts as mandatory: with no mandatory list, every set permission
                // must be granted for this to return true.
                if (mandatoryPermissions?.contains(permission) != false) {
                    logger.d {
                        ("$activity isMandatoryPermissionsGranted() " +
                                "permission=$permission, granted=${activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED}")
                                .toPrivacy()
                    }
                    // Returns at the first denied permission, so the log shows only the
                    // permissions checked before it.
                    if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                        return false
                    }
                }
            }
        }
        return true
    }


    fun onRequestPermissionsResult(
            permissions: Array<out String>,
            grantResults: IntArray,
    ) {
        // Cleared first so that the next onActivityStarted may auto-request again.
        permissionsRequested = false
        val deniedPermissions = mutableListOf<String>()
        // grantResults is read in parallel with permissions, index by index; each denial is
        // recorded before the guide is shown.
        permissions.forEachIndexed { i, permission ->
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permission)
                setDeniedPermission(permission)
            }
        }
        if (deniedPermissions.size > 0) {
            // A denied mandatory permission shows the guide as mandatory, so the activity finishes
            // when the snackbar is dismissed.
            showSettingGuideUi(
                    deniedPermissions.toTypedArray(),
                    deniedPermissions.any { mandatoryPermissions?.contains(it) == true }
            )
        }
        // Listeners are notified after the guide is shown, and they receive the raw arrays,
        // whether or not anything was denied.
        for (listener in onPermissionResultListeners) {
            listener.onPermissionResult(permissions, grantResults)
        }
    }

    fun wasDeniedPermission(permission: String): Boolean {
        // A denial of ACCESS_MEDIA_LOCATION is never reported as recorded, so that permission
        // always goes through the system dialog path.
        if (permission == Manifest.permission.ACCESS_MEDIA_LOCATION) {
            return false
        }
        return activity.preferences.getBoolean(permission, false)
    }

    /**
     * Single-use helper: each show call builds a new instance that holds the activity, the denied
     * permissions and whether dismissal should end the task.
     */
    class SettingGuideUi(
            private val activity: FragmentActivity,
            private val permissions: Array<out String>,
            private val isMandatoryDenied: Boolean,
    ) {
        companion object {
            fun show(
                    a: FragmentActivity,
                    permissions: Array<out String>,
                    isMandatoryDenied: Boolean,
            ) = SettingGuideUi(a, permissions, isMandatoryDenied).show()

            /** The logger's first value (PermissionSupplier 0). */
            @JvmStatic
            fun getDefaultLogger(): Logger = createLogger("SettingGuideUi")
        }

        private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) { getDefaultLogger() }

        private fun launchApplicationDetailsSettings(a: Activity) {
            // Opens this app's system details page; the new-task flag is set on the intent.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:${a.packageName}")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            try {
                a.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                logger.w {
                    "No app can handle ACTION_APPLICATION_DETAILS_SETTINGS".toPrivacy()
                }
            }
        }

        private fun show() {
            logger.d {
                "show snackbar to make user enable permissions. " + permissions.size
            }

            // The snackbar is anchored to the window's root decor view, so it needs a shown window
            // rather than a particular layout.
            val rootView = activity.window.decorView.rootView
            Snackbar
                    .make(
                            rootView,
                            rootView.resources.getText(
                                    R.string.toast_permission_description
                            ),
                            Snackbar.LENGTH_SHORT
                    )
                    .setAction(
                            R.string.detail_settings,
                            {
                                launchApplicationDetailsSettings(activity)
                            }
                    )
                    .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar?>() {
                        // Runs on every kind of dismissal, including after the settings action is
                        // tapped, so a mandatory denial always ends the task.
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            if (isMandatoryDenied) {
                                activity.finishAndRemoveTask()
                            }
                        }
                    })
                    .show()
        }
    }
}
