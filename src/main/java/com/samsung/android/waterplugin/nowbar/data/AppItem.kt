/*
 * Mutable entry for one app in a list; hadAppNameKey and appNameInJson keep the source JSON's
 * appName so it can be written back.
 */
package com.samsung.android.waterplugin.nowbar.data

data class AppItem(var packageName: String = "",
                   var appName: String = "",
                   var showIconWithText: Boolean = false,
                   var hadAppNameKey: Boolean = false,
                   var appNameInJson:String? = null)
