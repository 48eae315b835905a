/*
 * Callbacks through which the quick launch data receiver reports values read from a node, each
 * call naming that node's id first.
 */
package com.samsung.android.companionservice.quicklaunch

import java.util.ArrayList

interface IQuickLaunchDataChange {

    fun onQuickLaunchOnChange(nodeId: String, on: Boolean)

    fun onQuickLaunchSupportChange(nodeId: String, support: Boolean)

    fun onQuickLaunchAppListChange(nodeId: String, appList: ArrayList<String>)

    fun onQuickLaunchFeatureListChange(nodeId: String, featureList: ArrayList<String>)

    fun onQuickLaunchPackageChange(nodeId: String, packageName: String)
}
