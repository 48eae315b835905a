/*
 * Shows a watch face's permission groups before download, read from the hosting activity's intent
 * extras "required", "optional" and "package". onViewCreated reads the extras, passes the package
 * name to initActionBar and fills two LinearLayouts with one TextView row per group. groupLabel
 * turns each short group name into a full android.permission-group name and asks PackageManager
 * for its label. The optional title is hidden when no optional groups are given.
 */
package com.samsung.android.waterplugin.watchface.manage.presentation.fragment

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.heartplugin.R
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.watchface.common.util.WFLog

private const val COMPLICATION_DATA = "complication_data"
private const val TAG : String = "WatchFacePermissionDetail"
/**
 * Short group names as they arrive in the extras; groupLabel gives MEDIA_VISUAL a READ_ prefix and
 * prefixes the rest unchanged.
 */
private const val CALENDAR : String = "CALENDAR"
private const val MEDIA_VISUAL : String = "MEDIA_VISUAL"
private const val NOTIFICATIONS : String = "NOTIFICATIONS"
private const val STORAGE : String = "STORAGE"
private const val CALL_LOG : String = "CALL_LOG"

/**
 * The permissions a watch face asks for before it is downloaded (PermissionUtil opens it with the
 * "required" and "optional" permission group names and the watch face's "package"): the groups it
 * needs and the ones it can do without, each by the phone's name for the group.
 */
class WatchFacePermissionDetail : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.watchface_permission_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val intent = activity?.intent
        // A missing activity or extra yields an empty array, so that list gets no rows.
        val required = intent?.getStringArrayExtra("required").orEmpty()
        val optional = intent?.getStringArrayExtra("optional").orEmpty()
        val packageName = intent?.getStringExtra("package").orEmpty()
        WFLog.i(TAG, "onViewCreated package: $packageName required: ${required.size} optional: ${optional.size}")
        initActionBar(packageName)
        fillGroups(view.findViewById(R.id.wf_permission_required_list), required)
        fillGroups(view.findViewById(R.id.wf_permission_optional_list), optional)
        view.findViewById<View>(R.id.wf_permission_optional_title).visibility =
            if (optional.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun fillGroups(list: LinearLayout, groups: Array<out String>) {
        // Cleared first so another call does not leave the earlier rows in place.
        list.removeAllViews()
        groups.forEach { group ->
            val row = TextView(list.context)
            row.text = groupLabel(group)
            // 48 dp as pixels: at density 2.0 the row is at least 96 px tall.
            row.minHeight = (48 * resources.displayMetrics.density).toInt()
            list.addView(row)
        }
    }

    /** The phone's label of the permission group ("CALENDAR" is android.permission-group.CALENDAR). */
    private fun groupLabel(group: String): String {
        // A name that already contains a dot is taken as full; any other short name gets the
        // android.permission-group. prefix.
        val name = when (group) {
            // MEDIA_VISUAL becomes android.permission-group.READ_MEDIA_VISUAL.
            MEDIA_VISUAL -> "android.permission-group.READ_$group"
            CALENDAR, NOTIFICATIONS, STORAGE, CALL_LOG -> "android.permission-group.$group"
            else -> if (group.contains('.')) group else "android.permission-group.$group"
        }
        return try {
            val packageManager = requireContext().packageManager
            packageManager.getPermissionGroupInfo(name, 0).loadLabel(packageManager).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            group
        }
    }
}
