package com.samsung.android.waterplugin.aboutgalaxywearable.fragments

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.AboutGalaxyWearableUtilities
import com.samsung.android.waterplugin.databinding.FragmentPermissionsBinding

/**
 * The app's permissions page (the parent of screen DRAW003): one row per permission the app asks
 * for, with whether it is allowed. A tap on a row (the primary click) opens the app's info page,
 * where permissions are granted; the secondary click closes the page.
 */
class PermissionMainFragment : AboutGalaxyWearableBaseFragment() {

    var binding: FragmentPermissionsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = FragmentPermissionsBinding.inflate(inflater, container, false)
        binding = view
        return view.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        initActionBar(getString(R.string.permission_main_title))
        showPermissions()
    }

    /** The rows are built again on each start, so a permission granted meanwhile shows. */
    private fun showPermissions() {
        val root = binding?.root as? ViewGroup ?: return
        val context = root.context
        root.removeAllViews()
        val pm = context.packageManager
        val info: PackageInfo = try {
            pm.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        } catch (e: PackageManager.NameNotFoundException) {
            return
        }
        val requested = info.requestedPermissions ?: return
        val flags = info.requestedPermissionsFlags
        for (i in requested.indices) {
            val name = requested[i]
            val label = try {
                pm.getPermissionInfo(name, 0).loadLabel(pm).toString()
            } catch (e: PackageManager.NameNotFoundException) {
                name
            }
            val granted = flags != null && i < flags.size &&
                (flags[i] and PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0
            val row = SettingDoubleTextItem(context)
            row.setText(label)
            row.setSubText(if (granted) R.string.permission_main_allowed else R.string.permission_main_not_allowed)
            row.setOnClickListener(PermissionMainClickRouter(this, 0))
            root.addView(row)
        }
    }

    companion object {
        /** A permission row: the app's info page opens, where its permissions are changed. */
        @JvmStatic
        fun handlePrimaryClick(fragment: PermissionMainFragment, view: View?) {
            val context = fragment.context ?: return
            AboutGalaxyWearableUtilities.openAppInfoPage(context.packageName, context)
        }

        /** The page closes. */
        @JvmStatic
        fun handleSecondaryClick(fragment: PermissionMainFragment, view: View?) {
            fragment.activity?.finish()
        }
    }
}
