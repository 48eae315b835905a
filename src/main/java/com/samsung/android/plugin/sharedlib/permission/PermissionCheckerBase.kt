/*
 * Checks a configured set of runtime permissions for the host activity and reports the outcome
 * through PermissionCheckListener. checkPermission reads each permission's current state and
 * either requests the denied ones directly or hands them to the subclass's dialog. The host then
 * passes the system's answer to onPermissionResult. Both paths record denials in a private
 * SharedPreferences file, and that record later decides whether the dialog appears instead of a
 * plain request. getPopupItemView and getPermissionDialogItemList build the dialog content, with
 * one row per distinct permission group label.
 */
package com.samsung.android.plugin.sharedlib.permission

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.companionservice.sharedlib.R
import com.samsung.android.plugin.sharedlib.permission.PermissionPopupItemAdapter.PermissionPopupItem

/**
 * The activity is used for permission checks, preferences, inflation and package lookups; when it
 * is null, checkPermission only reports permissionCheckSkip and most helpers return false, null or
 * empty.
 */
abstract class PermissionCheckerBase(val listener: PermissionCheckListener?, val activity: Activity?) {
    /**
     * Open so that subclasses can tag their log lines with their own name.
     */
    open val TAG: String = "PermissionCheckerBase"
    /**
     * Used as the SharedPreferences file name; each key in it is a permission name and its boolean
     * marks a permission that was requested and then denied.
     */
    val PREF_PERMISSION_REQUESTED_BUT_DENIED = "pref_permission_requested_but_denied"
    /**
     * onPermissionResult ignores every other request code, so the host must pass through results
     * that carry this code.
     */
    val REQUEST_PERMISSION_CONNECTION = 1
    /**
     * Keys are the permissions to check and must be filled in before checkPermission runs;
     * checkPermission overwrites their values with the current grant state. An empty map leads
     * straight to permissionGranted.
     */
    var checkPermissionMap: HashMap<String, Int> = HashMap()
    abstract fun logger(tag: String, method: String, message: String)
    /**
     * Without a listener, results only update the stored denial flags and the logs.
     */
    constructor(activity: Activity?) : this(null, activity) {}
    /**
     * Example: permissions [A, B] with grants [GRANTED, DENIED] clear A's flag, set B's flag and
     * call permissionDenied.
     */
    open fun onPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_PERMISSION_CONNECTION) {
            // The returned set is used only to pick the callback; the call also clears the stored
            // flag of every granted permission.
            val deniedPermissions: Set<String> = checkPermissionResult(permissions, grantResults)
            checkPermissionDenied(permissions, grantResults)
            logger(TAG, "onPermissionResult", "deniedPermissions : $deniedPermissions")
            if (deniedPermissions.isEmpty()) {
                listener?.permissionGranted()
            } else {
                listener?.permissionDenied()
            }
        }
    }

    /**
     * Only sets flags and never clears them; clearing happens in checkPermissionResult. A
     * grantResults array shorter than permissions throws inside the try and ends the loop early.
     */
    fun checkPermissionDenied(permissions: Array<String>, grantResults: IntArray) {
        logger(TAG, "checkPermissionDenied", "starts...")
        try {
            val length = permissions.size
            for (i in 0 until length) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    setPermissionRequestedButDenied(permissions[i], true)
                }
            }
        } catch (e: Throwable) {
            logger(TAG, "checkPermissionDenied", "exception happens : $e")
        }
    }

    /**
     * Pairs with onPermissionResult, which receives the answer to the request made here.
     */
    fun checkPermission() {
        logger(TAG, "checkPermission", "starts ... mActivity : $activity")
        val grantedSet = HashSet<String>()
        val deniedSet = HashSet<String>()
        if (activity == null) {
            if (listener != null) {
                listener.permissionCheckSkip()
            }
        } else {
            var needToShowPermissionDialog = false
            for (permission in checkPermissionMap.keys) {
                // The map key set is being iterated here, and only the value of an existing key is
                // replaced.
                checkPermissionMap[permission] = ContextCompat.checkSelfPermission(activity, permission)
                if (checkPermissionMap[permission] != null && checkPermissionMap[permission] == PackageManager.PERMISSION_GRANTED) {
                    grantedSet.add(permission)
                } else {
                    deniedSet.add(permission)
                    // Once one denied permission needs the dialog, the remaining ones are no
                    // longer checked, so a single flagged permission routes the whole denied set
                    // to the dialog.
                    if (!needToShowPermissionDialog) {
                        needToShowPermissionDialog = isPermissionRequestedButDenied(permission)
                    }
                }
            }
            // keys and values are read from the same unchanged map, so index i of both arrays
            // refers to the same permission.
            val permissions = checkPermissionMap.keys.toTypedArray()
            val permissionsIntegerArray: Array<Int?> = checkPermissionMap.values.toTypedArray()
            val permissionsIntArray = IntArray(permissionsIntegerArray.size)
            for (i in permissionsIntegerArray.indices) {
                // Every value was just written by checkSelfPermission in the loop above, so none
                // is null here.
                permissionsIntArray[i] = permissionsIntegerArray[i]!!
            }
            // The result is discarded; the call is made so that permissions already granted get
            // their stored denial flag cleared.
            checkPermissionResult(permissions, permissionsIntArray)
            logger(TAG, "checkPermission", "deniedSet size : " + deniedSet.size + " needToShowPermissionDialog : " + needToShowPermissionDialog)
            if (deniedSet.isNotEmpty()) {
                if (needToShowPermissionDialog) {
                    // Example: CAMERA is denied and its stored flag is true, so the subclass
                    // dialog is shown instead of a system request.
                    showPermissionDialogBox(deniedSet)
                } else {
                    ActivityCompat.requestPermissions(activity, deniedSet.toTypedArray(), REQUEST_PERMISSION_CONNECTION)
                }
            } else {
                if (listener != null) {
                    listener.permissionGranted()
                }
            }
        }
    }

    /**
     * Logs each denied permission and clears the flag of each granted one. If an index error
     * occurs, the exception is caught and the set collected so far is returned.
     */
    fun checkPermissionResult(permissions: Array<String>, grantResults: IntArray): Set<String> {
        logger(TAG, "checkPermissionResult", "**** not allowed permission list ****")
        var grantedCount = 0
        var deniedPermissions = HashSet<String>()
        try {
            var length = permissions.size
            for (i in 0 until length) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    logger(TAG, "", "** " + permissions[i] + " : not granted")
                    deniedPermissions.add(permissions[i])
                } else {
                    grantedCount++
                    setPermissionRequestedButDenied(permissions[i], false)
                }
            }
            logger(
                    TAG,
                    "checkPermissionResult",
                    "permission count : " + permissions.size + " grantedCount : " + grantedCount + " deniedCount : " + deniedPermissions.size
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return deniedPermissions
    }

    /**
     * shouldShowRequestPermissionRationale is false both before the first request and after the
     * user chooses not to be asked again. The stored flag covers the second case, and the
     * rationale covers a plain earlier denial.
     */
    fun isPermissionRequestedButDenied(permissionName: String): Boolean {
        var wasDeniedBefore = false
        val sharedPreferences = activity?.getSharedPreferences(PREF_PERMISSION_REQUESTED_BUT_DENIED, Context.MODE_PRIVATE)
        if (sharedPreferences != null) {
            wasDeniedBefore = sharedPreferences.getBoolean(permissionName, false)
            logger(TAG, "isPermissionRequestedButDenied", "$permissionName : has ? ${sharedPreferences.contains(permissionName)} wasDeniedBefore : $wasDeniedBefore")
        } else {
            logger(TAG, "isPermissionRequestedButDenied", "can't open shared preferences")
        }
        var shouldShowRationale = false
        if (activity != null) {
            shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName)
        }
        logger(TAG, "isPermissionRequestedButDenied", "$permissionName : shouldShowRationale ? $shouldShowRationale")
        // Either signal is enough to route the permission to the dialog.
        return shouldShowRationale || wasDeniedBefore
    }

    fun setPermissionRequestedButDenied(permissionName: String, value: Boolean) {
        logger(TAG, "setPermissionRequestedButDenied", "$permissionName set to : $value")
        // With a null activity nothing is stored, so later checks see the default of false.
        val sharedPreferences = activity?.getSharedPreferences(PREF_PERMISSION_REQUESTED_BUT_DENIED, Context.MODE_PRIVATE)
        if (sharedPreferences != null) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(permissionName, value)
            // apply() writes asynchronously; the in-memory preferences show the new value at once.
            editor.apply()
        }
    }

    /**
     * getPopupItemView and startManagePermissionsActivity supply the content and a settings
     * launcher this dialog can use.
     */
    abstract fun showPermissionDialogBox(deniedPermissions: Set<String>)

    /**
     * Returns null when no group item could be built, the activity is null, or the inflater or
     * view is unavailable. The message text is formatted with the app name string.
     */
    fun getPopupItemView(deniedPermissions: Set<String>): View? {
        val itemList = getPermissionDialogItemList(deniedPermissions)
        return if (!itemList.isEmpty() && activity != null) {
            val layoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
            if (layoutInflater != null) {
                val view = layoutInflater.inflate(R.layout.permission_popup_view, null)
                if (view != null) {
                    initRecyclerView(view, itemList)
                    val appName = activity.getString(R.string.gearmanager_app_name)
                    val description = activity.getString(R.string.permission_popup_message, appName)
                    val descriptionTextView = view.findViewById<TextView>(R.id.message_text)
                    descriptionTextView.text = description
                    view
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Example: two denied permissions whose groups load the same label give one item, because
     * permissionGroupSet already holds that label. An exception for one permission, such as an
     * unknown name, skips only that permission.
     */
    fun getPermissionDialogItemList(deniedPermissions: Set<String>): ArrayList<PermissionPopupItem> {
        var groupName: String
        val permissionGroupSet = HashSet<String>()
        val permissionPopupItems = ArrayList<PermissionPopupItem>()
        for (perm in deniedPermissions) {
            var permInfo: PermissionInfo? = null
            try {
                val pm = activity?.packageManager
                if (pm != null) {
                    permInfo = pm.getPermissionInfo(perm, PackageManager.GET_META_DATA)
                    if (permInfo != null) {
                        // Fall back to the built-in group table when the system reports no usable group
                        if (permInfo.group == null || permInfo.group?.length == 0 || "android.permission-group.UNDEFINED".equals(permInfo.group, ignoreCase = true)) {
                            // The category comes from the permission name, and title, description
                            // and icon are all looked up by that category.
                            val groupCategory = PermissionGroupInfo.getGroupFromPermission(perm)
                            groupName = PermissionGroupInfo.getGroupPermissionTitle(activity, groupCategory)
                            logger(TAG, "getPermissionDialogItemList", "groupName from HardCoding : $groupName")
                            // An empty title adds nothing, so the permission gets no row in the
                            // dialog.
                            if (groupName.isNotEmpty() && !permissionGroupSet.contains(groupName)) {
                                permissionGroupSet.add(groupName)
                                val groupDescription = PermissionGroupInfo.getGroupPermissionDescription(activity, groupCategory)
                                val groupIcon: Drawable? = PermissionGroupInfo.getGroupPermissionIcon(activity, groupCategory)
                                permissionPopupItems.add(
                                        PermissionPopupItem(groupName, groupDescription, groupIcon)
                                )
                            }
                        } else {
                            // In this branch the group is known to be non-empty, so the label and
                            // icon come from the system's group record.
                            val pGroupInfo = pm.getPermissionGroupInfo(permInfo.group!!, PackageManager.GET_META_DATA)
                            groupName = pGroupInfo.loadLabel(pm).toString()
                            logger(TAG, "getPermissionDialogItemList", "groupName from PackageManager : $groupName")
                            if (!groupName.isEmpty() && !permissionGroupSet.contains(groupName)) {
                                permissionGroupSet.add(groupName)
                                // Here the description is looked up by the loaded label, not by a
                                // category.
                                val groupDescription = PermissionGroupInfo.getGroupPermissionDescription(activity, groupName)
                                permissionPopupItems.add(
                                        PermissionPopupItem(groupName, groupDescription, pGroupInfo.loadIcon(pm))
                                )
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                logger(TAG, "getPermissionDialogItemList", "can't get the permission group info for $perm permission")
                e.printStackTrace()
            }
        }
        logger(TAG, "getPermissionDialogItemList", "permissionGroupSet : $permissionGroupSet")
        return permissionPopupItems
    }

    /**
     * Returns true only when the app details settings screen was started. It returns false with a
     * null activity or when no activity handles the intent.
     */
    fun startManagePermissionsActivity(): Boolean {
        if (activity != null) {
            val intent = Intent()
            intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package URI scopes the settings screen to this app's own package.
            intent.data = Uri.fromParts("package", activity.packageName, null)
            try {
                activity.startActivity(intent)
                return true
            } catch (ignored: ActivityNotFoundException) {
                ignored.printStackTrace()
            }
        }
        return false
    }

    /**
     * An unknown permission makes getPermissionInfo throw; the exception is caught and the method
     * returns false.
     */
    fun isPermissionAvailable(permission: String): Boolean {
        var permInfo: PermissionInfo? = null
        try {
            val pm = activity?.packageManager
            if (pm != null) {
                permInfo = pm.getPermissionInfo(permission, PackageManager.GET_META_DATA)
                if (permInfo != null) {
                    // A permission with no group, or an empty group, counts as unavailable.
                    if (permInfo.group != null && permInfo.group!!.length > 0) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun initRecyclerView(rootView: View, model: List<PermissionPopupItem>) {
        val permissionItemAdapter = PermissionPopupItemAdapter(model)
        val listRecyclerView: RecyclerView = rootView.findViewById(R.id.permission_item_recyclerview)
        // A vertical list whose horizontal scrolling is turned off.
        val mLayoutManager: LinearLayoutManager = object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        listRecyclerView.adapter = permissionItemAdapter
        listRecyclerView.layoutManager = mLayoutManager
    }

    /**
     * checkPermission calls permissionCheckSkip only when there is no activity. permissionGranted
     * and permissionDenied reflect the current state or the answer to a request.
     */
    interface PermissionCheckListener {
        fun permissionGranted()
        fun permissionDenied()
        fun permissionCheckSkip()
    }
}
